/*
 * Shows a recharge item passed in as a JSON string, loads the payment methods from the server and
 * lets the user pick one, then creates an order and hands payment off along a route the server
 * picks. onCreate parses the extra and calls getData, whose callback fills the views and payList
 * through setData. btn creates the order and branches on use_type. The payType, paymentId, toPay,
 * orderId and qq_group_key fields carry state between these steps. The result comes back either
 * through a payment callback, through a stored flag read in onRestart, or through a confirmPay
 * check run from onResume, and each ends in showDialog.
 */
package cn.com.mirorix.yiyuan.recharge.pay;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.PaymentBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.user.record.account.AccountActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.JoinQQTeam;
import cn.com.mirorix.yiyuan.utils.PayUtil;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付
 */
public class RechargePayActivity extends BaseActivity {
    /**
     * Shown while an order is created and while a payment is confirmed, and dismissed in
     * onDestroy.
     */
    LoadingDialog loadingDialog;

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.need_price)
    TextView needPrice;
    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.payment_recycler)
    RecyclerView paymentRecycler;
    @BindView(R.id.btn)
    TextView submit;

    private PaymentAdapter adapter;
    private JSONObject data;
    /**
     * Both default to 1 until setData copies the first server entry into them, and the selection
     * listener overwrites them later.
     */
    private int payType = 1;
    private int paymentId = 1;

    /**
     * Holds only the most recently built result dialog.
     */
    private AlertDialog dialog;

    /**
     * The JSON must have the keys read later: type, name, price, coin, pics (comma-separated), and
     * recharge_goods_id or goods_id.
     */
    public static void launch(Context mContext, String data) {
        Intent intent = new Intent();
        intent.setClass(mContext, RechargePayActivity.class);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(view -> finish());
        loadingDialog = new LoadingDialog(mContext);
        String data = getIntent().getStringExtra("data");
        // An empty extra ends the screen at once. The return stops the JSON parse and adapter
        // setup from running on a finishing activity.
        if (Tool.isEmpty(data)) {
            ToastUtils.showShort("数据错误");
            finish();
            return;
        }
        this.data = JSONObject.parseObject(data);
        // A type of 1 picks the first title, and any other value picks the second.
        title.setText(this.data.getInteger("type") == 1 ? R.string.buy_tea_leaf : R.string.buy_game_gift_bag);
        paymentRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PaymentAdapter();
        // Keeps exactly one entry selected. For example, picking index 2 of 3 clears sel on
        // entries 0 and 1 and sets it on 2, then redraws the list.
        adapter.setOnPaySelectListener((index, bean) -> {
            payType = bean.type;
            paymentId = bean.payment_id;
            for (int i = 0; i < payList.size(); i++) {
                payList.get(i).sel = i == index;
            }
            adapter.refresh(payList);
        });
        // Copies the entry's operate text to the clipboard.
        adapter.setOnClipListener((bean) -> {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(bean.operate);
            ToastUtils.showShort(R.string.copy_number_success);
        });
        paymentRecycler.setAdapter(adapter);
        // Turns off the recycler's own nested scrolling.
        paymentRecycler.setNestedScrollingEnabled(false);
        getData();
    }

    /**
     * 请求数据
     */
    private void getData() {
        // The HttpCallBack is given loadStatusLayout, and onSuccess receives the response object
        // holding qq_group_key and list.
        MainApi.getSingle().getService().payment(2, 2).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject object) {
                // Kept for the failure dialog's left button.
                qq_group_key = object.getString("qq_group_key");
                setData(object.getJSONArray("list"));
            }
        });
    }

    private String qq_group_key = "";

    @Override
    @SuppressLint("CheckResult")
    protected void onRestart() {
        super.onRestart();
        // A SUCCESS or FAILURE flag shows the matching dialog once, then is reset to "NONE" so a
        // later restart does not show it again. Any other value is ignored.
        switch (InfoStore.getWXResult()) {
            case "SUCCESS":
                showDialog(true);
                InfoStore.saveWXResult("NONE");
                break;
            case "FAILURE":
                showDialog(false);
                InfoStore.saveWXResult("NONE");
                break;
        }
    }

    /**
     * Each setData call appends entries here, and the adapter and btn read from it.
     */
    private List<PaymentBean> payList = new ArrayList<>();

    /**
     * 设置数据
     */
    private void setData(JSONArray orgData) {
        name.setText(data.getString("name"));
        price.setText(String.format("%s元", data.getString("price")));
        needPrice.setText(String.format("需要支付%s元", data.getString("price")));
        coin.setText(String.format("赠送%s积分", data.getString("coin")));
        // Only the first comma-separated picture is loaded.
        String[] arrays = data.getString("pics").split(",");
        if (arrays.length > 0) {
            ImageLoader.round(mContext, arrays[0], pic, 50.0F, 50.0F);
        }
        for (int i = 0; i < orgData.size(); i++) {
            // The first entry starts out selected, so there is always a default choice.
            boolean first = i == 0;
            PaymentBean bean = new PaymentBean();
            JSONObject o = orgData.getJSONObject(i);
            bean.payment_id = o.getInteger("payment_id");
            bean.type = o.getInteger("type");
            bean.name = o.getString("name");
            bean.pic = o.getString("pic");
            bean.operate = o.getString("operate");
            bean.discounts = o.getString("discounts");
            bean.sel = first;
            payList.add(bean);
        }
        // Keeps the defaults in step with the entry shown as selected. On an empty list they stay
        // at 1.
        if (!payList.isEmpty()) {
            payType = payList.get(0).type;
            paymentId = payList.get(0).payment_id;
        }
        adapter.refresh(payList);
    }

    @OnClick(R.id.btn)
    public void btn() {
        if (payList.isEmpty()) {
            ToastUtils.showShort("支付功能暂时关闭");
            return;
        }
        if (payList.size() == 1) {
            int type = payList.get(0).type;
            if (!(type == 1 || type == 2)) {
                ToastUtils.showShort("请联系客服代充");
                return;
            }
        }
        if (payType == 1 || payType == 2) {
            // Prefers recharge_goods_id and falls back to goods_id.
            Integer id = data.containsKey("recharge_goods_id") ? data.getInteger("recharge_goods_id") : data.getInteger("goods_id");
            MainApi.getSingle().getService().createOrder(id, paymentId, "Android").enqueue(new LoadCallBack(mContext, loadingDialog) {
                @Override
                public void onSuccess(JSONObject object) {
                    // On "1" the payment runs in-app, so toPay stays false and the result comes
                    // from a callback or onRestart. On "2" the url opens externally, and the order
                    // id plus toPay make onResume confirm it. On "3" wxpay goes to PayWebActivity
                    // and alipay to an external view, and both finish this screen. On "4" nothing
                    // happens.
                    switch (object.getString("use_type")) {
                        case "1":
                            toPay = false;
                            String type = object.getString("type");
                            if (type.equals("wxpay")) {
                                InfoStore.saveWXAppid(object.getString("appid"));
                                PayUtil.wechatPay(mContext, object.getString("url"));
                            } else if (type.equals("alipay")) {
                                PayUtil.aliPay(RechargePayActivity.this, object.getString("url"), status -> {
                                    // Only the status "9000" counts as success, and any other
                                    // status shows the failure dialog.
                                    boolean success = TextUtils.equals(status, "9000");
                                    showDialog(success);
                                });
                            }
                            break;
                        case "2":
                            toPay = true;
                            orderId = Integer.valueOf(object.getString("recharge_order_id"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(object.getString("url")));
                            startActivity(intent);
                            break;
                        case "3":
                            String type1 = object.getString("type");
                            if (type1.equals("wxpay")) {
                                toPay = true;
                                orderId = Integer.valueOf(object.getString("recharge_order_id"));
                                PayWebActivity.start(mContext, object.getString("url"));
                                finish();
                            } else if (type1.equals("alipay")) {
                                toPay = true;
                                orderId = Integer.valueOf(object.getString("recharge_order_id"));
                                Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(object.getString("url")));
                                startActivity(alipayIntent);
                                finish();
                            }
                            break;
                        case "4":
                            break;
                    }
                }
            });
        }
    }

    /**
     * Set just before leaving for an outside payment page, so the next onResume asks the server
     * whether the order was paid.
     */
    boolean toPay = false;
    Integer orderId;

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume toPay is false, so no check runs.
        if (toPay && orderId != null) {
            loadingDialog.show();
            checkData();
        }
    }

    /**
     * 确认订单
     */
    private void checkData() {
        // A code of 1 clears toPay and shows success. Otherwise toPay stays true, so the next
        // resume checks again.
        MainApi.getSingle().getService().confirmPay(orderId).enqueue(new SimpleCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.getInteger("code") == 1) {
                    toPay = false;
                    loadingDialog.hide();
                    showDialog(true);
                } else {
                    loadingDialog.hide();
                    showDialog(false);
                }
            }
        });
    }

    /**
     * 显示充值结果
     */
    private void showDialog(boolean success) {
        // A new dialog is built on each call. The field holds only the latest one; each dialog's
        // buttons close that dialog.
        AlertDialog dialog = this.dialog = new AlertDialog.Builder(mContext).create();
        // The layout is chosen by the result, and only the success layout has a summary to fill.
        View view = View.inflate(mContext, success ? R.layout.lc_dialog_pay_result_succ : R.layout.lc_dialog_pay_result_fail, null);
        if (success) {
            TextView tips = view.findViewById(R.id.summary);
            // The credited points come from the launch data, not from the server reply.
            String format = String.format("%s积分已到账", data.getString("coin"));
            tips.setText(format);
        }
        // Closing ends the screen whatever the result.
        view.findViewById(R.id.close).setOnClickListener(view1 -> {
            dialog.dismiss();
            finish();
        });
        // On success it opens the account page and finishes. On failure it joins the group with
        // qq_group_key and leaves the dialog open.
        view.findViewById(R.id.btn_left).setOnClickListener(view1 -> {
            if (success) {
                startActivity(new Intent(mContext, AccountActivity.class));
                dialog.dismiss();
                finish();
            } else {
                new JoinQQTeam().join(mContext, qq_group_key);
            }
        });
        // On success it goes to MainActivity on tab 1, and CLEAR_TOP drops the screens above an
        // existing instance. On failure it calls btn again with the current selection. The dialog
        // is dismissed in both cases.
        view.findViewById(R.id.btn_right).setOnClickListener(view1 -> {
            if (success) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("tab", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                btn();
            }
            dialog.dismiss();
        });
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so its window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
