/*
 * Shows a list of strings as tappable labels; refresh replaces the whole list, and each tap passes
 * that label's text to the listener.
 */
package cn.com.mirorix.yiyuan.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search labels (history or hot words); a tap hands the label to the listener.
 */
public class SearchLabelAdapter extends RecyclerView.Adapter<SearchLabelAdapter.Holder> {
    /**
     * The adapter keeps its own list and copies items into it, so later changes to the caller's
     * list do not reach the adapter until the next refresh.
     */
    private final List<String> labels = new ArrayList<>();
    private LabelClickListener labelClickListener;

    /**
     * The list passed in must not be null; an empty list clears all labels.
     */
    public void refresh(List<String> list) {
        labels.clear();
        labels.addAll(list);
        notifyDataSetChanged();
    }

    public void setLabelClickListener(LabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_label, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String label = labels.get(position);
        holder.label.setText(label);
        // The label is captured for each bind, so a recycled holder reports its current text.
        // setLabelClickListener must have been called before any tap, since the click calls the
        // listener directly.
        holder.label.setOnClickListener(v -> labelClickListener.onLabelClick(label));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(View itemView) {
            super(itemView);
            // The item layout must contain a TextView with id label, or every bind fails on the
            // null field.
            label = itemView.findViewById(R.id.label);
        }
    }

    public interface LabelClickListener {
        void onLabelClick(String label);
    }
}
