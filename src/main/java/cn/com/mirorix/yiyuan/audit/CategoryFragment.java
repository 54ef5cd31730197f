/*
 * Lists the audit shop's categories in a three-column grid and opens a category's goods page on
 * tap. onCreateView builds the adapter over the categories field, then requests the list and
 * appends each entry when it arrives. The pending call is kept so that onDestroyView can cancel
 * it.
 */
package cn.com.mirorix.yiyuan.audit;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.AuditApi;
import cn.com.mirorix.yiyuan.utils.request.RetrofitCallBack;
import cn.com.mirorix.yiyuan.view.MyGridLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Goods tab of the audit shop: the shop's categories (AuditApi.category); a tap opens that
 * category's goods list page.
 */
public class CategoryFragment extends BaseFragment {
    /**
     * Shared by the adapter and the click handler, so a tap's position indexes the same entries
     * that are shown.
     */
    private final List<JSONObject> categories = new ArrayList<>();
    private Call<String> call;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_audit_fragment_category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment can outlive its view, so the list is emptied before a new request appends
        // to it; otherwise a second view would show each category twice.
        categories.clear();
        RecyclerView list = mRootView.findViewById(R.id.list);
        list.setLayoutManager(new MyGridLayoutManager(mContext, 3));
        BaseQuickAdapter<JSONObject, BaseViewHolder> adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_home_menu, categories) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.name, item.getString("name"));
                ImageLoader.load(item.getString("image"), helper.getView(R.id.pic));
            }
        };
        // The page path is built from the category's id, e.g. id 12 gives a path ending in
        // goodsList/id/12.html.
        adapter.setOnItemClickListener((a, view, position) -> WebActivity.launch(mContext,
                "https://shop.example/index.php/Mobile/Goods/goodsList/id/" + categories.get(position).getString("id") + ".html", false));
        list.setAdapter(adapter);
        call = new AuditApi().getService().category();
        call.enqueue(new RetrofitCallBack(mContext, mRootView) {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.size(); i++) {
                    categories.add(array.getJSONObject(i));
                }
                adapter.notifyDataSetChanged();
                // The status layout may be absent, so the empty view is set only when it exists.
                if (categories.isEmpty() && getLoadStatusLayout() != null) {
                    getLoadStatusLayout().setViewState(LoadStatusLayout.EMPTY);
                }
            }
        });
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a late answer from filling an adapter whose view has already been torn
        // down.
        if (call != null) {
            call.cancel();
        }
    }
}
