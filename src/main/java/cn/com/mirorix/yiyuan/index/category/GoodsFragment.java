/*
 * Shows a category list beside a paged goods list, both filled from the server. A category tap, a
 * sort tab tap or reaching the end of the list sets the shared cid, sort, sortValue and page
 * fields and then calls getData. getData cancels any pending request and picks the goods or
 * recharge endpoint. On success it passes the JSON to setCategory once, and to setData for every
 * page. setData appends to goodsList, moves page forward and updates the adapter or shows the
 * empty state.
 */
package cn.com.mirorix.yiyuan.index.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.bean.CategoryBean;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.recharge.pay.RechargePayActivity;
import cn.com.mirorix.yiyuan.recharge.shop.RechargeViewActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.BottomSheetDialog;
import cn.com.mirorix.yiyuan.view.CustomLoadMoreView;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.TitleView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Means no tab is highlighted in setMenu. The same value 0 is also sent as the last argument
     * of the goods list request.
     */
    private static final int NULL = 0;

    private static final int HOT = 111;
    private static final int NEW = 222;
    private static final int PRICE_UP = 333;
    private static final int PRICE_DOWN = 444;

    /**
     * Lists the four tab states that setMenu accepts. The check happens only at build time,
     * because the retention is source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HOT, NEW, PRICE_UP, PRICE_DOWN})
    @interface MenuType {
    }

    /**
     * Stays true until the first successful page-one response. That response is the only one whose
     * category array is used.
     */
    private boolean first = true;

    TitleView backTitle;
    LoadStatusLayout loadStatusLayout;
    RecyclerView cateRecycler;
    RecyclerView goodsRecycler;
    TextView tvHot;
    View lineHot;
    RelativeLayout rlHot;
    TextView tvNew;
    View lineNew;
    RelativeLayout rlNew;
    TextView tvPrice;
    ImageView imgPrice;
    View linePrice;
    RelativeLayout rlPrice;

    private List<CategoryBean> categoryList = new ArrayList<>();
    private GoodCategoryAdapter cateAdapter;
    /**
     * Sort key and direction sent with each request. sortValue, 0 or 1, also records which way the
     * price tab last pointed.
     */
    private String sort = "win";
    private Integer sortValue = 0;
    /**
     * Null means all categories. The values -1 and -2 mark the two recharge groups built in
     * setCategory, and positive values are goods categories.
     */
    private Integer cid;
    /**
     * Next page to request, starting at 1. Every change of filter resets it and empties goodsList.
     */
    private Integer page = 1;
    private List<Goods> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private BottomSheetDialog bottomSheetDialog;
    private JSONObject data;

    public static GoodsFragment newInstance() {
        return new GoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_fragment_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

    }

    @Override
    public void initViewById(View view) {
        loadStatusLayout = view.findViewById(R.id.loadStatusLayout);
        cateRecycler = view.findViewById(R.id.category);
        goodsRecycler = view.findViewById(R.id.list);
        tvHot = view.findViewById(R.id.tv_hot);
        lineHot = view.findViewById(R.id.line_hot);
        rlHot = view.findViewById(R.id.rl_hot);
        tvNew = view.findViewById(R.id.tv_new);
        lineNew = view.findViewById(R.id.line_new);
        rlNew = view.findViewById(R.id.rl_new);
        tvPrice = view.findViewById(R.id.tv_price);
        imgPrice = view.findViewById(R.id.img_price);
        linePrice = view.findViewById(R.id.line_price);
        rlPrice = view.findViewById(R.id.rl_price);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads the view fields and mRootView, so it must run after the base setup here.
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return mRootView;
    }

    /**
     * Resets all three tabs to plain text, a hidden underline and the neutral price icon, then
     * highlights only the chosen tab. NULL leaves all of them plain.
     */
    private void setMenu(@MenuType int action) {
        tvHot.setTextColor(getResources().getColor(R.color.main_text));
        lineHot.setVisibility(View.INVISIBLE);
        tvNew.setTextColor(getResources().getColor(R.color.main_text));
        lineNew.setVisibility(View.INVISIBLE);
        tvPrice.setTextColor(getResources().getColor(R.color.main_text));
        imgPrice.setImageResource(R.mipmap.lc_price);
        linePrice.setVisibility(View.INVISIBLE);

        switch (action) {
            case HOT:
                tvHot.setTextColor(getResources().getColor(R.color.app_main));
                lineHot.setVisibility(View.VISIBLE);
                break;
            case NEW:
                tvNew.setTextColor(getResources().getColor(R.color.app_main));
                lineNew.setVisibility(View.VISIBLE);
                break;
            case PRICE_UP:
                tvPrice.setTextColor(getResources().getColor(R.color.app_main));
                linePrice.setVisibility(View.VISIBLE);
                imgPrice.setImageResource(R.mipmap.lc_priceup);
                break;
            case PRICE_DOWN:
                tvPrice.setTextColor(getResources().getColor(R.color.app_main));
                linePrice.setVisibility(View.VISIBLE);
                imgPrice.setImageResource(R.mipmap.lc_pricedown);
                break;
            case NULL:
                break;
        }
    }

    private void initView() {

        setMenu(NULL);

        rlHot.setOnClickListener(clickListener);
        rlNew.setOnClickListener(clickListener);
        rlPrice.setOnClickListener(clickListener);

        cateRecycler.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        cateAdapter = new GoodCategoryAdapter(categoryList);
        // The category list arrives in a single response, so paging is turned off for it.
        cateAdapter.setEnableLoadMore(false);
        cateAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Selection is single: every flag is cleared before the tapped one is set, and then
            // the whole list is redrawn.
            for (int i = 0; i < categoryList.size(); i++) {
                categoryList.get(i).setSel(false);
            }
            categoryList.get(position).setSel(true);
            cateAdapter.notifyDataSetChanged();

            // A category change drops the sort key and restarts at page 1 with an empty list. The
            // new results therefore replace the old ones instead of extending them.
            sort = null;
            cid = categoryList.get(position).getCategoryId();
            page = 1;
            sortValue = 1;
            goodsList.clear();

            getData();

        });
        cateRecycler.setAdapter(cateAdapter);

        goodsRecycler.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        goodsAdapter = new GoodsAdapter(goodsList);
        goodsAdapter.disableLoadMoreIfNotFullPage(goodsRecycler);
        goodsAdapter.setPreLoadNumber(3);
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView(true));
        goodsAdapter.setOnLoadMoreListener(this, goodsRecycler);
        // The cart tag is set in GoodsAdapter. Child clicks on any other view are ignored.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getTag().equals("cart")) {
                setCart(position);
            }
        });
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps that arrive while a reload has emptied the list.
            if (goodsList.isEmpty())
                return;
            // Type 0 goods open the web detail page with request code 11 and the row position,
            // which onActivityResult reads back. Other goods open the recharge view.
            if (goodsList.get(position).getType() == 0) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", InfoStore.getBaseUrl() + "/web/#/product-view/" + goodsList.get(position).getGoodsId());
                intent.putExtra("position", position);
                startActivityForResult(intent, 11);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                RechargeViewActivity.launch(mContext, goodsList.get(position).getGoodsId());
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        goodsRecycler.setAdapter(goodsAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Every return to the fragment reloads from page 1 with the current filters, so the list
        // shows fresh counts after a detail screen closes.
        goodsList.clear();
        page = 1;
        getData();
    }

    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.rl_hot:
                sort = "hot";
                sortValue = 1;
                setMenu(HOT);
                break;
            case R.id.rl_new:
                sort = "new";
                sortValue = 1;
                setMenu(NEW);
                break;
            case R.id.rl_price:
                sort = "price";
                // The price tab flips direction on each tap. From the initial sortValue 0, the
                // first tap gives 1 and the up icon. After the hot or new tab has set 1, the first
                // price tap gives 0 and the down icon.
                if (sortValue == 0) {
                    sortValue = 1;
                    setMenu(PRICE_UP);
                } else {
                    sortValue = 0;
                    setMenu(PRICE_DOWN);
                }
                break;
        }
        // Every tab choice restarts the list from page 1.
        page = 1;
        goodsList.clear();
        getData();
    };


    /**
     * The latest request. It is kept so that a newer request can cancel it and onDestroyView can
     * stop it.
     */
    Call<String> call;

    private void getData() {
        // The loading state is shown only for page 1. Later pages rely on the adapter's load-more
        // footer instead.
        if (page == 1) loadStatusLayout.setViewState(LoadStatusLayout.LOADING);
        //取消之前的正在执行的请求
        if (call != null && !call.isCanceled())
            call.cancel();

        //判断分类是商品还是充值
        if (cid != null && cid <= 0) {
            // A cid of -1 requests recharge type 1, and any other non-positive cid requests type
            // 2; for example, -2 gives type 2. A null cid (the all entry) and positive ids go to
            // the goods list.
            int type = cid == -1 ? 1 : 2;
            call = MainApi.getSingle().getService().rechargeList(type, sort, sortValue, page);
        } else {
            call = MainApi.getSingle().getService().goodsList(sort, sortValue, cid, page, NULL);
        }

        call.enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                data = jsonObject;

                // Categories are built once per fragment instance, on the first page-one success.
                // Later reloads keep the user's selection.
                if (page == 1 && first) {
                    setCategory(data.getJSONArray("category"));
                    first = false;
                }

                setData(data.getJSONArray("list"));
            }
        });
    }

    private void setData(JSONArray goods) {

        if (goodsAdapter != null) {
            // An empty page ends load-more so the footer stops asking for more. A non-empty page
            // re-arms it.
            if (goods.size() > 0)
                goodsAdapter.loadMoreComplete();
            else
                goodsAdapter.loadMoreEnd();
        }

        for (int i = 0; i < goods.size(); i++) {
            JSONObject item = goods.getJSONObject(i);

            Goods g = new Goods(item);

            // A row with goods_id becomes a goods item of type 0, and a row with recharge_goods_id
            // becomes a recharge item of type 1. If both keys are present, the recharge id and
            // type win because that check runs second.
            if (item.containsKey("goods_id")) {
                g.setGoodsId(item.getInteger("goods_id"));
                g.setType(0);
            }
            if (item.containsKey("recharge_goods_id")) {
                g.setGoodsId(item.getInteger("recharge_goods_id"));
                g.setType(1);
            }

            goodsList.add(g);
        }

        //添加完成后,判断是否为空
        if (goodsList.isEmpty()) {
            // Reaching here with an empty list means nothing has loaded at all, so the empty state
            // is shown.
            if (loadStatusLayout != null) {
                loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
            }
        } else {
            if (goodsAdapter != null) {
                // On page 1 the list is handed to the adapter as new data. Later pages were
                // appended to goodsList, the list the adapter was given, so a change notice is
                // enough.
                if (page == 1) {
                    goodsAdapter.setNewData(goodsList);
                } else
                    goodsAdapter.notifyDataSetChanged();
            }
            // page advances whenever the accumulated list is non-empty, even when this response
            // added no rows.
            page++;
        }
    }

    private void setCategory(JSONArray categories) {

        categoryList.clear();
        // Falls back to the literal label when the fragment is not attached and its resources
        // can't be read.
        String all = "ALL";
        if (isAdded())
            all = getResources().getString(R.string.nav_goodscate);

        // The first entry is the all entry, with a null id and selected by default, so position 0
        // loads every category.
        categoryList.add(new CategoryBean(null, all, true));
        for (int i = 0; i < categories.size(); i++) {
            JSONObject category = categories.getJSONObject(i);

            //判断分类id是否包含tea或game,给个很小的负整数,
            int cid = 0;
            // Ids that contain tea become -1 and ids that contain game become -2; getData maps
            // these to recharge types 1 and 2. All other ids are read as integers.
            if (category.getString("goods_category_id").contains("tea"))
                cid = -1;
            else if (category.getString("goods_category_id").contains("game"))
                cid = -2;
            else
                cid = category.getInteger("goods_category_id");

            CategoryBean categoryBean = new CategoryBean(cid, category.getString("name"), false);
            categoryList.add(categoryBean);
        }

        cateAdapter.notifyDataSetChanged();

    }

    private void setCart(int position) {
        Goods goods = goodsList.get(position);
        // Type 0 goods open a bottom sheet for the goods and its row. Recharge items skip the
        // sheet and go straight to the pay screen, with their fields packed as a JSON string.
        if (goods != null) {
            if (goods.getType() == 0) {
                //商品详情
                bottomSheetDialog = BottomSheetDialog.newInstance(goods, position);
                bottomSheetDialog.show(getChildFragmentManager(), "dialog");
            } else {
                //充值商品详情,进入立即购买页面
                JSONObject json = new JSONObject();
                json.put("recharge_goods_id", goods.getGoodsId());
                json.put("type", goods.getRechargeType());
                json.put("name", goods.getName());
                json.put("price", goods.getPrice());
                json.put("coin", goods.getCoin());
                json.put("pics", goods.getPics());
                RechargePayActivity.launch(mContext, json.toJSONString());
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //web详情返回的数量
        if (requestCode == 11 && resultCode == 1) {
            // Result code 1 from the web page carries the number just joined and the row
            // position.
            int number = data.getIntExtra("count", 0);
            int position = data.getIntExtra("position", 0);
            // onStart runs first and has already emptied the list for a reload, which brings the
            // new count from the server.
            if (position >= goodsList.size()) return;
            // Request code 11 matches the web detail launch in initView. The joined count is added
            // to the row's total. If the total reaches the required count, the first page reloads;
            // otherwise only this row changes. With joinEd 95 of joinRe 100, a count of 5 gives
            // 100 and reloads, while a count of 3 gives 98 and updates the row in place.
            number += goodsList.get(position).getJoinEd();
            if (number >= goodsList.get(position).getJoinRe()) {
                page = 1;
                goodsList.clear();
                getData();
            } else {
                goodsList.get(position).setJoinEd(number);
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending request once the view is gone, since its callback fills views and the
        // adapter.
        if (call != null)
            call.cancel();
    }
}
