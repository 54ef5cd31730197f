/*
 * Shows a JSON array of strings as a RecyclerView list with one text row per element. The caller
 * supplies the array through setData, which triggers a full rebind of the list. Until setData is
 * called, or after it is given null, the list has no rows.
 */
package cn.com.mirorix.yiyuan.user.level;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;

import com.alibaba.fastjson.JSONArray;

public class LvDetailsExplainAdapter extends RecyclerView.Adapter<LvDetailsExplainAdapter.Holder> {
    private Context mContext;

    public LvDetailsExplainAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public LvDetailsExplainAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LvDetailsExplainAdapter.Holder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_details_explain, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LvDetailsExplainAdapter.Holder holder, int i) {
        // getString(i) reads element i as text. RecyclerView binds only positions below
        // getItemCount, so data is non-null whenever this runs.
        holder.setData(data.getString(i));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }

        private TextView tv;

        public void setData(String tvStr) {
            tv.setText(tvStr);
        }
    }

    private JSONArray data;

    /**
     * Keeps the caller's array by reference and rebinds every row. Passing null empties the list.
     */
    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
