/*
 * Shows home menu entries as icon-and-title rows in a RecyclerView and passes a tapped entry's
 * HomeMenuBean to the listener. setHomeMenuListener is package-private, so only code in this
 * package can set the listener. Data arrives through refresh; until then the list is null and no
 * rows are shown.
 */
package cn.com.mirorix.yiyuan.index.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.HomeMenuBean;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.Holder> {

    Context mContext;

    private HomeMenuListener homeMenuListener;

    private List<HomeMenuBean> homeMenuBeans;

    void setHomeMenuListener(HomeMenuListener homeMenuListener) {
        this.homeMenuListener = homeMenuListener;
    }

    public HomeMenuAdapter(Context context) {
        this.mContext = context;
    }


    public void refresh(List<HomeMenuBean> listData) {
        this.homeMenuBeans = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeMenuAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu,viewGroup,false);
        return new HomeMenuAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMenuAdapter.Holder holder, int i) {
        HomeMenuBean homeMenuBean = homeMenuBeans.get(i);
        // Holders are reused, so the image, title and click handler are all set again on every
        // bind.
        ImageLoader.load(mContext, homeMenuBean.pics, holder.pic, 40, 40);
        holder.name.setText(homeMenuBean.title);

        // With a null listener a tap does nothing; the lambda holds this bind's bean rather than
        // the position.
        holder.itemView.setOnClickListener(view -> {
            if (homeMenuListener != null) {
                homeMenuListener.menuClick(homeMenuBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeMenuBeans == null ? 0 : homeMenuBeans.size();
    }

    public interface HomeMenuListener {

        void menuClick(HomeMenuBean homeMenuBean);
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView name;

        ImageView pic;

        /**
         * Views are looked up directly with findViewById, so item_home_menu must contain name and
         * pic ids of these types.
         */
        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            pic = view.findViewById(R.id.pic);
        }
    }
}
