/*
 * Lists the user's coupons one page at a time. onCreate sets up the list and its load-more footer
 * and fetches page 1; each later page is fetched when the adapter asks for more. page and dataList
 * carry state between requests: page moves forward only after a page with items, and dataList only
 * grows.
 */
package cn.com.mirorix.yiyuan.user.ticket;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.TicketBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分券: the user's coupons, page by page (user/coupons). The optional "coupon_num" extra
 * shows how many there are in the title.
 */
public class MyTicketActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private Toolbar toolbar;
    private RecyclerView list;
    private LoadStatusLayout loadStatusLayout;
    private final List<TicketBean> dataList = new ArrayList<>();
    private TicketAdapter adapter;
    /**
     * The next page to fetch; it starts at 1 and is raised only after a page that had items.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_ticket;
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
        toolbar.setNavigationOnClickListener(v -> finish());
        // A missing extra gives 0, and so does a missing count; for example 3 gives the title
        // 我的积分券(3), while 0 gives the plain title.
        int couponNum = getIntent().getIntExtra("coupon_num", 0);
        toolbar.setTitle(couponNum > 0 ? "我的积分券(" + couponNum + ")" : "我的积分券");
        list.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter shares dataList, so adding to that list and notifying is enough to show new
        // rows.
        adapter = new TicketAdapter(dataList, false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // From here the adapter calls onLoadMoreRequested whenever the list scrolls to its footer.
        adapter.setOnLoadMoreListener(this, list);
        list.setAdapter(adapter);
        // Loads page 1; the callback is passed loadStatusLayout.
        getData();
    }

    private void getData() {
        // The first argument is always 0; only the page changes between calls.
        MainApi.getSingle().getService().userCoupons(0, page).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject data) {
                List<TicketBean> items = Lson.toList(data.getJSONArray("list").toJSONString(), new TypeToken<List<TicketBean>>() {
                });
                // An empty page ends load-more; when it is the first page, the empty view is shown
                // instead of the list. For example, if pages 1 and 2 have items and page 3 is
                // empty, the footer ends and page stays 3.
                if (items.isEmpty()) {
                    adapter.loadMoreEnd();
                    if (page == 1) {
                        loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
                    }
                    return;
                }
                // page is raised before the items are added, so the next request asks for the
                // following page even if this one was short.
                page++;
                dataList.addAll(items);
                adapter.notifyDataSetChanged();
                // Resets the footer so the next scroll to the end can request again.
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the page held in page, which the last successful load already moved forward.
        getData();
    }
}
