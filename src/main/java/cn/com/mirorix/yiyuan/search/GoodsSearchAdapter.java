/*
 * Feeds the goods result list, inflating an item_search_good row for each position and binding its
 * views through Holder. refresh replaces the list and redraws every row. The item count is a
 * constant and onBindViewHolder sets nothing, so rows show whatever the layout itself contains,
 * regardless of what goodList holds.
 */
package cn.com.mirorix.yiyuan.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mirorix.yiyuan.R;

import java.util.List;

class GoodsSearchAdapter extends RecyclerView.Adapter<GoodsSearchAdapter.Holder> {
    List<GoodsBean> goodList;

    /**
     * Keeps the caller's list reference, so later changes to that list show only after another
     * notify.
     */
    public void refresh(List<GoodsBean> goodList) {
        this.goodList = goodList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsSearchAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to its parent,
        // while leaving attachment to RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_good, parent, false);
        return new Holder(inflate);
    }

    @Override
    public int getItemCount() {
        // Reports five rows even while goodList is null.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsSearchAdapter.Holder holder, int position) {
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_img)
        ImageView goodImg;
        @BindView(R.id.good_name)
        TextView goodName;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.goods)
        LinearLayout goods;
        @BindView(R.id.good_price)
        TextView goodPrice;
        @BindView(R.id.present_coin)
        TextView presentCoin;
        @BindView(R.id.recharge)
        LinearLayout recharge;
        @BindView(R.id.cart)
        ImageView cart;
        @BindView(R.id.goods_layout)
        LinearLayout goodsLayout;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
