/*
 * Fills each item_publish row from a Goods. Type 0 rows show reveal time, winner and
 * participant-count labels, and other rows show purchase time, buyer and coin labels. For a type 0
 * row whose reveal time is still ahead, a countdown runs, and when it ends the row switches to the
 * publishing or published layout according to the winner id. An attach listener stored in the
 * countdown view's tag pauses the countdown when the view leaves the window and restarts it when
 * the view returns. setPublishStatus shows exactly one of three view groups.
 */
package cn.com.mirorix.yiyuan.index.publicized;

import android.support.annotation.Nullable;
import android.view.View;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.iwgang.countdownview.CountdownView;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.util.List;

/**
 * 已公示 adapter
 *
 */
public class PublishAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    /**
     * Each state shows one group: PUBLISHED shows goods_info, PUBLISHING shows publish_status, and
     * WILL_PUBLISH shows time_layout.
     */
    private static final short PUBLISHED = 1;
    private static final short PUBLISHING = 2;
    private static final short WILL_PUBLISH = 3;

    PublishAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_publish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // The num field shows the buy count for type 0 rows and the coin value otherwise.
        // Appending "" turns the number into a String before it is passed to setText.
        helper
                .setText(R.id.username, item.getNickname())
                .setText(R.id.num, (item.getType() == 0 ? item.getBuyCount() : item.getCoin()) + "")
                .setText(R.id.name, item.getName())
                .setText(R.id.price, "商品价值: ¥" + item.getPrice())
                .setText(R.id.etime, (item.getType() == 0 ? "揭晓时间: " + item.getEtime() : "购买时间: " + item.getPtime()))
                .setText(R.id.buy_name, item.getType() == 0 ? "获奖用户: " : "购买用户: ")
                .setText(R.id.num_name, item.getType() == 0 ? "参与人次: " : "赠送积分: ");
        ImageLoader.round(mContext, item.getPic(), helper.getView(R.id.pic), 90.0F, 90.0F);
        // A recycled row drops the countdown and attach listener of the item it showed before.
        CountdownView countDown = helper.getView(R.id.time);
        countDown.stop();
        countDown.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countDown.getTag());
        if (item.getType() == 0) {
            // The device clock in milliseconds shifted by the stored timeLeft offset. EtimeInt is
            // in seconds, hence the multiplication by 1000. For example, an EtimeInt of 1000 gives
            // 1,000,000 ms, and with cur_time at 999,400 the countdown starts at 600 ms.
            long cur_time = System.currentTimeMillis() + Hawk.getLong("timeLeft");
            // The null check comes before unboxing. A countdown runs only while the reveal time is
            // still ahead.
            if (item.getEtimeInt() != null && item.getEtimeInt() * 1000L > cur_time) {
                setPublishStatus(WILL_PUBLISH, helper);
                countDown.start(item.getEtimeInt() * 1000L - cur_time);
                // When the countdown ends, a winner id of 0 shows the publishing state and any
                // other id shows published. The check uses the item captured at bind time.
                countDown.setOnCountdownEndListener(
                        cv -> {
                            if (item.getWinnerId() == 0)
                                setPublishStatus(PUBLISHING, helper);
                            else
                                setPublishStatus(PUBLISHED, helper);
                        });
                // The countdown stops when the view leaves the window and starts again, with the
                // time left at that moment, when it returns.
                View.OnAttachStateChangeListener attach =
                        new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                countDown.start(item.getEtimeInt() * 1000L - System.currentTimeMillis() - Hawk.getLong("timeLeft"));
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                countDown.stop();
                            }
                        };
                // The tag keeps the listener so that the next bind of this recycled view can
                // remove it before adding its own.
                countDown.setTag(attach);
                countDown.addOnAttachStateChangeListener(attach);
            } else {
                // The reveal time has already passed, so the state is fixed right away and no
                // countdown or listener is attached.
                if (item.getWinnerId() == 0)
                    setPublishStatus(PUBLISHING, helper);
                else
                    setPublishStatus(PUBLISHED, helper);
            }

        } else {
            // Rows that are not type 0 always show the published layout.
            setPublishStatus(PUBLISHED, helper);
        }

    }

    /**
     * 设置 item 展示状态
     */
    private void setPublishStatus(short status, BaseViewHolder helper) {
        // Any other status value leaves visibility unchanged.
        switch (status) {
            case PUBLISHED:
                helper.setVisible(R.id.time_layout, false);
                helper.setVisible(R.id.publish_status, false);
                helper.setVisible(R.id.goods_info, true);
                break;
            case PUBLISHING:
                helper.setVisible(R.id.time_layout, false);
                helper.setVisible(R.id.publish_status, true);
                helper.setVisible(R.id.goods_info, false);
                break;
            case WILL_PUBLISH:
                helper.setVisible(R.id.time_layout, true);
                helper.setVisible(R.id.publish_status, false);
                helper.setVisible(R.id.goods_info, false);
                break;
        }
    }
}
