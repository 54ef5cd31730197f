/*
 * Marked deprecated; fills each item_winner_order row with an Order's name, winning code,
 * getTimesNum value, purchase count, end time and a rounded picture. It then picks a status label
 * and an optional action button from the order status, prize type, address id and comment flag.
 * Only the button is registered for clicks.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.support.annotation.Nullable;
import android.view.View;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

@Deprecated
public class WinnerAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public WinnerAdapter(@Nullable List<Order> data) {
        this(R.layout.item_winner_order, data);
    }

    private WinnerAdapter(int layoutResId, List<Order> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.code, item.getWinnerCode())
                .setText(R.id.num, item.getTimesNum() + "")
                .setText(R.id.buy_count, item.getBuyCount() + "次")
                .setText(R.id.time, item.getEtime());
        ImageLoader.round(mContext, item.getPic(), helper.getView(R.id.pic), 65, 65);
        // Hidden first because rows are reused; each branch that needs the button shows it again.
        helper.getView(R.id.status_btn).setVisibility(View.GONE);
        // At status 2 with no address (id 0), type 1 shows "待确认地址" with "确认收货地址", and other types
        // show "待领取" with "领取奖品". A positive address id shows "待发货" or "审核中" with no button.
        if (item.getStatusOrder() == 2) {
            if (item.getUserAddressId() == 0) {
                helper.setText(R.id.status, item.getType() == 1 ? "待确认地址" : "待领取")
                        .setText(R.id.status_btn, item.getType() == 1 ? "确认收货地址" : "领取奖品");
                helper.getView(R.id.status_btn).setVisibility(View.VISIBLE);
            } else if (item.getUserAddressId() > 0) {
                helper.setText(R.id.status, item.getType() == 1 ? "待发货" : "审核中");
                helper.getView(R.id.status_btn).setVisibility(View.GONE);
            }
        } else if (item.getStatusOrder() == 3) {
            // At status 3, only type 1 orders get a confirm-receipt button; other types count as
            // finished.
            if (item.getType() == 1) {
                helper.setText(R.id.status, "待收货").setText(R.id.status_btn, "确认收货");
                helper.getView(R.id.status_btn).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.status, "已完成")
                        .setVisible(R.id.status_btn, false);
            }
        } else if (item.getStatusOrder() == 4) {
            if (item.getType() == 1) {
                // At status 4, a type 1 order with isComment 0 offers "晒单", and isComment 1 shows
                // only "已完成".
                if (item.getIsComment() == 0) {
                    helper.setText(R.id.status, "待晒单")
                            .setText(R.id.status_btn, "晒单");
                    helper.getView(R.id.status_btn).setVisibility(View.VISIBLE);
                } else if (item.getIsComment() == 1) {
                    helper.setText(R.id.status, "已完成");
                    helper.getView(R.id.status_btn).setVisibility(View.GONE);
                }
            } else {
                helper.setText(R.id.status, "已完成")
                        .setVisible(R.id.status_btn, false);
            }
        }
        helper.addOnClickListener(R.id.status_btn);
    }
}
