/*
 * Binds each Order row of the order list in one of four states. An order still short of its
 * required joins shows a progress bar and a remaining count. A full order shows one of three
 * things: a countdown to its end time, a pending-publish status, or the winner details. The choice
 * depends on comparing the end time with an offset clock and on winnerId. setPublishStatus
 * switches the three status panes, and convert registers child click targets for the fragment to
 * handle. Views checked for null are set only when the row layout has them.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.iwgang.countdownview.CountdownView;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    public MyOrderAdapter(@Nullable List<Order> data) {
        this(R.layout.item_my_order, data);
    }

    private MyOrderAdapter(int layoutResId, List<Order> data) {
        super(layoutResId, data);
    }

    /**
     * Status codes for setPublishStatus are stored as Short; its int parameter and the ==
     * comparisons unbox them.
     */
    private static final Short PUBLISHED = 1;
    private static final Short PUBLISHING = 2;
    private static final Short WILL_PUBLISH = 3;

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.name, item.getName());

        // time is the local clock in milliseconds shifted by the value stored under timeLeft. For
        // example, local 1,000,000 with a stored -2,000 gives 998,000.
        long time = System.currentTimeMillis() + Hawk.getLong("timeLeft");
        // A recycled row may still be counting down for the order it showed before.
        ((CountdownView) helper.getView(R.id.time_set)).stop();

        // joinEd below joinRe means the order is not yet full. For example, 30 of 50 sets the
        // progress bar to 30/50 and the left text to 20.
        if (item.getJoinEd() < item.getJoinRe()) {
            helper.getView(R.id.layout_progress).setVisibility(View.VISIBLE);
            if (helper.getView(R.id.right) != null)
                helper.getView(R.id.right).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_winner).setVisibility(View.GONE);
            helper.getView(R.id.winner_time).setVisibility(View.GONE);
            helper.getView(R.id.publish_status).setVisibility(View.GONE);

            ProgressBar progressBar = helper.getView(R.id.progress);
            progressBar.setMax(item.getJoinRe());
            progressBar.setProgress(item.getJoinEd());

            helper.setText(R.id.re, item.getJoinRe() + "")
                    .setText(R.id.left, (item.getJoinRe() - item.getJoinEd()) + "");

            if (helper.getView(R.id.btn) != null)
                helper.setText(R.id.btn, "跟买");

            // Only unfilled rows register the progress area as a click target.
            if (helper.getView(R.id.layout_progress) != null)
                helper.addOnClickListener(R.id.layout_progress);
        } else {
            helper.getView(R.id.layout_progress).setVisibility(View.GONE);
            // etimeInt is in seconds and is scaled by 1000 to compare with time; a null end time
            // skips the countdown. For example, etimeInt 1000 against a time of 995,000 starts a
            // 5,000 ms countdown.
            if (item.getEtimeInt() != null && item.getEtimeInt() * 1000L > time) {
                setPublishStatus(WILL_PUBLISH, helper);
                if (helper.getView(R.id.right) != null)
                    helper.getView(R.id.right).setVisibility(View.GONE);
                CountdownView mCvCountdownView = helper.getView(R.id.time_set);
                mCvCountdownView.start(item.getEtimeInt() * 1000L - time);
                // When the countdown ends, the row switches on winnerId exactly as the two
                // branches below do, using the item captured at bind time.
                mCvCountdownView.setOnCountdownEndListener(cv -> {
                    if (item.getWinnerId() == 0) {
                        setPublishStatus(PUBLISHING, helper);
                    } else {
                        setPublishStatus(PUBLISHED, helper);

                        if (helper.getView(R.id.right) != null)
                            helper.getView(R.id.right).setVisibility(View.VISIBLE);

                        if (helper.getView(R.id.winner_layout) != null)
                            helper.setVisible(R.id.winner_layout, !Tool.isEmpty(item.getWinnerName()));

                        helper.setText(R.id.winner, item.getWinnerName())
                                .setText(R.id.time, item.getEtime())
                                .setText(R.id.num, "" + item.getTimesNum())
                                .setText(R.id.lucky_code, item.getWinnerCode())
                                .setText(R.id.buy_count, "" + item.getWinnerBuycount());

                        if (helper.getView(R.id.ed) != null)
                            helper.setText(R.id.ed, "" + item.getBuyCount());
                    }
                });
            } else if (item.getWinnerId() == 0) {
                setPublishStatus(PUBLISHING, helper);
            } else {
                setPublishStatus(PUBLISHED, helper);

                if (helper.getView(R.id.right) != null)
                    helper.getView(R.id.right).setVisibility(View.VISIBLE);

                // winner_layout is visible only when a winner name is present.
                if (helper.getView(R.id.winner_layout) != null)
                    helper.setVisible(R.id.winner_layout, !Tool.isEmpty(item.getWinnerName()));

                helper.setText(R.id.winner, item.getWinnerName())
                        .setText(R.id.time, item.getEtime())
                        .setText(R.id.num, "" + item.getTimesNum())
                        .setText(R.id.lucky_code, item.getWinnerCode())
                        .setText(R.id.buy_count, "" + item.getWinnerBuycount());

                if (helper.getView(R.id.ed) != null)
                    helper.setText(R.id.ed, "" + item.getBuyCount());
            }
        }

        // The picture is loaded at 90 by 90 whatever state the row is in.
        ImageLoader.load(mContext, item.getPic(), helper.getView(R.id.pic), 90, 90);

        helper.setTag(R.id.layout_r, "layout");

        // These child ids are registered on every bind, whatever the state; the fragment's
        // listener decides what each one opens.
        helper.addOnClickListener(R.id.pic);
        if (helper.getView(R.id.my_buy_count) != null)
            helper.addOnClickListener(R.id.my_buy_count);
        if (helper.getView(R.id.winner_buy_count) != null)
            helper.addOnClickListener(R.id.winner_buy_count);
        if (helper.getView(R.id.join_number) != null)
            helper.addOnClickListener(R.id.join_number);
        if (helper.getView(R.id.join_number3) != null)
            helper.addOnClickListener(R.id.join_number3);
        if (helper.getView(R.id.btn) != null)
            helper.addOnClickListener(R.id.btn);
    }

    /**
     * Each known status shows exactly one of winner_time, publish_status and layout_winner; any
     * other value leaves all three unchanged.
     */
    private void setPublishStatus(int status, BaseViewHolder helper) {
        if (status == PUBLISHED) {
            helper.getView(R.id.winner_time).setVisibility(View.GONE);
            helper.getView(R.id.publish_status).setVisibility(View.GONE);
            helper.getView(R.id.layout_winner).setVisibility(View.VISIBLE);
        } else if (status == PUBLISHING) {
            helper.getView(R.id.winner_time).setVisibility(View.GONE);
            helper.getView(R.id.publish_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_winner).setVisibility(View.GONE);
        } else if (status == WILL_PUBLISH) {
            helper.getView(R.id.winner_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.publish_status).setVisibility(View.GONE);
            helper.getView(R.id.layout_winner).setVisibility(View.GONE);
        }
    }
}
