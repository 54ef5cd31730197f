/*
 * Shows a list of AdvertBean rows in a RecyclerView and reports taps to a listener. The owner sets
 * the listener and then calls refresh with the data. Each bind fills one recycled Holder with
 * text, an image and margins chosen by the bean's type, and attaches a click handler for that
 * bean.
 */
package cn.com.mirorix.yiyuan.index.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.AdvertBean;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.Holder>{

    Context mContext;

    private DiscoverAdapter.DiscoverListener discoverListener;

    /**
     * Null until refresh is first called, and getItemCount turns that into zero rows.
     */
    private List<AdvertBean> advertList;

    public void setDiscoverListener(DiscoverAdapter.DiscoverListener discoverListener) {
        this.discoverListener = discoverListener;
    }

    /**
     * Keeps a reference to the caller's list and redraws every row, so later changes to that list
     * appear only after another notify.
     */
    public void refresh(List<AdvertBean> listData) {
        this.advertList = listData;
        notifyDataSetChanged();
    }

    public DiscoverAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public DiscoverAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discover,viewGroup,false);
        return new DiscoverAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverAdapter.Holder holder, int i) {
        AdvertBean advertBean = advertList.get(i);
        holder.title.setText(advertBean.title);
        holder.summary.setText(advertBean.summary);
        ImageLoader.load(mContext,advertBean.pics,holder.pic,35,35);

        // Margins are set on every bind because holders are reused. A copy of the box's current
        // params keeps its size; type 1 gets 5dp above and below, converted to pixels, and any
        // other type gets a one-pixel bottom margin.
        LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(holder.box.getLayoutParams());
        if (advertBean.type == 1) {
            linearParams.setMargins(0, Tool.dip2px(mContext,5), 0, Tool.dip2px(mContext,5));
        } else {
            linearParams.setMargins(0,0,0,1);
        }
        holder.box.setLayoutParams(linearParams);

        // The lambda captures the bean from this bind, so a recycled row reports the bean it was
        // last bound to.
        holder.itemView.setOnClickListener(view -> {
            if (discoverListener != null) {
                discoverListener.discoverClick(advertBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return advertList == null ? 0 : advertList.size();
    }

    public interface DiscoverListener {
        void discoverClick(AdvertBean discoverBean);
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.summary)
        TextView summary;

        @BindView(R.id.pic)
        ImageView pic;

        @BindView(R.id.box)
        LinearLayout box;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
