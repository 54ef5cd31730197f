/*
 * Binds each category to a row of the side list: it sets the title text, then picks a background
 * and text colour pair from the item's selected flag. The fragment flips those flags on a tap and
 * redraws the list, so this binding is what makes the current selection visible.
 */
package cn.com.mirorix.yiyuan.index.category;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.CategoryBean;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

class GoodCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    /**
     * Fixes the row layout so callers pass only the list. The fragment passes its own category
     * list, which it later edits in place.
     */
    GoodCategoryAdapter(@Nullable List<CategoryBean> data) {
        this(R.layout.item_good_category, data);
    }

    private GoodCategoryAdapter(@LayoutRes int layoutResId, List<CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {

        TextView tvTitle = helper.getView(R.id.title);
        RelativeLayout background = helper.getView(R.id.linear_bg);

        tvTitle.setText(item.getTitle());

        if (item.getSel()) {
            background.setBackgroundColor(mContext.getResources().getColor(R.color.content_background));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.menu_a));
        } else {
            background.setBackgroundColor(mContext.getResources().getColor(R.color.color_f0eff5));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.main_text));
        }
    }
}
