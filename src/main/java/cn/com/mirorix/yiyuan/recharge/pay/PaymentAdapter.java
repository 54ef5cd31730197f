/*
 * Shows payment options in a RecyclerView and routes taps by option type. Types 1 and 2 show a
 * selection icon, and a tap on that button goes to OnPaySelectListener. All other types show an
 * arrow, and a tap on the whole row goes to OnClipListener. refresh replaces the whole list and
 * redraws every row.
 */
package cn.com.mirorix.yiyuan.recharge.pay;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.PaymentBean;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.Holder> {

    private List<PaymentBean> payList;

    /**
     * The list is kept by reference. If it is changed later without calling refresh, the rows go
     * stale.
     */
    public void refresh(List<PaymentBean> payList) {
        this.payList = payList;
        notifyDataSetChanged();
    }

    private OnPaySelectListener onPaySelectListener;

    public void setOnPaySelectListener(OnPaySelectListener onPaySelectListener) {
        this.onPaySelectListener = onPaySelectListener;
    }

    private OnClipListener onClipListener;

    public void setOnClipListener(OnClipListener onClipListener) {
        this.onClipListener = onClipListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Types 4 and 5 prefix the summary with a WeChat or QQ label. Other types show operate
        // with no prefix.
        PaymentBean bean = payList.get(position);
        String prefix = "";
        if (bean.type == 4) {
            prefix = "微信：";
        } else if (bean.type == 5) {
            prefix = "QQ：";
        }

        holder.name.setText(bean.name);

        holder.summary.setText(prefix + bean.operate);

        holder.sale.setText(bean.discounts);

        ImageLoader.load(holder.pic.getContext(), bean.pic, holder.pic, 18, 18);

        // The discount line is hidden when discounts is empty, so rows without a discount take no
        // space for it.
        holder.sale.setVisibility(Tool.isEmpty(bean.discounts) ? View.GONE : View.VISIBLE);

        Logger.logd("type:" + bean.type + ", sel:" + bean.sel);
        if (bean.type == 1 || bean.type == 2) { // selectable payment types
            // The icon reflects the bean's sel flag. The adapter never changes sel itself, so the
            // listener has to update the beans and call refresh.
            holder.btn.setImageResource(bean.sel ? R.mipmap.lc_sel_on : R.mipmap.lc_sel_off);
        } else {
            holder.btn.setImageResource(R.mipmap.lc_right);
        }

        // Both listeners are read at tap time, so setting one after the rows are bound still takes
        // effect.
        holder.btn.setOnClickListener(view -> {
            if (onPaySelectListener != null && (bean.type == 1 || bean.type == 2)) {
                onPaySelectListener.onPaySelect(position, bean);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (onClipListener != null && (bean.type != 1 && bean.type != 2)) {
                onClipListener.onClip(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first refresh, shows no rows.
        return payList == null ? 0 : payList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic)
        ImageView pic;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.sale)
        TextView sale;

        @BindView(R.id.summary)
        TextView summary;

        @BindView(R.id.btn)
        ImageView btn;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnPaySelectListener {
        void onPaySelect(int position, PaymentBean paymentBean);
    }

    public interface OnClipListener {
        void onClip(PaymentBean paymentBean);
    }
}
