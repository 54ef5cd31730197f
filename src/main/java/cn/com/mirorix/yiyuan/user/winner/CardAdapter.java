/*
 * Marked deprecated; fills each item_card row with a Card's number, expiry, card number, password
 * and face value, each placed after a fixed Chinese label.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Card;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

@Deprecated
public class CardAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {

    public CardAdapter(@Nullable List<Card> data) {
        this(R.layout.item_card, data);
    }

    private CardAdapter(@LayoutRes int layoutResId, List<Card> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Card item) {
        helper.setText(R.id.no, "NO." + item.getNo())
                .setText(R.id.time, "过期时间：" + item.getExpired())
                .setText(R.id.card, "卡号：" + item.getCardNumber())
                .setText(R.id.password, "密码：" + item.getCardPass())
                .setText(R.id.face_value, "面值: " + item.getPrice());

        // Only the card-number and password views are clickable, so the host can act on either
        // field of the tapped card.
        helper.addOnClickListener(R.id.card)
                .addOnClickListener(R.id.password);
    }
}
