/*
 * Shows the user's saved addresses and, when opened for an order, turns each row into a chooser.
 * onCreate reads orderId and type from the intent, sets up the list and loads it through getData.
 * A row tap calls confirm only when orderId is non-zero, and confirm picks the prize or recharge
 * endpoint by type. Adding an address goes through AddressActivity for a result, and a successful
 * save reloads the list.
 */
package cn.com.mirorix.yiyuan.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.AddressBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 收货地址: the user's addresses (user/address). With an "orderId" extra a tap chooses the
 * address for that prize (order/confirmAddress), or with "type" 1 for that recharge order
 * (recharge/confirmAddress), and returns result 1. "新增地址" opens AddressActivity.
 */
public class AddressListActivity extends BaseActivity {
    private Toolbar toolbar;
    private RecyclerView list;
    private LoadStatusLayout loadStatusLayout;
    private final List<AddressBean> dataList = new ArrayList<>();
    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;
    /**
     * Zero means plain viewing: rows do nothing and the title stays as the layout sets it.
     */
    private int orderId;
    /**
     * 1 sends the choice to the recharge endpoint; any other value, including the default 0, goes
     * to the prize endpoint.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_address_list;
    }

    @Override
    protected void initViewById() {
        toolbar = findViewById(R.id.toolbar);
        list = findViewById(R.id.list);
        loadStatusLayout = findViewById(R.id.loadStatusLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getIntExtra("type", 0);
        toolbar.setNavigationOnClickListener(v -> finish());
        if (orderId != 0) {
            toolbar.setTitle("选择收货地址");
        }
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                helper.setText(R.id.nickname, item.nickname)
                        .setText(R.id.phone, item.phone)
                        .setText(R.id.address, item.area + " " + item.address);
                // The default badge shows only when isdefault is exactly 1.
                helper.getView(R.id.isdefault).setVisibility(item.isdefault == 1 ? View.VISIBLE : View.GONE);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (orderId != 0) {
                confirm(dataList.get(position).user_address_id);
            }
        });
        list.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // Request code 1 pairs with onActivityResult; no extras are passed, so AddressActivity
        // only saves and never confirms an order.
        findViewById(R.id.add).setOnClickListener(v -> startActivityForResult(new Intent(mContext, AddressActivity.class), 1));
        getData();
    }

    private void getData() {
        MainApi.getSingle().getService().userAddress().enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject data) {
                List<AddressBean> items = Lson.toList(data.getJSONArray("list").toJSONString(), new TypeToken<List<AddressBean>>() {
                });
                // The list is replaced rather than appended, so a reload after an add shows each
                // address once.
                dataList.clear();
                dataList.addAll(items);
                adapter.notifyDataSetChanged();
                // HttpCallBack has already switched the layout to content before onSuccess, so an
                // empty list has to switch it to the empty view here.
                if (dataList.isEmpty()) {
                    loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
                }
            }
        });
    }

    /**
     * Sends the chosen address for the order, then returns result 1.
     */
    private void confirm(int addressId) {
        // For example orderId 7 with type 1 calls rechargeConfirmAddress(addressId, 7); type 0
        // calls confirmAddress with the same arguments.
        Call<String> call = type == 1
                ? MainApi.getSingle().getService().rechargeConfirmAddress(addressId, orderId)
                : MainApi.getSingle().getService().confirmAddress(addressId, orderId);
        call.enqueue(new LoadCallBack(mContext, new LoadingDialog(mContext)) {
            @Override
            public void onSuccess(JSONObject data) {
                ToastUtils.showShort("地址已确认");
                // The caller gets result 1 only from this success path, so a failed request leaves
                // the screen open for another choice.
                setResult(1);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when AddressActivity reports a save with result 1; backing out of it gives
        // another result code and leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            getData();
        }
    }
}
