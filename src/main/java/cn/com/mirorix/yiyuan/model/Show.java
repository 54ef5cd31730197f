/*
 * Holds one winner's show post: author, text, pictures, the goods and period it belongs to, review
 * status and like data. Only love and iLoved have setters, so a like can be shown at once by
 * changing the object in place.
 */
package cn.com.mirorix.yiyuan.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A winner's post about a prize, with its pictures, likes and review status.
 */
public class Show extends Base {
    public Show(JSONObject object) {
        super(object);
    }

    /**
     * Boxed, so it is null when unset, unlike the int ids below, which default to 0.
     */
    private Integer showId;
    private int userId;
    private String nickname;
    private String avatar;
    private String ctime;
    private String title;
    private String content;
    private String pics;
    private String pic;
    private String name;
    private int goodsId;
    private int latestGoodsId;
    private int timesNum;
    private int status;
    /**
     * The like count; setLove lets a caller raise or lower it locally after a like request, next
     * to setiLoved.
     */
    private int love;
    /**
     * A flag for whether the current user has liked the post, kept as an int; the getter and
     * setter are named getiLoved and setiLoved to match the field.
     */
    private int iLoved;

    public Integer getShowId() {
        return showId;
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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPics() {
        return pics;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getLatestGoodsId() {
        return latestGoodsId;
    }

    public int getTimesNum() {
        return timesNum;
    }

    public int getStatus() {
        return status;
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
