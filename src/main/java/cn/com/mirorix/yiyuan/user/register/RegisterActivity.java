/*
 * Registers a new account from a phone number, SMS code and password. The send-code button checks
 * the phone number and requests a code. On success it starts a one-second handler loop that counts
 * down on the button and turns it back on at the end. The keyboard action on the password field
 * submits through toReg. toReg picks third-party or site registration from the launching intent's
 * "type" extra, stores the returned user data and opens the success screen. The agree toggle
 * blocks submission while it is off, and onDestroy stops the countdown loop.
 */
package cn.com.mirorix.yiyuan.user.register;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.PushHelper;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reg_phone)
    EditText phoneField;
    @BindView(R.id.reg_code)
    EditText codeField;
    @BindView(R.id.regSendCodeBtn)
    Button sendCodeBtn;
    @BindView(R.id.agree_img)
    ImageView agreeImg;
    @BindView(R.id.register_password_change)
    ImageView passwordChange;
    @BindView(R.id.reg_password)
    EditText passwordField;

    /**
     * Starts checked; toReg refuses to submit while this is false, and agree() flips it.
     */
    private boolean agree = true;
    LoadingDialog loadingDialog;

    /**
     * Seconds elapsed since the last successful code send; reset to 0 there and incremented by the
     * runnable on each tick.
     */
    int cutSecond = 0;

    private boolean passwordShown = false;

    /**
     * Set in onCreate from the manifest meta-data and sent with both registration calls; stays
     * empty if the package lookup throws.
     */
    private String channel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        try {
            // Reads application meta-data to get the channel value that registration sends.
            ApplicationInfo info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbar.setNavigationOnClickListener((view)->{
            finish();
        });

        sendCodeBtn.setOnClickListener((v)->{
            // Disabled first so repeat taps cannot fire a second request while one is pending.
            // Each failure branch below turns it back on, while success leaves it off until the
            // countdown ends.
            sendCodeBtn.setClickable(false);
            String phoneNum = phoneField.getText().toString();
            // Only length and the leading character are checked: "13800000000" passes, while a
            // 10-character entry or one starting with "2" is rejected.
            if (phoneNum.length() != 11 || !phoneNum.substring(0, 1).equals("1")) {
                sendCodeBtn.setText("发送验证码");
                sendCodeBtn.setClickable(true);
                ToastUtils.showShort("请填写正确的手机号码");
                return;
            }
            sendCodeBtn.setText("发送中");
            MainApi.getSingle().getService().siteCode(phoneNum, "reg").enqueue(new SimpleCallBack(mContext, loadingDialog) {
                @Override
                public void onSuccess(JSONObject data) {
                    if (data.getInteger("code")==1) {
                        // Resets the count and removes any pending tick before posting, so a
                        // second send restarts the countdown at 59 instead of running two loops.
                        cutSecond = 0;
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1000);
                        ToastUtils.showShort("验证码已发送");
                    } else {
                        sendCodeBtn.setText("发送验证码");
                        sendCodeBtn.setClickable(true);
                        ToastUtils.showShort(data.getString("msg"));
                    }
                }

                @Override
                protected void onFailed() {
                    sendCodeBtn.setText("发送验证码");
                    sendCodeBtn.setClickable(true);
                }
            });
        });

        passwordField.setOnEditorActionListener((view, i, keyEvent) -> {
            // Submits when the IME action carries no key event or on key down, so a hardware Enter
            // submits once rather than on both down and up; returning false lets default handling
            // continue.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) toReg(view);
            return false;
        });
    }

    /**
     * 计时重发验证码
     */
    Handler handler = new Handler();
    /**
     * Reposts itself first so the loop keeps going even if the label update throws. Trace: the
     * first tick sets cutSecond to 1 and shows 59, and the 60th shows 0. From the 61st (sendSecond
     * -1) the button is turned back on. Ticks keep coming each second until the callback is
     * removed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, 1000);
                cutSecond++;
                int sendSecond = 60 - cutSecond;
                if (sendSecond < 0) {
                    // Compares against the resource label so the reset runs once, not on every
                    // later tick.
                    if (!sendCodeBtn.getText().equals(getString(R.string.send_verification_code))) {
                        sendCodeBtn.setClickable(true);
                        sendCodeBtn.setText(R.string.send_verification_code);
                    }
                } else {
                    sendCodeBtn.setText(String.format("%d秒", sendSecond));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Checks only agreement and a password length of 6 to 16 characters; phone and code go to the
     * server as typed.
     */
    public void toReg(View view) {
        String phone = phoneField.getText().toString();
        String code = codeField.getText().toString();
        String password = passwordField.getText().toString();
        if (!agree) {
            ToastUtils.showShort(R.string.agree_register_protocol);
            return;
        }
        if (password.length() > 16 || password.length() < 6) {
            ToastUtils.showShort(R.string.input_password_rule);
            return;
        }
        Call call;
        // A nonzero "type" extra selects third-party registration, with the type sent as a string;
        // an absent extra or 0 uses site registration.
        if (getIntent().getIntExtra("type", 0) != 0) {
            call = MainApi.getSingle().getService().thirdReg("" + getIntent().getIntExtra("type", 0), phone, password, code, "Android", channel);
        } else {
            call = MainApi.getSingle().getService().siteRegister(phone, password, code, "Android", channel);
        }
        call.enqueue(new LoadCallBack(mContext, loadingDialog) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // With a null body nothing happens and the user stays on this screen.
                if (jsonObject != null) {
                    InfoStore.saveUserId(jsonObject.getString("user_id"));
                    Hawk.putString("username", jsonObject.getString("username"));
                    InfoStore.saveRegStateNew();
                    // Registers the new user id with the push helper.
                    PushHelper.add(jsonObject.getString("user_id"));
                    // finish runs the fade override below before the success screen is started.
                    finish();
                    startActivity(new Intent(mContext, RegisterSuccessActivity.class));
                }

            }
        });
    }

    /**
     * Toggles password visibility; passwordShown true means the text is shown in plain form.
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
        // After the transformation switch, puts the cursor after the last character so typing
        // continues at the end.
        Editable text = passwordField.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    @OnClick(R.id.agree_img)
    public void agree() {
        // Flips the flag and swaps the checkbox image to match; toReg reads the flag.
        agree = !agree;
        agreeImg.setImageResource(agree ? R.mipmap.lc_sel_on : R.mipmap.lc_sel_off);
    }

    @OnClick(R.id.agree_layout)
    public void toAgreePage() {
        WebActivity.launch(mContext,
                "http://app.example/web/#/accept");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches views after the activity is destroyed.
        handler.removeCallbacks(runnable);
        handler = null;
        runnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including toolbar back and the finish after registration.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//淡入淡出动画
    }
}
