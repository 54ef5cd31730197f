/*
 * Holds a user's record of one draw period: the goods, the shares bought, the winner, the order's
 * delivery state, cards and comment status. Values are fixed once built, apart from winnerName and
 * statusOrder, which have setters; isPublish turns the raw int flag into a boolean.
 */
package cn.com.mirorix.yiyuan.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A user's part in one draw period, or the prize won in it. Keys are the snake_case forms of the fields.
 */
public class Order extends Base {
    public Order(JSONObject object) {
        super(object);
    }

    /**
     * The int fields default to 0 when nothing sets them, so a 0 cannot be told apart from an
     * absent value.
     */
    private int orderId;
    private int goodsId;
    private int type;
    private String name;
    private String pic;
    private int joinEd;
    private int joinRe;
    /**
     * Boxed, so unlike the other ints it is null when unset; callers must check it before unboxing
     * or comparing it as a number.
     */
    private Integer etimeInt;
    private String etime;
    private int timesNum;
    private int buyCount;
    private int winnerId;
    private String winnerName;
    private String winnerCode;
    private int winnerBuycount;
    private int statusOrder;
    private int orderEightId;
    private int coins;
    private int commentStatus;
    private int hasAddress;
    private int isComment;
    private int userAddressId;
    private String userAddress;
    private String utime;
    private String expressName;
    private String expressTime;
    private String endTime;
    /**
     * The card data comes in three strings (cards, cardsStr, cardsStatistics) that this class
     * stores as given and never parses.
     */
    private String cards;
    private String cardsStr;
    private String cardsStatistics;
    /**
     * Kept as the raw int; read it only through isPublish.
     */
    private int isPublish;

    public int getOrderId() {
        return orderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getJoinEd() {
        return joinEd;
    }

    public int getJoinRe() {
        return joinRe;
    }

    public Integer getEtimeInt() {
        return etimeInt;
    }

    public String getEtime() {
        return etime;
    }

    public int getTimesNum() {
        return timesNum;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getWinnerId() {
        return winnerId;
    }

    public String getWinnerName() {
        return winnerName;
    }

    /**
     * Lets a caller replace the winner's name after the order is built.
     */
    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public String getWinnerCode() {
        return winnerCode;
    }

    public int getWinnerBuycount() {
        return winnerBuycount;
    }

    public int getStatusOrder() {
        return statusOrder;
    }

    /**
     * Lets a caller change the order's status in place, for example after an action on the order
     * succeeds, without building a new Order.
     */
    public void setStatusOrder(int statusOrder) {
        this.statusOrder = statusOrder;
    }

    public int getOrderEightId() {
        return orderEightId;
    }

    public int getCoins() {
        return coins;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getHasAddress() {
        return hasAddress;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getUserAddressId() {
        return userAddressId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUtime() {
        return utime;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCards() {
        return cards;
    }

    public String getCardsStr() {
        return cardsStr;
    }

    public String getCardsStatistics() {
        return cardsStatistics;
    }

    /**
     * Whether the period's winner is announced.
     */
    public boolean isPublish() {
        // Only the exact value 1 counts: 1 gives true, while 0 (the default when unset), 2 or -1
        // all give false.
        return isPublish == 1;
    }

}
