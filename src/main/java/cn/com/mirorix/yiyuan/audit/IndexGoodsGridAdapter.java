/*
 * Binds each Goods in the home grid to a cell: a square image sized from half the screen width,
 * the name and price text, and a btn child whose clicks reach HomeFragment's item child listener.
 */
package cn.com.mirorix.yiyuan.audit;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.audit.Goods;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class IndexGoodsGridAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public IndexGoodsGridAdapter(@LayoutRes int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        int[] screenWH = Tool.getScreenWH(mContext);
        // Halving comes before Tool.px2dip here: a 1080 px wide screen passes px2dip of 540 as
        // both width and height.
        ImageLoader.load(mContext, item.getOriginalImg(), helper.getView(R.id.pic), Tool.px2dip(mContext, screenWH[0] / 2), Tool.px2dip(mContext, screenWH[0] / 2));
        helper.setText(R.id.name, item.getGoodsName()).setText(R.id.price, item.getShopPrice() + "").addOnClickListener(R.id.btn);
    }
}
