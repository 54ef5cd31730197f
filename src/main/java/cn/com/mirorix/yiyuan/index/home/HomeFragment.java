/*
 * Drives the home screen: a site-index request fills the header, then a paged goods list is loaded
 * below it using the current tab's sort. onStart and pull-to-refresh call getData; its success
 * handler runs setHeaderData, then getListData with refresh=true and page=1, and
 * setData/setMulArticle apply the rows. The fields page, refresh and sortBean decide what the next
 * getListData asks for and whether the reply replaces or extends goodsList. Tab selection,
 * load-more and activity results each set these fields before calling getListData. Daily sign-in
 * goes through SignPresenter, whose results come back through the SignView methods and drive
 * SignDialog.
 */
package cn.com.mirorix.yiyuan.index.home;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.bean.BannerBean;
import cn.com.mirorix.yiyuan.bean.HomeMenuBean;
import cn.com.mirorix.yiyuan.calculate.ResultActivity;
import cn.com.mirorix.yiyuan.daysign.DaySignBean;
import cn.com.mirorix.yiyuan.daysign.SignDialog;
import cn.com.mirorix.yiyuan.daysign.SignInfoBean;
import cn.com.mirorix.yiyuan.daysign.SignPresenter;
import cn.com.mirorix.yiyuan.daysign.SignView;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.imp.Constants;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.recharge.pay.RechargePayActivity;
import cn.com.mirorix.yiyuan.recharge.shop.RechargeViewActivity;
import cn.com.mirorix.yiyuan.recharge.shop.ShopActivity;
import cn.com.mirorix.yiyuan.unbox.allshow.ShowIndexActivity;
import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.user.newest.NewUserActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.JoinQQTeam;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.image.BannerLoader;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.BottomSheetDialog;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.MyGridLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.banner.Banner;
import com.zenlalio.library.banner.listener.OnBannerListener;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.MarqueeView;
import com.zenlalio.library.wedit.RefreshLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, OnBannerListener, SignView {
    /**
     * onCreateView reads these views right after super.onCreateView returns, so they must be bound
     * by initViewById before then.
     */
    LoadStatusLayout loadStatusLayout;
    ImageView ivDaySign;
    RecyclerView recyclerView;

    RefreshLayout swipeRefresh;
    Banner banner;
    TabLayout tabLayout;
    RecyclerView homeMenuRecycler;
    LinearLayout soonTitle;
    RecyclerView soonListRecycler;
    LinearLayout marqueeview;
    MarqueeView winnerListView;
    AppBarLayout appBarLayout;
    LinearLayout more;
    ConstraintLayout recommendLayout;

    /**
     * These three recommendation cards are filled from the first three entries of the "public"
     * array, and only when Constants.IS_DBB is true.
     */
    ConstraintLayout recommendGood01;
    TextView recommendGoodTitle01;
    TextView recommendGoodName01;
    ImageView recommendGoodImage01;

    ConstraintLayout recommendGood02;
    TextView recommendGoodTitle02;
    TextView recommendGoodName02;
    ImageView recommendGoodImage02;

    ConstraintLayout recommendGood03;
    TextView recommendGoodTitle03;
    TextView recommendGoodName03;
    ImageView recommendGoodImage03;

    /**
     * The adapters are created once per view in onCreateView and initHeader; setHeaderData
     * null-checks the menu adapter and layout manager before using them.
     */
    private HomeGoodsAdapter homeGoodsAdapter;
    private HomeMenuAdapter homeMenuAdapter;
    private NewPublishAdapter soonGridAdapter;
    private BottomSheetDialog bottomSheetDialog;

    private MyGridLayoutManager layoutManager;


    private MyGridLayoutManager homeMenuLayoutManager;

    /**
     * These hold the latest index and list requests; each new request cancels the one still
     * pending, and onDestroyView cancels both.
     */
    private Call<String> dataCall;
    private Call<String> listDataCall;

    /**
     * Next list page to request. It resets to 1 on every full reload and is incremented in
     * setMulArticle only after a response that leaves goodsList non-empty.
     */
    private int page = 1;
    /**
     * Sort type and direction sent with each list request; the default matches tab 0 in
     * setTabData.
     */
    private SortBean sortBean = new SortBean(SortBean.QUICK, SortBean.UP);
    /**
     * When true, the next list response replaces goodsList; when false (load-more), rows are
     * appended to it.
     */
    private boolean refresh = false;

    /**
     * The same list instance is handed to HomeGoodsAdapter, so clearing or adding here changes
     * what the adapter shows once it is notified.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<HomeMenuBean> homeMenuList = new ArrayList<>();

    /**
     * Parallel lists for the winner marquee: entry i of each holds the text, the goods id and the
     * kind (1 recharge goods, 2 ordinary goods) of one notice.
     */
    private List<CharSequence> list = new ArrayList<>();
    private List<Integer> winnerIdList = new ArrayList<>();
    private List<Integer> winnerTypeList = new ArrayList<>();

    /**
     * Goods for the "soon" grid, rebuilt from the "public" array on each header load when
     * Constants.IS_DBB is false.
     */
    private List<Goods> goodsSoon = new ArrayList<>();

    private CountDownTimer timer;

    SignPresenter presenter;
    private SignDialog signDialog;
    /**
     * Kept from the last header load so the recommendation-card click handler can read the type
     * and url of card i from entry i.
     */
    private JSONArray publicJson;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void initViewById(View view) {
        // clickListener is a field initializer, so it already exists when the listeners at the end
        // of this method are attached.
        loadStatusLayout = view.findViewById(R.id.loadStatusLayout);
        ivDaySign = view.findViewById(R.id.iv_day_sign);
        recyclerView = view.findViewById(R.id.list);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        banner = view.findViewById(R.id.banner);
        tabLayout = view.findViewById(R.id.tab);
        homeMenuRecycler = view.findViewById(R.id.home_menu);
        soonTitle = view.findViewById(R.id.soon_title);
        soonListRecycler = view.findViewById(R.id.soon);
        marqueeview = view.findViewById(R.id.marqueeview);
        winnerListView = view.findViewById(R.id.verticalRollingView);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        more = view.findViewById(R.id.more);
        recommendLayout = view.findViewById(R.id.recommendLayout);

        recommendGood01 = view.findViewById(R.id.recommendGood01);
        recommendGoodTitle01 = view.findViewById(R.id.recommendGoodTitle01);
        recommendGoodName01 = view.findViewById(R.id.recommendGoodName01);
        recommendGoodImage01 = view.findViewById(R.id.recommendGoodImage01);

        recommendGood02 = view.findViewById(R.id.recommendGood02);
        recommendGoodTitle02 = view.findViewById(R.id.recommendGoodTitle02);
        recommendGoodName02 = view.findViewById(R.id.recommendGoodName02);
        recommendGoodImage02 = view.findViewById(R.id.recommendGoodImage02);

        recommendGood03 = view.findViewById(R.id.recommendGood03);
        recommendGoodTitle03 = view.findViewById(R.id.recommendGoodTitle03);
        recommendGoodName03 = view.findViewById(R.id.recommendGoodName03);
        recommendGoodImage03 = view.findViewById(R.id.recommendGoodImage03);

        more.setOnClickListener(clickListener);
        recommendGood01.setOnClickListener(clickListener);
        recommendGood02.setOnClickListener(clickListener);
        recommendGood03.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The superclass call comes first because every view field used below must already be
        // bound.
        super.onCreateView(inflater, container, savedInstanceState);
        presenter = new SignPresenter(this);
        signDialog = new SignDialog(mActivity);
        // The sign-in icon stays hidden until setHeaderData sees hasSignin == 1.
        ivDaySign.setVisibility(View.GONE);
        initHeader();
        setListener();

        // The fragment instance outlives its view, so paging, rows and sort are reset to the tab-0
        // state whenever the view is rebuilt.
        page = 1;
        goodsList.clear();
        sortBean = new SortBean(SortBean.QUICK, SortBean.UP);
        layoutManager = new MyGridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Each item gets 10 px on every side, so neighbouring items end up 20 px apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = 10;
                outRect.left = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        homeGoodsAdapter = new HomeGoodsAdapter(goodsList);
        homeGoodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        homeGoodsAdapter.setLoadMoreView(new CustomLoadMoreView(true));
        homeGoodsAdapter.setOnLoadMoreListener(this, recyclerView);
        // Ordinary goods (type 0) open the web product page with request code 11 and their
        // position, so onActivityResult can update that row; for id 42 the url is base url +
        // "/web/#/product-view/42". Recharge goods open RechargeViewActivity.
        homeGoodsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (goodsList.get(i).getType() == 0) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", InfoStore.getBaseUrl() + "/web/#/product-view/" + goodsList.get(i).getGoodsId());
                intent.putExtra("position", i);
                startActivityForResult(intent, 11);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                RechargeViewActivity.launch(mContext, goodsList.get(i).getGoodsId());
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // Only children tagged "cart" act. Ordinary goods get the bottom sheet for this row;
        // recharge goods skip it and go straight to payment with a JSON summary built from the
        // row.
        homeGoodsAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getTag().equals("cart")) {
                Goods bean = goodsList.get(i);
                if (bean.getType() == 0) {
                    bottomSheetDialog = BottomSheetDialog.newInstance(bean, i);
                    bottomSheetDialog.show(getChildFragmentManager(), "dialog");
                } else {
                    JSONObject recharge = new JSONObject();
                    recharge.put("recharge_goods_id", bean.getGoodsId());
                    recharge.put("type", bean.getRechargeType());
                    recharge.put("name", bean.getName());
                    recharge.put("price", bean.getPrice());
                    recharge.put("coin", bean.getCoin());
                    recharge.put("pics", bean.getPics());

                    RechargePayActivity.launch(mContext, recharge.toJSONString());
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        recyclerView.setAdapter(homeGoodsAdapter);
        return mRootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_home;
    }

    /**
     * Wires the sign-in icon, sign dialog, pull-to-refresh and app bar; the icon asks the
     * presenter for sign info, which returns through showSignInfo.
     */
    private void setListener() {
        ivDaySign.setOnClickListener(v -> {
            presenter.getSignInfo();
        });
        signDialog.setOnSignListener(new SignDialog.OnSignListener() {
            @Override
            public void commitSign() {
                presenter.daySign();
            }

            @Override
            public void toRecharge() {
                Intent intent = new Intent(mContext, ShopActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        swipeRefresh.setOnRefreshListener(this);
        // The offset is 0 when the app bar is fully expanded and turns negative as it collapses,
        // so pull-to-refresh only works at the very top.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, i) -> {
            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(i >= 0);
            }
        });

    }

    /**
     * Sets up the banner, winner marquee, icon menu, "soon" grid and sort tabs; their data arrives
     * later in setHeaderData.
     */
    private void initHeader() {
        banner.setIndicatorGravity(Banner.RIGHT);
        banner.setImageLoader(new BannerLoader());
        banner.setOnBannerListener(this);


        // The marquee position indexes winnerTypeList and winnerIdList, which setHeaderData fills
        // in the same order as the marquee text.
        winnerListView.setOnItemClickListener((position, textView) -> {
            if (winnerTypeList.get(position) == 1) {
                RechargeViewActivity.launch(mContext, winnerIdList.get(position));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + winnerIdList.get(position);
                WebActivity.launch(mContext, url);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        });

        // The span count is replaced in setHeaderData with the number of icons, so all icons share
        // one row; for 5 icons there are 5 spans.
        homeMenuLayoutManager = new MyGridLayoutManager(mContext, 2);
        homeMenuRecycler.setLayoutManager(homeMenuLayoutManager);
        homeMenuAdapter = new HomeMenuAdapter(mContext);
        // The menu bean's type picks the target: 2 opens url as a web page, 1 names an app screen,
        // 0 treats url as a product id, 3 as a numeric recharge goods id, 4 hands it to
        // JoinQQTeam, and 5 fires a view intent for the URI.
        homeMenuAdapter.setHomeMenuListener(bean -> {
            if (bean.type == 2) {
                WebActivity.launch(mContext, bean.url);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (bean.type == 1) {
                // "list" switches MainActivity to index 1 of its radio group; the cast needs this
                // fragment to be hosted in MainActivity.
                if (bean.url.equals("list")) {
                    ((MainActivity) mContext).indexRadioGroup(1);
                } else if (bean.url.equals("new")) {
                    mContext.startActivity(new Intent(mContext, NewUserActivity.class));
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (bean.url.equals("list")) {
                    Intent intent = new Intent(mContext, ResultActivity.class);
                    intent.putExtra("id", bean.url);
                    mContext.startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (bean.url.equals("show")) {
                    mContext.startActivity(new Intent(mContext, ShowIndexActivity.class));
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (bean.url.equals("recharge")) {
                    startActivity(new Intent(mContext, ShopActivity.class));
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            } else if (bean.type == 0) {
                String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + bean.url;
                WebActivity.launch(mContext, url);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (bean.type == 3) {
                // Integer.parseInt throws NumberFormatException if url is not a decimal integer.
                RechargeViewActivity.launch(mContext, Integer.parseInt(bean.url));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (bean.type == 4) {
                new JoinQQTeam().join(mActivity, bean.url);
            } else if (bean.type == 5) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(bean.url));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // URI; catching Exception turns that into a toast.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort("请安装potato chat聊天软件");
                }
            }
        });
        homeMenuRecycler.setAdapter(homeMenuAdapter);

        // Defaults to the "soon" grid; setHeaderData switches to the recommendation cards when
        // Constants.IS_DBB is true.
        recommendLayout.setVisibility(View.GONE);
        soonTitle.setVisibility(View.VISIBLE);
        soonListRecycler.setVisibility(View.VISIBLE);
        // With nested scrolling off, the grid scrolls together with the surrounding layout instead
        // of on its own.
        soonListRecycler.setNestedScrollingEnabled(false);

        soonListRecycler.setLayoutManager(new MyGridLayoutManager(mContext, 3));
        soonGridAdapter = new NewPublishAdapter(mContext);
        soonGridAdapter.setNewPublishListener(goods -> {
            if (goods.getType() == 0) {
                String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + goods.getGoodsId();
                WebActivity.launch(mContext, url);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                RechargeViewActivity.launch(mContext, goods.getGoodsId());
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        soonListRecycler.setAdapter(soonGridAdapter);

        // Only a change of tab reloads the list; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabData(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * The header and the first list page are fetched again every time the fragment starts,
     * including when returning from another screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        getData();
    }

    /**
     * Maps the tab index to a sort and reloads from page 1, replacing the rows. For example, tab 3
     * asks for PRICE DOWN and tab 4 for PRICE UP; an index outside 0 to 4 keeps the previous sort.
     */
    private void setTabData(int position) {
        refresh = true;
        page = 1;
        switch (position) {
            default:
                break;
            case 0:
                sortBean = new SortBean(SortBean.QUICK, SortBean.UP);
                break;
            case 1:
                sortBean = new SortBean(SortBean.HOT, SortBean.DOWN);
                break;
            case 2:
                sortBean = new SortBean(SortBean.NEW, SortBean.DOWN);
                break;
            case 3:
                sortBean = new SortBean(SortBean.PRICE, SortBean.DOWN);
                break;
            case 4:
                sortBean = new SortBean(SortBean.PRICE, SortBean.UP);
                break;
        }
        getListData();
    }


    /**
     * The list request is chained inside the success callback, so the header always lands before
     * the list reload starts.
     */
    private void getData() {
        if (dataCall != null) {
            if (!dataCall.isCanceled()) {
                dataCall.cancel();
            }
        }
        dataCall = MainApi.getSingle().getService().siteIndex(InfoStore.getRegState());
        dataCall.enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                setHeaderData(jsonObject);
                refresh = true;
                page = 1;
                getListData();
            }
        });
    }

    /**
     * An empty page marks load-more as ended; any rows let the adapter offer another page.
     */
    private void setData(JSONArray array) {
        setMulArticle(array);
        if (array.size() > 0) {

            homeGoodsAdapter.loadMoreComplete();
        } else {
            homeGoodsAdapter.loadMoreEnd();
        }
    }

    /**
     * On a refresh the old rows are cleared and the adapter notified before new rows are appended,
     * so stale rows are never shown beside fresh ones.
     */
    private void setMulArticle(JSONArray array) {
        if (refresh) {
            goodsList.clear();
            homeGoodsAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            Goods goods = new Goods(array.getJSONObject(i));

            // If an entry carries both keys, recharge_goods_id is read second and wins, so the row
            // becomes type 1 with that id.
            if (jsonObject.containsKey("goods_id")) {
                goods.setGoodsId(jsonObject.getInteger("goods_id"));
                goods.setType(0);
            }
            if (jsonObject.containsKey("recharge_goods_id")) {
                goods.setGoodsId(jsonObject.getInteger("recharge_goods_id"));
                goods.setType(1);
            }
            goodsList.add(goods);
        }

        // page advances only when there are rows to show. An empty first page switches the status
        // layout to EMPTY and leaves page unchanged.
        if (goodsList.isEmpty() && loadStatusLayout != null) {
            loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
        } else {
            // A refresh rebinds the list through setNewData; an appended page only needs a change
            // notification, since the adapter holds this same list.
            if (refresh) {
                homeGoodsAdapter.setNewData(goodsList);
            } else {
                homeGoodsAdapter.notifyDataSetChanged();
            }
            page++;
        }
    }

    /**
     * Fills the header from the site-index JSON: sign-in icon, banners, menu icons, winner
     * marquee, then either the "soon" grid or the recommendation cards.
     */
    private void setHeaderData(JSONObject jsonObject) {
        if (jsonObject.getInteger("hasSignin") == 1) {
            ivDaySign.setVisibility(View.VISIBLE);
        } else {
            ivDaySign.setVisibility(View.GONE);
        }
        //banner
        bannerList = Lson.toList(jsonObject.getJSONArray("banners").toJSONString(), new TypeToken<List<BannerBean>>() {
        });
        // The banner is restarted only when the "banners" array parses to a non-null list.
        if (bannerList != null) {
            banner.setImages(bannerList);
            banner.start();
        }
        //入口
        JSONArray jsonArray = jsonObject.getJSONArray("icons");
        // An empty "icons" array leaves the menu as it was from the previous load.
        if (!jsonArray.isEmpty()) {
            homeMenuList = Lson.toList(jsonArray.toJSONString(), new TypeToken<List<HomeMenuBean>>() {
            });
            if (homeMenuLayoutManager != null) {
                homeMenuLayoutManager.setSpanCount(homeMenuList.size());
            }
            if (homeMenuAdapter != null) {
                homeMenuAdapter.refresh(homeMenuList);
            }
        }

        //公告
        String hint = isAdded() ? getString(R.string.congratulasion) : "";
        JSONArray notice = jsonObject.getJSONArray("comments");
        list.clear();
        winnerIdList.clear();
        winnerTypeList.clear();
        for (int i = 0; i < notice.size(); i++) {
            JSONObject winner = notice.getJSONObject(i);
            // The presence of recharge_goods_id picks the verb, the id key and the kind (1)
            // together; otherwise goods_id and kind 2 are used.
            String bought = winner.containsKey("recharge_goods_id") ? "购买了" : "获得了";
            list.add(hint + " " + winner.getString("nickname") + " " + bought + " " + winner.getString("name"));
            winnerIdList.add(winner.getInteger(winner.containsKey("recharge_goods_id") ? "recharge_goods_id" : "goods_id"));
            winnerTypeList.add(winner.containsKey("recharge_goods_id") ? 1 : 2);
        }

        try {
            if (list != null && list.size() > 0) {
                winnerListView.startWithList(list, R.anim.anim_bottom_in, R.anim.anim_top_out);
                marqueeview.setVisibility(View.VISIBLE);
                winnerListView.setVisibility(View.VISIBLE);
            } else {
                winnerListView.setVisibility(View.GONE);
                marqueeview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without IS_DBB the grid is emptied first, so if parsing "public" throws, the grid stays
        // empty rather than showing old goods. An empty result hides the section title.
        if (!Constants.IS_DBB) {
            try {
                goodsSoon.clear();
                soonGridAdapter.refresh(goodsSoon);
                setGoods(jsonObject.getJSONArray("public"));
                if (goodsSoon.isEmpty()) {
                    soonTitle.setVisibility(View.GONE);
                } else {
                    soonGridAdapter.refresh(goodsSoon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //推荐商品
            soonTitle.setVisibility(View.GONE);
            // Card i is filled only when "public" has more than i entries; an empty array hides
            // the whole card area.
            publicJson = jsonObject.getJSONArray("public");
            if (publicJson.size() > 0) {
                recommendLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject0 = publicJson.getJSONObject(0);
                recommendGoodTitle01.setText(jsonObject0.getString("title"));
                recommendGoodName01.setText(jsonObject0.getString("summary"));
                ImageLoader.load(jsonObject0.getString("pics"), recommendGoodImage01);

                if (publicJson.size() > 1) {
                    JSONObject jsonObject1 = publicJson.getJSONObject(1);
                    recommendGoodTitle02.setText(jsonObject1.getString("title"));
                    recommendGoodName02.setText(jsonObject1.getString("summary"));
                    ImageLoader.load(jsonObject1.getString("pics"), recommendGoodImage02);
                }

                if (publicJson.size() > 2) {
                    JSONObject jsonObject2 = publicJson.getJSONObject(2);
                    recommendGoodTitle03.setText(jsonObject2.getString("title"));
                    recommendGoodName03.setText(jsonObject2.getString("summary"));
                    ImageLoader.load(jsonObject2.getString("pics"), recommendGoodImage03);
                }
            } else {
                recommendLayout.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Applies the same goods_id / recharge_goods_id rule as setMulArticle, appending to goodsSoon
     * instead of the main list.
     */
    private void setGoods(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            Goods goods = new Goods(jsonObject);
            if (jsonObject.containsKey("goods_id")) {
                goods.setGoodsId(jsonObject.getInteger("goods_id"));
                goods.setType(0);
            }
            if (jsonObject.containsKey("recharge_goods_id")) {
                goods.setGoodsId(jsonObject.getInteger("recharge_goods_id"));
                goods.setType(1);
            }
            goodsSoon.add(goods);
        }
    }

    /**
     * Requests page `page` with the current sort and cancels any earlier list request still
     * pending, so a late reply for an old sort or page cannot be applied.
     */
    private void getListData() {
        if (listDataCall != null) {
            if (!listDataCall.isCanceled()) {
                listDataCall.cancel();
            }
        }
        listDataCall = MainApi.getSingle().getService().homeGoodsList(sortBean.type, sortBean.sort, page, InfoStore.getRegState());
        listDataCall.enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                setData(jsonObject.getJSONArray("list"));
            }
        });
    }

    /**
     * Type 0 treats url as a product id, 2 as a full web address, and 3 as a numeric recharge
     * goods id; any other type does nothing.
     */
    private void toPage(int type, String url) {
        switch (type) {
            case 0:
                WebActivity.launch(mContext, InfoStore.getBaseUrl() + "/web/#/product-view/" + url);
                break;
            case 2:
                WebActivity.launch(mContext, url);
                break;
            case 3:
                RechargeViewActivity.launch(mContext, Integer.parseInt(url));
                break;
        }
    }

    /**
     * timer is cancelled and cleared here if one was set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Append mode: page was already advanced by the last non-empty response, so this fetches the
     * following page.
     */
    @Override
    public void onLoadMoreRequested() {
        refresh = false;
        getListData();
    }

    /**
     * Request code 1 reloads the list from page 1. Code 11 with result 1 comes back from a product
     * page: for example joinEd 80 plus count 20 reaches joinRe 100, so everything reloads on tab
     * 0; with count 5, the row just becomes 85 and is redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            refresh = true;
            page = 1;
            getListData();
        } else if (requestCode == 11 && resultCode == 1) {
            int countEd = goodsList.get(data.getIntExtra("position", 0)).getJoinEd() + data.getIntExtra("count", 0);
            if (countEd >= goodsList.get(data.getIntExtra("position", 0)).getJoinRe()) {
                refresh = true;
                page = 1;
                tabLayout.getTabAt(0).select();
                getData();
            } else {
                goodsList.get(data.getIntExtra("position", 0)).setJoinEd(countEd);
                homeGoodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The spinner is stopped at once rather than when the reload finishes. Selecting tab 0 sets
     * its sort; getData then reloads the header and the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        tabLayout.getTabAt(0).select();
        refresh = true;
        getData();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void showNoLogin() {
        // The login screen is started from the host activity, so its result (code 14) goes to the
        // activity rather than to this fragment's onActivityResult.
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        mActivity.startActivityForResult(intent, 14);
    }

    /**
     * signinList must hold at least seven entries, one per day, where 1 marks a signed day.
     */
    @Override
    public void showSignInfo(SignInfoBean.DataBean data) {
        signDialog.show();
        List<Integer> list = data.signinList;
        signDialog.setSignState(
                list.get(0) == 1,
                list.get(1) == 1,
                list.get(2) == 1,
                list.get(3) == 1,
                list.get(4) == 1,
                list.get(5) == 1,
                list.get(6) == 1);
        signDialog.setSignMsg(data.prizeStr);
        signDialog.isSigned(data.isSignin == 1);
    }

    /**
     * Sign info is fetched again after a successful sign, so the dialog shows the updated days.
     */
    @Override
    public void showSignSuccess(DaySignBean bean) {
        new ToastUtils().showSignSuccess(mContext, bean.msg);
        presenter.getSignInfo();
    }

    /**
     * Both requests are cancelled so their callbacks do not run against views that no longer
     * exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dataCall != null) {
            dataCall.cancel();
        }
        if (listDataCall != null) {
            listDataCall.cancel();
        }
    }

    /**
     * position indexes bannerList from the last header load. The dispatch matches the icon menu
     * but has no type 5 case.
     */
    @Override
    public void OnBannerClick(int position) {
        BannerBean bean = bannerList.get(position);
        if (bean.type == 2) {
            WebActivity.launch(mContext, bean.url);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (bean.type == 1) {
            if (bean.url.equals("list")) {
                ((MainActivity) mContext).indexRadioGroup(1);
            } else if (bean.url.equals("new")) {
                startActivity(new Intent(mContext, NewUserActivity.class));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (bean.url.equals("list")) {
                Intent intent = new Intent(mContext, ResultActivity.class);
                intent.putExtra("id", bean.url);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (bean.url.equals("show")) {
                startActivity(new Intent(mContext, ShowIndexActivity.class));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (bean.url.equals("recharge")) {
                startActivity(new Intent(mContext, ShopActivity.class));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } else if (bean.type == 0) {
            WebActivity.launch(mContext, InfoStore.getBaseUrl() + "/web/#/product-view/" + bean.url);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (bean.type == 3) {
            RechargeViewActivity.launch(mContext, Integer.parseInt(bean.url));
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (bean.type == 4) {
            new JoinQQTeam().join(mContext, bean.url);
        }
    }

    /**
     * Public entry point that routes a click through the same handler as the bound views.
     */
    public void onClick(View view) {
        clickListener.onClick(view);
    }

    /**
     * Card i reads entry i of publicJson, which the card filling in setHeaderData wrote from the
     * same index.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.more:
                    ((MainActivity) mContext).indexRadioGroup(2);
                    break;
                case R.id.recommendGood01:
                    JSONObject jsonObject0 = publicJson.getJSONObject(0);
                    toPage(jsonObject0.getInteger("type"), jsonObject0.getString("url"));
                    break;
                case R.id.recommendGood02:
                    JSONObject jsonObject1 = publicJson.getJSONObject(1);
                    toPage(jsonObject1.getInteger("type"), jsonObject1.getString("url"));
                    break;
                case R.id.recommendGood03:
                    JSONObject jsonObject2 = publicJson.getJSONObject(2);
                    toPage(jsonObject2.getInteger("type"), jsonObject2.getString("url"));
                    break;
                default:
                    break;
            }
        }
    };
}
