/*
 * Runs a search screen that swaps between two panels: a label panel holding history and hot
 * keyword chips, and a goods result list. onCreate calls init, which fills the chip lists, lays
 * them out and attaches adapters, and then calls setListener, which needs those adapters to exist.
 * Typing stores the query in searchContent, and an emptied box falls back to the label panel;
 * Enter switches to the goods panel and hides the keyboard. The text view beside the box flips the
 * isSearching flag, and tapping a chip copies its label into the box.
 */
package cn.com.mirorix.yiyuan.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.imp.TextChangedListener;
import cn.com.mirorix.yiyuan.utils.ToastUtils;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    List<String> historyLabelList;
    List<String> hotLabelList;
    @BindView(R.id.tv_delete_history)
    TextView tvDeleteHistory;
    @BindView(R.id.history_recycler)
    RecyclerView historyRecycler;
    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;

    private SearchLabelAdapter historyAdapter;
    private SearchLabelAdapter hotAdapter;
    private GoodsSearchAdapter goodsAdapter;
    private boolean isSearching;
    String searchContent;

    public static void start(Context context) {
        Intent starter = new Intent(context, GoodsSearchActivity.class);
        context.startActivity(starter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before setListener, because setListener registers click handlers on
        // historyAdapter and hotAdapter, which stay null until init creates them.
        init();
        setListener();
    }

    private void init() {
        // The screen opens on the label panel, with the results list hidden.
        setGoodVisible(false);
        isSearching = false;
        tvCancel.setText("搜索");
        // Chip contents are fixed strings; the hot list holds "hello" twice, and each copy gets
        // its own chip.
        historyLabelList = new ArrayList<>();
        historyLabelList.add("你好哪撒哈佛啊放假傲娇佛家");
        historyLabelList.add("你好refdsf");
        historyLabelList.add("你好fdsafasfas");
        historyLabelList.add("你好fewfwffeferf");
        historyLabelList.add("你好grgrgrgrgrgrgrgrg");
        hotLabelList = new ArrayList<>();
        hotLabelList.add("hellofkdkjfak");
        hotLabelList.add("hellofsaf");
        hotLabelList.add("hello");
        hotLabelList.add("hellofasfwsfaffa");
        hotLabelList.add("helloererer");
        hotLabelList.add("hello");
        // A wrapping row layout lets chips of varying width flow left to right and continue on the
        // next line.
        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(this);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        historyLayoutManager.setFlexDirection(FlexDirection.ROW);// 主轴为水平方向，起点在左端
        historyLayoutManager.setAlignItems(AlignItems.STRETCH);// 项目在交叉轴上的对齐方式
        historyLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        historyRecycler.setLayoutManager(historyLayoutManager);
        historyAdapter = new SearchLabelAdapter();
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.refresh(historyLabelList);
        FlexboxLayoutManager hotLayoutManager = new FlexboxLayoutManager(this);
        hotLayoutManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        hotLayoutManager.setFlexDirection(FlexDirection.ROW);// 主轴为水平方向，起点在左端
        hotLayoutManager.setAlignItems(AlignItems.STRETCH);// 项目在交叉轴上的对齐方式
        hotLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        hotRecycler.setLayoutManager(hotLayoutManager);
        hotAdapter = new SearchLabelAdapter();
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.refresh(hotLabelList);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // No list is ever passed to this adapter, so its goodList stays null, yet it still shows
        // rows because its item count is fixed.
        goodsAdapter = new GoodsSearchAdapter();
        goodsRecycler.setAdapter(goodsAdapter);
    }

    /**
     * Keeps the two panels exclusive: one is VISIBLE and the other GONE, so the hidden one takes
     * no space.
     */
    private void setGoodVisible(boolean visible) {
        rlGoods.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlLabel.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onChanged(String s) {
                searchContent = s;
                // Only an empty box changes the panel; non-empty edits leave whichever panel is
                // showing.
                if (TextUtils.isEmpty(searchContent)) {//搜索框没有值
                    setGoodVisible(false);
                }

            }
        });
        // Key listeners receive both the down and the up event of Enter, so this branch runs twice
        // per press and repeats the same visibility change. Returning false leaves the event
        // unconsumed for the EditText itself.
        etSearch.setOnKeyListener(((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                setGoodVisible(true);
                hideSoftKeyboard();
            }
            return false;
        }));
        tvCancel.setOnClickListener((v) -> {
            if (isSearching) {//正在搜索中
                isSearching = false;
                tvCancel.setText("搜索");
            } else {
                // searchContent is null until the first text change, and TextUtils.isEmpty treats
                // null as empty, so an untouched box shows the toast.
                if (TextUtils.isEmpty(searchContent)) {
                    ToastUtils.showShort("请输入搜索内容");
                } else {//搜索框有内容，点击后右边文字变成取消
                    isSearching = true;
                    tvCancel.setText(R.string.cancel);
                }
            }
        });
        hotAdapter.setLabelClickListener((label) -> {
            // setText triggers the text-changed listener, so searchContent picks up the chip's
            // label.
            etSearch.setText(label);
        });
        historyAdapter.setLabelClickListener((label) -> {
            etSearch.setText(label);
        });
    }

    public void hideSoftKeyboard() {
        // Hiding the keyboard needs the focused view's window token, so nothing is hidden when no
        // view has focus. HIDE_NOT_ALWAYS skips hiding when the user forced the keyboard open.
        View localView = getCurrentFocus();
        if (localView != null) {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
