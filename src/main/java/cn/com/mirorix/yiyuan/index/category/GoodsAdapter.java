/*
 * Binds each Goods row in one of two forms, chosen by its type. Type 0 shows a join progress bar
 * and the goods block. Any other type shows a price, bonus coin text and the recharge block. Both
 * forms tag the cart icon and register it for child clicks, which the fragment uses to start a
 * purchase.
 */
package cn.com.mirorix.yiyuan.index.category;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    GoodsAdapter(@Nullable List<Goods> data) {
        this(R.layout.item_good, data);
    }

    private GoodsAdapter(int layoutResId, List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.name, item.getName());
        ImageLoader.round(mContext, item.getPic(), helper.getView(R.id.pic), 180, 180);
        // Each branch sets visibility for both forms because rows are recycled. A view shown for
        // the other type would otherwise stay visible.
        if (item.getType() == 0) {

            helper.setImageResource(R.id.cart, R.mipmap.lc_all_goods_cart_icon);

            ProgressBar progress = helper.getView(R.id.progress);
            progress.setVisibility(View.VISIBLE);
            progress.setMax(item.getJoinRe());
            progress.setProgress(item.getJoinEd());
            // The percent joined is rounded down. For example, joinEd 37 of joinRe 120 gives
            // 37/120*100 = 30.83, shown as 30%.
            helper.setText(R.id.re, "开奖进度条：" + (int) Math.floor(Double.valueOf(item.getJoinEd()) / Double.valueOf(item.getJoinRe()) * 100) + "%");

            helper.getView(R.id.recharge).setVisibility(View.GONE);
            helper.getView(R.id.price).setVisibility(View.GONE);
            helper.getView(R.id.goods).setVisibility(View.VISIBLE);

        } else {
            helper.setImageResource(R.id.cart, R.mipmap.lc_all_recharge_cart_icon);

            helper.getView(R.id.progress).setVisibility(View.GONE);
            helper.getView(R.id.price).setVisibility(View.VISIBLE);

            helper.setText(R.id.price, "¥" + item.getPrice()).setText(R.id.re, "赠送积分：" + item.getCoin());

            helper.getView(R.id.recharge).setVisibility(View.VISIBLE);
            helper.getView(R.id.goods).setVisibility(View.GONE);

            helper.setText(R.id.coin, "赠送积分：" + item.getCoin());
        }

        // The fragment's child click handler checks for this exact tag before it opens the cart
        // flow.
        helper.getView(R.id.cart).setTag("cart");

        helper.addOnClickListener(R.id.cart);
    }
}
