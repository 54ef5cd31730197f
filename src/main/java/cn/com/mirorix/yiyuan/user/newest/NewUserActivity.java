/*
 * Shows a screen with an image carousel and a two-column product grid, both filled from one
 * network response. onCreate wires the toolbar, carousel and grid, then calls getData. On success
 * the response is stored in data, and setData parses its banners into bannerList and appends each
 * "list" entry to goodsList, which the adapter was built on. Tapping a grid item opens its web
 * product page. Tapping a child tagged "cart" opens a bottom sheet for that item. Banner taps are
 * routed by OnBannerClick on the banner's type and url.
 */
package cn.com.mirorix.yiyuan.user.newest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.BannerBean;
import cn.com.mirorix.yiyuan.calculate.ResultActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.index.home.HomeGoodsAdapter;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.recharge.shop.RechargeViewActivity;
import cn.com.mirorix.yiyuan.recharge.shop.ShopActivity;
import cn.com.mirorix.yiyuan.unbox.allshow.ShowIndexActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.JoinQQTeam;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.image.BannerLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.BottomSheetDialog;
import cn.com.mirorix.yiyuan.view.MyGridLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.banner.Banner;
import com.zenlalio.library.banner.listener.OnBannerListener;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NewUserActivity extends BaseActivity implements OnBannerListener {
    private Context mContext;
    /**
     * Replaced, not appended, by setData, so OnBannerClick positions index the most recently
     * parsed banners.
     */
    private List<BannerBean> bannerList = new ArrayList<>();//轮播图数据
    /**
     * Shared with the adapter by reference, since the adapter is constructed with this list. Items
     * must be added to this same list and followed by notifyDataSetChanged; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<Goods> goodsList = new ArrayList<>();//产品列表

    /**
     * Holds the last successful response from getData. setData reads "banners" and "list" from it,
     * so it must be set before setData runs.
     */
    private JSONObject data;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    private HomeGoodsAdapter adapter;
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        toolbar.setNavigationOnClickListener(view -> finish());
        //加载图片
        banner.setImageLoader(new BannerLoader());
        banner.setOnBannerListener(this);
        //处理列表
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 2));
        adapter = new HomeGoodsAdapter(goodsList);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item's goods id is appended to the product-view route, e.g. id 42 gives base URL
            // + "/web/#/product-view/42".
            String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + goodsList.get(position).getGoodsId();
            WebActivity.launch(mContext, url);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a child view tagged "cart" opens the dialog; other child clicks are ignored.
            if (view.getTag().equals("cart")) {
                bottomSheetDialog = BottomSheetDialog.newInstance(goodsList.get(position), position);
                bottomSheetDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        recyclerView.setAdapter(adapter);
        // Requested last, after the adapter is attached, so setData's notifyDataSetChanged reaches
        // a grid already bound to goodsList.
        getData();
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        MainApi.getSingle().getService().newbie().enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject result) {
                data = result;
                setData();
            }
        });
    }

    /**
     * 处理首页数据
     */
    private void setData() {
        //首页广告
        bannerList = Lson.toList(data.getJSONArray("banners").toJSONString(), new TypeToken<List<BannerBean>>() {
        });
        // When Lson yields null, the carousel is left unstarted and the product list is still
        // processed.
        if (bannerList != null) {
            banner.setImages(bannerList);
            banner.start();
        }

        Goods goods;
        //首页产品列表
        for (JSONObject object : (Iterable<JSONObject>) (Iterable) data.getJSONArray("list")) {
            goods = new Goods(object);
            // Entries that carry a "goods_id" key become type 0; all others become type 1.
            goods.setType(object.containsKey("goods_id") ? 0 : 1);
            // Items are appended, so each call to setData adds to what is already shown; getData
            // calls it once per successful response.
            goodsList.add(goods);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnBannerClick(int position) {
        BannerBean bannerBean = bannerList.get(position);
        // Dispatches on type: 2 opens url as a web page, 1 picks an in-app screen by substring of
        // url, 0 treats url as a product id, 3 parses url as an integer for recharge, and 4 joins
        // a QQ group.
        if (bannerBean.type == 2) {//网页
            WebActivity.launch(mContext, bannerBean.url);
        } else if (bannerBean.type == 1) {//页面
            // The substring tests run in order and the first match wins, so a url containing both
            // "list" and "new" opens the main screen's tab 1.
            if (bannerBean.url.contains("list")) {//全部 列表
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the
                // activities above it, this one included.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("tab", 1).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (bannerBean.url.contains("new")) {//新手
                startActivity(new Intent(mContext, NewUserActivity.class));
            } else if (bannerBean.url.contains("list")) {//分类
                Intent intent = new Intent(mContext, ResultActivity.class);
                intent.putExtra("id", bannerBean.url);
                startActivity(intent);
            } else if (bannerBean.url.contains("show")) {//晒圣品
                startActivity(new Intent(mContext, ShowIndexActivity.class));
            } else if (bannerBean.url.contains("recharge")) {//充值
                startActivity(new Intent(mContext, ShopActivity.class));
            }
        } else if (bannerBean.type == 0) {//产品
            WebActivity.launch(mContext, InfoStore.getBaseUrl() + "/web/#/product-view/" + bannerBean.url);
        } else if (bannerBean.type == 3) {//充值
            // url must hold an integer string here; Integer.parseInt throws NumberFormatException
            // for anything else.
            RechargeViewActivity.launch(mContext, Integer.parseInt(bannerBean.url));
        } else if (bannerBean.type == 4) {//qq群
            new JoinQQTeam().join(mContext, bannerBean.url);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.lc_activity_new_user;
    }
}
