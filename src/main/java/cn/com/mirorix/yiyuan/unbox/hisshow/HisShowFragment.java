/*
 * Shows one user's show posts as a paged list. onCreateView reads the user id from the arguments,
 * builds a HisShowAdapter over listData with load-more enabled and requests the first page. Each
 * response is appended to listData, and page advances only while the list is non-empty. The
 * sending flag is true while a request is in flight; onActivityResult uses it to skip a reload
 * during a request, and otherwise resets page to 1, clears the list and fetches again. Goods-area
 * clicks open a web product page, and other child clicks open ShowViewActivity for that show.
 */
package cn.com.mirorix.yiyuan.unbox.hisshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.model.Show;
import cn.com.mirorix.yiyuan.unbox.detail.ShowViewActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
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

public class HisShowFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.loadStatusLayout) LoadStatusLayout loadStatusLayout;
  @BindView(R.id.list) RecyclerView listView;

  private int                userId;
  /**
   * Number of the next page to request; starts at 1 and is reset to 1 on reload.
   */
  private Integer            page     = 1;
  private HisShowAdapter     adapter;
  private boolean            sending  = false;
  /**
   * The same list instance is given to the adapter, so adding to or clearing it changes what the
   * adapter shows once notified.
   */
  private List<Show> listData = new ArrayList<>();

  public static HisShowFragment newInstance(int id) {
    Bundle args = new Bundle();
    // onCreateView reads this back under the same key, falling back to 0 when it is absent.
    args.putInt("id", id);
    HisShowFragment fragment = new HisShowFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.lc_fragment_order_list;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // listView and mRootView are used only after the superclass call has run.
    super.onCreateView(inflater, container, savedInstanceState);
    userId = getArguments().getInt("id", 0);
    listView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
    adapter = new HisShowAdapter(listData);
    adapter.disableLoadMoreIfNotFullPage(listView);
    adapter.setPreLoadNumber(3);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setOnLoadMoreListener(this, listView);
    // position indexes listData directly, which works because the adapter is backed by that same
    // list.
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
        if (view.getId() == R.id.goods_layout) {
          // Example: a goodsId of 42 gives a url ending in /web/#/product-view/42.
          String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + listData.get(position).getGoodsId();
          WebActivity.launch(mContext, url);
        } else {
          Intent intent = new Intent(mContext, ShowViewActivity.class);
          intent.putExtra("id", listData.get(position).getShowId());
          startActivity(intent);
        }
      }
    );
    listView.setAdapter(adapter);
    getData();
    return mRootView;
  }

  private void getData() {
    // Set before enqueue and cleared in onEnded, so the flag covers the whole time the call is
    // running.
    sending = true;
    MainApi.getSingle().getService().tadeShow(userId, page)
      .enqueue(new HttpCallBack(mContext, loadStatusLayout) {
        @Override
        public void onSuccess(JSONObject json) {
          setData(json);
        }

        @Override
        protected void onEnded() {
          sending = false;
        }
      });
  }

  private void setData(JSONObject json) {
    // Example: a first page of 10 items calls loadMoreComplete, appends 10, notifies and moves
    // page from 1 to 2. A later empty page calls loadMoreEnd; listData is still non-empty, so the
    // adapter is notified and page becomes 3.
    JSONArray array = json.getJSONArray("list");
    if (array.size() > 0) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
    if (array.size() > 0) {
      for (int i = 0; i < array.size(); i++) {
        listData.add(new Show(array.getJSONObject(i)));
      }
    }
    // If nothing has been loaded at all, the adapter is left alone and loadStatusLayout is
    // switched to EMPTY. The callback may arrive after the view is gone, hence the null check.
    if (listData.isEmpty()) {
      if (loadStatusLayout != null) loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
    } else {
      adapter.notifyDataSetChanged();
      page++;
    }
  }

  @Override
  public void onLoadMoreRequested() {
    // Fetches the page number currently stored in page, which setData has already advanced.
    getData();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Skipped when detached or while a request runs, so a reload cannot interleave with a page
    // still arriving.
    if (mContext != null && !sending) {
      page = 1;
      listData.clear();
      adapter.notifyDataSetChanged();
      getData();
    }
  }
}
