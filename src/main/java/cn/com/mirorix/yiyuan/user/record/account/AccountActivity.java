/*
 * Shows the user's account record: a balance text and a paged list of entries from userAccount.
 * getData requests the current page, and on success setData writes the balance and appends the
 * page's rows through setMulModel. setData then tells the adapter whether more pages may follow.
 * The adapter's load-more callback calls getData again, so page advances as the list scrolls.
 * consumeList is shared with the adapter and is only ever appended to.
 */
package cn.com.mirorix.yiyuan.user.record.account;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.AccountBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.list)
    RecyclerView listView;
    private AccountAdapter adapter;
    private JSONObject data;
    /**
     * consumeList is the adapter's backing list, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<AccountBean> consumeList = new ArrayList<>();
    /**
     * page is 1-based and is advanced in setMulModel whenever the list holds rows after a
     * response.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(view -> finish());
        listView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new AccountAdapter(consumeList);
        adapter.disableLoadMoreIfNotFullPage(listView);
        // Load-more is requested when the user scrolls to within two items of the end of the list.
        adapter.setPreLoadNumber(2);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, listView);
        listView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Only onSuccess is overridden; the response is stored in data before setData reads it.
        MainApi.getSingle().getService().userAccount(page).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject object) {
                data = object;
                setData();
            }
        });
    }

    private void setData() {
        // coin_lucky is written on every page's response, so each loaded page also refreshes the
        // balance.
        score.setText(data.getString("coin_lucky"));
        JSONArray jsonArray = data.getJSONArray("list");
        setMulModel(jsonArray);
        // A page with rows keeps load-more active; an empty page ends it. For example, page 3
        // returning an empty list stops further requests.
        if (jsonArray.size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void setMulModel(JSONArray jsonArray) {
        List<AccountBean> listData = Lson.toList(jsonArray.toJSONString(), new TypeToken<List<AccountBean>>() {
        });
        // Rows are appended, never replaced, so the empty state appears only while no page has yet
        // produced any row.
        consumeList.addAll(listData);
        if (consumeList.isEmpty()) {
            // 2: empty state
            if (loadStatusLayout != null)
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
        } else {
            adapter.notifyDataSetChanged();
            // page advances whenever the list is non-empty, including after a response that added
            // no rows.
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
