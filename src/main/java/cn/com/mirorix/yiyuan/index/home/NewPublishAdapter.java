/*
 * Shows up to three latest-draw Goods rows, each in one of four states: a recharge purchase for
 * type 1, or, for other types, a live countdown, drawing in progress, or a drawn winner.
 * onBindViewHolder first clears the holder's old timer and attach listener. It then picks the
 * state by comparing the end time with the clock shifted by the stored timeLeft value, and
 * setPublishStatus toggles the panels for the three draw states. A countdown runs only while its
 * row is attached, and when it ends the row switches to drawing or drawn.
 */
package cn.com.mirorix.yiyuan.index.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.iwgang.countdownview.CountdownView;

import java.util.List;

class NewPublishAdapter extends RecyclerView.Adapter<NewPublishAdapter.Holder>{

    Context mContext;

    /**
     * These are boxed Short constants. Comparing them with setPublishStatus's int parameter
     * unboxes and widens them, so 1, 2 and 3 match as plain numbers.
     */
    private static final Short PUBLISHED = 1;

    private static final Short PUBLISHING = 2;

    private static final Short WILL_PUBLISH = 3;

    private NewPublishListener newPublishListener;

    private List<Goods> goodsList;

    NewPublishAdapter(Context context) {
        this.mContext = context;
    }

    void setNewPublishListener(NewPublishListener newPublishListener) {
        this.newPublishListener = newPublishListener;
    }


    public void refresh(List<Goods> listData) {
        this.goodsList = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewPublishAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newest_publish, viewGroup, false);
        return new NewPublishAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewPublishAdapter.Holder holder, int i) {

        // The index i is captured at bind time, but goodsList is read only when the tap happens.
        holder.itemView.setOnClickListener(view -> {
            if (newPublishListener != null) {
                newPublishListener.newPublishClick(goodsList.get(i));
            }
        });

        Goods goods = goodsList.get(i);
        // A recycled holder drops the countdown and attach listener of the goods it showed before.
        holder.countDown.stop();
        holder.countDown.removeOnAttachStateChangeListener(holder.attach);

        ImageLoader.round(mContext, goods.getPic(), holder.pic, 112f, 112f);

        // Recharge rows show only the buyer's nickname and the purchase text; the countdown
        // stopped above stays stopped.
        if (goods.getType() == 1) {
            holder.layout_winner.setVisibility(View.GONE);
            holder.layout_recharge.setVisibility(View.VISIBLE);
            holder.layout_time.setVisibility(View.GONE);
            holder.publish_status.setVisibility(View.GONE);
            holder.nickname.setText(goods.getNickname());
            holder.recharge_name.setText(String.format("购买了%s", goods.getName()));
        } else {
            long currentTime = System.currentTimeMillis();

            long timeLeft = Hawk.getLong("timeLeft");
            long realTime = currentTime + timeLeft;
            // getEtimeInt is treated as seconds, and the 1000L factor makes the product a long, so
            // ends past about 2,147,483 seconds do not overflow int. For example, an end of 5,000
            // s and a realTime of 4,940,000 ms start the countdown at 60,000 ms. A null end time
            // takes the else branch.
            if (goods.getEtimeInt() != null && (goods.getEtimeInt() * 1000L > realTime)) {
                //还没开奖
                setPublishStatus(WILL_PUBLISH, holder);
                holder.countDown.start(goods.getEtimeInt() * 1000L - realTime);
                // When the timer reaches zero, the row shows drawing if winnerId is 0 and
                // otherwise shows drawn with the nickname, the same rule as the else branch below.
                holder.countDown.setOnCountdownEndListener(view -> {
                    //如果幸运会员id为0代表开奖中   否则为已开奖
                    if (goods.getWinnerId() == 0) {
                        setPublishStatus(PUBLISHING, holder);
                    } else {
                        setPublishStatus(PUBLISHED, holder);
                        holder.winner.setText(goods.getNickname());
                    }
                });

                // Restarts on attach and stops on detach, so the timer runs only while the row is
                // on screen. The restart length is measured again at attach.
                holder.countDown.addOnAttachStateChangeListener(holder.attach = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // This is the same remaining time as the first start: the end in ms minus
                        // (now + timeLeft), with now read fresh, so time spent off screen is
                        // subtracted.
                        holder.countDown.start(goods.getEtimeInt() * 1000L - timeLeft - System.currentTimeMillis());
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        holder.countDown.stop();
                    }
                });
            } else {
                //如果幸运会员id为0代表开奖中   否则为已开奖
                if (goods.getWinnerId() == 0) {
                    setPublishStatus(PUBLISHING, holder);
                } else {
                    setPublishStatus(PUBLISHED, holder);
                    holder.winner.setText(goods.getNickname());
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Caps the row count at three: five goods give 3 rows, two give 2, and a null list gives
        // 0.
        if (goodsList == null) return 0;
        if (goodsList.size() < 3) {
            return goodsList.size();
        } else {
            return 3;
        }
    }

    /**
     * Shows exactly one of the winner, drawing and countdown panels and hides the recharge panel;
     * a status other than 1, 2 or 3 changes nothing.
     */
    private void setPublishStatus(int status, Holder holder) {
        if (status == PUBLISHED) {
            // 已开奖
            holder.layout_winner.setVisibility(View.VISIBLE);
            holder.publish_status.setVisibility(View.GONE);
            holder.layout_time.setVisibility(View.GONE);
            holder.layout_recharge.setVisibility(View.GONE);
        } else if (status == PUBLISHING) {
            holder.layout_winner.setVisibility(View.GONE);
            holder.publish_status.setVisibility(View.VISIBLE);
            holder.layout_time.setVisibility(View.GONE);
            holder.layout_recharge.setVisibility(View.GONE);
        } else if (status == WILL_PUBLISH) {
            holder.layout_winner.setVisibility(View.GONE);
            holder.publish_status.setVisibility(View.GONE);
            holder.layout_recharge.setVisibility(View.GONE);
            holder.layout_time.setVisibility(View.VISIBLE);
        }
    }


    public interface NewPublishListener {

        void newPublishClick(Goods goods);
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView pic;

        // 已经开奖
        RelativeLayout layout_winner;

        LinearLayout layout_recharge;

        //未开奖
        LinearLayout layout_time;

        //开奖中
        LinearLayout publish_status;

        TextView nickname;

        TextView recharge_name;

        CountdownView countDown;

        /**
         * Kept on the holder so the next bind can remove the listener that was added for the
         * previous goods.
         */
        View.OnAttachStateChangeListener attach;

        TextView winner;

        Holder(View view) {
            super(view);
            pic = view.findViewById(R.id.pic);
            layout_winner = view.findViewById(R.id.layout_winner);
            layout_recharge = view.findViewById(R.id.layout_recharge);
            layout_time = view.findViewById(R.id.layout_time);
            publish_status = view.findViewById(R.id.publish_status);
            nickname = view.findViewById(R.id.nickname);
            recharge_name = view.findViewById(R.id.recharge_name);
            countDown = view.findViewById(R.id.time);
            winner = view.findViewById(R.id.winner);
        }
    }
}
