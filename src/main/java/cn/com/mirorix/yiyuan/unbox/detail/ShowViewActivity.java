/*
 * Shows one show in full: a header with the author, goods, issue, winning code and content, then a
 * like bar and the comments below. launch passes the show id, onCreate wires the views and calls
 * getData, and each response is stored in data and drawn by setData through setHeader and
 * setMulData. Posting a comment clears the comment list and reloads the whole show, then scrolls
 * to the first comment. Likes on the show or on a comment update only the views, and sharing
 * fetches content for ShareUtils.
 */
package cn.com.mirorix.yiyuan.unbox.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.model.ShowComment;
import cn.com.mirorix.yiyuan.unbox.hisshow.UserActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.ShareUtils;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.wedit.AvatarView;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.HtmlTextView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShowViewActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.toolbar)
    Toolbar  toolbar;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    @BindView(R.id.show_action)
    LinearLayout showAction;

    @BindView(R.id.comment)
    LinearLayout comment;

    @BindView(R.id.comment_content)
    EditText commentContent;

    @BindView(R.id.shareGood)
    ImageView shareGood;

    @BindView(R.id.good_pic)
    ImageView goodPic;

    @BindView(R.id.good_text)
    TextView  goodText;

    LoadingDialog loadingDialog;

    /**
     * Latest showView response; the header, the like bar, the try link and toGood all read it.
     */
    private JSONObject           data;
    /**
     * Rows are appended on every load, so the list must be cleared before a reload or the comments
     * would show twice.
     */
    private List<ShowComment>    listData = new ArrayList<>();
    private ShowCommentAdapter   adapter;
    /**
     * The header is inflated once and refilled on each load.
     */
    private View                 header;
    private InputMethodManager imm;

    /**
     * Set after a comment is posted, so the next setMulData scrolls to the first comment once and
     * then clears it.
     */
    private boolean scroll = false;

    /**
     * Show id from the launching intent, used by the show, share, comment and like requests.
     */
    private int id;

    /**
     * 跳转到晒单详情
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, ShowViewActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_show_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);

        // A missing extra reads as 0, and 0 calls finish.
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            finish();
        }

        toolbar.setNavigationOnClickListener(v -> finish());

        // 分享
        shareGood.setOnClickListener(v -> MainApi.getSingle().getService().sharecon("4", id)
                .enqueue(new LoadCallBack(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(JSONObject content) {
                        ShareUtils.share(content, mContext);
                    }
                }));

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new ShowCommentAdapter(listData);
        adapter.enableLoadMoreEndClick(false);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        // Inflated without a parent and added as the adapter's header, so it sits above the
        // comments at position 0.
        header = getLayoutInflater().inflate(R.layout.lc_recyclerview_show_comment_header, null);
        adapter.addHeaderView(header);

        // A keyboard action (null event) or a key press posts the comment; checking ACTION_DOWN
        // stops the key release from posting it a second time. Returning false leaves the default
        // action handling in place.
        commentContent.setOnEditorActionListener((v, actionId, event) -> {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) commentBtn();
            return false;
        });
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        getData();
    }

    /**
     * Loads the whole show, comments included, both at start and after a comment is posted.
     */
    private void getData() {
        MainApi.getSingle().getService()
                .showView(id)
                .enqueue(new HttpCallBack(mContext, loadStatusLayout) {
                    @Override
                    public void onSuccess(JSONObject content) {
                        data = content;
                        setData();
                    }
                });
    }

    private void setData() {
        setHeader();

        // An i_loved of 1 gives the liked icon, label and price colour, anything else the plain
        // form; love fills in the count.
        if (data.getInteger("i_loved") == 1) {
            goodPic.setImageResource(R.mipmap.lc_show_good_sel);
            goodText.setText(String.format(Locale.getDefault(), "已赞(%d)", data.getInteger("love")));
            goodText.setTextColor(getResources().getColor(R.color.price_text));
        }
        else {
            goodPic.setImageResource(R.mipmap.lc_show_good);
            goodText.setText(String.format(Locale.getDefault(), "点赞(%d)", data.getInteger("love")));
            goodText.setTextColor(getResources().getColor(R.color.small_text));
        }

        setMulData(data.getJSONArray("comment_list"));
        // A show with no comments ends load-more; otherwise load-more completes.
        if (data.getJSONArray("comment_list").size() > 0) {
            adapter.loadMoreComplete();
        }
        else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Fills the header from data on each load, so a reload after commenting also updates the
     * comment count.
     */
    private void setHeader() {
        AvatarView avatarView = header.findViewById(R.id.avatar);
        avatarView.setUserCenterListener(UserActivity::launch);
        avatarView.setData(data.getInteger("user_id"), data.getString("nickname"), data.getString("avatar"));

        ((TextView) header.findViewById(R.id.nickname)).setText(data.getString("nickname"));
        ((TextView) header.findViewById(R.id.time)).setText(data.getString("ctime"));

        ((TextView) header.findViewById(R.id.goods_name)).setText(data.getString("name"));
        ((TextView) header.findViewById(R.id.goods_num)).setText(String.format("第%s期", data.getString("times_num")));
        ((TextView) header.findViewById(R.id.buy_count)).setText(String.format("%s人次", data.getString("buy_count")));
        ((TextView) header.findViewById(R.id.win_code)).setText(data.getString("winner_code"));
        ((TextView) header.findViewById(R.id.etime)).setText(data.getString("etime"));

        ((HtmlTextView) header.findViewById(R.id.content)).setHtmlFromString(URLDecoder.decode(data.getString("content")));

        // A positive comment count shows as "(n)" and hides the empty note; zero or less shows the
        // note.
        TextView empty = header.findViewById(R.id.comment_empty);
        if (data.getInteger("comment") > 0) {
            ((TextView) header.findViewById(R.id.comment_count)).setText(String.format("(%s)", data.getString("comment")));
            empty.setVisibility(View.GONE);
        }
        else {
            empty.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each load and reads data only when tapped, so it uses the
        // goods id from the last response.
        header.findViewById(R.id.to_try).setOnClickListener((view) -> {
            String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + data.getInteger("latest_goods_id");
            WebActivity.launch(mContext, url);
        });
    }

    /**
     * Appends the comments after any rows already in listData; commentBtn clears the list first so
     * that a reload shows each comment once.
     */
    private void setMulData(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            listData.add(new ShowComment(array.getJSONObject(i)));
        }
        if (!listData.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
        if (scroll) {
            // Position 1 is the first comment, since the header holds position 0.
            recyclerView.smoothScrollToPosition(1);
            scroll = false;
        }
    }

    /**
     * Hides the action bar, shows the comment bar, focuses the input and forces the soft keyboard
     * open; cancel undoes both.
     */
    @OnClick(R.id.to_comment)
    public void toComment() {
        showAction.setVisibility(View.GONE);
        comment.setVisibility(View.VISIBLE);
        commentContent.setFocusable(true);
        commentContent.requestFocus();
        //打开软键盘
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @OnClick(R.id.cancle)
    public void cancel() {
        showAction.setVisibility(View.VISIBLE);
        comment.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(commentContent.getWindowToken(), 0);
    }

    @OnClick(R.id.comment_btn)
    public void commentBtn() {
        // Null or blank input only shows a toast and sends nothing.
        if (commentContent.getText() != null) {
            String content = commentContent.getText().toString();
            if (Tool.isEmpty(content)) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }

            MainApi.getSingle().getService().showComment(id, content)
                    .enqueue(new LoadCallBack(mContext, loadingDialog) {
                        @Override
                        public void onSuccess(JSONObject content) {
                            // The input is emptied, the list cleared and scroll set before
                            // getData, so the reloaded comments replace the old rows and the list
                            // moves to the first comment.
                            commentContent.setText(null);
                            listData.clear();
                            scroll = true;
                            getData();
                        }
                    });
        }
        else {
            ToastUtils.showShort("请输入评论内容");
        }
    }

    /**
     * 点赞
     */
    @OnClick(R.id.to_good)
    public void toGood() {
        // The label shows the loaded love count plus one, so 5 becomes the liked label with 6,
        // while data keeps the loaded count.
        MainApi.getSingle().getService().showLove(id)
                .enqueue(new LoadCallBack(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(JSONObject content) {
                        goodPic.setImageResource(R.mipmap.lc_show_good_sel);
                        goodText.setText(String.format(Locale.getDefault(), "已赞(%d)", data.getInteger("love") + 1));
                        goodText.setTextColor(getResources().getColor(R.color.price_text));
                    }
                });
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Any child click counts as a like, since ShowCommentAdapter registers only the like icon
        // and label; on success the row is marked liked and its count goes up by one.
        MainApi.getSingle().getService().showCommentLove(listData.get(position).getShowCommentId())
                .enqueue(new LoadCallBack(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(JSONObject content) {
                        listData.get(position).setiLoved(1);
                        listData.get(position).setLove(listData.get(position).getLove() + 1);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
