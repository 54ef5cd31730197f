/*
 * Shows a paged two-column goods grid under a header of banner slides, category shortcuts and new
 * and hot goods images. onCreateView builds the adapter and header, then getData requests the page
 * held in page; the shared retrofitCallBack hands each batch to setData, which appends to
 * goodsList and advances page, and the adapter's load-more hook calls getData again for the next
 * page. initHeader fires a separate one-off request whose result is kept in headerData and is read
 * both by setHeaderData to fill the images and by onClick to pick the link for a tapped image.
 * Taps open pages in WebActivity or switch tabs in the hosting MainActivity.
 */
package cn.com.mirorix.yiyuan.audit;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.model.audit.Goods;
import cn.com.mirorix.yiyuan.model.audit.Slide;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.AuditApi;
import cn.com.mirorix.yiyuan.utils.request.RetrofitCallBack;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.banner.Banner;
import com.zenlalio.library.banner.listener.OnBannerListener;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.list)
    public RecyclerView recyclerView;
    private IndexGoodsGridAdapter adapter;
    private Call<String> call;
    private RetrofitCallBack retrofitCallBack;
    /**
     * Next page number to request; starts at 1 and is bumped by setMulArticle only after a batch
     * leaves goodsList non-empty.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter, and appends to it are followed by
     * notifyDataSetChanged.
     */
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * Banner slides parsed from headerData; banner click positions index into it.
     */
    private List<Slide> slideList = new ArrayList<>();
    private View header;
    /**
     * Raw header response; it stays null until the siteIndex request succeeds, which onClick
     * checks before reading links.
     */
    private JSONObject headerData;
    private Banner banner;
    private ImageView newGoods1;
    private ImageView newGoods2;
    private ImageView newGoods3;
    private ImageView hotGoods1;
    private ImageView hotGoods2;
    private ImageView hotGoods3;
    private ImageView hotGoods4;
    private ImageView hotGoods5;
    private ImageView hotGoods6;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // MainActivity keeps this instance and re-attaches it on each tab switch, so this method
        // runs again with the old field values; resetting page and goodsList makes the rebuilt
        // view start again from page 1 without duplicate items.
        page = 1;
        goodsList.clear();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new IndexGoodsGridAdapter(R.layout.lc_audit_gridview_index_goods, goodsList);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setPreLoadNumber(4);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail page for the id of the tapped goods in goodsList.
            WebActivity.launch(mContext, "https://shop.example/index.php/Mobile/Goods/goodsInfo/id/" + goodsList.get(position).getGoodsId() + ".html", false);
        });
        // Fires for the btn child that IndexGoodsGridAdapter registers with addOnClickListener,
        // and opens the list page for that goods' category id.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            WebActivity.launch(mContext, "https://shop.example//index.php/mobile/Goods/goodsList/id/" + goodsList.get(position).getCatId() + ".html", false);
        });
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, because initHeader adds its header view to it.
        initHeader();
        // One callback is reused for every page request; its load status layout, built from
        // mRootView, is what setMulArticle switches to the empty state.
        retrofitCallBack = new RetrofitCallBack(mContext, mRootView) {
            @Override
            public void onSuccess(JSONObject object) {
                setData(object.getJSONArray("list"));
            }
        };
        // Requests page 1; later pages come from onLoadMoreRequested.
        getData();
        return mRootView;
    }

    private void initHeader() {
        // The header is inflated without a parent and handed to the adapter as a header view, so
        // it scrolls with the grid.
        header = getMyActivity().getLayoutInflater().inflate(R.layout.lc_audit_recyclerview_header_home, null);
        banner = header.findViewById(R.id.banner);
        banner.setIndicatorGravity(Banner.RIGHT);
        banner.setImageLoader(new AuditBannerLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The slide position indexes slideList, the same list setHeaderData gives the
                // banner.
                WebActivity.launch(mContext, slideList.get(position).getLink(), false);
            }
        });
        // All eight category shortcuts and all nine goods images share this fragment's onClick,
        // which switches on the view id.
        header.findViewById(R.id.cate_1).setOnClickListener(this);
        header.findViewById(R.id.cate_2).setOnClickListener(this);
        header.findViewById(R.id.cate_3).setOnClickListener(this);
        header.findViewById(R.id.cate_4).setOnClickListener(this);
        header.findViewById(R.id.cate_5).setOnClickListener(this);
        header.findViewById(R.id.cate_6).setOnClickListener(this);
        header.findViewById(R.id.cate_7).setOnClickListener(this);
        header.findViewById(R.id.cate_8).setOnClickListener(this);
        newGoods1 = header.findViewById(R.id.new_goods_1);
        newGoods1.setOnClickListener(this);
        newGoods2 = header.findViewById(R.id.new_goods_2);
        newGoods2.setOnClickListener(this);
        newGoods3 = header.findViewById(R.id.new_goods_3);
        newGoods3.setOnClickListener(this);
        hotGoods1 = header.findViewById(R.id.hot_goods_1);
        hotGoods1.setOnClickListener(this);
        hotGoods2 = header.findViewById(R.id.hot_goods_2);
        hotGoods2.setOnClickListener(this);
        hotGoods3 = header.findViewById(R.id.hot_goods_3);
        hotGoods3.setOnClickListener(this);
        hotGoods4 = header.findViewById(R.id.hot_goods_4);
        hotGoods4.setOnClickListener(this);
        hotGoods5 = header.findViewById(R.id.hot_goods_5);
        hotGoods5.setOnClickListener(this);
        hotGoods6 = header.findViewById(R.id.hot_goods_6);
        hotGoods6.setOnClickListener(this);
        adapter.addHeaderView(header);
        // Header data comes from its own request, independent of the paged goods call.
        new AuditApi().getService().siteIndex()
                .enqueue(new RetrofitCallBack(mContext, false, 0) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        headerData = object;
                        // The response may arrive after the fragment has detached; headerData is
                        // still kept, but images are loaded only while a context is present.
                        if (getContext() != null) {
                            setHeaderData();
                        }
                    }
                });
    }

    private void setHeaderData() {
        // Clearing first keeps a repeated header load from doubling the slides.
        slideList.clear();
        for (int i = 0; i < headerData.getJSONArray("baner").size(); i++) {
            slideList.add(new Slide(headerData.getJSONArray("baner").getJSONObject(i)));
        }
        banner.setImages(slideList);
        banner.start();
        // Image sizes derive from screenWidth, which is Tool.px2dip of wh[0]: if that is 360, the
        // first new goods image gets 170 by 140, the other two get 170 by 65, hot goods 1 and 2
        // get 180 by 105, and hot goods 3 to 6 get 90 by 105.
        int[] wh = Tool.getScreenWH(mContext);
        int screenWidth = Tool.px2dip(mContext, wh[0]);
        // Indices 0 to 2 of new_goods are read unconditionally, so the response must carry at
        // least three entries.
        ImageLoader.load(mContext, headerData.getJSONArray("new_goods").getJSONObject(0).getString("original_img"), newGoods1, (screenWidth / 2) - 10, 140);
        ImageLoader.load(mContext, headerData.getJSONArray("new_goods").getJSONObject(1).getString("original_img"), newGoods2, (screenWidth / 2) - 10, 65);
        ImageLoader.load(mContext, headerData.getJSONArray("new_goods").getJSONObject(2).getString("original_img"), newGoods3, (screenWidth / 2) - 10, 65);
        // hot_goods may hold fewer than six entries; each slot loads only when the array reaches
        // its index, so with four entries hot goods 5 and 6 are left unloaded.
        if (headerData.getJSONArray("hot_goods").size() > 0) {
            ImageLoader.load(mContext, headerData.getJSONArray("hot_goods").getJSONObject(0).getString("original_img"), hotGoods1, (screenWidth / 2), 105);
        }
        if (headerData.getJSONArray("hot_goods").size() > 1) {
            ImageLoader.load(mContext, headerData.getJSONArray("hot_goods").getJSONObject(1).getString("original_img"), hotGoods2, (screenWidth / 2), 105);
        }
        if (headerData.getJSONArray("hot_goods").size() > 2) {
            ImageLoader.load(mContext, headerData.getJSONArray("hot_goods").getJSONObject(2).getString("original_img"), hotGoods3, (screenWidth / 4), 105);
        }
        if (headerData.getJSONArray("hot_goods").size() > 3) {
            ImageLoader.load(mContext, headerData.getJSONArray("hot_goods").getJSONObject(3).getString("original_img"), hotGoods4, (screenWidth / 4), 105);
        }
        if (headerData.getJSONArray("hot_goods").size() > 4) {
            ImageLoader.load(mContext, headerData.getJSONArray("hot_goods").getJSONObject(4).getString("original_img"), hotGoods5, (screenWidth / 4), 105);
        }
        if (headerData.getJSONArray("hot_goods").size() > 5) {
            ImageLoader.load(mContext, headerData.getJSONArray("hot_goods").getJSONObject(5).getString("original_img"), hotGoods6, (screenWidth / 4), 105);
        }
    }

    private void getData() {
        // The call is kept so onDestroyView can cancel the latest page request; page is read here,
        // at enqueue time, before setMulArticle bumps it.
        call = new AuditApi().getService().siteIndexGetMore(page);
        call.enqueue(retrofitCallBack);
    }

    private void setData(JSONArray jsonArray) {
        // Items are appended before the load-more state is updated.
        setMulArticle(jsonArray);
        if (adapter != null) {
            // A non-empty batch reopens load more for the next page; an empty one ends it.
            if (jsonArray.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    private void setMulArticle(JSONArray jsonArray) {
        // Appends and never replaces, so each page extends the grid.
        for (int i = 0; i < jsonArray.size(); i++) {
            goodsList.add(new Goods(jsonArray.getJSONObject(i)));
        }
        // The check is on the whole list, not on the batch, so the empty state appears only when
        // no page so far has returned goods, for example when page 1 comes back empty.
        if (goodsList.isEmpty()) {
            if (retrofitCallBack.getLoadStatusLayout() != null) {
                // 2: empty state
                retrofitCallBack.getLoadStatusLayout().setViewState(LoadStatusLayout.EMPTY);
            }
        } else if (adapter != null) {
            // page advances whenever the list holds anything: if page 3 returns no items, page
            // still moves to 4 while setData ends load more.
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_audit_fragment_home;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the host activity to be MainActivity; cate_1, cate_7 and cate_8 switch
        // its tabs to 1, 2 and 3 instead of opening a URL.
        MainActivity activity = (MainActivity) getMyActivity();
        // Each case either sets url or switches a tab, and only a non-empty url reaches
        // WebActivity below.
        String url = null;
        switch (view.getId()) {
            case R.id.new_goods_1:
                // A goods image links only when the header has arrived with an entry at that index;
                // otherwise url stays null.
                if (headerData != null && headerData.getJSONArray("new_goods").size() > 0) {
                    url = headerData.getJSONArray("new_goods").getJSONObject(0).getString("link");
                }
                break;
            case R.id.new_goods_2:
                if (headerData != null && headerData.getJSONArray("new_goods").size() > 1) {
                    url = headerData.getJSONArray("new_goods").getJSONObject(1).getString("link");
                }
                break;
            case R.id.new_goods_3:
                if (headerData != null && headerData.getJSONArray("new_goods").size() > 2) {
                    url = headerData.getJSONArray("new_goods").getJSONObject(2).getString("link");
                }
                break;
            case R.id.hot_goods_1:
                if (headerData != null && headerData.getJSONArray("hot_goods").size() > 0) {
                    url = headerData.getJSONArray("hot_goods").getJSONObject(0).getString("link");
                }
                break;
            case R.id.hot_goods_2:
                if (headerData != null && headerData.getJSONArray("hot_goods").size() > 1) {
                    url = headerData.getJSONArray("hot_goods").getJSONObject(1).getString("link");
                }
                break;
            case R.id.hot_goods_3:
                if (headerData != null && headerData.getJSONArray("hot_goods").size() > 2) {
                    url = headerData.getJSONArray("hot_goods").getJSONObject(2).getString("link");
                }
                break;
            case R.id.hot_goods_4:
                if (headerData != null && headerData.getJSONArray("hot_goods").size() > 3) {
                    url = headerData.getJSONArray("hot_goods").getJSONObject(3).getString("link");
                }
                break;
            case R.id.hot_goods_5:
                if (headerData != null && headerData.getJSONArray("hot_goods").size() > 4) {
                    url = headerData.getJSONArray("hot_goods").getJSONObject(4).getString("link");
                }
                break;
            case R.id.hot_goods_6:
                if (headerData != null && headerData.getJSONArray("hot_goods").size() > 5) {
                    url = headerData.getJSONArray("hot_goods").getJSONObject(5).getString("link");
                }
                break;
            case R.id.cate_1:
                activity.onTabSelected(1);
                break;
            case R.id.cate_2:
                url = "https://shop.example/mobile/Goods/integralMall.html";
                break;
            case R.id.cate_3:
                url = "https://shop.example/mobile/Goods/brandstreet.html";
                break;
            case R.id.cate_4:
                url = "https://shop.example/mobile/Activity/promote_goods.html";
                break;
            case R.id.cate_5:
                url = "https://shop.example/mobile/Activity/group_list.html";
                break;
            case R.id.cate_6:
                url = "https://shop.example/mobile/Order/order_list.html";
                break;
            case R.id.cate_7:
                activity.onTabSelected(2);
                break;
            case R.id.cate_8:
                activity.onTabSelected(3);
                break;
        }
        if (!Tool.isEmpty(url)) {
            WebActivity.launch(mContext, url, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list nears its end; it requests whatever page
        // setMulArticle left in page.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the latest page call is cancelled; the header request is not held here, and its
        // callback guards with getContext instead.
        if (call != null) {
            call.cancel();
        }
    }
}
