/*
 * Lists recharge goods of one type in a paged RecyclerView. newInstance stores the type in the
 * arguments, onCreate reads it back, and onCreateView wires the adapter and makes the first
 * getData call. getData requests the current page; setData appends the result to dataList and
 * tells the adapter whether more pages may follow. A row tap opens RechargeViewActivity, and a tap
 * on its pay button opens RechargePayActivity with a JSON summary of that row. createOrder posts
 * an order. On code -16 it opens AddressActivity, and onActivityResult then calls createOrder
 * again with the returned ids.
 */
package cn.com.mirorix.yiyuan.recharge.shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.address.AddressActivity;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.bean.RechargeBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.recharge.pay.RechargePayActivity;
import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.PushHelper;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    private RechargeAdapter adapter;
    private int type;
    /**
     * The next page to request, starting at 1; setMulArticle advances it whenever dataList is
     * non-empty after a merge.
     */
    private int page=1;
    private JSONObject data;
    /**
     * This is the same list instance the adapter displays. Every page is appended to it, and the
     * click handlers index into it by adapter position.
     */
    private List<RechargeBean> dataList=new ArrayList<>();
    LoadingDialog loadingDialog;

    public static ShopFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be created through newInstance, which is what puts type into
        // the arguments.
        type= getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // recyclerView and mRootView are not assigned in this class, so they are used only after
        // this base call.
        super.onCreateView(inflater, container, savedInstanceState);

        loadingDialog=new LoadingDialog(mContext);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter=new RechargeAdapter(dataList);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // The adapter asks for the next page while the user is still two items from the end of the
        // list.
        adapter.setPreLoadNumber(2);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RechargeViewActivity.launch(mContext,dataList.get(position).recharge_goods_id);
            getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.toPay){
                // Only these six bean fields are packed. RechargePayActivity receives them as a
                // JSON string, the same form in which the detail screen passes its full response.
                JSONObject object=new JSONObject();
                RechargeBean bean=dataList.get(position);
                object.put("recharge_goods_id",bean.recharge_goods_id);
                object.put("type",bean.type);
                object.put("name",bean.name);
                object.put("price",bean.price);
                object.put("coin",bean.coin);
                object.put("pics",bean.pics);
                RechargePayActivity.launch(mContext,object.toJSONString());
                getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        recyclerView.setAdapter(adapter);
        getData();
        return mRootView;
    }

    @SuppressWarnings("deprecation")
    private void createOrder(int goodsId,int payType){
        MainApi.getSingle().getService().createOrder(goodsId,payType,"Android").enqueue(new LoadCallBack(mContext,loadingDialog) {
            @Override
            public void onSuccess(JSONObject data) {
                // Code 1 only shows a toast. Any code not matched below falls through to the last
                // branch, which shows the server's msg.
                if (data.getInteger("code")==1){
                    ToastUtils.showShort("唤起支付..");
                }else if (data.getInteger("code")==-16){
                    // no shipping address yet: collect one, then retry via onActivityResult
                    Intent intent=new Intent(mContext, AddressActivity.class);
                    intent.putExtra("goodsId",goodsId);
                    intent.putExtra("payType",payType);
                    // Request code 1 is the value onActivityResult checks. goodsId and payType
                    // travel in the intent so that the order can be retried if AddressActivity
                    // returns them.
                    startActivityForResult(intent,1);
                    ToastUtils.showShort("请填写收货地址");

                }else if (data.getInteger("code")==-14){
                    // session expired: clear local login state and ask to log in again
                    InfoStore.clearUserId();
                    InfoStore.saveRegStateOld();
                    // Below Lollipop, CookieSyncManager has to be created before CookieManager is
                    // used.
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                        CookieSyncManager.createInstance(mContext);
                    }
                    CookieManager.getInstance().removeAllCookie();
                    InfoStore.saveRegStateOld();
                    PushHelper.delete(data.getString("user_id"));
                    LoginActivity.start(mContext);
                }else {
                    ToastUtils.showShort(data.getString("msg"));
                }
            }
        });
    }

    private void getData(){
        MainApi.getSingle().getService().rechargeList(type,null,null, page).enqueue(new HttpCallBack(mContext,loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject data) {
                ShopFragment.this.data =data;
                setData();
            }
        });
    }

    private void setData(){
        // An empty list calls loadMoreEnd, which stops further page requests; a non-empty list
        // only ends the current load.
        JSONArray jsonArray=data.getJSONArray("list");
        setMulArticle(jsonArray);
        if (jsonArray.size()>0){
            adapter.loadMoreComplete();
        }else {
            adapter.loadMoreEnd();
        }
    }

    private void setMulArticle(JSONArray array){
        List<RechargeBean> beans=Lson.toList(array.toJSONString(),new TypeToken<List<RechargeBean>>(){});
        dataList.addAll(beans);
        // The empty view appears only when nothing has loaded at all; an empty later page leaves
        // the existing rows in place. Example: page 1 returns 10 rows, so page becomes 2 and the
        // next load-more asks for page 2.
        if (dataList.isEmpty()){
            if (loadStatusLayout!=null){
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
            }
        }else {
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode==1 && resultCode==1){
            int goodsId=intent.getIntExtra("goodsId",0);
            int payType=intent.getIntExtra("payType",0);
            // 0 is the default for a missing extra, so both ids must be positive before the order
            // is retried.
            if (goodsId>0 && payType>0){
                createOrder(goodsId,payType);
            }

        }

    }
}
