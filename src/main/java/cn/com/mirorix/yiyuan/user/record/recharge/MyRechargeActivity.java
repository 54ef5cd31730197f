/*
 * Shows a toolbar with a back action and two swipeable tabs, each backed by a RechargeFragment
 * built with type 1 or type 2 and titled from string resources. ContentPagerAdapter pairs titles
 * with fragments by list position, and setupWithViewPager links the TabLayout to the pager. Once
 * the tabs are laid out, reflex resizes each tab view to its text width plus side margins.
 * Activity results are passed on to the fragment on the current page.
 */
package cn.com.mirorix.yiyuan.user.record.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.adapter.ContentPagerAdapter;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.utils.Tool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyRechargeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.page)
    ViewPager page;

    /**
     * Kept as a field so onActivityResult can find the fragment for the current pager position:
     * index 0 holds type 1 and index 1 holds type 2.
     */
    private List<Fragment> tabFragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_my_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // toolbar, tab and page are used right after this call, so they must be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(v -> finish());

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.tea_leaf_record));
        tabTitles.add(getString(R.string.game_gift_bag));

        tabFragments.add(RechargeFragment.newInstance(1));
        tabFragments.add(RechargeFragment.newInstance(2));

        // The title list and the fragment list must keep the same length and order, because the
        // adapter pairs them by index.
        page.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments));
        tab.setupWithViewPager(page);
        reflex(tab);
    }

    /**
     * 反射 操作指示器，（宽度）
     */
    private void reflex(final TabLayout tabs) {
        // Posting delays the work until the tab views are attached and laid out, so getWidth has a
        // chance to return a real width; a text view still at width 0 is measured by hand below.
        tabs.post(() -> {
            try {
                // 拿到tabStrip
                LinearLayout mTabStrip = (LinearLayout) tabs.getChildAt(0);

                int leftDip = 10;
                int leftPx = Tool.dip2px(tabs.getContext(), leftDip);
                // 遍历子tab
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View v = mTabStrip.getChildAt(i);
                    // 反射到tab的textView
                    Field mTextViewField = v.getClass().getDeclaredField("mTextView");
                    // 使私有属性可用
                    mTextViewField.setAccessible(true);
                    // 从当前item拿到textView
                    TextView mTextView = (TextView) mTextViewField.get(v);
                    //去掉padding，因为它会影响item的宽度，使其宽度不等于textView的宽度
                    v.setPadding(0, 0, 0, 0);
                    int tabWidth = mTextView.getWidth();
                    //宽度为0时手动测量
                    if (tabWidth == 0) {
                        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured
                        // width is the text's natural width.
                        mTextView.measure(0, 0);
                        tabWidth = mTextView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) v
                            .getLayoutParams();
                    // The tab then takes its text width plus 2 × leftPx of horizontal room; for
                    // example, a 60 px label with leftPx at 30 occupies 120 px.
                    llParams.width = tabWidth;
                    // 增加左右外边距以增加item的宽度而使指示器变长
                    llParams.leftMargin = leftPx;
                    llParams.rightMargin = leftPx;
                    // 参数变动，重新设置
                    v.setLayoutParams(llParams);
                    v.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getCurrentItem is 0 or 1 here, matching the two fragments, so only the visible tab's
        // fragment receives the result.
        if (tabFragments.get(page.getCurrentItem()) != null){
            tabFragments.get(page.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
