/*
 * Declares the main server's endpoints for Retrofit: each method maps to a relative path that is
 * resolved against the base URL MainApi passes when it builds the service. Most are form-encoded
 * POSTs and return the raw response body as a String through the scalars converter. The Observable
 * methods need the RxJava2 call adapter, which getFirstService and getApiService add and
 * getService does not. Paths have no leading slash, so with a base ending in api/ a call to
 * site/index goes to api/site/index; a leading slash would drop the api/ part.
 */
package cn.com.mirorix.yiyuan.utils.request;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiService {
    /**
     * Retrofit leaves out a field whose value is null, so passing null for newRegType sends an
     * empty form body with no new_reg.
     */
    @FormUrlEncoded
    @POST("site/index")
    Call<String> siteIndex(
            @Field("new_reg") Integer newRegType
    );

    /**
     * Every key and value in the map becomes a form field; Retrofit throws when the request is
     * built if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("site/login")
    Call<String> siteLogin(
            @FieldMap Map<String, String> param
    );

    /**
     * The bracketed field names are sent as written and URL-encoded, so the body reads
     * Code%5Bphone%5D=...&Code%5Btype%5D=....
     */
    @FormUrlEncoded
    @POST("site/code")
    Call<String> siteCode(
            @Field("Code[phone]") String codePhone,
            @Field("Code[type]") String codeType
    );

    @FormUrlEncoded
    @POST("site/findPass")
    Call<String> siteFindPass(
            @Field("User[username]") String userName,
            @Field("User[newpass]") String newPass,
            @Field("User[code]") String code
    );

    /**
     * Primitive int fields are always sent, so user 7 and page 1 become user_id=7&page=1.
     */
    @FormUrlEncoded
    @POST("tade/prize")
    Call<String> tadePrize(
            @Field("user_id") int user_id,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("tade/show")
    Call<String> tadeShow(
            @Field("user_id") int user_id,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("goods/publish")
    Call<String> goodsPublish(
            @Field("page") int page
    );

    /**
     * Same path as goodsList but without cid; homeGoodsList(null, null, 2, null) sends only
     * page=2, because null boxed fields are left out.
     */
    @FormUrlEncoded
    @POST("goods/lists")
    Call<String> homeGoodsList(
            @Field("sort") String sort,
            @Field("sort_value") Integer sort_value,
            @Field("page") Integer page,
            @Field("new_reg") Integer newRegType
    );

    @FormUrlEncoded
    @POST("order/lists")
    Call<String> orderList(
            @Field("qtype") String qtype,
            @Field("page") Integer page
    );

    @FormUrlEncoded
    @POST("user/prize")
    Call<String> userPrize(
            @Field("type") int type,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("user/coupons")
    Call<String> userCoupons(
            @Field("type") int type,
            @Field("page") int page
    );

    @POST("user/address")
    Call<String> userAddress();

    @FormUrlEncoded
    @POST("user/address_save")
    Call<String> userAddressSave(
            @FieldMap HashMap<String, String> param
    );

    @FormUrlEncoded
    @POST("user/infoSave")
    Call<String> userInfoSave(
            @Field("User[nickname]") String nickName,
            @Field("User[avatar]") String path
    );

    @FormUrlEncoded
    @POST("order/view")
    Call<String> orderView(
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("order/confirmReceive")
    Call<String> confirmReceive(
            @Field("order_id") Integer order_id
    );

    /**
     * Each map entry is sent as its own multipart part, named by the key, with the RequestBody as
     * its content and media type.
     */
    @Multipart
    @POST("site/upload")
    Call<String> siteUpload(
            @PartMap Map<String, RequestBody> files
    );

    @POST("site/loginType")
    Call<String> loginType();

    @POST("user/bindWx")
    Call<String> userBindWx();

    @POST("user/bindQq")
    Call<String> userBindQq();

    @POST("user/index")
    Call<String> userIndex();

    /**
     * Returns an Observable, so it works only on a service built with the RxJava2 adapter; on a
     * service built by getService, Retrofit throws when the method is first called.
     */
    @GET("active/activeWeekSigninRecord")
    Observable<String> getSignInfo();

    @GET("active/activeDailySignin")
    Observable<String> daySign();

    @POST("order/eightOrderList")
    Call<String> eightOrderList();

    @POST("user/mylevel")
    Call<String> userLv();

    @FormUrlEncoded
    @POST("recharge/lists")
    Call<String> rechargeList(
            @Field("type") int type,
            @Field("sort") String sort,
            @Field("sort_value") Integer value,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("recharge/view")
    Call<String> rechargeView(
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("recharge/orderList")
    Call<String> rechargeOrder(
            @Field("type") int type,
            @Field("page") int page
    );

    /**
     * The fields use Order[...] bracket names; the int ids are always sent, while from is left out
     * when null.
     */
    @FormUrlEncoded
    @POST("recharge/createOrder")
    Call<String> createOrder(
            @Field("Order[recharge_goods_id]") int recharge_goods_id,
            @Field("Order[pay_type]") int pay_type,
            @Field("Order[from]") String from
    );

    @FormUrlEncoded
    @POST("recharge/confirmPay")
    Call<String> confirmPay(
            @Field("recharge_order_id") int recharge_order_id
    );

    @FormUrlEncoded
    @POST("recharge/confirmAddress")
    Call<String> rechargeConfirmAddress(
            @Field("address_id") Integer id,
            @Field("recharge_order_id") Integer order_id
    );

    /**
     * Sends openid and access_token as info[...] fields together with the phone model; a null
     * value drops that field.
     */
    @FormUrlEncoded
    @POST("site/qqLogin")
    Call<String> qqLogin(
            @Field("info[openid]") String openid,
            @Field("info[access_token]") String access_token,
            @Field("phone_model") String model
    );

    @FormUrlEncoded
    @POST("site/wxLogin")
    Call<String> wxLogin(
            @Field("code") String code,
            @Field("phone_model") String model
    );

    @FormUrlEncoded
    @POST("site/help")
    Call<String> siteHelp(
            @Field("id") Integer id
    );

    @POST("site/areaAll")
    Call<String> areaAll(
    );

    /**
     * Same User[...] fields as siteRegister, with an extra unbracketed type field first.
     */
    @FormUrlEncoded
    @POST("site/thirdReg")
    Call<String> thirdReg(
            @Field("type") String type,
            @Field("User[username]") String userName,
            @Field("User[password]") String pass,
            @Field("User[code]") String code,
            @Field("User[platform]") String platform,
            @Field("User[from]") String from
    );

    @FormUrlEncoded
    @POST("site/register")
    Call<String> siteRegister(
            @Field("User[username]") String userName,
            @Field("User[password]") String pass,
            @Field("User[code]") String code,
            @Field("User[platform]") String platform,
            @Field("User[from]") String from
    );

    @POST("site/advert")
    Call<String> advert(
    );

    @POST("site/find")
    Call<String> siteFind(
    );

    @FormUrlEncoded
    @POST("site/androidSign")
    Call<String> androidSign(
            @Field("from_2") String from_2,
            @Field("verb") String verb
    );

    @FormUrlEncoded
    @POST("notice/lists")
    Call<String> noticeList(
            @Field("page") int page
    );

    @POST("notice/clear")
    Call<String> noticeClear(
    );

    @POST("notice/confirmWinMsg")
    Call<String> confirmWinMsg(
    );

    @POST("notice/readAll")
    Call<String> noticeReadAll(
    );

    @FormUrlEncoded
    @POST("notice/view")
    Call<String> noticeView(
            @Field("id") Integer id
    );

    @FormUrlEncoded
    @POST("show/lists")
    Call<String> showList(
            @Field("qtype") int type,
            @Field("page") int page
    );

    /**
     * data goes out as a single string field, so any structured payload must already be serialized
     * by the caller; coupon is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("order/submit")
    Call<String> orderSubmit(
            @Field("data") String data,
            @Field("coupon") int coupon
    );

    @FormUrlEncoded
    @POST("order/cart")
    Call<String> orderCart(
            @Field("data") String data
    );

    @FormUrlEncoded
    @POST("order/getEightOrder")
    Call<String> getEightOrder(
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("order/confirmAddress")
    Call<String> confirmAddress(
            @Field("address_id") Integer address_id,
            @Field("order_id") Integer order_id
    );

    @FormUrlEncoded
    @POST("user/prizeView")
    Call<String> prizeView(
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("show/love")
    Call<String> showLove(
            @Field("show_id") int id
    );

    @FormUrlEncoded
    @POST("show/comment")
    Call<String> showComment(
            @Field("Comment[show_id]") int show_id,
            @Field("Comment[content]") String content
    );

    @FormUrlEncoded
    @POST("show/commentLove")
    Call<String> showCommentLove(
            @Field("show_comment_id") int id
    );

    /**
     * Shares goods/lists with homeGoodsList and adds cid; a null cid gives the same request as
     * homeGoodsList with the other arguments unchanged.
     */
    @FormUrlEncoded
    @POST("goods/lists")
    Call<String> goodsList(
            @Field("sort") String sort,
            @Field("sort_value") Integer sort_value,
            @Field("cid") Integer cid,
            @Field("page") Integer page,
            @Field("new_reg") Integer new_reg
    );

    @FormUrlEncoded
    @POST("show/pics")
    Call<String> showPics(
            @Field("page") int page
    );

    @POST("active/getCoupon")
    Call<String> getCoupon(
    );

    @FormUrlEncoded
    @POST("show/view")
    Call<String> showView(
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("goods/calculation")
    Call<String> goodsCalculation(
            @Field("id") int id
    );

    /**
     * All pictures travel in the single string field pics.
     */
    @FormUrlEncoded
    @POST("show/create")
    Call<String> showCreate(
            @Field("goods_id") int goods_id,
            @Field("content") String content,
            @Field("pics") String pics
    );

    @FormUrlEncoded
    @POST("user/account")
    Call<String> userAccount(
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("tade/orderList")
    Call<String> tadeOrderList(
            @Field("user_id") int user_id,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("tade/orderView")
    Call<String> tadeOrderView(
            @Field("user_id") int user_id,
            @Field("goods_id") int goods_id
    );

    @FormUrlEncoded
    @POST("show/update")
    Call<String> showUpdate(
            @Field("show_id") int show_id,
            @Field("goods_id") int goods_id,
            @Field("content") String content,
            @Field("pics") String pics
    );

    @FormUrlEncoded
    @POST("site/sharecon")
    Call<String> sharecon(
            @Field("type") String type,
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("site/payment")
    Call<String> payment(
            @Field("type") int type,
            @Field("sub_type") int sub_type
    );

    @FormUrlEncoded
    @POST("site/sharecallback")
    Call<String> sharecallback(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("prom/levelhb")
    Call<String> levelhb(
            @Field("lv") String lv
    );

    @POST("site/logout")
    Call<String> logout();

    @POST("user/levelvip")
    Call<String> levelvip();

    @POST("goods/newbie")
    Call<String> newbie();

    /**
     * The fixed query type=2 is part of the relative URL, so it is sent on every call.
     */
    @GET("site/getApiUrl?type=2")
    Observable<String> appEntrance();

    /**
     * Returns an Observable and posts the password as a form field in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("user/checkLogin")
    Observable<String> confirmPwd(@Field("password") String pwd);
}
