/*
 * Binds each Show to a list row: avatar with a link to the user, name, time, decoded content, the
 * like label and up to three pictures. Clicks on the child views it registers reach
 * ShowIndexActivity.onItemChildClick.
 */
package cn.com.mirorix.yiyuan.unbox.allshow;

import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Show;
import cn.com.mirorix.yiyuan.unbox.hisshow.UserActivity;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;
import com.zenlalio.library.wedit.AvatarView;

import java.net.URLDecoder;
import java.util.List;

public class ShowIndexAdapter extends BaseQuickAdapter<Show, BaseViewHolder> {

    /**
     * The public constructor fixes the row layout, so callers pass only the list.
     */
    public ShowIndexAdapter(@Nullable List<Show> data) {
        this(R.layout.lc_gridview_show_index, data);
    }

    private ShowIndexAdapter(int layoutResId, List<Show> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Show item) {
        AvatarView avatar = holder.getView(R.id.avatar);
        // Tapping the avatar opens that user's page through UserActivity.launch.
        avatar.setUserCenterListener(UserActivity::launch);
        avatar.setData(item.getUserId(), item.getNickname(), item.getAvatar());

        // Content arrives URL-encoded and is decoded with the platform default charset. When
        // iLoved is 1 the label reads liked with the count, and the icon and text colour switch to
        // the selected forms; any other value gives the plain like form.
        holder.setText(R.id.nickname, item.getNickname())
                .setText(R.id.time, item.getCtime())
                .setText(R.id.content, URLDecoder.decode(item.getContent()))
                .setText(R.id.good_text, item.getiLoved() == 1 ? "已赞(" + item.getLove() + ")" : "点赞(" + item.getLove() + ")")
                .setImageResource(R.id.good_pic, item.getiLoved() == 1 ? R.mipmap.lc_show_good_sel : R.mipmap.lc_show_good)
                .setTextColor(R.id.good_text, item.getiLoved() == 1 ? mContext.getResources().getColor(R.color.price_text) : mContext.getResources().getColor(R.color.small_text))
                .addOnClickListener(R.id.to_try)
                .addOnClickListener(R.id.good_pic)
                .addOnClickListener(R.id.good_text)
                .addOnClickListener(R.id.share_pic)
                .addOnClickListener(R.id.share_text)
                .addOnClickListener(R.id.comment_pic)
                .addOnClickListener(R.id.comment_text);

        // Pics is a comma-separated list. Only the first three fill pic1 to pic3, each loaded at
        // 90 by 90. A recycled row first hides the pictures of the show it held before.
        int[] ids = {R.id.pic1, R.id.pic2, R.id.pic3};
        for (int id : ids) holder.setVisible(id, false);
        // Null or empty pics leave all three slots hidden.
        if (!Tool.isEmpty(item.getPics())) {

            int i = 0;
            for (String pic : item.getPics().split(",")) {
                // A fourth picture ends convert, and nothing follows the loop, so for a,b,c,d only
                // a, b and c are shown.
                if (i == 3) return;
                ImageLoader.load(mContext, pic, holder.getView(ids[i]), 90, 90);
                holder.setVisible(ids[i], true);
                i++;
            }
        }
    }
}
