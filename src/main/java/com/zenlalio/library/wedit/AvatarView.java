/*
 * Shows a user's avatar as a circle through CircleLoader and keeps that user's id, nickname and
 * avatar URL. A tap passes them to the listener, so whoever sets the listener decides what opens.
 */
package com.zenlalio.library.wedit;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zenlalio.library.utils.glidetrans.CircleLoader;

/**
 * A user's round avatar; a tap opens that user's page through the listener.
 */
public class AvatarView extends AppCompatImageView {
    private int userId;
    private String nickname;
    private String avatar;
    private UserCenterListener listener;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fields are read at click time, so the tap reports the latest setData values. Without
        // a listener, a tap does nothing.
        setOnClickListener(v -> {
            if (listener != null) listener.open(getContext(), userId, nickname, avatar);
        });
    }

    public void setData(int userId, String nickname, String avatar) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        // Needs CircleLoader.init to have run, since the load goes through its stored context.
        CircleLoader.circle(avatar, this);
    }

    public void setUserCenterListener(UserCenterListener listener) {
        this.listener = listener;
    }

    public interface UserCenterListener {
        void open(Context context, int userId, String nickname, String avatar);
    }
}
