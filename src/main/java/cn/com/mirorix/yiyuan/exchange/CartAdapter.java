/*
 * Binds each Cart to an item_cart row: a titled name, the points total, the count and a rounded
 * picture.
 */
package cn.com.mirorix.yiyuan.exchange;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Cart;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<Cart, BaseViewHolder> {


    /**
     * The public constructor fixes the row layout, so callers pass only the list.
     */
    public CartAdapter(@Nullable List<Cart> data) {
        this(R.layout.item_cart, data);
    }

    private CartAdapter(@LayoutRes int layoutResId, List<Cart> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cart cart) {
        // The bracketed prefix shows the number from getRound() before the product name.
        helper.setText(R.id.name, "【" + mContext.getResources().getString(R.string.nav_times) + " " + cart.getRound() + "】" + cart.getName());
        // The total is priceMin times count; for example 10 and 3 give "30积分".
        helper.setText(R.id.price, cart.getPriceMin() * cart.getCount() + "积分");
        // Prefixing the empty string turns the int into text, so setText does not treat it as a
        // string resource id.
        helper.setText(R.id.re, "" + cart.getCount());
        ImageLoader.round(mContext, cart.getPic(), helper.getView(R.id.pic), 50.0F, 50.0F);
    }
}
