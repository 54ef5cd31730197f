/*
 * Renders one RechargeOrder per row, with the row layout chosen from the type passed to the
 * constructor: type 1 uses lc_gridview_chaye and any other value uses lc_gridview_libao. Because
 * the two layouts contain different views, convert null-checks the optional views status, libao_no
 * and no before filling them, so one adapter class serves both tabs.
 */
package cn.com.mirorix.yiyuan.user.record.recharge;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.RechargeOrder;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class RechargeOrderAdapter extends BaseQuickAdapter<RechargeOrder, BaseViewHolder> {


    public RechargeOrderAdapter(Integer type, @Nullable List<RechargeOrder> data) {
        // The layout is fixed for the adapter's lifetime, so each fragment's adapter is tied to a
        // single type.
        super(type == 1 ? R.layout.lc_gridview_chaye : R.layout.lc_gridview_libao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeOrder item) {
        ImageView pic = helper.getView(R.id.pic);
        ImageLoader.round(mContext, item.getPic(), pic, 75, 75);
        helper.setText(R.id.name, item.getName())
                .setText(R.id.time, "时间：" + item.getCtime())
        ;

        if (helper.getView(R.id.status) != null){
            if (item.getOrderStatus() == 2){
                // For status 2, a positive utime alone decides between showing the waiting text
                // with the button hidden and showing the address button.
                if (item.getUtime() > 0){
                    helper.setText(R.id.status, "待发货")
                        .setVisible(R.id.btn, false);
                }else {
                    // Registering the click here sends btn taps to the fragment's
                    // onItemChildClick.
                    helper.addOnClickListener(R.id.btn);
                    helper.setText(R.id.btn, item.getHasAddress() == 1? "去确认" : "去填写")
                            .setVisible(R.id.btn, true);
                    helper.setText(R.id.status, "请7天内填写地址");
                }
            }else {
                helper.setText(R.id.status, item.getOrderStatusStr()+ " "+ item.getExpressName())
                        .setVisible(R.id.btn, false);
            }
        }
        if (helper.getView(R.id.libao_no) != null){
            helper.setText(R.id.libao_no, "礼包码：" + item.getExpressCode());
        }

        if (helper.getView(R.id.no) != null){
            // Rows with no express code hide the number view; it is still registered for clicks,
            // but a GONE view receives no taps.
            if (Tool.isEmpty(item.getExpressCode())){
                helper.getView(R.id.no).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.no).setVisibility(View.VISIBLE);
                helper.setText(R.id.no, "单号：" + item.getExpressCode());
            }

            helper.addOnClickListener(R.id.no);
        }


    }
}
