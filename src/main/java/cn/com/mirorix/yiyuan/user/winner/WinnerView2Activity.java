/*
 * Shows one won prize order as a step timeline and lets the user pick a card or points as the
 * reward. onCreate reads the order id, prepares the dialog, clipboard and LuckPwdPresenter, and
 * shows a guide image only on the first visit; onResume fetches the order through prizeView each
 * time, and setData fills the fields and advances the timeline. Choosing a reward opens a
 * confirmation dialog whose button posts confirmAddress and then fetches again. When cards have
 * been issued, a card list with copy actions and a password form appear, and the presenter reports
 * back through declassifySuccess. userAddressId serves as the chosen reward here: 0 means none
 * chosen, 1 card, 2 points.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cn.com.mirorix.yiyuan.luckpwd.LuckPwdPresenter;
import cn.com.mirorix.yiyuan.luckpwd.LuckPwdView;
import cn.com.mirorix.yiyuan.model.Card;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录V2 - 中奖详情
 */
@Deprecated
public class WinnerView2Activity extends BaseActivity implements LuckPwdView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.buy_count)
    TextView buyCount;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.step_1_time)
    TextView step1Time;
    @BindView(R.id.step_2_point)
    View step2Point;
    @BindView(R.id.step_2_line)
    View step2Line;
    @BindView(R.id.step_2_title)
    TextView step2Title;
    @BindView(R.id.step_2_time)
    TextView step2Time;
    @BindView(R.id.step_2_btn)
    TextView step2Btn;
    @BindView(R.id.step_2_btn_sel)
    ImageView step2BtnSel;
    @BindView(R.id.step_2_btn_score_sel)
    ImageView step2BtnScoreSel;
    @BindView(R.id.step_2_btn_score)
    TextView step2BtnScore;
    @BindView(R.id.step_2_action)
    LinearLayout step2Action;
    @BindView(R.id.step_3_point)
    View step3Point;
    @BindView(R.id.step_3_line_1)
    View step3Line1;
    @BindView(R.id.step_3_line_2)
    View step3Line2;
    @BindView(R.id.step_3_title)
    TextView step3Title;
    @BindView(R.id.step_3_time)
    TextView step3Time;
    @BindView(R.id.step_3_summary)
    TextView step3Summary;
    @BindView(R.id.step_4_point)
    View step4Point;
    @BindView(R.id.step_4_line_1)
    View step4Line1;
    @BindView(R.id.step_4_line_2)
    View step4Line2;
    @BindView(R.id.step_4_title)
    TextView step4Title;
    @BindView(R.id.step_4_time)
    TextView step4Time;
    @BindView(R.id.step_4_summary)
    TextView step4Summary;
    @BindView(R.id.cards_statistics)
    TextView cardsStatistics;
    @BindView(R.id.cartList)
    RecyclerView cardList;
    @BindView(R.id.copy_all_card_pwd)
    TextView copyAllCardPwd;
    @BindView(R.id.btn_submit_pwd)
    Button btnSubmitPwd;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.linear_encrypt)
    LinearLayout linearEncrypt;
    @BindView(R.id.guid)
    ResizableImageView guid;

    /**
     * Read from the launching Intent, where 0 means none was passed.
     */
    private int orderId;
    /**
     * Null until the first prizeView response arrives, then replaced on each fetch.
     */
    private Order order;

    LoadingDialog loadingDialog;


    /**
     * Starts the screen without asking for a result, unlike the list, which uses
     * startActivityForResult.
     */
    public static void launch(Context context, int orderId) {
        Intent intent = new Intent();
        intent.setClass(context, WinnerView2Activity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    LuckPwdPresenter presenter;

    @OnClick(R.id.btn_submit_pwd)
    public void submitPwd() {
        // Empty input shows a toast, and otherwise the text goes to the presenter.
        if (TextUtils.isEmpty(editPwd.getText())) {
            ToastUtils.showShort(R.string.input_pwd);
        } else {
            presenter.confirmPwd(editPwd.getText().toString());
        }
    }

    /**
     * Text copied by "copy all". It is set from order.getCardsStr() only in the card branch of
     * status 3.
     */
    String cardsStr;

    @OnClick(R.id.copy_all_card_pwd)
    public void copyAllCardPwd() {
        // cardsStr is set only on the card branch of status 3, so before that this tap does
        // nothing.
        if (!TextUtils.isEmpty(cardsStr)) {
            clipboardManager.setText(cardsStr);
            ToastUtils.showShort(R.string.copy_all_success);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lc_activity_winner_view2;
    }

    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        loadingDialog = new LoadingDialog(mContext);
        // android.content.ClipboardManager, whose setText is used by all three copy actions.
        clipboardManager = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        orderId = getIntent().getIntExtra("orderId", 0);
        // finish() does not return from onCreate, so the lines below still run. An activity
        // finished in onCreate skips onResume, so no fetch is made with id 0.
        if (orderId == 0) {
            finish();
        }

        presenter = new LuckPwdPresenter(this);

        // The password form stays hidden until a non-empty card list arrives.
        linearEncrypt.setVisibility(View.GONE);

        // The flag defaults to true, so the guide shows on the first visit. It is written as false
        // right away, so later visits skip it even if the guide was never tapped.
        if (Hawk.getBoolean("winnerView2Guid", true)) {
            guid.setVisibility(View.VISIBLE);
        }
        Hawk.putBoolean("winnerView2Guid", false);
    }

    private void getData() {
        // Called from onResume and again after a confirmed reward choice, so the screen always
        // repaints from a fresh response.
        MainApi.getSingle().getService().prizeView(orderId).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject data) {
                order = new Order(data);
                setData();
            }
        });
    }

    List<Card> cards;

    private void setData() {
        name.setText(order.getName());
        ImageLoader.round(mContext, order.getPic(), pic, 65, 65);
        // Counts are formatted with %d, and the buy count gets the 次 suffix.
        num.setText(String.format("%d", order.getTimesNum()));
        code.setText(order.getWinnerCode());
        buyCount.setText(String.format("%d次", order.getBuyCount()));
        time.setText(order.getEtime());
        step2BtnScore.setText(String.format("领取%d积分", order.getCoins()));
        step1Time.setText(order.getEtime());

        // Status 2 with a positive userAddressId means a reward was chosen, so the timeline moves
        // to step 3. With 0 it stays at step 2.
        if (order.getStatusOrder() == 2) {  //待领取
            if (order.getUserAddressId() != 0) {
                if (order.getUserAddressId() > 0) {
                    step3();
                }
            }
        } else if (order.getStatusOrder() == 3) {
            // Status 3 moves to step 4, then shows either the issued card list (1) or the
            // granted-points text (2).
            step4();
            if (order.getUserAddressId() == 1) {
                step4Title.setText(R.string.grant_card_password);
                step4Summary.setVisibility(View.GONE);
                cardList.setVisibility(View.VISIBLE);
                cardList.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
                List<Card> list = new ArrayList<>();
                // getCards() holds a JSON array string parsed with fastjson. Each card gets its
                // list index through setNo.
                JSONArray jsonArray = JSONArray.parseArray(order.getCards());
                for (int i = 0; i < jsonArray.size(); i++) {
                    Card card = new Card(jsonArray.getJSONObject(i));
                    card.setNo(i);
                    list.add(card);
                }
                cards = list;
                cardsStr = order.getCardsStr();
                // For example, two cards show the password form and the copy-all link. An empty
                // list hides copy-all and leaves the form as it was.
                if (list.size() > 0) {
                    linearEncrypt.setVisibility(View.VISIBLE);
                    copyAllCardPwd.setVisibility(View.VISIBLE);
                } else {
                    copyAllCardPwd.setVisibility(View.GONE);
                }
                CardAdapter adapter = new CardAdapter(list);
                adapter.setEnableLoadMore(false);
                // Tapping the card view copies the card number, and any other child view copies
                // the password.
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    if (view.getId() == R.id.card) {
                        clipboardManager.setText(list.get(position).getCardNumber());
                        ToastUtils.showShort(R.string.copy_card_success);
                    } else {
                        clipboardManager.setText(list.get(position).getCardPass());
                        ToastUtils.showShort(R.string.copy_password_success);
                    }
                });
                cardList.setAdapter(adapter);
            } else if (order.getUserAddressId() == 2) {  //积分
                step4Title.setText(R.string.grant_integral);
                step4Summary.setVisibility(View.VISIBLE);
                step4Summary.setText(R.string.granted_integral_to_look);
                cardList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示第三步
     */
    private void step3() {
        // Marks step 2 as done and step 3 as current. The selection mark goes on the reward button
        // that matches userAddressId.
        step2Title.setTextColor(getResources().getColor(R.color.main_text));
        step3Title.setTextColor(getResources().getColor(R.color.top_bar_background));
        step2Time.setVisibility(View.VISIBLE);
        step2Time.setText(order.getUtime());
        if (order.getUserAddressId() == 1) {
            step2Btn.setBackgroundResource(R.drawable.lc_round6);
            step2BtnSel.setVisibility(View.VISIBLE);
            step2BtnScoreSel.setVisibility(View.GONE);
        } else if (order.getUserAddressId() == 2) {
            step2BtnScore.setBackgroundResource(R.drawable.lc_round6);
            step2BtnSel.setVisibility(View.GONE);
            step2BtnScoreSel.setVisibility(View.VISIBLE);
        }
        step3Summary.setText(R.string.verify_in_one_day);
        setStepUi(3);
    }

    /**
     * 显示第四步
     */
    private void step4() {
        // Step 4 reuses step 3's setup, then overrides step 3's title colour and sets the dots
        // again. setStepUi(4) must run after the setStepUi(3) inside step3 so the step-4 dots win.
        step3();
        step3Title.setTextColor(getResources().getColor(R.color.main_text));
        step4Title.setTextColor(getResources().getColor(R.color.top_bar_background));
        step3Time.setVisibility(View.VISIBLE);
        step3Time.setText(order.getExpressTime());
        step4Time.setVisibility(View.VISIBLE);
        step4Time.setText(order.getExpressTime());
        // The statistics line is shown only when the text is non-empty.
        if (TextUtils.isEmpty(order.getCardsStatistics())) {
            cardsStatistics.setVisibility(View.GONE);
        } else {
            cardsStatistics.setVisibility(View.VISIBLE);
            cardsStatistics.setText(order.getCardsStatistics());
        }
        setStepUi(4);
    }

    /**
     * dot_1 marks completed steps and dot_2 the current one. Steps other than 3 and 4 change
     * nothing.
     */
    private void setStepUi(int step) {
        switch (step) {
            case 3:
                step2Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step2Line.setBackgroundColor(getResources().getColor(R.color.time_line));
                step3Point.setBackgroundResource(R.drawable.lc_timeline_dot_2);
                step3Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                break;
            case 4:
                step2Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step2Line.setBackgroundColor(getResources().getColor(R.color.time_line));
                step3Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step3Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                step3Line2.setBackgroundColor(getResources().getColor(R.color.time_line));
                step4Point.setBackgroundResource(R.drawable.lc_timeline_dot_2);
                step4Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                break;
        }
    }

    @OnClick({R.id.step_2_btn_score, R.id.step_2_btn})
    public void step2Btn(View view) {
        // Taps are ignored once a reward has been chosen (userAddressId above 0).
        if (order.getUserAddressId() > 0) {
            return;
        }
        // The points button passes 2 and the card button passes 1. confirm sends this value to
        // confirmAddress.
        if (view.getId() == R.id.step_2_btn_score) {  //1发卡 2积分
            dialog(2);
        } else if (view.getId() == R.id.step_2_btn) {
            dialog(1);
        }
    }


    private AlertDialog dialog;

    private void dialog(int step) {
        // A new dialog is built on each tap and kept in a field so that confirm's success callback
        // can dismiss it.
        dialog = new AlertDialog.Builder(mContext).create();
        View dialogView = View.inflate(mContext, R.layout.lc_dialog_winner_view2, null);
        TextView textView = dialogView.findViewById(R.id.text);

        if (step == 2) {
            // The points prompt shows the order's coin count.
            textView.setText(String.format("确定领取%d积分?", order.getCoins()));
        } else if (step == 1) {
            textView.setText(R.string.are_you_sure_to_receive_card);
        }
        dialogView.findViewById(R.id.btn).setOnClickListener(v -> {
            confirm(step);
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    private void confirm(int step) {
        //step 1 发卡 2 积分
        if (order.getType() == 2) {
            MainApi.getSingle().getService().confirmAddress(step, order.getOrderId()).enqueue(new LoadCallBack(mContext, loadingDialog) {
                @Override
                public void onSuccess(JSONObject data) {
                    // The screen is refetched before the dialog closes, so the new step state
                    // comes from the server.
                    getData();
                    dialog.dismiss();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the order every time the screen returns to the foreground,
        // including the first time.
        getData();
    }

    @OnClick(R.id.guid)
    public void guid(View view) {
        // Tapping hides the guide. The flag was already cleared in onCreate.
        view.setVisibility(View.GONE);
    }

    @Override
    public void declassifySuccess() {
        linearEncrypt.setVisibility(View.GONE);
    }


}
