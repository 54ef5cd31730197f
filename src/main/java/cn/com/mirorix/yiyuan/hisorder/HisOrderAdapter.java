/*
 * Renders one row per Order in one of several states, chosen from the order's join counts, end
 * time and winner. While fewer seats are joined than required, the row shows a progress bar and a
 * buy button. Once full, it either counts down to the end time, shows a pending notice, or shows
 * the winner's details. setPublishStatus decides which of the three status areas is visible. Child
 * views are registered for clicks, so the owner's item-child listener receives them with the row
 * position.
 */
package cn.com.mirorix.yiyuan.hisorder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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

public class HisOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * Status codes passed to setPublishStatus; the int comparisons there unbox these values.
     */
    private static final Short PUBLISHED = 1;
    private static final Short PUBLISHING = 2;
    private static final Short WILL_PUBLISH = 3;

    public HisOrderAdapter(@Nullable List<Order> data) {
        this(R.layout.item_his_order, data);
    }

    private HisOrderAdapter(int layoutResId, List<Order> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Order order) {

        holder.setText(R.id.name, order.getName());
        long time = System.currentTimeMillis();

        // An offset stored under "timeLeft" is added to the device clock, and every end-time
        // comparison below uses this shifted time.
        long timeLeft = Hawk.getLong("timeLeft");

        time = time + timeLeft;
        // A recycled row may still be counting down for the order it showed before.
        ((CountdownView) holder.getView(R.id.time_set)).stop();

        // Example: joinRe 100 and joinEd 30 means the order is still open, so the bar reads 30 of
        // 100 and the left counter shows 70.
        if (order.getJoinEd() < order.getJoinRe()) {
            holder.getView(R.id.layout_progress).setVisibility(View.VISIBLE);
            // Guarded because the view may be absent from the row layout; the other null checks
            // below follow the same rule.
            if (holder.getView(R.id.right) != null) {
                holder.getView(R.id.right).setVisibility(View.VISIBLE);
            }
            holder.getView(R.id.layout_winner).setVisibility(View.GONE);
            holder.getView(R.id.winner_time).setVisibility(View.GONE);
            holder.getView(R.id.publish_status).setVisibility(View.GONE);
            ProgressBar progress = holder.getView(R.id.progress);
            progress.setMax(order.getJoinRe());
            progress.setProgress(order.getJoinEd());
            holder.setText(R.id.re, order.getJoinRe() + "")
                    .setText(R.id.left, (order.getJoinRe() - order.getJoinEd()) + "");
            if (holder.getView(R.id.btn) != null)
                holder.setText(R.id.btn, "跟买");
            if (holder.getView(R.id.layout_progress) != null) {
                holder.addOnClickListener(R.id.layout_progress);
            }
        } else {
            holder.getView(R.id.layout_progress).setVisibility(View.GONE);
            // etimeInt is in seconds, hence the factor of 1000. Example: etimeInt 1000 gives
            // 1,000,000 ms; with a shifted time of 999,400 the row counts down the remaining 600
            // ms. A null end time skips straight to the winner checks.
            if (order.getEtimeInt() != null && order.getEtimeInt() * 1000L > time) {
                setPublishStatus(WILL_PUBLISH, holder);
                if (holder.getView(R.id.right) != null) {
                    holder.getView(R.id.right).setVisibility(View.GONE);
                }
                CountdownView countdownView = holder.getView(R.id.time_set);

                countdownView.start(order.getEtimeInt() * 1000L - time);
                // When the countdown ends, the row switches to pending or published using the
                // order captured at bind time; no new data is fetched.
                countdownView.setOnCountdownEndListener(cv -> {
                    if (order.getWinnerId() == 0) {
                        setPublishStatus(PUBLISHING, holder);
                    } else {
                        setPublishStatus(PUBLISHED, holder);
                        if (holder.getView(R.id.right) != null) {
                            holder.getView(R.id.right).setVisibility(View.VISIBLE);
                        }
                        if (holder.getView(R.id.winner_layout) != null) {
                            holder.setVisible(R.id.winner_layout,
                                    !Tool.isEmpty(order.getWinnerName()));
                        }
                        // The published state fills the winner fields from the order;
                        // winner_layout is shown only when a winner name is present.
                        holder.setText(R.id.winner, order.getWinnerName())
                                .setText(R.id.time, order.getEtime())
                                .setText(R.id.num, order.getTimesNum() + "")
                                .setText(R.id.lucky_code, order.getWinnerCode())
                                .setText(R.id.buy_count, order.getWinnerBuycount() + "");
                        if (holder.getView(R.id.ed) != null)
                            holder.setText(R.id.ed, order.getBuyCount() + "");
                    }
                });
            } else if (order.getWinnerId() == 0) {
                setPublishStatus(PUBLISHING, holder);
            } else {
                setPublishStatus(PUBLISHED, holder);
                if (holder.getView(R.id.right) != null) {
                    holder.getView(R.id.right).setVisibility(View.VISIBLE);
                }
                if (holder.getView(R.id.winner_layout) != null) {
                    holder.setVisible(R.id.winner_layout,
                            !Tool.isEmpty(order.getWinnerName()));
                }
                holder.setText(R.id.winner, order.getWinnerName())
                        .setText(R.id.time, order.getEtime())
                        .setText(R.id.num, order.getTimesNum() + "")
                        .setText(R.id.lucky_code, order.getWinnerCode())
                        .setText(R.id.buy_count, order.getWinnerBuycount() + "");
                if (holder.getView(R.id.ed) != null)
                    holder.setText(R.id.ed, order.getBuyCount() + "");
            }
        }

        ImageView image = holder.getView(R.id.pic);
        // Loads the picture at 90 by 90 in every state.
        ImageLoader.load(mContext, order.getPic(), image, 90, 90);

        holder.setTag(R.id.layout_r, "layout");
        // Each registered id is delivered with the row position to the adapter's item-child click
        // listener.
        holder.addOnClickListener(R.id.pic);
        if (holder.getView(R.id.my_buy_count) != null)
            holder.addOnClickListener(R.id.my_buy_count);
        if (holder.getView(R.id.winner_buy_count) != null)
            holder.addOnClickListener(R.id.winner_buy_count);
        if (holder.getView(R.id.join_number) != null)
            holder.addOnClickListener(R.id.join_number);
        if (holder.getView(R.id.join_number3) != null)
            holder.addOnClickListener(R.id.join_number3);
        if (holder.getView(R.id.btn) != null)
            holder.addOnClickListener(R.id.btn);
    }

    /**
     * Shows exactly one of winner_time (countdown), publish_status (pending) and layout_winner
     * (result); any status other than the three codes leaves visibility unchanged.
     */
    private void setPublishStatus(int status, BaseViewHolder holder) {
        if (status == PUBLISHED) {
            holder.getView(R.id.winner_time).setVisibility(View.GONE);
            holder.getView(R.id.publish_status).setVisibility(View.GONE);
            holder.getView(R.id.layout_winner).setVisibility(View.VISIBLE);
        } else if (status == PUBLISHING) {
            holder.getView(R.id.winner_time).setVisibility(View.GONE);
            holder.getView(R.id.publish_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_winner).setVisibility(View.GONE);
        } else if (status == WILL_PUBLISH) {
            holder.getView(R.id.winner_time).setVisibility(View.VISIBLE);
            holder.getView(R.id.publish_status).setVisibility(View.GONE);
            holder.getView(R.id.layout_winner).setVisibility(View.GONE);
        }
    }
}
