/*
 * Holds one audit shop goods item as read-only values: its id, category id, picture, name and shop
 * price.
 */
package cn.com.mirorix.yiyuan.model.audit;

import cn.com.mirorix.yiyuan.model.Base;

import com.alibaba.fastjson.JSONObject;

/**
 * A goods item of the audit shop.
 */
public class Goods extends Base {
    public Goods(JSONObject object) {
        super(object);
    }

    private int goodsId;
    private int catId;
    private String originalImg;
    private String goodsName;
    /**
     * The price is kept as a String, so a caller must parse it before doing any arithmetic.
     */
    private String shopPrice;

    public int getGoodsId() {
        return goodsId;
    }

    public int getCatId() {
        return catId;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShopPrice() {
        return shopPrice;
    }
}
