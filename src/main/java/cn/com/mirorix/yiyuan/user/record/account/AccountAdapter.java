/*
 * Renders each AccountBean row of the account list: its description, its time and a signed amount
 * coloured by entry type.
 */
package cn.com.mirorix.yiyuan.user.record.account;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.AccountBean;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {
    public AccountAdapter(@Nullable List<AccountBean> data) {
        // The public constructor fixes the row layout to item_account; callers only supply the
        // list.
        this(R.layout.item_account, data);
    }

    private AccountAdapter(@LayoutRes int layoutResId, List<AccountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AccountBean item) {
        // Type 1 gets a plus sign and the menu_a colour; every other type gets a minus and
        // btn_success. For example, type 1 with coupon 5 shows +5.
        String sign = item.type == 1? "+" : "-";
        viewHolder.setText(R.id.bak, item.bak)
                .setText(R.id.ctime, item.ctime)
                .setText(R.id.coupon, sign + item.coupon);
        viewHolder.setTextColor(R.id.coupon,
                mContext.getResources().getColor(item.type == 1? R.color.menu_a: R.color.btn_success));

    }
}
