/*
 * Adapts a JSON array of level entries for a RecyclerView, one row per element. Each Holder owns a
 * nested vertical list with its own LvDetailsExplainAdapter, created once and refilled from the
 * entry's desp array on every bind. A row's action label is hidden, shown as claimable or shown as
 * claimed, depending on the entry's button and finish fields. Tapping a claimable label calls
 * levelhb on the hosting LvDetailsActivity. setData swaps the whole array and refreshes every row.
 */
package cn.com.mirorix.yiyuan.user.level;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mirorix.yiyuan.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.text.SuperTextView;

public class LvDetailsAdapter extends RecyclerView.Adapter<LvDetailsAdapter.Holder> {
    private Context mContext;
    /**
     * Null until the first setData. getItemCount reports 0 until then, so onBindViewHolder does
     * not read it.
     */
    private JSONArray mData;

    public LvDetailsAdapter(Context context) {
    this.mContext=context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached; RecyclerView attaches
        // the row itself.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_details,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.setData(mData.getJSONObject(position));
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }




    public class Holder extends RecyclerView.ViewHolder {
        public RecyclerView rlv;
        private ImageView ivLv;
        private SuperTextView tv;
        private LvDetailsExplainAdapter adapter;

        /**
         * The nested list, its layout manager and its adapter are set up once per holder and
         * reused each time the holder is rebound.
         */
        public Holder(View inflate) {
            super(inflate);
            rlv = inflate.findViewById(R.id.rlv);
            ivLv = inflate.findViewById(R.id.iv_lv);
            tv = inflate.findViewById(R.id.tv);
            rlv.setLayoutManager(new LinearLayoutManager(inflate.getContext(),LinearLayoutManager.VERTICAL,false));
            adapter = new LvDetailsExplainAdapter(inflate.getContext());
            rlv.setAdapter(adapter);
        }

        public void setData(JSONObject jsonObject) {
            // The badge is chosen by row position: row 0 uses mipmap ima_lv0, row 4 uses ima_lv4.
            int resId =  itemView.getContext().getResources().getIdentifier("ima_lv"+getLayoutPosition(), "mipmap", itemView.getContext().getPackageName());
            ivLv.setImageResource(resId);
            // A button of "0" makes the label INVISIBLE, so it keeps its space. Otherwise a finish
            // of "0" styles it as claimable in red, and any other finish value styles it as
            // claimed in grey.
            if (jsonObject.getString("button").equals("0")){
                tv.setVisibility(View.INVISIBLE);
            }else {
                if (jsonObject.getString("finish").equals("0")){
                    tv.setText("领取");
                    tv.setTextColor(itemView.getContext().getResources().getColor(R.color.content_background));
                    tv.setSolid(itemView.getContext().getResources().getColor(R.color.color_ed3f32));
                }else {
                    tv.setText("已领取");
                    tv.setTextColor(itemView.getContext().getResources().getColor(R.color.color_898989));
                    tv.setSolid(itemView.getContext().getResources().getColor(R.color.color_e5e5e5));
                }
                tv.setVisibility(View.VISIBLE);
            }
            adapter.setData(jsonObject.getJSONArray("desp"));

            // The listener is set again on each bind so it reads the entry now shown in this row.
            tv.setOnClickListener(v -> {
                // Claimed entries and entries without a button ignore taps. The cast needs the
                // row's context to be LvDetailsActivity; that holds because rows are inflated from
                // the adapter's context, which LvDetailsActivity passes in.
                if (jsonObject.getString("finish").equals("1")||jsonObject.getString("button").equals("0")){
                    return;
                }
                ((LvDetailsActivity)itemView.getContext()).levelhb(getAdapterPosition());
            });
        }
    }


    public void setData(JSONArray data) {
        mData = data;
        // Refreshes every row rather than only the changed ones, because the whole array is
        // replaced.
        notifyDataSetChanged();
    }

}
