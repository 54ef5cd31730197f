/*
 * Holds one recharge order as read-only values: the item's name and picture, when it was made, its
 * status as both a code and a text, and its delivery details.
 */
package cn.com.mirorix.yiyuan.model;

import com.alibaba.fastjson.JSONObject;

/**
 * An order of a recharge item (tea or game gift bag) and its delivery.
 */
public class RechargeOrder extends Base {
    public RechargeOrder(JSONObject object) {
        super(object);
    }

    private int rechargeOrderId;
    private String name;
    private String pic;
    private String ctime;
    private int orderStatus;
    /**
     * The status comes as both the int code and a ready-made text, so a caller can show the text
     * without mapping the code.
     */
    private String orderStatusStr;
    /**
     * Unlike ctime, which is a String, utime is an int, so the two times need different handling.
     */
    private int utime;
    private int hasAddress;
    private String expressName;
    private String expressCode;

    public int getRechargeOrderId() {
        return rechargeOrderId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getCtime() {
        return ctime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public int getUtime() {
        return utime;
    }

    public int getHasAddress() {
        return hasAddress;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }
}
