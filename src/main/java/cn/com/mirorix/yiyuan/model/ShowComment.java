package cn.com.mirorix.yiyuan.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A comment on a show, with its likes.
 */
public class ShowComment extends Base {
    /**
     * Holds one comment on a show, with its author, text and time fixed once built, and its like
     * count and like flag changeable through their setters.
     */
    public ShowComment(JSONObject object) {
        super(object);
    }

    private int showCommentId;
    private int userId;
    private String nickname;
    private String avatar;
    private String ctime;
    private String content;
    /**
     * The like count and the iLoved flag are the only fields with setters, so a like can be shown
     * on this object without reloading the comment.
     */
    private int love;
    private int iLoved;

    public int getShowCommentId() {
        return showCommentId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getiLoved() {
        return iLoved;
    }

    public void setiLoved(int iLoved) {
        this.iLoved = iLoved;
    }
}
