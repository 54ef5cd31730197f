/*
 * Loads recharge orders of one type from MainApi one page at a time, appends them to dataList and
 * shows them in a RecyclerView through RechargeOrderAdapter with load-more paging. getData
 * requests the current page, setData turns the JSON list into RechargeOrder rows and then either
 * advances the page or ends paging, and scrolling near the end calls getData again. Tapping a row
 * copies its express code to the clipboard or, for orders in status 2, opens an address screen for
 * a result. A result code of 1 resets to page 1 and reloads.
 */
package cn.com.mirorix.yiyuan.user.record.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.address.AddressActivity;
import cn.com.mirorix.yiyuan.address.AddressListActivity;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.model.RechargeOrder;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    /**
     * One-based number of the next page to request; it advances only after a response adds rows,
     * and onActivityResult resets it to 1.
     */
    private int page = 1;
    private List<RechargeOrder> dataList = new ArrayList<>();
    /**
     * Holds only the raw list from the latest response; setData reads it right after the callback
     * in getData assigns it.
     */
    private JSONArray data;
    private RechargeOrderAdapter adapter;
    private int type;
    //是否已有默认收货地址，0无，1有
    private int hasAddress = 0;


    public static RechargeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The type is stored in the arguments bundle so it survives fragment recreation;
        // onCreateView reads it back.
        bundle.putInt("type", type);
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_recharge;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The code below relies on mRootView and the bound views being set by this super call.
        super.onCreateView(inflater, container, savedInstanceState);

        type = getArguments().getInt("type");

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new RechargeOrderAdapter(type, dataList);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // Asks for the next page once the last two items come into view.
        adapter.setPreLoadNumber(2);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);

        // A blank row 5 dip high, added as a header, gives the list some top spacing.
        View headerView = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tool.dip2px(mContext, 5f));
        headerView.setLayoutParams(params);

        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        getData();
        return mRootView;
    }

    private void getData() {
        MainApi.getSingle().getService().rechargeOrder(type, page).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hasAddress = jsonObject.getInteger("has_address");
                data = jsonObject.getJSONArray("list");
                setData();
            }
        });


    }




    private void setData() {
        setMulArticle();
        // An empty page ends paging with loadMoreEnd; any non-empty page, even a short one, lets
        // the adapter ask again. For example, 10 rows followed by 0 rows means two requests and
        // then no further load-more.
        if (data.size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void setMulArticle() {

        for (int i = 0; i < data.size(); i++) {
            dataList.add(new RechargeOrder(data.getJSONObject(i)));
        }

        // Checks the whole accumulated list, not just this page: the empty state appears only if
        // no page has returned a row, and a later empty page leaves the existing rows on screen
        // with page unchanged.
        if (dataList.isEmpty()) {
            if (loadStatusLayout != null) {
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
            }
        } else {
            adapter.notifyDataSetChanged();
            // For example, once page 1 returns rows, page becomes 2, and the next load-more
            // requests page 2.
            page++;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter registers clicks only on R.id.no and R.id.btn, so the else branch handles
        // the btn view.
        if (view.getId() == R.id.no) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(dataList.get(position).getExpressCode());
            ToastUtils.showShort(dataList.get(position).getExpressCode() + "复制成功");
        } else {
            // Status 2 is the state in which the adapter shows the button. hasAddress, taken from
            // the latest response, chooses between picking an existing address (with the order id
            // and type 1) and creating a new one.
            if (dataList.get(position).getOrderStatus() == 2) {
                if (hasAddress == 1){
                    Intent intent = new Intent(mContext, AddressListActivity.class);
                    intent.putExtra("orderId", dataList.get(position).getRechargeOrderId());
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1);
                }else {
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches both startActivityForResult calls above; a result code of 1
        // discards every loaded row and fetches again from page 1, so the list matches the
        // server's current data.
        if (requestCode == 1){
            if (resultCode == 1) {
                page = 1;
                dataList.clear();
                getData();
            }
        }
    }
}
