/*
 * Binds each Show to one grid cell and picks one of two sub-layouts: an order panel for items
 * without a show id, or a show panel where the status decides whether a time or an audit label
 * appears. Both panels are toggled on every bind because cells are recycled.
 */
package cn.com.mirorix.yiyuan.unbox.myshow;

import android.support.annotation.Nullable;
import android.view.View;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Show;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class MyShowAdapter extends BaseQuickAdapter<Show, BaseViewHolder> {

    /**
     * Fixes the cell layout, so callers supply only the data list.
     */
    public MyShowAdapter(@Nullable List<Show> data) {
        this(R.layout.lc_gridview_show, data);
    }

    private MyShowAdapter(int layoutResId, List<Show> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Show item) {
        ImageLoader.load(mContext, item.getPic(), helper.getView(R.id.pic), 100, 61);
        // With no show id, only the name and the picture fill the cell, and the order panel
        // replaces the show panel.
        if (item.getShowId() == null) {
            helper.setText(R.id.name, item.getName());
            helper.getView(R.id.layout_show).setVisibility(View.GONE);
            helper.getView(R.id.layout_order).setVisibility(View.VISIBLE);
        } else {
            // Status 1 shows the creation time and hides the status label. Status 0 and status 2
            // hide the time and show an auditing or an audit-failed label.
            if (item.getStatus() == 1) {
                helper.setText(R.id.time, item.getCtime());
                helper.getView(R.id.layout_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.status).setVisibility(View.GONE);
            } else {
                if (item.getStatus() == 0) {
                    helper.setText(R.id.status, mContext.getString(R.string.tip_auditing));
                } else if (item.getStatus() == 2) {
                    helper.setText(R.id.status, mContext.getString(R.string.tip_audit_fail));
                }
                helper.getView(R.id.layout_time).setVisibility(View.GONE);
                helper.getView(R.id.status).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.title, item.getName()).setText(R.id.content, item.getContent());
            helper.getView(R.id.layout_show).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_order).setVisibility(View.GONE);
        }
    }
}
