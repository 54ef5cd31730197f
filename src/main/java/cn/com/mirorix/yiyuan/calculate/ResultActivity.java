/*
 * Shows the calculation behind a result. onCreate reads an int "id" extra and requests
 * goodsCalculation for it through MainApi. On success, setData writes detail.winner_code and "="
 * plus detail.time_total to two TextViews, then hands the parsed list rows to ResultAdapter. The
 * show view toggles the list between GONE and VISIBLE, with the state tracked in showStatus. The
 * pending call is kept so that onDestroy can cancel it.
 */
package cn.com.mirorix.yiyuan.calculate;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.ResultBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;

public class ResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.list)
    RecyclerView recyclerView;


    private TextView show;
    private boolean showStatus = false;
    private List<ResultBean> resultList;
    private ResultAdapter adapter;
    private Call<String> call;

    @BindView(R.id.result)
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so both a missing extra and an explicit 0 close the screen
        // before any request is made.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            finish();
            return;
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new ResultAdapter(this);
        recyclerView.setAdapter(adapter);
        show = findViewById(R.id.show);
        // The first click sets showStatus true and shows the list with the hidden label, and the
        // next click reverses both.
        show.setOnClickListener(v -> {
            if (showStatus) {
                show.setText(getString(R.string.show));
                recyclerView.setVisibility(View.GONE);
                showStatus = false;
            } else {
                show.setText(getString(R.string.hidden));
                recyclerView.setVisibility(View.VISIBLE);
                showStatus = true;
            }
        });
        result = findViewById(R.id.result);
        call = MainApi.getSingle().getService().goodsCalculation(id);
        // HttpCallBack receives loadStatusLayout, and only onSuccess is overridden here.
        call.enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject result) {
                setData(result);
            }
        });
    }

    private void setData(JSONObject result) {
        // Assumes the response holds a detail object and a list array.
        JSONObject detail = result.getJSONObject("detail");
        this.result.setText(detail.getString("winner_code"));
        // A time_total of "12345", for example, is shown as "=12345".
        code.setText(String.format("=%s", detail.getString("time_total")));
        JSONArray list = result.getJSONArray("list");
        // The anonymous TypeToken subclass carries List<ResultBean>, so the rows convert with
        // their element type.
        resultList = Lson.toList(list.toJSONString(), new TypeToken<List<ResultBean>>() {
        });

        // A null or empty list leaves the adapter as it was.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        adapter.refresh(resultList);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // call is still null when onCreate returned early on a zero id, hence the check.
        if (call != null) {
            call.cancel();
        }
    }
}
