/*
 * Holds one checkout line, with the goods id, name, picture and minimum price fixed once built,
 * and the share count and round open to change through their setters.
 */
package cn.com.mirorix.yiyuan.model;

import com.alibaba.fastjson.JSONObject;

/**
 * One line of the checkout: a goods period and how many shares are bought.
 */
public class Cart extends Base {
    public Cart(JSONObject object) {
        super(object);
    }

    private int goodsId;
    /**
     * Count and round are boxed Integers and may be null when never set, unlike goodsId and
     * priceMin, which default to 0.
     */
    private Integer count;
    private Integer round;
    private String name;
    private String pic;
    private int priceMin;

    public int getGoodsId() {
        return goodsId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPriceMin() {
        return priceMin;
    }
}
