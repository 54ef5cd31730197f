/*
 * Shows an order confirmation built from a JSON string in the "data" extra, lists its goods and
 * submits the order with an optional coupon. initView parses the goods into Cart rows for the list
 * and, in the same loop, into a compact goods_id/count array (dataStr) that serves as the payload
 * for both submit and reload. A successful submit returns a result to the caller and opens
 * PayResultActivity; when points fall short, the shop opens, and on return the order is fetched
 * again and initView rebuilds everything. The coupon picker returns an id and a value that change
 * only couponId and the shown total.
 */
package cn.com.mirorix.yiyuan.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.model.Cart;
import cn.com.mirorix.yiyuan.recharge.shop.ShopActivity;
import cn.com.mirorix.yiyuan.user.ticket.PayTicketActivity;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.CellView;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity {

    LoadingDialog loadingDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    RecyclerView cartView;
    @BindView(R.id.ticket)
    CellView ticket;
    @BindView(R.id.coin_str)
    TextView coinStr;
    @BindView(R.id.coin)
    TextView coin;

    /**
     * Parsed order, read later for coupons, the total price and the first goods entry used after
     * payment.
     */
    private JSONObject data;

    /**
     * JSON array of goods_id/count pairs built by initView and sent unchanged on submit and on
     * reload.
     */
    private String dataStr;

    /**
     * Zero means no coupon chosen; it is set only when the picker returns a positive value.
     */
    private int couponId = 0;

    /**
     * joinEd and count both hold the sum of all goods counts; joinEd goes to the result screen and
     * count goes back to the caller.
     */
    private int joinEd = 0;
    private int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        String result = getIntent().getStringExtra("data");
        // Without order data there is nothing to show, so the screen closes at once.
        if (Tool.isEmpty(result)) {
            finish();
            return;
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        initView(result);
    }

    private void initView(String result) {
        // Reads the keys goods, coupons, coin_lucky and totalPrice from the order.
        data = JSONObject.parseObject(result);
        // A reloaded order is summed afresh.
        joinEd = 0;
        count = 0;
        List<Cart> carts = new ArrayList<>();

        JSONArray jsonArray = new JSONArray();

        // Each goods entry feeds both the adapter list and the request payload. Example: entries
        // with counts 2 and 3 give joinEd = count = 5 and a two-element dataStr holding those
        // counts.
        for (int i = 0; i < data.getJSONArray("goods").size(); i++) {
            JSONObject object = data.getJSONArray("goods").getJSONObject(i);
            Cart cart = new Cart(object);
            cart.setCount(object.getInteger("count"));
            cart.setRound(object.getInteger("times_num"));
            carts.add(cart);

            JSONObject objectRe = new JSONObject();
            objectRe.put("goods_id", object.getInteger("goods_id"));
            objectRe.put("count", object.getInteger("count"));
            jsonArray.add(objectRe);
            joinEd += object.getInteger("count");
            count += object.getInteger("count");
        }

        dataStr = jsonArray.toString();

        cartView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        CartAdapter adapter = new CartAdapter(carts);
        // Load-more is off because the whole order arrives in a single reply.
        adapter.setEnableLoadMore(false);
        cartView.setAdapter(adapter);

        // coin_lucky is also the value the shop screen receives as "score" when points are short.
        coin.setText(String.format("%s积分", data.getString("coin_lucky")));
        coinStr.setText(String.format("%s积分", data.getString("totalPrice")));

        // The coupon cell shows how many coupons are offered, or a notice when there are none.
        if (data.getJSONArray("coupons").size() > 0) {
            ticket.setSmall(data.getJSONArray("coupons").size() + "个可用");
        } else {
            ticket.setSmall("您暂无积分券可用");
        }
    }


    @OnClick(R.id.submit)
    public void pay(View view) {
        // Sends the compact goods array with the coupon id, which is zero when none was picked.
        MainApi.getSingle().getService().orderSubmit(dataStr, couponId)
                .enqueue(new SimpleCallBack(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Code 1 is success: the stored cart is cleared, the result screen opens
                        // for the first goods entry, and the caller gets result code 1 with the
                        // total count before this screen closes.
                        if (result.getInteger("code") == 1) {

                            Hawk.putList("cart", null);

                            PayResultActivity.launch(mContext, data.getJSONArray("goods").getJSONObject(0).toJSONString(), joinEd);

                            Intent intent = new Intent();

                            intent.putExtra("count", count);
                            setResult(1, intent);
                            finish();
                        } else if (result.getInteger("code") == -9) {
                            // Code -9 opens the shop for result under request code 1, which makes
                            // onActivityResult reload the order on return.
                            Intent intent = new Intent(mContext, ShopActivity.class);
                            intent.putExtra("score", data.getString("coin_lucky"));
                            startActivityForResult(intent, 1);
                            ToastUtils.showShort(R.string.integral_not_enough);
                        } else {
                            ToastUtils.showShort(result.getString("msg"));
                        }
                    }
                });
    }

    @OnClick(R.id.ticket)
    public void ticket() {
        // Passes the raw coupons JSON to the picker; a pick comes back under request code 2.
        Intent intent = new Intent(mContext, PayTicketActivity.class);
        intent.putExtra("data", data.getString("coupons"));
        startActivityForResult(intent, 2);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Here the data parameter is the returned Intent; the order JSON is reached as this.data.
        if (requestCode == 1) {
            //充值返回
            MainApi.getSingle().getService().orderCart(dataStr)
                    .enqueue(new LoadCallBack(mContext, loadingDialog) {
                        @Override
                        public void onSuccess(JSONObject result) {
                            initView(result.toString());
                        }
                    });
        } else if (requestCode == 2) {
            //优惠券返回
            if (resultCode == 2 && data.getIntExtra("coin", 0) > 0) {
                // Applied only when the picker returns result code 2 with a positive value.
                // Example: totalPrice 100 and coin 20 show "80积分" and keep the coupon id for
                // submit; since this.data's total is never changed, a second pick replaces the
                // discount rather than stacking it.
                ticket.setSmall(data.getStringExtra("name") + "(-" + data.getIntExtra("coin", 0) + "积分)");
                couponId = data.getIntExtra("id", 0);
                coinStr.setText(String.format("%d积分", this.data.getInteger("totalPrice") - data.getIntExtra("coin", 0)));
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_pay;
    }
}
