/*
 * Runs the forgot-password screen: the user enters a phone number, asks for a verification code,
 * then submits the code with a new password. The send-code button calls siteCode with purpose
 * "find". On a reply code of 1 it starts a once-per-second countdown, kept in cutSecond and driven
 * by handler and runnable, that relabels the button until it is enabled again. Reset, started from
 * the button or from the password field's editor action, checks the password length and calls
 * siteFindPass. A non-null reply stores the returned user id and username, registers the id with
 * PushHelper and closes the screen.
 */
package cn.com.mirorix.yiyuan.user.forgot;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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

import com.alibaba.fastjson.JSONObject;

public class ForgetActivity extends BaseActivity {

    /**
     * Created in onCreate and shared by both requests, so the code request and the reset request
     * show the same progress dialog while they run.
     */
    LoadingDialog loadingDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.forget_phone)
    EditText phoneField;
    @BindView(R.id.forget_code)
    EditText codeField;
    @BindView(R.id.forgetSendCodeBtn)
    Button sendCodeBtn;
    @BindView(R.id.forget_password)
    TextView passwordField;
    @BindView(R.id.forget_password_change)
    ImageView passwordChange;
    @BindView(R.id.reset_password)
    Button resetPassword;

    /**
     * Seconds elapsed in the current countdown. It is reset to 0 before each new countdown so the
     * label starts again from 59.
     */
    int cutSecond = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        toolbar.setNavigationOnClickListener(view -> finish());
        sendCodeBtn.setOnClickListener(view -> {
            // The button is disabled right away so repeated taps cannot start a second request.
            // The invalid-phone path, the non-1 response path and a failed request turn it back on.
            sendCodeBtn.setClickable(false);
            String phone = this.phoneField.getText().toString();
            // Only an 11-character string whose first character is 1 is sent. A 10-character
            // string, or one starting with 2, goes to the else branch and leaves the button
            // usable.
            if (phone.length() == 11 && phone.substring(0,1).equals("1")) {
                sendCodeBtn.setText(R.string.sending);
                MainApi.getSingle().getService().siteCode(phone, "find")
                        .enqueue(new SimpleCallBack(mContext, loadingDialog) {
                            @Override
                            public void onSuccess(JSONObject response) {
                                // Code 1 means the code was sent. removeCallbacks runs before the
                                // new post so only one runnable chain ticks; two chains would each
                                // add one to cutSecond and the label would drop two seconds per
                                // tick.
                                if (response.getInteger("code") == 1) {
                                    cutSecond = 0;
                                    handler.removeCallbacks(runnable);
                                    handler.postDelayed(runnable, 1000);
                                    ToastUtils.showShort(R.string.has_send_code);
                                } else {
                                    // Any other code restores the label, shows the server's msg
                                    // and allows another try.
                                    sendCodeBtn.setText(R.string.send_code);
                                    sendCodeBtn.setClickable(true);
                                    ToastUtils.showShort(response.getString("msg"));
                                }
                            }

                            @Override
                            protected void onFailed() {
                                sendCodeBtn.setText(R.string.send_code);
                                sendCodeBtn.setClickable(true);
                            }
                        });
            } else {
                sendCodeBtn.setText(R.string.send_code);
                sendCodeBtn.setClickable(true);
                ToastUtils.showShort(R.string.please_input_right_phone_num);
            }
        });
        resetPassword.setOnClickListener(v -> resetPassword());
        // For a soft-keyboard action the event is null; for a hardware key both a down and an up
        // event arrive, and only the down one triggers, so reset runs once. Returning false lets
        // the default action handling go on.
        passwordField.setOnEditorActionListener((v, actionId, event) -> {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) resetPassword();
            return false;
        });
    }

    public void resetPassword() {
        String mobile = phoneField.getText().toString();
        String code = codeField.getText().toString();
        String password = passwordField.getText().toString();
        // The bounds are inclusive: 5 characters is rejected, 6 and 16 are accepted, 17 is
        // rejected. Phone and code are sent without any check here.
        if (password.length() <= 16 && password.length() >= 6) {
            MainApi.getSingle().getService()
                    .siteFindPass(mobile, password, code)
                    .enqueue(new LoadCallBack(mContext, loadingDialog) {
                        @Override
                        public void onSuccess(JSONObject response) {
                            // Only a non-null reply counts as success: the user id and username
                            // from it are stored and the screen closes.
                            if (response != null) {
                                InfoStore.saveUserId(response.getString("user_id"));
                                Hawk.putString("username", response.getString("username"));
                                PushHelper.add(response.getString("user_id"));
                                ToastUtils.showShort(R.string.setting_success);
                                finish();
                            }
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.input_new_password_rule);
        }
    }

    /**
     * Starts false, matching a masked field. changeType flips it after each switch.
     */
    private boolean passwordShown=false;

    /**
     * Switches the password field between plain and masked text and swaps the eye icon to match,
     * based on passwordShown before it is flipped.
     */
    public void changeType(View view) {
        if (!passwordShown) {
            //flag为true则密码显示，false则隐藏
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordChange.setImageResource(R.drawable.lc_login_eye_a);
        } else {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordChange.setImageResource(R.drawable.lc_login_eye);
        }
        passwordShown = !passwordShown;
        passwordField.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = passwordField.getText();
        // Only Spannable text can hold a selection position; any other text is left with its
        // cursor as it was.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }


    //倒计时
    Handler handler = new Handler();
    /**
     * Countdown tick: it reposts itself first, so it keeps running every second until removed. Run
     * 1 shows 59秒, run 60 shows 0秒, and run 61 gives -1, which restores the send-code label and
     * makes the button clickable.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, 1000);
                cutSecond++;
                int sendSecond = 60 - cutSecond;
                if (sendSecond >= 0) {
                    sendCodeBtn.setText(String.format("%d秒", sendSecond));
                } else if (!sendCodeBtn.getText().equals(getString(R.string.send_code))) {
                    sendCodeBtn.setClickable(true);
                    sendCodeBtn.setText(R.string.send_code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the self-reposting tick from touching the button
        // after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }
}
