/*
 * Lists a user's orders page by page, with pull-to-refresh and loading on scroll. The "type"
 * argument picks the request: 0 loads the order list and any other value loads the prize list.
 * Each response is appended to listData, which backs the adapter. refresh marks whether the next
 * response replaces the list, and page holds the page to request next. Taps on the join-number
 * views open the order detail, and taps on the button open the product page in a web view.
 */
package cn.com.mirorix.yiyuan.hisorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.user.record.order.OrderViewActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class HisOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.list)
    RecyclerView listView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    private HisOrderAdapter adapter;

    /**
     * Next page to request; starts at 1 and is reset to 1 by onRefresh.
     */
    private Integer page = 1;

    private List<Order> listData = new ArrayList<>();

    /**
     * Set by onRefresh and cleared by onLoadMoreRequested; while it is true, the next response
     * first empties listData.
     */
    private boolean refresh = false;

    private int userId;

    /**
     * Stores the user id and list type in the arguments, which onCreateView and getData read back;
     * a fragment built without arguments fails on getArguments.
     */
    public static HisOrderFragment newInstance(int userId, int type) {
        Bundle args = new Bundle();
        args.putInt("id", userId);
        args.putInt("type", type);
        HisOrderFragment fragment = new HisOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_order_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super must inflate mRootView and bind the views, since both are used below.
        super.onCreateView(inflater, container, savedInstanceState);
        userId = getArguments().getInt("id", 0);
        swipeRefresh.setOnRefreshListener(this);

        listView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        adapter = new HisOrderAdapter(listData);
        adapter.disableLoadMoreIfNotFullPage(listView);
        adapter.setPreLoadNumber(3);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, listView);
        // position indexes listData, so this relies on the adapter's rows matching listData's
        // order.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.join_number:
                case R.id.join_number3:
                    OrderViewActivity.start(mContext, listData.get(position).getGoodsId(), userId, false);
                    this.getActivity().overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    break;
                case R.id.btn:
                    WebActivity.launch(mContext, InfoStore.getBaseUrl() + "/web/#/product-view/" + listData.get(position).getGoodsId());
                    getActivity().overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    break;
            }
        });


        listView.setAdapter(adapter);
        getData();
        return mRootView;
    }

    /**
     * The request is chosen afresh on each call from the type argument and the current page.
     */
    private void getData() {
        (getArguments().getInt("type", 0) == 0
                ? MainApi.getSingle().getService().tadeOrderList(userId, page)
                : MainApi.getSingle().getService().tadePrize(userId, page))
                .enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject object) {
                setData(object);
            }
        });
    }

    private void setData(JSONObject object) {
        // A non-empty page lets loading continue; an empty one tells the adapter that no more
        // pages exist.
        if (object.getJSONArray("list").size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        if (refresh) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        JSONArray list = object.getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            Order order = new Order(list.getJSONObject(i));
            // For the prize list (type 1) the winner name is cleared on every order.
            if (getArguments().getInt("type", 0) == 1) {
                order.setWinnerName(null);
            }
            listData.add(order);
        }
        // Example: the first response holds 10 orders, so listData has 10 entries and page goes
        // from 1 to 2. If a refresh returns nothing, listData stays empty, the empty view shows
        // and page is not advanced.
        if (listData.isEmpty()) {
            if (loadStatusLayout != null) {
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
            }
        } else {
            if (refresh) {
                adapter.setNewData(listData);
            } else {
                adapter.notifyDataSetChanged();
            }
            // page advances whenever listData is non-empty, even when this response added nothing.
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refresh = false;
        getData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        refresh = true;
        getData();
        // The spinner is hidden right after the request is queued, not when the response arrives.
        swipeRefresh.setRefreshing(false);
    }

}
