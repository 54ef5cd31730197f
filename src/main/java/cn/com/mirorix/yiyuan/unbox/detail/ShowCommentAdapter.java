/*
 * Binds each ShowComment to a list row with avatar, name, time, text and a like label whose
 * wording, icon and colour follow iLoved.
 */
package cn.com.mirorix.yiyuan.unbox.detail;

import android.support.annotation.Nullable;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.ShowComment;
import cn.com.mirorix.yiyuan.unbox.hisshow.UserActivity;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;
import com.zenlalio.library.wedit.AvatarView;

import java.util.List;

public class ShowCommentAdapter extends BaseQuickAdapter<ShowComment, BaseViewHolder> {

    public ShowCommentAdapter(@Nullable List<ShowComment> data) {
        this(R.layout.item_show_comment, data);
    }

    private ShowCommentAdapter(int layoutResId, List<ShowComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShowComment item) {
        AvatarView avatarView = holder.getView(R.id.avatar);
        // The avatar opens the commenter's page through UserActivity.launch.
        avatarView.setUserCenterListener(UserActivity::launch);
        avatarView.setData(item.getUserId(), item.getNickname(), item.getAvatar());

        // Only the like icon and label are registered for child clicks, and ShowViewActivity
        // treats any child click as a like on that comment. Unlike the show rows, the content is
        // shown without URL decoding.
        holder.setText(R.id.nickname, item.getNickname())
                .setText(R.id.ctime, item.getCtime())
                .setText(R.id.content, item.getContent())

                .setText(R.id.good_text, item.getiLoved() == 1 ? "已赞(" + item.getLove() + ")" : "点赞(" + item.getLove() + ")")
                .setImageResource(R.id.good_pic, item.getiLoved() == 1 ? R.mipmap.lc_show_good_sel : R.mipmap.lc_show_good)
                .setTextColor(R.id.good_text, item.getiLoved() == 1 ? mContext.getResources().getColor(R.color.price_text) : mContext.getResources().getColor(R.color.small_text))
                .addOnClickListener(R.id.good_pic)
                .addOnClickListener(R.id.good_text);
    }
}
