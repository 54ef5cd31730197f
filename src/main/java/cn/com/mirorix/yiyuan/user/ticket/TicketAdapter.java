/*
 * Binds each TicketBean to an item_ticket row showing its name, coin amount, a spending-threshold
 * summary and an optional action button. The row's colours, image and date text are chosen from
 * the ticket's status. For unused tickets they also depend on its start and end times, compared
 * with the current time in epoch seconds. Button taps are registered on the row so the host list
 * can react to them.
 */
package cn.com.mirorix.yiyuan.user.ticket;

import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.TicketBean;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class TicketAdapter extends BaseQuickAdapter<TicketBean, BaseViewHolder> {
    /**
     * Set once at construction; it shows or hides the button on every row alike.
     */
    private boolean btn;
    public TicketAdapter(@Nullable List<TicketBean> data, boolean btn) {
        this(R.layout.item_ticket, data, btn);
    }

    private TicketAdapter(int layoutResId, List<TicketBean> data, boolean btn) {
        super(layoutResId, data);
        this.btn = btn;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketBean item) {
        // A use_limit of 100 gives "满100积分使用"; a limit of zero or below gives "不限制积分".
        helper.setText(R.id.name, item.name)
                .setText(R.id.score, item.coin + "")
                .setText(R.id.summary, item.use_limit > 0 ? "满" + item.use_limit + "积分使用" : "不限制积分")
                .setVisible(R.id.btn, btn);

        // Converted to whole seconds so it can be compared with etime_int and stime_int; for
        // example 1,700,000,000,123 ms becomes 1,700,000,000.
        int now = (int)(System.currentTimeMillis() / 1000);
        if (item.status == 0) { // 未使用
            // With now = 1000: etime_int 900 gives the expired style; stime_int 1200 with
            // etime_int 2000 gives the not-started style; stime_int 800 with etime_int 2000 falls
            // through to the active style.
            if (item.etime_int < now) { // 过期
                helper.setTextColor(R.id.score, mContext.getResources().getColor(R.color.small_text))
                        .setTextColor(R.id.score_str, mContext.getResources().getColor(R.color.small_text))
                        .setImageResource(R.id.pic, R.mipmap.lc_ticket_expired)
                        .setText(R.id.etime, item.stime + " 至 " + item.etime)
                        .setBackgroundRes(R.id.btn, R.drawable.lc_round7)
                        .setTextColor(R.id.btn, mContext.getResources().getColor(R.color.small_text));
            } else if (item.stime_int > now) { // 未开始
                helper.setTextColor(R.id.score, mContext.getResources().getColor(R.color.small_text))
                        .setTextColor(R.id.score_str, mContext.getResources().getColor(R.color.small_text))
                        .setImageResource(R.id.pic, R.mipmap.lc_ticket_unuse)
                        .setText(R.id.etime, item.stime + " 至 " + item.etime)
                        .setBackgroundRes(R.id.btn, R.drawable.lc_round7)
                        .setTextColor(R.id.btn, mContext.getResources().getColor(R.color.small_text));
            } else {
                // Only the active state shows the due date alone and uses the enabled button
                // background and the highlight colours.
                helper.setText(R.id.etime, item.etime + "到期")
                        .setBackgroundRes(R.id.btn, R.drawable.lc_btn_shape)
                        .setTextColor(R.id.btn, mContext.getResources().getColor(R.color.btn_color))
                        .setImageResource(R.id.pic, R.mipmap.lc_ticket_use)
                        .setTextColor(R.id.score, mContext.getResources().getColor(R.color.menu_a))
                        .setTextColor(R.id.score_str, mContext.getResources().getColor(R.color.menu_a));
            }
        } else if (item.status == 1) { // 已使用
            helper.setTextColor(R.id.score, mContext.getResources().getColor(R.color.small_text))
                    .setTextColor(R.id.score_str, mContext.getResources().getColor(R.color.small_text))
                    .setImageResource(R.id.pic, R.mipmap.lc_ticket_used)
                    .setText(R.id.etime, item.stime + " 至 " + item.etime)
                    .setBackgroundRes(R.id.btn, R.drawable.lc_round7)
                    .setTextColor(R.id.btn, mContext.getResources().getColor(R.color.small_text));
        }

        // Registered on every bind, whatever the status, so button taps reach the adapter's
        // child-click callback.
        helper.addOnClickListener(R.id.btn);
    }
}
