package cn.com.mirorix.yiyuan.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A goods item (goods_id, a draw in periods) or a recharge item (recharge_goods_id), as the lists send it. Keys are the snake_case forms of the fields.
 */
public class Goods extends Base implements Serializable {
    private static final long serialVersionUID = 1L;

    public Goods(JSONObject object) {
        super(object);
    }

    private Integer goodsId;
    private int type;
    private int rechargeType;
    private String name;
    private String pic;
    private String pics;
    private String price;
    private int coin;
    private int joinRe;
    private int joinEd;
    private int priceMin;
    private int isPurchaseLimit;
    private int purchaseEd;
    private Integer etimeInt;
    private String etime;
    private String ptime;
    private int winnerId;
    private String nickname;
    private int buyCount;

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A recharge item's own category (1 tea, 2 game), which type no longer holds once the lists
     * have marked the item as a recharge item.
     */
    public int getRechargeType() {
        return rechargeType;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    public int getCoin() {
        return coin;
    }

    public int getJoinRe() {
        return joinRe;
    }

    public int getJoinEd() {
        return joinEd;
    }

    public void setJoinEd(int joinEd) {
        this.joinEd = joinEd;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public int getIsPurchaseLimit() {
        return isPurchaseLimit;
    }

    public int getPurchaseEd() {
        return purchaseEd;
    }

    public Integer getEtimeInt() {
        return etimeInt;
    }

    public String getEtime() {
        return etime;
    }

    public String getPtime() {
        return ptime;
    }

    public int getWinnerId() {
        return winnerId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getBuyCount() {
        return buyCount;
    }
}
