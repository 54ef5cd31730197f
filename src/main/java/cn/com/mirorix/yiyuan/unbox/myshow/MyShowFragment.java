/*
 * Shows a paged list of the user's shows, filtered by a type taken from the fragment arguments.
 * onCreateView builds the adapter over listData and starts the first getData call, and the
 * adapter's load-more callback calls getData again for the next page. Each response goes through
 * setData, which appends rows, tells the adapter whether more may follow and advances page.
 * onActivityResult resets page and listData and reloads, unless a request is still running, which
 * sending tracks.
 */
package cn.com.mirorix.yiyuan.unbox.myshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.model.Show;
import cn.com.mirorix.yiyuan.unbox.detail.ShowViewActivity;
import cn.com.mirorix.yiyuan.unbox.post.ShowFormActivity;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class MyShowFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key under which newInstance stores the type that onCreateView reads back.
     */
    private final static String Q_TYPE = "q_type";
    private View contentView;
    private RecyclerView listView;
    private MyShowAdapter adapter;
    private LoadStatusLayout loadStatusLayout;
    private int type;//类型 0未晒单 1已晒单
    private Integer page = 1;
    /**
     * True while a request is in flight, and cleared when it answers or fails. onActivityResult
     * skips the reload while it is set.
     */
    private boolean sending = false;
    /**
     * This same list instance is handed to the adapter, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<Show> listData = new ArrayList<>();
    private Context mContext;


    public static MyShowFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(Q_TYPE, type);
        MyShowFragment fragment = new MyShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.lc_fragment_show_list, null);
        mContext = getActivity();
        // Without the argument, the type falls back to 1.
        type = getArguments().getInt(Q_TYPE, 1);
        listView = contentView.findViewById(R.id.list);
        loadStatusLayout = contentView.findViewById(R.id.loadStatusLayout);
        listView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new MyShowAdapter(listData);
        adapter.disableLoadMoreIfNotFullPage(listView);
        adapter.setPreLoadNumber(3);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, listView);  //加载更多
        // Type 0 opens an empty form for the goods. A show with status 2 opens the form prefilled
        // for resubmission. Any other show opens its detail view. Only the form is started for a
        // result, and that result later drives onActivityResult.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Show show = listData.get(position);
            if (type == 0) {
                Intent intent = new Intent(mContext, ShowFormActivity.class);
                intent.putExtra("goodsId", show.getGoodsId());
                intent.putExtra("name", show.getName());
                intent.putExtra("pic", show.getPic());
                startActivityForResult(intent, 1);
            } else if (show.getStatus() == 2) {
                Intent intent = new Intent(mContext, ShowFormActivity.class);
                intent.putExtra("goodsId", show.getGoodsId());
                intent.putExtra("name", show.getName());
                intent.putExtra("pic", show.getPic());
                intent.putExtra("showId", show.getShowId());
                intent.putExtra("title", show.getTitle());
                intent.putExtra("content", show.getContent());
                intent.putExtra("pics", show.getPics());
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(mContext, ShowViewActivity.class);
                intent.putExtra("id", show.getShowId());
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        getData();
        return contentView;
    }

    private void getData() {
        // Set before the request is queued, so a result that arrives meanwhile does not start a
        // second reload.
        sending = true;
        MainApi.getSingle().getService().showList(type, page)
                .enqueue(new HttpCallBack(mContext, loadStatusLayout) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        setData(jsonObject);
                    }

                    @Override
                    protected void onEnded() {
                        sending = false;
                    }
                });
    }

    private void setData(JSONObject jsonObject) {
        //判断是否继续加载更多
        if (jsonObject.getJSONArray("list").size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                listData.add(new Show(jsonArray.getJSONObject(i)));
            }
        }
        // If nothing has loaded at all, the status layout gets EMPTY and page stays where it is.
        if (listData.isEmpty()) {
            if (loadStatusLayout != null) {
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
            }
        } else {
            // page advances whenever listData holds rows, even if this response added none: with
            // 10 rows loaded and page 2 answering empty, page becomes 3.
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mContext != null && !sending) {
            // Any result, whatever its request or result code, resets to page 1 and reloads from
            // scratch, and the cleared list shows at once before new data arrives. A null mContext
            // means the view was never created, so nothing runs.
            page = 1;
            listData.clear();
            adapter.notifyDataSetChanged();
            getData();
        }
    }
}
