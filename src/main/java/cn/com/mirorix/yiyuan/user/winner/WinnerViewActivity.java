/*
 * Shows the progress of one prize order as a vertical timeline and lets the user act on the
 * current stage. The order id arrives through the launch intent; every onResume reloads the order
 * from the prizeView endpoint, and the callback builds an Order and runs setData, which picks a
 * stage from its status fields. Each stage method first calls the one before it, so later stages
 * repaint all earlier ones, and setStepUi recolours the timeline dots and lines. Click handlers
 * open another screen for address, tracking or the post form, or call confirmReceive and reload.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.address.AddressActivity;
import cn.com.mirorix.yiyuan.address.AddressListActivity;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.unbox.post.ShowFormActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONObject;

@Deprecated
public class WinnerViewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.buy_count)
    TextView buyCount;
    @BindView(R.id.time)
    TextView time;

    /**
     * Timeline rows: the point and line views are only recoloured by setStepUi, while titles,
     * times, summaries and action blocks are changed by the stepN methods.
     */
    @BindView(R.id.step_1_time)
    TextView step1Time;

    @BindView(R.id.step_2_point)
    View step2Point;
    @BindView(R.id.step_2_line)
    View step2Line;
    @BindView(R.id.step_2_time)
    TextView step2Time;
    @BindView(R.id.step_2_title)
    TextView step2Title;
    @BindView(R.id.step_2_summary)
    TextView step2Summary;
    @BindView(R.id.step_2_btn)
    TextView step2Btn;
    @BindView(R.id.step_2_action)
    LinearLayout step2Action;
    @BindView(R.id.step_3_point)
    View step3Point;
    @BindView(R.id.step_3_line_1)
    View step3Line1;
    @BindView(R.id.step_3_line_2)
    View step3Line2;
    @BindView(R.id.step_3_time)
    TextView step3Time;
    @BindView(R.id.step_3_title)
    TextView step3Title;
    @BindView(R.id.step_3_summary)
    TextView step3Summary;
    @BindView(R.id.step_3_btn)
    TextView step3Btn;
    @BindView(R.id.step_4_point)
    View step4Point;
    @BindView(R.id.step_4_line_1)
    View step4Line1;
    @BindView(R.id.step_4_line_2)
    View step4Line2;
    @BindView(R.id.step_4_time)
    TextView step4Time;
    @BindView(R.id.step_4_title)
    TextView step4Title;
    @BindView(R.id.step_4_summary)
    TextView step4Summary;
    @BindView(R.id.step_4_btn)
    TextView step4Btn;
    @BindView(R.id.step_4_action)
    LinearLayout step4Action;
    @BindView(R.id.step_5_point)
    View step5Point;
    @BindView(R.id.step_5_line_1)
    View step5Line1;
    @BindView(R.id.step_5_time)
    TextView step5Time;
    @BindView(R.id.step_5_title)
    TextView step5Title;
    @BindView(R.id.step_5_summary)
    TextView step5Summary;
    @BindView(R.id.step_5_btn)
    TextView step5Btn;
    @BindView(R.id.step_5_action)
    LinearLayout step5Action;

    /**
     * Passed to every LoadCallBack, both for the load and for the confirm-receipt request, so they
     * share one dialog instance.
     */
    LoadingDialog loadingDialog;
    /**
     * Replaced on each successful load; null until the first response arrives.
     */
    private Order order;
    /**
     * Zero means no id was passed; onCreate finishes the activity in that case.
     */
    private int orderId;

    /**
     * Passes the id under the orderId extra, the same key onCreate reads.
     */
    public static void launch(Context context, int orderId) {
        Intent intent = new Intent();
        intent.setClass(context, WinnerViewActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_winner_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(view -> finish());
        loadingDialog = new LoadingDialog(mContext);
        // getIntExtra returns 0 when the extra is absent, which is why 0 counts as missing;
        // finishing from onCreate skips onResume, so no request is sent for it.
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId == 0) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what refreshes the timeline after the address screens
        // opened by step2Btn, or the other screens, return.
        getData();
    }

    private void getData() {
        MainApi.getSingle().getService().prizeView(orderId).enqueue(new LoadCallBack(mContext, loadingDialog) {
            @Override
            public void onSuccess(JSONObject json) {
                order = new Order(json);
                setData();
            }
        });
    }

    private void setData() {
        name.setText(order.getName());
        ImageLoader.round(mContext, order.getPic(), pic, 83.0F, 50.0F);
        num.setText(String.format("%d", order.getTimesNum()));
        code.setText(order.getWinnerCode());
        buyCount.setText(String.format("%d次", order.getBuyCount()));
        time.setText(order.getEtime());

        step1Time.setText(order.getEtime());
        // Stage selection: status 2 with address id 0 keeps the initial layout, since setStepUi(2)
        // changes nothing; status 2 with a positive id shows stage 3; status 3 shows stage 4;
        // status 4 without a comment shows stage 5; status 4 with a comment shows stage 6 for
        // commentStatus 0, stage 7 for 1 and stage 8 for any other value. Any other status, a
        // negative address id or an isComment other than 0 or 1 leaves the screen as it was.
        if (order.getStatusOrder() == 2) {
            if (order.getUserAddressId() == 0) {
                setStepUi(2);
            } else if (order.getUserAddressId() > 0) {
                step3();
            }
        } else if (order.getStatusOrder() == 3) {
            step4();
        } else if (order.getStatusOrder() == 4) {
            if (order.getIsComment() == 0) {
                step5();
            } else if (order.getIsComment() == 1) {
                if (order.getCommentStatus() == 0) {
                    step6();
                } else if (order.getCommentStatus() == 1) {
                    step7();
                } else {
                    step8();
                }
            }
        }
    }

    /**
     * Marks the address stage done and shows the shipping address. It reads the first three
     * comma-separated parts of getUserAddress, so the address needs at least three; for "A,B,C"
     * the summary is the heading followed by A, B and C on separate lines.
     */
    private void step3() {
        step2Title.setTextColor(getResources().getColor(R.color.main_text));
        step3Title.setTextColor(getResources().getColor(R.color.top_bar_background));
        step2Time.setVisibility(View.VISIBLE);
        step2Time.setText(order.getUtime());
        step2Action.setVisibility(View.GONE);
        step2Summary.setVisibility(View.VISIBLE);
        String[] address = order.getUserAddress().split(",");
        step2Summary.setText(String.format("收货信息\n%s\n%s\n%s", address[0], address[1], address[2]));
        setStepUi(3);
    }

    /**
     * Builds on step3, then fills the shipped stage. The express name is split on commas: for
     * "X:co,Y:123" the summary shows both parts, and number becomes ["Y","123"], so tapping the
     * summary copies 123. With a single part neither the summary text nor the copy listener is
     * set.
     */
    private void step4() {
        step3();
        step3Title.setTextColor(getResources().getColor(R.color.main_text));
        step3Title.setText("已发货");
        step4Title.setTextColor(getResources().getColor(R.color.top_bar_background));
        step3Time.setVisibility(View.VISIBLE);
        step3Btn.setVisibility(View.VISIBLE);
        step3Time.setText(order.getExpressTime());
        String[] express = order.getExpressName().split(",");
        if (express.length > 1) {
            step3Summary.setText(String.format("物流信息\n%s\n%s", express[0], express[1]));
        }
        // second part holds the tracking number after ':'
        String[] number = express.length > 1 ? express[1].split(":") : new String[0];
        if (number.length > 1) {
            step3Summary.setOnClickListener(view -> {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(number[1]);
                ToastUtils.showShort(R.string.copy_order_number_success);
            });
        }
        setStepUi(4);
    }

    /**
     * Builds on step4 and shows stage 4 as received, with the end time shown and the confirm
     * action hidden; setStepUi(5) then overrides the stage-4 colouring that step4 applied.
     */
    private void step5() {
        step4();
        step4Title.setTextColor(getResources().getColor(R.color.main_text));
        step5Title.setTextColor(getResources().getColor(R.color.top_bar_background));
        step4Time.setVisibility(View.VISIBLE);
        step4Time.setText(order.getEndTime());
        step4Action.setVisibility(View.GONE);
        step4Summary.setVisibility(View.VISIBLE);
        step4Summary.setText(R.string.good_has_been_sure_receipt);
        setStepUi(5);
    }

    /**
     * Stage 6 is step5 with the comment button block hidden and its summary shown; the summary
     * text is left for step7 and step8 to set, and the timeline stays at 5.
     */
    private void step6() {
        step5();
        step5Action.setVisibility(View.GONE);
        step5Summary.setVisibility(View.VISIBLE);
    }

    /**
     * step7 and step8 differ only in the summary string, and both then mark every dot finished
     * with setStepUi(6).
     */
    private void step7() {
        step6();
        step5Summary.setText(R.string.show_order_success);
        setStepUi(6);
    }

    private void step8() {
        step6();
        step5Summary.setText(R.string.show_order_failure);
        setStepUi(6);
    }

    /**
     * Case N draws dots 2 to N-1 with the finished drawable and dot N with the current one, and
     * colours the lines up to that point; case 2 draws nothing, and case 6 marks all four dots
     * finished with none current. Other values do nothing. Because each stage method calls the
     * previous one, several cases run in turn and the last call decides the dots.
     */
    private void setStepUi(int step) {
        switch (step) {
            case 2:
                break;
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
            case 5:
                step2Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step2Line.setBackgroundColor(getResources().getColor(R.color.time_line));
                step3Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step3Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                step3Line2.setBackgroundColor(getResources().getColor(R.color.time_line));
                step4Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step4Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                step4Line2.setBackgroundColor(getResources().getColor(R.color.time_line));
                step5Point.setBackgroundResource(R.drawable.lc_timeline_dot_2);
                step5Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                break;
            case 6:
                step2Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step2Line.setBackgroundColor(getResources().getColor(R.color.time_line));
                step3Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step3Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                step3Line2.setBackgroundColor(getResources().getColor(R.color.time_line));
                step4Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step4Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                step4Line2.setBackgroundColor(getResources().getColor(R.color.time_line));
                step5Point.setBackgroundResource(R.drawable.lc_timeline_dot_1);
                step5Line1.setBackgroundColor(getResources().getColor(R.color.time_line));
                break;
        }
    }

    /**
     * Only type 1 orders react. With a saved address the user picks from the list, otherwise the
     * address form opens with confirm set; both receive the order id and request code 1.
     */
    @OnClick(R.id.step_2_btn)
    public void step2Btn() {
        if (order.getType() == 1) {
            if (order.getHasAddress() == 1) {
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("confirm", true);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Opens the tracking page only when the express name has exactly two comma parts, each with
     * exactly two colon parts; for "X:co,Y:123" the URL ends in web/#/express/co/123. Anything
     * else shows the toast. This is stricter than step4, which fills the summary whenever there
     * are at least two parts.
     */
    @OnClick(R.id.step_3_btn)
    public void step3Btn() {
        String[] express = order.getExpressName().split(",");
        if (express.length == 2) {
            String[] company = express[0].split(":");
            String[] number = express[1].split(":");
            if (company.length == 2 && number.length == 2) {
                WebActivity.launch(mContext, InfoStore.getBaseUrl() + "web/#/express/" + company[1] + "/" + number[1]);
                return;
            }
        }
        ToastUtils.showShort("暂时不能查询");
    }

    @OnClick(R.id.step_4_btn)
    public void step4Btn() {
        // The status check limits the confirm request to orders in stage 4 (status 3); on success
        // the order is reloaded, which moves the timeline to stage 5.
        if (order.getStatusOrder() == 3) {
            MainApi.getSingle().getService().confirmReceive(orderId).enqueue(new LoadCallBack(mContext, loadingDialog) {
                @Override
                public void onSuccess(JSONObject json) {
                    getData();
                }
            });
        }
    }

    @OnClick(R.id.step_5_btn)
    public void step5Btn() {
        // Opens the post form only for received orders not yet commented on, passing the goods id,
        // name and picture; the remaining four arguments are null.
        if (order.getStatusOrder() == 4 && order.getIsComment() == 0) {
            ShowFormActivity.launch(mContext, order.getGoodsId(), order.getName(), order.getPic(), null, null, null, null);
        }
    }
}
