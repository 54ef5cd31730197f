/*
 * Lists the user's orders of one type, which newInstance stores in the arguments and each request
 * reads back. getData fetches the current page with orderList, and setData appends its rows to
 * listData, which the adapter displays. Load-more calls getData for the next page. Pull-to-refresh
 * clears the list, resets page to 1 and fetches again. Child clicks open a product web page or an
 * order view for the user or the winner, and the pending call is cancelled when the view is
 * destroyed.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Tool;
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

import retrofit2.Call;

public class MyOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Q_TYPE is the argument key, not an order type; the type itself comes from newInstance.
     */
    private static final String Q_TYPE = "all";
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.only_show)
    TextView only_show;
    private MyOrderAdapter adapter;
    /**
     * page is 1-based; setData advances it once the list holds rows, and onRefresh resets it.
     */
    private Integer page = 1;
    private List<Order> listData = new ArrayList<>();
    /**
     * Only the most recent request is kept here.
     */
    private Call<String> call;

    public static MyOrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(Q_TYPE, type);
        MyOrderFragment fragment = new MyOrderFragment();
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
        super.onCreateView(inflater, container, savedInstanceState);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new MyOrderAdapter(listData);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // Load-more starts when the user scrolls to within three items of the end.
        adapter.setPreLoadNumber(3);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This guards against a click arriving after a refresh has emptied the list.
            if (listData.isEmpty()) return;

            Order order = listData.get(position);
            switch (view.getId()) {
                case R.id.pic:
                    // The product page URL is the base URL, a fixed web path and the goods id.
                    WebActivity.launch(mContext, InfoStore.getBaseUrl() + "/web/#/product-view/" + order.getGoodsId());
                    break;
                case R.id.my_buy_count:
                    // These order views open only when there is no winner name or the order is not
                    // published.
                    if (Tool.isEmpty(order.getWinnerName()) || !order.isPublish())
                        OrderViewActivity.start(mContext, order.getGoodsId(), Integer.valueOf(InfoStore.getUserId()), true);
                    break;
                case R.id.winner_buy_count:
                    if (Tool.isEmpty(order.getWinnerName()) || !order.isPublish())
                        OrderViewActivity.start(mContext, order.getGoodsId(), order.getWinnerId(), false);
                    break;
                case R.id.layout_progress:
                    if (Tool.isEmpty(order.getWinnerName()) || !order.isPublish())
                        OrderViewActivity.start(mContext, order.getGoodsId(), Integer.valueOf(InfoStore.getUserId()), true);
                    break;
            }
        });
        recyclerView.setAdapter(adapter);
        getData();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This needs the arguments set by newInstance. Only the active type hides only_show, and
        // the check runs on every onStart.
        if (getArguments().getString(Q_TYPE).equals("active")) {
            only_show.setVisibility(View.GONE);
        } else {
            only_show.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        // Keeps only the latest request, so onDestroyView can cancel it. A request still running
        // is cancelled first, so its page is not added to the list a refresh has cleared.
        if (call != null) call.cancel();
        call = MainApi.getSingle().getService().orderList(getArguments().getString(Q_TYPE), page);
        call.enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject object) {
                // The refresh spinner is stopped only in onSuccess, before the rows are added.
                if (swipeRefresh != null && swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                setData(object);
            }
        });
    }

    private void setData(JSONObject object) {
        // An empty page ends load-more and any rows keep it active; this is checked before the
        // rows are appended.
        if (object.getJSONArray("list").size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        JSONArray jsonArray = object.getJSONArray("list");
        // Each JSON element becomes an Order through its constructor and is appended in response
        // order.
        for (int i = 0; i < jsonArray.size(); i++) {
            Order order = new Order(jsonArray.getJSONObject(i));
            listData.add(order);
        }
        if (listData.isEmpty()) {
            // 2: empty state
            if (loadStatusLayout != null)
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
        } else {
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so the empty list shows
        // while page 1 loads.
        listData.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the in-flight request keeps a late response from appending rows after this
        // view is gone.
        if (call != null) call.cancel();
    }
}
