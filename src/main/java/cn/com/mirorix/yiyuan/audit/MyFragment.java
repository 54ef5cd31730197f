/*
 * Drives the profile tab of the audit section: onStart calls getData, which either enqueues the
 * profile request or, when the stored auditLogin flag is false, opens the login page instead. One
 * RetrofitCallBack built in onCreateView receives every profile response, keeps its list object in
 * data and passes it to setData to fill the text views. Every menu row goes through click, which
 * picks a page address by view id, while the logout row runs logout, which clears the flag and
 * calls the host MainActivity's onTabSelected with 0. The first flag and the two Call fields are
 * the state shared across these steps, and onDestroyView cancels whatever request they still hold.
 */
package cn.com.mirorix.yiyuan.audit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.AuditApi;
import cn.com.mirorix.yiyuan.utils.request.RetrofitCallBack;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;

import retrofit2.Call;

/**
 * Profile screen of the audit flow. Each time it starts, it fetches the profile and fills in the
 * counters or, when logged out, opens the web login page once per showing of the tab. Every menu
 * entry opens a web page.
 */
public class MyFragment extends BaseFragment {

    /**
     * MyFragment_ViewBinding assigns these fields directly and sets them back to null in unbind,
     * which is why setData checks most of them before writing.
     */
    @BindView(R.id.scroll)
    public ScrollView scrollView;
    @BindView(R.id.avatar)
    public ImageView avatar;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.favorite_count)
    public TextView favoriteCount;
    @BindView(R.id.message_count)
    public TextView messageCount;
    @BindView(R.id.order_0_count)
    public TextView order0Count;
    @BindView(R.id.order_1_count)
    public TextView order1Count;
    @BindView(R.id.order_2_count)
    public TextView order2Count;
    @BindView(R.id.order_3_count)
    public TextView order3Count;
    @BindView(R.id.balance_count)
    public TextView balanceCount;
    @BindView(R.id.ticket_count)
    public TextView ticketCount;
    @BindView(R.id.score_count)
    public TextView scoreCount;
    /**
     * Holds the list object of the latest successful profile response; setData reads it, and each
     * success replaces it.
     */
    private JSONObject data;
    /**
     * myCall and logoutCall are kept only so onDestroyView can cancel a request that is still in
     * flight.
     */
    private Call<String> myCall;
    private Call<String> logoutCall;
    /**
     * Created once per view in onCreateView and reused for every profile request, so each
     * onStart's response reaches the same onSuccess; getData also uses its load-status layout in
     * the logged-out branch.
     */
    private RetrofitCallBack retrofitCallBack;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Resetting here means a freshly created view opens the login page again on its first
        // onStart if the user is still logged out.
        first = true;
        retrofitCallBack = new RetrofitCallBack(mContext, mRootView) {
            @Override
            public void onSuccess(JSONObject object) {
                // A successful load re-arms first, so if the user later logs out, the next
                // logged-out onStart launches the login page again.
                first = true;
                data = object.getJSONObject("list");
                setData();
            }
        };
        return mRootView;
    }

    /**
     * Only head_pic and user_message_count come from data itself; every other counter comes from
     * the nested user object and is shown as the string the server sent. Everything runs in one
     * try block, so the first lookup that throws leaves the remaining fields unchanged and only
     * prints the stack trace.
     */
    private void setData() {
        try {
            ImageLoader.circle(data.getString("head_pic"), avatar);
            JSONObject user = data.getJSONObject("user");
            if (nickname != null) {
                nickname.setText(user.getString("nickname"));
            }
            if (favoriteCount != null) {
                favoriteCount.setText(user.getString("collect_count"));
            }
            if (messageCount != null) {
                messageCount.setText(data.getString("user_message_count"));
            }
            if (ticketCount != null) {
                ticketCount.setText(user.getString("coupon_count"));
            }
            if (order0Count != null) {
                order0Count.setText(user.getString("waitPay"));
            }
            if (order1Count != null) {
                order1Count.setText(user.getString("waitReceive"));
            }
            if (order2Count != null) {
                order2Count.setText(user.getString("uncomment_count"));
            }
            if (order3Count != null) {
                order3Count.setText(user.getString("return_count"));
            }
            if (user != null) {
                balanceCount.setText(user.getString("user_money"));
            }
            if (scoreCount != null) {
                scoreCount.setText(user.getString("pay_points"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates the automatic login page. Trace: view created (true), onStart while logged out
     * launches login and sets false, user backs out, onStart sees false and only shows content; a
     * new view or a successful profile load sets it true again.
     */
    private boolean first = true;

    @Override
    public void onStart() {
        super.onStart();
        getData();
    }

    /**
     * Runs on every onStart, so coming back from any of the web pages refreshes the counters while
     * logged in.
     */
    private void getData() {
        // Not logged in: open the web login page instead of loading the profile
        if (!Hawk.getBoolean("auditLogin", false)) {
            // Opened once per showing of the tab, so backing out of the login page stays here.
            if (first) {
                WebActivity.launch(mContext, "https://mall.example/index.php/Mobile/User/login", false);
            }
            // No request is made in this branch, so the load-status layout is set to its content
            // state here instead of by a response.
            retrofitCallBack.getLoadStatusLayout().setViewState(LoadStatusLayout.CONTENT);
            first = false;
        } else {
            // Only this branch changes scrollView's visibility; the logged-out branch leaves it as
            // it was.
            scrollView.setVisibility(View.VISIBLE);
            // Each onStart creates a new Call and overwrites myCall, so onDestroyView can cancel
            // only the most recent profile request.
            myCall = new AuditApi().getService().my();
            myCall.enqueue(retrofitCallBack);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_audit_fragment_my;
    }

    @OnClick({R.id.setting, R.id.my_favorite, R.id.my_message, R.id.all_order, R.id.order_0, R.id.order_1, R.id.order_2, R.id.order_3, R.id.all_money, R.id.balance_layout, R.id.ticket_layout,
            R.id.score_layout, R.id.comment, R.id.shop, R.id.ticket, R.id.history, R.id.address, R.id.logout})
    public void click(View view) {
        // url stays null for the logout row and for any id the switch doesn't list, so the isEmpty
        // check below launches nothing in those cases.
        String url = null;
        switch (view.getId()) {
            case R.id.logout:
                logout();
                break;
            case R.id.setting:
                url = "https://mall.example/Mobile/User/userinfo.html";
                break;
            case R.id.my_favorite:
                url = "https://mall.example/Mobile/User/collect_list.html";
                break;
            case R.id.my_message:
                url = "https://mall.example/Mobile/User/message_notice.html";
                break;
            case R.id.all_order:
                url = "https://mall.example/Mobile/Order/order_list.html";
                break;
            case R.id.order_0:
                url = "https://mall.example/Mobile/Order/order_list/type/WAITPAY.html";
                break;
            case R.id.order_1:
                url = "https://mall.example/Mobile/Order/wait_receive/type/WAITRECEIVE.html";
                break;
            case R.id.order_2:
                url = "https://mall.example/Mobile/Order/comment/status/0.html";
                break;
            case R.id.order_3:
                url = "https://mall.example/Mobile/Order/return_goods_list/type/1.html";
                break;
            // all_money and balance_layout open the same account page.
            case R.id.all_money:
                url = "https://mall.example/Mobile/User/account.html";
                break;
            case R.id.balance_layout:
                url = "https://mall.example/Mobile/User/account.html";
                break;
            case R.id.ticket_layout:
                url = "https://mall.example/Mobile/User/coupon.html";
                break;
            case R.id.score_layout:
                url = "https://mall.example/Mobile/User/points_list.html";
                break;
            case R.id.comment:
                url = "https://mall.example/Mobile/Order/comment/status/1.html";
                break;
            case R.id.shop:
                url = "https://mall.example/Mobile/Goods/integralMall.html";
                break;
            case R.id.ticket:
                url = "https://mall.example/Mobile/Activity/coupon_list.html";
                break;
            case R.id.history:
                url = "https://mall.example/Mobile/User/visit_log.html";
                break;
            case R.id.address:
                url = "https://mall.example/Mobile/User/address_list.html";
                break;
        }
        if (!Tool.isEmpty(url)) {
            WebActivity.launch(mContext, url, false);
        }
    }

    /**
     * Uses its own callback with a null root view rather than retrofitCallBack, so a logout
     * response never reaches setData. Clearing auditLogin on success sends the next getData into
     * the logged-out branch.
     */
    private void logout() {
        logoutCall = new AuditApi().getService().logout();
        logoutCall.enqueue(new RetrofitCallBack(mContext, null, false) {
            @Override
            public void onSuccess(JSONObject object) {
                Toast.makeText(mContext, "退出成功", Toast.LENGTH_SHORT).show();
                Hawk.putBoolean("auditLogin", false);
                ((MainActivity) getActivity()).onTabSelected(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling the held requests keeps a late profile or logout response from acting on a
        // view that is gone; each field holds only the latest request of its kind.
        super.onDestroyView();
        if (myCall != null) {
            myCall.cancel();
        }
        if (logoutCall != null) {
            logoutCall.cancel();
        }
    }
}
