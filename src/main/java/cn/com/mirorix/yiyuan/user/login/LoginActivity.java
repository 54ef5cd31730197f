/*
 * Login screen offering username/password login and, when the server enables them, QQ and WeChat
 * login through the Umeng share SDK. On create it asks the server which third-party methods are on
 * and shows their buttons, and it marks the third-party method saved in Hawk from the last
 * successful third-party login. A QQ or WeChat authorization gives credentials that are sent to
 * the server, and otherLogin reads the reply code. Code 1 saves the method and goes through
 * login(), which stores the user, registers the push id, sets result 1 and finishes. Code 2 leaves
 * type set, so a following password login or register screen carries it.
 */
package cn.com.mirorix.yiyuan.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.imp.Constants;
import cn.com.mirorix.yiyuan.user.forgot.ForgetActivity;
import cn.com.mirorix.yiyuan.user.register.RegisterActivity;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.PushHelper;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.SuperTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toRegister)
    TextView toRegister;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;
    @BindView(R.id.login_password)
    TextView passwordField;
    @BindView(R.id.login_password_change)
    ImageView passwordChange;
    @BindView(R.id.login_username)
    TextView usernameField;

    @BindView(R.id.ll_qq)
    LinearLayout llQQ;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_old_wx)
    SuperTextView tvOldWx;//上一次登录方式
    @BindView(R.id.tv_old_qq)
    SuperTextView tvOldQQ;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;//其他方式登录,依据后台设置，默认不显示

    private boolean passwordShown = false; //用于标识是否显示密码
    /**
     * Set just before otherLogin runs and reset to 0 only on a code 1 reply. After a code 2 reply
     * it stays 1 or 2, so toLogin sends it as User[set] and toRegister passes it as the "type"
     * extra.
     */
    private int type = 0; //1：qq登录 2：微信登录
    LoadingDialog loadingDialog;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        toolbar.setNavigationOnClickListener(view -> finish());
        toRegister.setOnClickListener(view -> {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("type", type);
            startActivityForResult(intent, 1);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        // keyEvent is null when the soft keyboard's action button fires, so that case logs in
        // directly. For a hardware Enter, only the key-down event triggers login, so one press
        // submits once. Returning false keeps the default editor handling.
        passwordField.setOnEditorActionListener((view, i, keyEvent) -> {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) toLogin(view);
            return false;
        });
        initData();
        // Any value other than 1 or 2 leaves both last-used hints hidden.
        switch (Hawk.getInt("login_type")) {
            case 1:
                tvOldQQ.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvOldWx.setVisibility(View.VISIBLE);
                break;
        }
        // The config is applied before mShareAPI is taken, so qqLogin and wxLogin use the
        // configured instance.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        mShareAPI = UMShareAPI.get(this);
    }

    private void initData() {
        MainApi.getSingle().getService().loginType().enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject response) {
                setData(response);
            }
        });
    }

    private void setData(JSONObject data) {
        // Entries whose key is neither wx nor qq are skipped. A status other than "1" leaves that
        // button hidden, and tvOtherLogin appears as soon as either method is enabled.
        JSONArray array = data.getJSONArray("list");
        for (int i = 0, n = array.size(); i < n; i++) {
            String key = array.getJSONObject(i).getString("key");
            switch (key) {
                case "wx":
                    //微信
                    if (array.getJSONObject(i).getString("status").equals("1")) {
                        tvOtherLogin.setVisibility(View.VISIBLE);
                        llWx.setVisibility(View.VISIBLE);
                    }
                    break;
                case "qq":
                    //qq
                    if (array.getJSONObject(i).getString("status").equals("1")) {
                        tvOtherLogin.setVisibility(View.VISIBLE);
                        llQQ.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    public void toLogin(View view) {
        String phone = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        // Both fields must be non-empty before any request is sent; otherwise only a toast is
        // shown.
        if (Tool.isEmpty(phone) || Tool.isEmpty(password)) {
            ToastUtils.showShort("请填写用户名和密码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("User[username]", phone);
            params.put("User[password]", password);
            // Only present after a QQ (1) or WeChat (2) login got a code 2 reply, telling the
            // server which third-party account the user came from.
            if (type != 0)
                params.put("User[set]", type + "");
            params.put("phone_model", Constants.PHONE_MODEL);
            MainApi.getSingle().getService().siteLogin(params).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
                @Override
                public void onSuccess(JSONObject data) {
                    login(data);
                }
            });
        }
    }
    private UMShareAPI mShareAPI;
    public void qqLogin(View view) {

        // Both buttons share authListener, which tells the platforms apart in onComplete.
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    public void wxLogin(View view) {
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // WeChat returns a "code" for the server to exchange, while QQ returns an openid and
            // access_token pair.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                wxLogin(data.get("code"));
            } else if (platform.equals(SHARE_MEDIA.QQ)){
                Logger.logd("openid:" + data.get("openid"));
                qqLogin(data.get("openid"), data.get("access_token"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Any SDK error only shows a toast and leaves type unchanged. A cancel does nothing.
            ToastUtils.showShort("登陆失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    private void qqLogin(String openid, String access_token) {
        MainApi.getSingle().getService().qqLogin(openid, access_token, Constants.PHONE_MODEL).enqueue(new SimpleCallBack(mContext, loadingDialog) {
            @Override
            public void onSuccess(JSONObject data) {
                // type must be set before otherLogin, because on code 1 it is written to Hawk as
                // login_type.
                type = 1;
                otherLogin(data);
            }
        });
    }

    private void wxLogin(String code) {
        MainApi.getSingle().getService().wxLogin(code, Constants.PHONE_MODEL).enqueue(new SimpleCallBack(mContext, loadingDialog) {
            @Override
            public void onSuccess(JSONObject data) {
                type = 2;
                otherLogin(data);
            }
        });
    }

    private void otherLogin(JSONObject data) {
        // A reply without a code key is ignored, leaving type at its new value.
        if (!data.containsKey("code"))
            return;
        if (data.getInteger("code") == 2) {
            ToastUtils.showShort("暂未绑定手机号,请直接登录绑定或注册账号直接绑定!");
        } else if (data.getInteger("code") == 1){
            // Saved before type is cleared, so the next onCreate highlights this method. For
            // example, a QQ login with code 1 stores 1 and shows tvOldQQ next time.
            Hawk.putInt("login_type", type);
            type = 0;
            login(data.getJSONObject("data"));
        }else
            ToastUtils.showShort("登陆失败，请重试");
    }

    /**
     * Used by both the password path, with the response body, and the third-party path, with its
     * nested "data" object.
     */
    public void login(JSONObject data) {
        // With null data nothing is stored, but result 1 is still set and the screen closes.
        if (data != null) {
            InfoStore.saveUserId(data.getString("user_id"));
            Hawk.putString("username", data.getString("username"));
            PushHelper.add(data.getString("user_id"));
        }
        // Result 1 lets the starting screen tell a completed login apart from a plain back press.
        setResult(1);
        this.finish();
    }

    /**
     * The first tap shows the password in plain text with the open-eye icon, and the next tap
     * masks it again. passwordShown flips after the swap, so it describes the new state.
     */
    public void changeType(View view) {
        if (!passwordShown) {
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordChange.setImageResource(R.drawable.lc_login_eye_a);
        } else {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordChange.setImageResource(R.drawable.lc_login_eye);
        }

        passwordShown = !passwordShown;
        passwordField.postInvalidate();
        // Moves the cursor back to the end of the text after the transformation change, so typing
        // continues after the last character.
        CharSequence text = passwordField.getText();

        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    public void toForget(View view) {
        startActivity(new Intent(mContext, ForgetActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Every close uses the fade animation, including the toolbar back button and the close after
     * login.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_login;
    }
}
