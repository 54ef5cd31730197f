/*
 * Binds each Goods item to a home grid cell through BaseQuickAdapter. Every cell gets its name, a
 * rounded picture and a cart icon whose clicks go to the adapter's child-click callback. Type 0
 * adds a draw progress bar, and other types add a price and coin line.
 */
package cn.com.mirorix.yiyuan.index.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

/**
 * 首页所有商品列表页
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeGoodsAdapter(@Nullable List<Goods> data) {
        this(R.layout.item_home_good, data);
    }

    private HomeGoodsAdapter(int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.name, item.getName());
        ImageView pic = helper.getView(R.id.pic);
        ImageLoader.round(mContext, item.getPic(), pic, 180f,180f);
        if (item.getType() == 0) {
            helper.setImageResource(R.id.cart, R.mipmap.lc_all_goods_cart_icon);
            ProgressBar progressBar = helper.getView(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(item.getJoinRe());
            progressBar.setProgress(item.getJoinEd());

            // Both counts become doubles so the ratio avoids integer division; joinEd 37 of joinRe
            // 120 gives 30.83, which is floored to 30%.
            helper.setText(R.id.re, "开奖进度条：" + (int)Math.floor(Double.valueOf(item.getJoinEd()) / Double.valueOf(item.getJoinRe()) * 100) + "%");
            helper.getView(R.id.price).setVisibility(View.GONE);
        } else {
            helper.setImageResource(R.id.cart, R.mipmap.lc_all_recharge_cart_icon);
            helper.getView(R.id.progress).setVisibility(View.GONE);
            helper.getView(R.id.price).setVisibility(View.VISIBLE);
            helper.setText(R.id.price, "¥" + item.getPrice())
                    .setText(R.id.re, "赠送积分：" + item.getCoin());
        }
        // Registering the cart id for child clicks lets the owner tell a cart tap from a cell tap,
        // and the tag marks this view as the cart.
        helper.getView(R.id.cart).setTag("cart");
        helper.addOnClickListener(R.id.cart);
    }
}
