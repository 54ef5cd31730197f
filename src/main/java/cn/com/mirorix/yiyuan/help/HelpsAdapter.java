/*
 * Turns a list of HelpBean items into rows that show each title, and reports the help_id of a
 * tapped row through OnHelpListener. The owner supplies the data with refresh and the listener
 * with setOnHelpListener, in either order.
 */
package cn.com.mirorix.yiyuan.help;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.HelpBean;

import java.util.List;

public class HelpsAdapter extends RecyclerView.Adapter<HelpsAdapter.Holder> {


    /**
     * Null until the first refresh; getItemCount then reports 0, so no row is bound.
     */
    private List<HelpBean> helpList;

    private OnHelpListener onHelpListener;

    public void setOnHelpListener(OnHelpListener onHelpListener) {
        this.onHelpListener = onHelpListener;
    }

    public void refresh(List<HelpBean> helpList) {
        this.helpList = helpList;
        // Redraws every row, since the whole list is replaced at once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_help, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        final HelpBean helpBean = helpList.get(i);
        holder.help_title.setText(helpBean.title);
        // The listener is read when the row is tapped, not when it is bound, so a listener set
        // later still receives taps.
        holder.itemView.setOnClickListener(view -> {
            if (onHelpListener != null) {
                onHelpListener.toHelpDetail(helpBean.help_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return helpList == null ? 0 : helpList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView help_title;

        Holder(View itemView) {
            super(itemView);
            help_title = itemView.findViewById(R.id.help_title);
        }
    }

    public interface OnHelpListener {
        void toHelpDetail(int id);
    }
}
