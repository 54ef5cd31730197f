/*
 * Hosts a tabbed order list: a TabLayout over a ViewPager whose three pages are MyOrderFragment
 * instances created with the keys all, active and past. onCreate fills two parallel lists, one of
 * tab titles and one of fragments. It then installs an inner adapter that reads both lists by
 * position, and finally links the tabs to the pager. The toolbar's back arrow calls finish, so
 * every exit through finish leaves with a fade transition.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.order_tab)
    TabLayout mTabTl;

    @BindView(R.id.order_page)
    ViewPager mContentVp;
    /**
     * The title at index i belongs to the fragment at index i in tabFragments, so the two lists
     * must always grow together.
     */
    private List<String> tabIndicators = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(v -> finish());

        tabIndicators.add(getString(R.string.nav_all));
        tabIndicators.add(getString(R.string.nav_ing));
        tabIndicators.add(getString(R.string.nav_red));


        tabFragments.add(MyOrderFragment.newInstance("all"));
        tabFragments.add(MyOrderFragment.newInstance("active"));
        tabFragments.add(MyOrderFragment.newInstance("past"));

        mTabTl.setTabMode(TabLayout.MODE_FIXED);
        mTabTl.setTabTextColors(ContextCompat.getColor(this, R.color.main_text)
                , ContextCompat.getColor(this, R.color.top_bar_background));
        mTabTl.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.top_bar_background));
        ViewCompat.setElevation(mTabTl, 10);
        // The adapter must be set before setupWithViewPager, which builds one tab per page from
        // getPageTitle.
        mContentVp.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        mTabTl.setupWithViewPager(mContentVp);

    }

    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles list, so a title without a matching fragment
            // makes getItem throw IndexOutOfBoundsException.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }





    @Override
    public void finish() {
        super.finish();
        // This is called after super.finish, so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lc_activity_order;
    }
}
