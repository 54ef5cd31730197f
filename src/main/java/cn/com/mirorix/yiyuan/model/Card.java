/*
 * Holds one prize card's number, password, value and expiry; apart from setNo, nothing in this
 * class writes a field, so their values come from what the Base constructor does with the JSON
 * object.
 */
package cn.com.mirorix.yiyuan.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A recharge card won as a prize: its number, password, value and expiry.
 */
public class Card extends Base {
    public Card(JSONObject object) {
        super(object);
    }

    /**
     * The only field with a setter, so a caller can renumber a card after it is built.
     */
    private int no;
    private String cardNumber;
    private String cardPass;
    private String price;
    private String expired;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardPass() {
        return cardPass;
    }

    public String getPrice() {
        return price;
    }

    public String getExpired() {
        return expired;
    }
}
