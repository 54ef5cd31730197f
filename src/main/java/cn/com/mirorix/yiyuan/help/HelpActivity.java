/*
 * Shows a list of help topics fetched from the server and opens a detail screen for the one
 * tapped. onCreate sets up the toolbar, the recycler and its adapter, then queues one request.
 * When that request succeeds, the "list" array is parsed into HelpBean objects and handed to the
 * adapter, which shows no rows until then. A tap passes the topic's id to HelpViewActivity through
 * the "id" extra.
 */
package cn.com.mirorix.yiyuan.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.HelpBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.help_recycler)
    RecyclerView helpRecycler;

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    private HelpsAdapter adapter;

    /**
     * Holds the last parsed response; it stays null until the request succeeds.
     */
    private List<HelpBean> categoryList;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_help;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right below, so super.onCreate must already have set the layout
        // and bound them.
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(view -> finish());

        helpRecycler.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new HelpsAdapter();
        adapter.setOnHelpListener(help_id -> {
            Intent intent = new Intent(mContext, HelpViewActivity.class);
            // The key "id" must match the key HelpViewActivity reads back.
            intent.putExtra("id",help_id);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        helpRecycler.setAdapter(adapter);

        // Passing null here asks for the whole topic list, whereas the detail screen passes a
        // single topic id.
        MainApi.getSingle().getService().siteHelp(null).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject object) {
                String list = object.getJSONArray("list").toJSONString();
                categoryList = Lson.toList(list, new TypeToken<List<HelpBean>>() {
                });
                adapter.refresh(categoryList);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade runs on every way out, including the toolbar's back arrow, which calls finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
