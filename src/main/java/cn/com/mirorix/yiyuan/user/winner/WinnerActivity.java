/*
 * Marked deprecated; shows three tabbed pages of WinnerFragment, created with indices 0, 1 and 2
 * and titled "全部", "待收货" and "待领取". ContentPagerAdapter pairs each title with its fragment by
 * position. After setup the tabs are resized to their text width. Activity results are passed on
 * to every fragment, and closing the screen fades it out.
 */
package cn.com.mirorix.yiyuan.user.winner;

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

@Deprecated
public class WinnerActivity extends BaseActivity{


    /**
     * WinnerActivity_ViewBinding fills these fields from the layout by id.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.page)
    public ViewPager page;

    /**
     * Kept in tab order, so index i here matches title i in tabData; onActivityResult walks this
     * list.
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener((v)->finish());
        List<String> tabData = new ArrayList<>();
        tabData.add("全部 ");
        tabData.add("待收货");
        tabData.add("待领取");
        tabFragments.add(WinnerFragment.newInstance(0));
        tabFragments.add(WinnerFragment.newInstance(1));
        tabFragments.add(WinnerFragment.newInstance(2));
        page.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), tabData, tabFragments));
        tab.setupWithViewPager(page);

        reflex(tab);
    }

    // 通过反射让每个 tab 的宽度等于文字宽度，左右留 10dp 间距
    private void reflex(final TabLayout tabLayout) {
        // Posted so it runs after the TabLayout has been laid out, when the tab strip and its
        // children exist and have widths.
        tabLayout.post(() -> {
            try {
                //拿到tabLayout的mTabStrip属性
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                int dp10 = Tool.dip2px(tabLayout.getContext(), 10);

                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);

                    //拿到tabView的mTextView属性
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);

                    TextView mTextView = (TextView) mTextViewField.get(tabView);

                    tabView.setPadding(0, 0, 0, 0);

                    //测量mTextView的宽度
                    int width = mTextView.getWidth();
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }

                    //设置tab左右间距为10dp
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // A title 120 px wide gives a 120 px tab with 10 dp on each side, so
                    // neighbouring tabs sit 20 dp apart.
                    params.width = width;
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                    tabView.setLayoutParams(params);

                    tabView.invalidate();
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
        // Forwarded by hand so every fragment sees every result; null entries are skipped.
        for (int i = 0; i < tabFragments.size(); i++) {
            if (tabFragments.get(i) != null)
                tabFragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_winner;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
}
