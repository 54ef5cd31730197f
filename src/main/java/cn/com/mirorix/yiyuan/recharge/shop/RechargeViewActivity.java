/*
 * Shows one recharge good. onCreate reads the id, calls rechargeView with it, stores the JSON
 * response in data and fills the views through setData. The same data object gates the pay button:
 * toPay hands it to RechargePayActivity as a JSON string, so paying works only after the request
 * has returned. finish is overridden so that every way of leaving, including the toolbar's back
 * arrow, plays a fade transition.
 */
package cn.com.mirorix.yiyuan.recharge.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.recharge.pay.RechargePayActivity;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.HtmlTextView;

/**
 * Detail screen for one recharge good. The id arrives in the "recharge_goods_id" extra that
 * launch() puts in.
 */
public class RechargeViewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.storage)
    TextView storage;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.content)
    HtmlTextView content;

    private JSONObject data;
    private int id;


    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_recharge_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is what getIntExtra returns when the extra is missing, so it also serves as the
        // invalid-id marker; launch must be given a nonzero id.
        id=getIntent().getIntExtra("recharge_goods_id",0);
        if (id==0){
            ToastUtils.showShort("商品ID错误");
            finish();
        }
        toolbar.setNavigationOnClickListener(view -> finish());
        // Only the success path is overridden here; the callback is also handed loadStatusLayout.
        MainApi.getSingle().getService().rechargeView(id).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject data) {
                RechargeViewActivity.this.data = data;
                setData();
            }
        });
    }

    private void setData(){
        if (data!=null){
            // pics is a comma-separated list and only its first entry is shown, e.g. "a.jpg,b.jpg"
            // splits into two entries and only a.jpg is loaded.
            if (!TextUtils.isEmpty(data.getString("pics"))){
                String[] pics=data.getString("pics").split(",");
                if (pics.length>0){
                    // The image is requested as a square whose side is the screen width in pixels
                    // passed through Tool.px2dip.
                    int[] screen=Tool.getScreenWH(mContext);
                    int dp= Tool.px2dip(mContext,screen[0]);
                    ImageLoader.load(mContext,pics[0],this.pic,dp,dp);
                }
            }
            name.setText(data.getString("name"));
            this.price.setText(String.format("¥%s",data.getString("price")));
            storage.setText(String.format("库存：%s件",data.getString("storage")));
            // The score line is hidden when coin is exactly the string "0"; any other value is
            // shown as a points bonus.
            if (data.getString("coin").equals("0")){
                score.setVisibility(View.GONE);
            }else {
                score.setVisibility(View.VISIBLE);
                score.setText(String.format("赠送%s积分", data.getString("coin")));
            }
            // content holds HTML, which HtmlTextView renders rather than showing as plain text.
            content.setHtmlFromString(data.getString("content"));
        }
    }

    @OnClick(R.id.toPay)
    public void toPay(){
        // Nothing to pay for until the detail has loaded.
        if (data!=null){
            RechargePayActivity.launch(mContext,data.toJSONString());
        }
    }

    /**
     * Puts the id under the same extra key that onCreate reads, so callers never handle the key
     * themselves.
     */
    public static void launch(Context mContext,int id) {
        Intent intent=new Intent();
        intent.setClass(mContext,RechargeViewActivity.class);
        intent.putExtra("recharge_goods_id",id);
        mContext.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
}
