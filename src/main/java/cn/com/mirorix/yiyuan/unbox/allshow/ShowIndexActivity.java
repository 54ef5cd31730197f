/*
 * Shows a paged list of shows and lets the user open, like, share or try the goods of each one.
 * onCreate wires the list and its listeners, then getData fetches page 1 and setData appends the
 * rows to listData and moves page on. The adapter is built on listData, so the activity and the
 * adapter read the same rows, and every click handler finds its show by position in that list.
 */
package cn.com.mirorix.yiyuan.unbox.allshow;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.model.Show;
import cn.com.mirorix.yiyuan.unbox.detail.ShowViewActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.ShareUtils;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowIndexActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener
{
    @BindView(R.id.toolbar)
    Toolbar  toolbar;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    LoadingDialog loadingDialog;

    /**
     * Next page to request: starts at 1 and goes up by one after each response that leaves
     * listData non-empty.
     */
    private Integer page = 1;
    /**
     * Rows are only ever appended, so a position from a click points at the same show the row
     * displays.
     */
    private List<Show>     listData = new ArrayList<>();
    private ShowIndexAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_show_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener((v) -> finish());

        loadingDialog = new LoadingDialog(mContext);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new ShowIndexAdapter(listData);
        // Load-more stays off while the rows don't fill the list; once it is on, the adapter calls
        // onLoadMoreRequested, with a preload number of 3.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setPreLoadNumber(3);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);

        // A tap on a row opens its detail with a fade instead of the default transition.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ShowViewActivity.launch(mContext, listData.get(position).getShowId());
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        });
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        // Only page 1 is fetched here; later pages come through onLoadMoreRequested.
        getData();
    }

    private void getData() {
        MainApi.getSingle().getService()
                .showPics(page)
                .enqueue(new HttpCallBack(mContext, loadStatusLayout) {
                    @Override
                    public void onSuccess(JSONObject content) {
                        setData(content);
                    }
                });
    }

    /**
     * A non-empty list completes the load-more state and an empty one ends it, before any rows are
     * added.
     */
    private void setData(JSONObject content) {
        if (content.getJSONArray("list").size() > 0) {
            adapter.loadMoreComplete();
        }
        else {
            adapter.loadMoreEnd();
        }

        JSONArray array = content.getJSONArray("list");
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                listData.add(new Show(array.getJSONObject(i)));
            }
        }

        // An empty list after the append shows the empty state; otherwise the rows redraw and page
        // moves on. For example, page 2 bringing ten rows appends them and sets page to 3.
        if (listData.isEmpty()) {
            if (loadStatusLayout != null) {
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
            }
        }
        else {
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    /**
     * The view ids switched on here are the ones ShowIndexAdapter registers for child clicks.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view,
            final int position) {
        switch (view.getId()) {
            case R.id.comment_pic:
            case R.id.comment_text:
                ShowViewActivity.launch(mContext, listData.get(position).getShowId());
                break;
            case R.id.good_pic:
            case R.id.good_text:
                good(position);
                break;
            case R.id.share_pic:
            case R.id.share_text:
                share(listData.get(position).getShowId());
                break;
            case R.id.to_try:
                // The product page is a web route under the stored base URL, keyed by the show's
                // latest goods id.
                String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + listData.get(position).getLatestGoodsId();
                WebActivity.launch(mContext, url);
                break;
        }
    }

    /**
     * 点赞
     */
    private void good(final int position) {
        // On success only the local row changes: love goes up by one and iLoved becomes 1, so a
        // count of 5 redraws as the liked label with 6, with no reload.
        MainApi.getSingle().getService().showLove(listData.get(position).getShowId())
                .enqueue(new LoadCallBack(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(JSONObject content) {
                        listData.get(position).setLove(listData.get(position).getLove() + 1);
                        listData.get(position).setiLoved(1);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 分享
     */
    private void share(int id) {
        // Asks the server for share content for this show and passes the response to ShareUtils.
        MainApi.getSingle().getService().sharecon("4", id)
                .enqueue(new LoadCallBack(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(JSONObject content) {
                        ShareUtils.share(content, mContext);
                    }
                });
    }
}
