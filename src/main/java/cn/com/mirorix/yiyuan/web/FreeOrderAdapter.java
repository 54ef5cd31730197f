/*
 * Binds each Order to one row of the item_free_order layout for a list adapter. It loads the order
 * picture into the pic view, fills the text fields with labelled values, and sets the get button's
 * label from the order's claim status.
 */
package cn.com.mirorix.yiyuan.web;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

/**
 * Rows are filled only through convert, which the base adapter calls for each visible Order in the
 * list given to the constructor.
 */
public class FreeOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {


    public FreeOrderAdapter(@Nullable List<Order> data) {
        this(R.layout.item_free_order,data);
    }

    private FreeOrderAdapter(@LayoutRes int layoutResId, List<Order> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        ImageLoader.round(mContext,item.getPic(),helper.getView(R.id.pic));
        helper.setText(R.id.name,item.getName())
                .setText(R.id.winner_code,"获奖号码："+item.getWinnerCode())
                .setText(R.id.times_num,"期号: "+item.getTimesNum())
                .setText(R.id.etime,"开奖时间: "+item.getEtime())
                .setText(R.id.join_re,"总需: "+item.getJoinRe()+"人次")
                .setText(R.id.buy_count,"本期参与: "+item.getBuyCount());
        // Registers the get button as a child-click target so the owner's item-child listener
        // learns which row was tapped.
        helper.addOnClickListener(R.id.get);
        // Status 0 shows the unclaimed label. Any other value, including 1 as set after a
        // successful claim, shows the claimed label.
        if (item.getStatusOrder() == 0){
            helper.setText(R.id.get,"领取");
        }else {
            helper.setText(R.id.get,"已领取");
        }
    }
}
