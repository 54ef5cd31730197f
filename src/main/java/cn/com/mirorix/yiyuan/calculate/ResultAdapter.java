/*
 * Lists ResultBean rows in a RecyclerView. refresh stores the given list and redraws.
 * onCreateViewHolder inflates lc_gridview_result for each row, and onBindViewHolder copies
 * ptime_date, ptime_time and nickname into the Holder's TextViews.
 */
package cn.com.mirorix.yiyuan.calculate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.ResultBean;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {


    Context mContext;
    private List<ResultBean> resultList;

    public ResultAdapter(Context context) {
        this.mContext = context;
    }

    public void refresh(List<ResultBean> resultList) {
        // Keeps the caller's list itself, not a copy.
        this.resultList = resultList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lc_gridview_result, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ResultBean bean = resultList.get(position);
        holder.ptime_date.setText(bean.ptime_date);
        holder.ptime_time.setText(bean.ptime_time);
        holder.nickname.setText(bean.nickname);
    }

    @Override
    public int getItemCount() {
        // Before the first refresh the list is null and the count is 0, so onBindViewHolder never
        // reads a null list.
        return resultList == null ? 0 : resultList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.ptime_date)
        TextView ptime_date;
        @BindView(R.id.ptime_time)
        TextView ptime_time;

        public Holder(View view) {
            super(view);
            // Fills the three annotated fields once when the holder is created, so binding a row
            // only sets text.
            ButterKnife.bind(this, view);
        }

    }

}
