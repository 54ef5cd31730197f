/*
 * Shows one order's details: the goods picture, name, bought count, join time and a grid of order
 * codes. start packs an order id, a user id and a mine flag into the intent. onCreate reads them
 * and calls either orderView or tadeOrderView, depending on the flag. On success, setData fills
 * the views and makes the goods row open a product page. HttpCallBack receives the
 * loadStatusLayout along with the context.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.MyGridLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderViewActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.join_str)
    TextView joinStr;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.buy_count)
    TextView buyCount;
    @BindView(R.id.goods_layout)
    LinearLayout layout;

    private OrderCodeAdapter adapter;
    private int userId;
    private boolean isMine = false;


    public static void start(Context mContext, int id, int userId, boolean isMine) {

        Intent intent = new Intent(mContext, OrderViewActivity.class);
        intent.putExtra("id", id).putExtra("userId", userId).putExtra("isMine", isMine);
        mContext.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        // Zero is also the default for an absent extra, so an intent without an id closes the
        // activity before any request is sent.
        if (id == 0) {
            finish();
            return;
        }
        // userId is sent only for other users' orders; when isMine is set, the request carries
        // just the order id.
        userId = intent.getIntExtra("userId", 0);
        isMine = intent.getBooleanExtra("isMine", false);

        toolbar.setNavigationOnClickListener(v -> finish());

        // The goods row stays unclickable until setData installs its click handler after a
        // successful response.
        layout.setClickable(false);

        ((isMine) ? MainApi.getSingle().getService().orderView(id) : MainApi.getSingle().getService().tadeOrderView(userId, id))
                .enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject json) {
                setData(json);
            }
        });
    }


    private void setData(final JSONObject jsonObject) {
        layout.setClickable(true);

        List<String> list = new ArrayList<>();
        // A fixed header string goes first, so the grid's first cell is this label and the codes
        // follow it; with three codes the list holds four items.
        list.add("兑宝号码:");
        for (int i = 0; i < jsonObject.getJSONArray("code").size(); i++) {
            list.add(jsonObject.getJSONArray("code").getString(i));
        }

        // The grid has five columns, so the header and codes wrap after every five items; for
        // example, eight entries fill one row of five and a second row of three.
        recyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 5));
        adapter = new OrderCodeAdapter(list);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);

       
        if(isMine){
        	joinStr.setText(R.string.i_has_buy);
        }else{
        	joinStr.setText(R.string.he_has_buy);
        }

        ImageLoader.round(mContext, jsonObject.getString("pic"), pic, 48, 48);

        name.setText(jsonObject.getString("name"));
        buyCount.setText(jsonObject.getString("buy_count"));

        // time has no bound field, so it is looked up here on each call.
        TextView time = findViewById(R.id.time);
        time.setText(String.format("参与时间：%s", jsonObject.getString("ptime")));

        layout.setOnClickListener(v -> {
            // The URL is built on each click from the base URL and goods_id; for example, id 42
            // gives a URL ending in /web/#/product-view/42.
            String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + jsonObject.getInteger("goods_id");
            WebActivity.launch(mContext, url);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_order_view;
    }
}
