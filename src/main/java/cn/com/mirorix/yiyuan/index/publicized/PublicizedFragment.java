/*
 * Shows a paged list of publicized goods records, with pull-to-refresh and load-more. onStart,
 * onRefresh and onLoadMoreRequested set the shared state (page, refresh, listData) and then call
 * getData, which cancels any pending request and asks the service for the current page. The
 * success callback hands the returned "list" array to setMulData, which either replaces or appends
 * rows and advances page, and then tells the adapter whether more pages may follow. The adapter is
 * built on the same listData instance, so rows changed in place here appear after a notify call.
 * Tapping a row opens a web product page or the recharge screen, depending on the row's type.
 */
package cn.com.mirorix.yiyuan.index.publicized;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.recharge.shop.RechargeViewActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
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

/**
 * 已公示 fragment
 *
 */
public class PublicizedFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The single in-flight request. getData cancels it before starting another, so only the newest
     * page response is merged, and onDestroyView cancels it as well.
     */
    private Call<String> call;
    @BindView(R.id.list)
    RecyclerView winnerRecycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    private PublishAdapter adapter;
    /**
     * Next page to request. onStart and onRefresh reset it to 1, and setMulData increments it
     * whenever listData is non-empty after a response is merged.
     */
    private int page = 1;
    /**
     * The adapter is constructed with this very list, so clearing or adding here changes what it
     * shows once it is notified.
     */
    private List<Goods> listData = new ArrayList<>();
    /**
     * Only onRefresh sets this true and only onLoadMoreRequested sets it false. It makes
     * setMulData drop the old rows before adding the new page.
     */
    private boolean refresh = false;


    public static PublicizedFragment newInstance() {
        return new PublicizedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mRootView and the bound view fields are read after this call, so it runs first.
        super.onCreateView(inflater, container, savedInstanceState);

        swipeRefresh.setOnRefreshListener(this);
        winnerRecycler.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new PublishAdapter(listData);
        adapter.disableLoadMoreIfNotFullPage(winnerRecycler);
        adapter.setPreLoadNumber(3);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, winnerRecycler);
        // Type 0 rows open the web page built from the base URL plus "/web/#/product-view/" and
        // the goods id, so id 42 gives ".../web/#/product-view/42". Other rows open the recharge
        // view for that id. The isEmpty guard keeps get(i) from running on an empty list.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (!listData.isEmpty()) {
                if (listData.get(i).getType() == 0) {
                    String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + listData.get(i).getGoodsId();
                    Logger.logi(url);
                    WebActivity.launch(mContext, url);
                } else {
                    RechargeViewActivity.launch(mContext, listData.get(i).getGoodsId());
                }

            }
        });
        // 设置adapter
        winnerRecycler.setAdapter(adapter);
        return mRootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from page 1. The old rows are cleared here without notifying the
        // adapter, and they are replaced when the response arrives.
        page = 1;
        listData.clear();
        getData();
    }

    private void getData() {
        // Cancelling the previous call keeps a slow older page from arriving after a newer one and
        // being appended out of order.
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        call = MainApi.getSingle().getService().goodsPublish(page);
        call.enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Rows are merged first. A non-empty page then ends the loading footer normally,
                // while an empty page calls loadMoreEnd so no further pages are requested.
                setMulData(jsonObject.getJSONArray("list"));
                if (jsonObject.getJSONArray("list").size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    private void setMulData(JSONArray data) {
        // In refresh mode the page-1 result replaces everything shown before instead of being
        // appended.
        if (refresh) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        Goods goods;
        JSONObject object;
        // Rows with goods_id get type 0 and rows with recharge_goods_id get type 1. If both keys
        // are present, the recharge id wins because it is checked second. If neither is present,
        // the id and type stay as Goods(object) left them.
        for (int i = 0; i < data.size(); i++) {
            object = data.getJSONObject(i);
            goods = new Goods(object);
            if (object.containsKey("goods_id")) {
                goods.setGoodsId(object.getInteger("goods_id"));
                goods.setType(0);
            }
            if (object.containsKey("recharge_goods_id")) {
                goods.setGoodsId(object.getInteger("recharge_goods_id"));
                goods.setType(1);
            }
            listData.add(goods);
        }
        // With nothing to show, the layout switches to its empty state and page is not advanced.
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
            // For example, after page 1 is merged, page becomes 2, so the next load-more asks for
            // page 2.
            page++;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more results are appended, so replace mode is switched off before fetching.
        refresh = false;
        getData();
    }

    @Override
    public void onRefresh() {
        // setRefreshing(false) runs right after the request is enqueued, not when it completes, so
        // the spinner hides before the new data arrives.
        page = 1;
        refresh = true;
        getData();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_winner;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request so that its response is not merged after the views are gone.
        if (call != null) {
            call.cancel();
        }
    }

}
