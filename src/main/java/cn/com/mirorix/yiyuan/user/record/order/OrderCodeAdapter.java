/*
 * Shows each string of a list as one code cell and picks a text colour for each item.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.utils.Tool;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class OrderCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public OrderCodeAdapter(@Nullable List<String> data) {
        this(R.layout.item_order_code, data);
    }

    private OrderCodeAdapter(@LayoutRes int layoutId, List<String> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The text is red only when Tool.isInteger rejects the item and its first two characters
        // are not exactly 10. Otherwise it uses main_text, so an item that begins with 10 stays
        // main_text. If Tool.isInteger rejects an item shorter than two characters, substring
        // throws.
        helper.setTextColor(R.id.code, (!Tool.isInteger(item) && !item.substring(0, 2).contains("10") ?
                Color.parseColor("#ED3F32") : mContext.getResources().getColor(R.color.main_text)));
        helper.setText(R.id.code, item);

    }
}
