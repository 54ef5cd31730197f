/*
 * Loads the discover list from the server, shows it, and opens a screen for each tapped row.
 * onCreateView wires a DiscoverAdapter into the RecyclerView, then getData enqueues siteFind. On
 * success the response's list array becomes AdvertBean objects that go to the adapter, or the
 * status layout shows EMPTY. The pending call is kept so that onDestroyView can cancel it.
 */
package cn.com.mirorix.yiyuan.index.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.bean.AdvertBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.unbox.allshow.ShowIndexActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private Call<String> call;

    private List<AdvertBean> listData;

    private DiscoverAdapter adapter;

    LoadStatusLayout loadStatusLayout;

    RecyclerView discoverRecycler;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext comes from the activity here, before onCreateView builds the adapter and layout
        // manager with it.
        mContext = getActivity();
    }

    @Override
    public void initViewById(View mRootView) {
        loadStatusLayout = mRootView.findViewById(R.id.loadStatusLayout);
        discoverRecycler = mRootView.findViewById(R.id.list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // discoverRecycler is used right after super.onCreateView, so initViewById must have
        // filled it by that point.
        discoverRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiscoverAdapter(mContext);
        // Routes a tap by bean type. Type 1 whose url contains show opens ShowIndexActivity, type
        // 2 opens its url in WebActivity, and type 0 opens a product page built from the base url
        // and goods_id. Any other case does nothing, and each screen opens with a fade transition.
        adapter.setDiscoverListener(discoverBean -> {
            if (discoverBean.type == 1 && discoverBean.url.contains("show")) {
                startActivity(new Intent(mContext, ShowIndexActivity.class));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (discoverBean.type == 2) {
                WebActivity.launch(mContext, discoverBean.url);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (discoverBean.type == 0) {
                // For example, goods_id 42 gives the base url followed by /web/#/product-view/42.
                WebActivity.launch(mContext, InfoStore.getBaseUrl() + "/web/#/product-view/" + discoverBean.goods_id);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        discoverRecycler.setAdapter(adapter);
        getData();
        return mRootView;
    }

    /**
     * 请求发现数据
     **/
    private void getData() {
        call = MainApi.getSingle().getService().siteFind();
        call.enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                setData(jsonObject);
            }
        });
    }

    private void setData(JSONObject jsonObject) {
        setMulData(jsonObject.getJSONArray("list"));
    }

    /**
     * A null or empty list switches the layout to EMPTY and leaves the adapter's earlier rows as
     * they were.
     */
    private void setMulData(JSONArray jsonArray) {
        // The array is written back to JSON text and handed to Lson with a TypeToken describing
        // List<AdvertBean>.
        listData = Lson.toList(jsonArray.toJSONString(), new TypeToken<List<AdvertBean>>() {
        });
        if (listData == null || listData.isEmpty()) {
            if (loadStatusLayout != null) {
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
            }
        } else {
            if (adapter != null) {
                adapter.refresh(listData);
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // call is null if getData never ran, hence the check; cancelling keeps the request from
        // running on after the view is gone.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_discover;
    }

}
