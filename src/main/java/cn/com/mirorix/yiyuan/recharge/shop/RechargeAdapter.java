/*
 * Shows each RechargeBean as one shop row. convert fills the name, description, stock and price
 * texts and loads the picture. It also registers the toPay button so that taps on it go to the
 * owner's item-child click listener rather than the row's item click.
 */
package cn.com.mirorix.yiyuan.recharge.shop;

import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.RechargeBean;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    public RechargeAdapter(@Nullable  List<RechargeBean> data) {
        // Public callers can supply only the data; the row layout is fixed here.
        this(R.layout.lc_gridview_shop, data);
    }
    private RechargeAdapter(int layoutResId, @Nullable List<RechargeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeBean item) {
        holder.setText(R.id.title,item.name)
                .setText(R.id.summary,item.desc)
                .setText(R.id.storage,"库存"+item.storage+"件")
                .setText(R.id.price,"¥"+item.price+"元");
        ImageLoader.load(mContext,item.pic,holder.getView(R.id.pic),75,75);
        holder.addOnClickListener(R.id.toPay);
    }
}
