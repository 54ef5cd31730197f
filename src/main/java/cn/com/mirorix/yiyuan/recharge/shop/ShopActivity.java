/*
 * Builds a two-page pager of ShopFragment instances, for type 1 and type 2, and keeps it in step
 * with a segment control. The points row shows only when the intent carries a "score" extra.
 */
package cn.com.mirorix.yiyuan.recharge.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.adapter.ContentPagerAdapter;
import cn.com.mirorix.yiyuan.base.BaseActivity;

import com.zenlalio.library.wedit.segment.SegmentControl;

import java.util.Arrays;
import java.util.List;

/**
 * 充值商城: one page of recharge goods per type (1 tea, 2 game gift bag), switched by the
 * segment control. The "score" extra, when given, shows the user's points.
 */
public class ShopActivity extends BaseActivity {
    /**
     * Nothing in this class assigns these views; they are used right after super.onCreate, so they
     * must already be set by then or onCreate throws.
     */
    Toolbar toolbar;
    ViewPager pager;
    SegmentControl segmentControl;
    TextView score;
    LinearLayout scoreLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> finish());
        // With no "score" extra the whole points row is hidden rather than left blank.
        if (getIntent().hasExtra("score")) {
            score.setText(getIntent().getStringExtra("score"));
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
        // The titles array and the fragment list are paired by index, so index 0 is type 1 and
        // index 1 is type 2; both must keep the same length and order.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.recharge_types));
        List<Fragment> fragments = Arrays.asList(ShopFragment.newInstance(1), ShopFragment.newInstance(2));
        pager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // The two listeners keep both controls on the same index: a segment click moves the pager,
        // and a swipe moves the segment.
        segmentControl.setOnSegmentControlClickListener(index -> pager.setCurrentItem(index));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                segmentControl.setSelectedIndex(position);
            }
        });
    }
}
