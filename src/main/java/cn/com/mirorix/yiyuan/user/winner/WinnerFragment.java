/*
 * Shows a paged list of prize orders for one record type, fetched from the userPrize endpoint and
 * drawn through WinnerAdapter. onCreateView builds the list and sends the first request, and each
 * successful response goes through setData and setMulArticle, which replace the rows (page 1) or
 * append to them and advance page. Load-more, a successful receipt confirmation and any return
 * from a launched screen all lead back to getData; the last two first reset page to 1. Tapping a
 * row opens one of two detail screens chosen by order type, while tapping a row's child view acts
 * on the order status.
 */
package cn.com.mirorix.yiyuan.user.winner;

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
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.unbox.post.ShowFormActivity;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 - 中奖记录
 */
@Deprecated
public class WinnerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Last response body, read by setData and replaced on every success.
     */
    private JSONObject data;
    /**
     * Record type taken from the arguments and sent with every request.
     */
    private int type;
    /**
     * Next page to request. It is reset to 1 for full reloads and advanced in setMulArticle
     * whenever the merged list is non-empty.
     */
    private int page = 1;
    private boolean sending = false;

    LoadingDialog loadingDialog;

    /**
     * The type goes into the argument Bundle, which Android keeps when it recreates the fragment,
     * so onCreate can read it back from there.
     */
    public static WinnerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WinnerFragment fragment = new WinnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_winner_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was made through newInstance, so any other
        // way of creating it fails here.
        this.type = getArguments().getInt("type");
    }

    private WinnerAdapter adapter;
    private List<Order> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new WinnerAdapter(dataList);
        // This is called while dataList is still empty, before any response arrives.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // Load-more fires once the user scrolls to within two items of the list's end.
        adapter.setPreLoadNumber(2);//预加载
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // A 5dp blank footer adds space below the last row.
        View view = new View(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tool.dip2px(mContext, 5)));
        adapter.addFooterView(view);
        recyclerView.setAdapter(adapter);
        // First request, with page still at 1.
        getData();
        return mRootView;
    }

    private void getData() {
        // Marks a request in flight so onActivityResult will not start a second reload. Any
        // answer or failure clears it.
        sending = true;

        MainApi.getSingle().getService().userPrize(type, page).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject data) {
                WinnerFragment.this.data = data;
                setData();
            }

            @Override
            protected void onEnded() {
                sending = false;
            }
        });
    }

    private void setData() {
        //上拉加载
        JSONArray jsonArray = data.getJSONArray("list");
        // Merging runs before the load-more state is set, so page has already been advanced at
        // this point.
        setMulArticle(jsonArray);
        // A page with rows lets the next load-more fire. An empty page calls loadMoreEnd, which
        // stops further load-more requests.
        if (jsonArray.size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void setMulArticle(JSONArray jsonArray) {
        // Page 1 means a full reload, so the old rows are dropped before the new ones are added.
        if (page == 1 && dataList.size() > 0) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            Order order = new Order(jsonArray.getJSONObject(i));
            dataList.add(order);
        }
        // An empty list after merging means there are no records at all, so EMPTY is shown and
        // page stays at 1.
        if (dataList.isEmpty()) {
            if (loadStatusLayout != null)
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
        } else {
            adapter.notifyDataSetChanged();
            // For example, a first load of 10 rows moves page from 1 to 2. A later empty page
            // still advances page, because the list already holds rows.
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataList directly.
        Order item = dataList.get(position);
        // Type 1 opens WinnerViewActivity and any other type opens WinnerView2Activity. Both use
        // request code 1, so coming back triggers onActivityResult and a reload.
        if (item.getType() == 1) {
            Intent intent = new Intent(mContext, WinnerViewActivity.class);
            intent.putExtra("orderId", item.getOrderId());
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(mContext, WinnerView2Activity.class);
            intent.putExtra("orderId", item.getOrderId());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Order item = dataList.get(position);
        // Status 2 with no address: type 1 goes to the address list when hasAddress is 1, or to
        // the new-address form with confirm set; other types open the detail screen. Status 2 with
        // a positive address id does nothing.
        if (item.getStatusOrder() == 2) {  //待领取
            if (item.getUserAddressId() == 0) {
                if (item.getType() == 1) {
                    if (item.getHasAddress() == 1) {   //有地址(修改地址)
                        Intent intent = new Intent(mContext, AddressListActivity.class);
                        intent.putExtra("orderId", item.getOrderId());
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(mContext, AddressActivity.class);
                        intent.putExtra("confirm", true);
                        intent.putExtra("orderId", item.getOrderId());
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent = new Intent(mContext, WinnerView2Activity.class);
                    intent.putExtra("orderId", item.getOrderId());
                    startActivityForResult(intent, 1);
                }
            } else if (item.getUserAddressId() > 0) {

            }
        } else if (item.getStatusOrder() == 3) {//去晒单(确认收货)

            // Status 3 confirms receipt on the server, then reloads from page 1 on success.
            MainApi.getSingle().getService().confirmReceive(item.getOrderId()).enqueue(new LoadCallBack(mContext, loadingDialog) {
                @Override
                public void onSuccess(JSONObject data) {
                    page = 1;
                    getData();
                }
            });
        } else if (item.getStatusOrder() == 4) {

            // Status 4 with isComment 0 opens the post form with the goods id, name and picture.
            // isComment 1 does nothing.
            if (item.getIsComment() == 0) {
                Intent intent = new Intent(mContext, ShowFormActivity.class);
                intent.putExtra("goodsId", item.getGoodsId());
                intent.putExtra("name", item.getName());
                intent.putExtra("pic", item.getPic());
                startActivityForResult(intent, 1);
            } else if (item.getIsComment() == 1) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result reloads from page 1, whatever the request or result code. The reload is
        // skipped while a request is in flight or when mContext is null.
        if (mContext != null && !sending) {
            page = 1;
            getData();
        }
    }
}
