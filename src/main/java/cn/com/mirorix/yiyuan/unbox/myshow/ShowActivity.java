/*
 * Hosts two tabs, each a MyShowFragment: the first with type 1 and the second with type 0, titled
 * by string resources in the same order. The pager adapter reads both lists by position. Results
 * returned to the activity are passed on to every fragment, so both tabs can reload.
 */
package cn.com.mirorix.yiyuan.unbox.myshow;

import android.content.Intent;
import android.os.Bundle;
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

public class ShowActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    TabLayout mTabTl;
    @BindView(R.id.page)
    ViewPager mContentVp;
    /**
     * Titles and fragments are matched by index, and getCount uses the title count, so both lists
     * must stay the same length.
     */
    private List<String> tabIndicators = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(v -> finish());

        tabIndicators.add(getString(R.string.nav_shaidan_u));
        tabIndicators.add(getString(R.string.nav_shaidan_n));
        tabFragments.add(MyShowFragment.newInstance(1));
        tabFragments.add(MyShowFragment.newInstance(0));

        mTabTl.setTabMode(TabLayout.MODE_FIXED);
        mTabTl.setTabTextColors(ContextCompat.getColor(this, R.color.main_text), ContextCompat.getColor(this, R.color.top_bar_background));
        mTabTl.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.top_bar_background));
        ViewCompat.setElevation(mTabTl, 10);
        mContentVp.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        mTabTl.setupWithViewPager(mContentVp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result goes to every tab fragment, so each one resets and reloads. If a
        // fragment receives the same result twice, it skips the second reload while its first
        // request is still running.
        for (int i = 0; i < tabFragments.size(); i++) {
            if (tabFragments.get(i) != null) {
                tabFragments.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so this screen fades out while the one beneath fades in.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_show;
    }

    class ContentPagerAdapter extends FragmentPagerAdapter {

        ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }
}
