/*
 * Drives the account screens against the test host: registration with the server's code and login
 * after a fresh install, refusals with the server's messages, the logged-out redirect to login,
 * the level gift, profile edits with an avatar upload, password reset with its countdown, and
 * asking again after a failed code request. Most steps click views or hand activity results back
 * with receiveResult. Checks read toasts, activity state, the stored user id, or the server's own
 * record through the API service.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.user.forgot.ForgetActivity;
import cn.com.mirorix.yiyuan.user.level.LvActivity;
import cn.com.mirorix.yiyuan.user.level.LvDetailsActivity;
import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.user.profile.ProfileActivity;
import cn.com.mirorix.yiyuan.user.record.account.AccountActivity;
import cn.com.mirorix.yiyuan.user.register.RegisterActivity;
import cn.com.mirorix.yiyuan.user.register.RegisterSuccessActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * Sets the text of the EditText with this id; a view of any other type fails the cast.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Walks from login to the register screen, asks for a code and submits it with the password.
     * When rightCode is false it enters the server's code plus one, modulo 1000000, which always
     * differs from the real code: 123456 becomes 123457 and 999999 becomes 0. Returns the register
     * screen so callers can check what it did next.
     */
    private Activity register(String phone, String password, boolean rightCode) {
        host.toMain();
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        login.findViewById(R.id.toRegister).performClick();
        Activity register = host.next(login);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.reg_phone, phone);
        register.findViewById(R.id.regSendCodeBtn).performClick();
        host.settle();
        // The code is read from the server's store by phone and the "reg" purpose, after settling,
        // once the send click has run.
        String code = host.server.shop.smsCode(phone, "reg");
        type(register, R.id.reg_code, rightCode ? code : String.valueOf((Integer.parseInt(code) + 1) % 1000000));
        type(register, R.id.reg_password, password);
        ((RegisterActivity) register).toReg(register.findViewById(R.id.reg_password));
        host.settle();
        return register;
    }

    /**
     * Registers with the real code, then logs in with the same phone and password after
     * freshInstall. Login counts as done only when the screen finishes with result code 1 and the
     * stored user id is not empty.
     */
    @Test
    public void registerWithTheServersCodeThenLogInOnAFreshInstall() {
        Activity register = register("13900000001", "mypass1", true);
        assertTrue(host.next(register) instanceof RegisterSuccessActivity);
        assertTrue(!InfoStore.getUserId().isEmpty());

        host.freshInstall();
        host.toMain();
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        type(login, R.id.login_username, "13900000001");
        type(login, R.id.login_password, "mypass1");
        ((LoginActivity) login).toLogin(login.findViewById(R.id.login_password));
        host.settle();
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(!InfoStore.getUserId().isEmpty());
    }

    /**
     * Both refusals must show the server's own text in a toast and leave their screen open: first
     * a code that is off by one, then a login for the phone whose registration was just refused.
     */
    @Test
    public void aWrongPasswordAndAWrongCodeAreRefusedWithTheServersMessage() {
        Activity register = register("13900000002", "mypass2", false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!register.isFinishing());

        // There is no toMain here, because register already called it.
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        type(login, R.id.login_username, "13900000002");
        type(login, R.id.login_password, "nopass");
        ((LoginActivity) login).toLogin(login.findViewById(R.id.login_password));
        host.settle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    /**
     * Opening the account record screen while logged out must start LoginActivity next and finish
     * the account screen.
     */
    @Test
    public void aCallThatNeedsAUserWhileLoggedOutOpensLogin() {
        host.toMain();
        Activity account = host.start(new Intent(host.app, AccountActivity.class));
        assertTrue(host.next(account) instanceof LoginActivity);
        assertTrue(account.isFinishing());
    }

    @Test
    public void levelPageShowsTheLevelAndALevelGiftIsClaimedOnce() throws Exception {
        // signIn, earn(1) and buy(2, 10) give a user whose spending the level summary must report
        // as 10 points.
        host.signIn("13900000003", "mypass3");
        host.earn(1);
        host.buy(2, 10);
        host.toMain();
        Activity level = host.start(new Intent(host.app, LvActivity.class));
        assertTrue(Host.texts(level).contains("铜牌会员，已消费10积分"));
        Activity details = host.start(new Intent(host.app, LvDetailsActivity.class));
        RecyclerView rows = details.findViewById(R.id.rlv);
        // Row 1 of the details list is the gift under test; its text view is looked up again after
        // the click rather than reused.
        TextView claim = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        host.settle();
        claim = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv);
        assertEquals("已领取", claim.getText().toString());
        // The claim is checked on the server, not only in the row: coin_lucky in the account data
        // must be 22.
        String account = MainApi.getSingle().getService().userAccount(1).execute().body();
        assertEquals(22, JSON.parseObject(account).getJSONObject("data").getIntValue("coin_lucky"));
    }

    /**
     * The nickname form is opened for result: empty text must bring the validation toast, and a
     * real name is then submitted and its result handed back to the profile with receiveResult.
     */
    @Test
    public void profileChangesTheNicknameAndUploadsTheAvatar() throws Exception {
        host.signIn("13900000004", "mypass4");
        host.toMain();
        Activity profile = host.start(new Intent(host.app, ProfileActivity.class));
        // The expected default nickname carries the phone's last four digits, 0004 for
        // 13900000004.
        assertTrue(Host.texts(profile).contains("用户0004"));
        profile.findViewById(R.id.nickname).performClick();
        host.settle();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        Activity form = host.start(edit.intent);
        type(form, R.id.nickname, "");
        form.findViewById(R.id.submit).performClick();
        host.settle();
        assertEquals("请填写您的昵称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.nickname, "幸运星");
        form.findViewById(R.id.submit).performClick();
        host.settle();
        shadowOf(profile).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(Host.texts(profile).contains("幸运星"));

        profile.findViewById(R.id.avatar).performClick();
        host.settle();
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        // The picked photo is a three-byte file in the cache directory, returned under
        // PhotoPicker's selected-photos key with RESULT_OK.
        File photo = new File(host.app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        host.settle();
        // Both changes are read back from the server's user record; the avatar is checked only by
        // its file name suffix.
        JSONObject user = JSON.parseObject(MainApi.getSingle().getService().userIndex().execute().body()).getJSONObject("data");
        assertEquals("幸运星", user.getString("nickname"));
        assertTrue(user.getString("avatar").endsWith("pic0.jpg"));
    }

    /**
     * Resets the password with the server's "find" code, then checks that closing the screen stops
     * its countdown.
     */
    @Test
    public void aForgottenPasswordIsResetWithTheServersCodeAndItsCountdownEndsWithTheScreen() throws Exception {
        host.signIn("13900000009", "oldpass");
        // Built with a controller rather than host.start so the test can later drive it through
        // pause, stop and destroy.
        ActivityController<ForgetActivity> controller = Robolectric.buildActivity(ForgetActivity.class).setup();
        Activity forget = controller.get();
        ((EditText) forget.findViewById(R.id.forget_phone)).setText("13900000009");
        TextView send = forget.findViewById(R.id.forgetSendCodeBtn);
        send.performClick();
        host.settle();
        ((EditText) forget.findViewById(R.id.forget_code)).setText(host.server.shop.smsCode("13900000009", "find"));
        ((EditText) forget.findViewById(R.id.forget_password)).setText("newpass");
        forget.findViewById(R.id.reset_password).performClick();
        host.settle();
        assertTrue(forget.isFinishing());
        // Clearing the id makes the following logIn, not the earlier signIn, the thing that must
        // set it again.
        InfoStore.clearUserId();
        host.logIn("13900000009", "newpass");
        assertTrue(!InfoStore.getUserId().isEmpty());

        // After destroy, three seconds of main-looper time must leave the button text unchanged; a
        // countdown still ticking would change it.
        controller.pause().stop().destroy();
        String shown = send.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(shown, send.getText().toString());
    }

    /**
     * A base URL on port 1 of localhost makes the code request fail. Each screen's button must be
     * clickable again afterwards, and the register one must also be back to its first label.
     */
    @Test
    public void aCodeWhoseSendingFailedCanBeAskedForAgain() {
        host.toMain();
        InfoStore.putBaseUrl("http://127.0.0.1:1");
        Activity register = host.start(new Intent(host.app, RegisterActivity.class));
        type(register, R.id.reg_phone, "13900000010");
        TextView send = register.findViewById(R.id.regSendCodeBtn);
        send.performClick();
        host.settle();
        assertTrue(send.isClickable());
        assertEquals("发送验证码", send.getText().toString());
        Activity forget = host.start(new Intent(host.app, ForgetActivity.class));
        type(forget, R.id.forget_phone, "13900000010");
        send = forget.findViewById(R.id.forgetSendCodeBtn);
        send.performClick();
        host.settle();
        assertTrue(send.isClickable());
    }
}
