/*
 * Lists level entries in a RecyclerView filled by the levelvip request, whose list array is handed
 * to LvDetailsAdapter. Rows call back into levelhb with their position; a successful claim shows a
 * toast and reloads the whole list so that row's state is refreshed. A luck label opens a web page
 * under the stored base URL. initView must run before initData, because the request's callback
 * uses adapter.
 */
package cn.com.mirorix.yiyuan.user.level;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;

public class LvDetailsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private LvDetailsAdapter adapter;

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_lv_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        MainApi.getSingle().getService().levelvip().enqueue(new HttpCallBack(mContext,loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject response) {
                // Replaces the adapter's whole data set with the list array from the reply.
                setData(response.getJSONArray("list"));
            }
        });
    }

    private void setData(JSONArray list) {
        adapter.setData(list);
    }

    @OnClick(R.id.tv_luck)
    public void luck() {
        // The page address is the InfoStore base URL with a fixed path appended.
        WebActivity.launch(mContext, InfoStore.getBaseUrl()+"web/#/rotary");
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(view -> finish());
        loadingDialog = new LoadingDialog(mContext);
        rlv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        adapter = new LvDetailsAdapter(this);
        rlv.setAdapter(adapter);
    }

    /**
     * The row position is sent as a decimal string, so row 2 sends "2".
     */
    public void levelhb(int position) {
        MainApi.getSingle().getService().levelhb(position+"").enqueue(new LoadCallBack(mContext,loadingDialog) {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showShort("领取成功");
                // Requests the whole list again so the claimed row is rebound with its new finish
                // value.
                initData();
            }
        });
    }

}
