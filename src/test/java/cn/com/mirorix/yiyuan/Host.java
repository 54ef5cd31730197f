package cn.com.mirorix.yiyuan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.ApiService;
import cn.com.mirorix.yiyuan.utils.request.AuditApi;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSON;
import com.zenlalio.library.adapter.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start command and the tests: starts the replacement server,
 * points the app's settings at it, grants what a user grants, launches activities as the system
 * would and lets the main thread run while the network answers.
 */
public class Host {
    public final StubServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public Host() throws Exception {
        // As on a device, Retrofit hands its answers to the main thread: it tells Android by this.
        System.setProperty("java.vm.name", "Dalvik");
        server = new StubServer(0);
        pointAtServer();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void pointAtServer() {
        Hawk.putString(MainApi.ENTRANCE_URL_KEY, server.url() + "/api/");
        Hawk.putString(AuditApi.URL_KEY, server.url() + "/");
    }

    /**
     * The app's data wiped, as by a new install, and its settings pointed at the server again.
     */
    public void freshInstall() {
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("Cookies_Prefs", Context.MODE_PRIVATE).edit().clear().commit();
        pointAtServer();
    }

    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
    }

    /**
     * The manifest's launcher, as the home screen starts it.
     */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(new Intent(main).setClassName(app, info.activityInfo.name));
    }

    /**
     * Creates, starts and resumes the activity of the intent, then lets it load.
     */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            controllers.add(c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Follows the activity that this one started, if any: pauses this one as the system does and
     * starts the next. Returns null when it started nothing.
     */
    public Activity next(Activity from) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == from && !from.isFinishing()) {
                c.pause();
            }
        }
        return start(intent);
    }

    /**
     * The user leaves the activity and comes back to it (another app was in front).
     */
    public void comeBack(Activity activity) {
        comeBack(activity, null, 0, null);
    }

    /**
     * The user comes back from the activity that this one started for a result, which Android
     * hands over after this one has started again and before it resumes.
     */
    public void comeBack(Activity activity, Intent request, int resultCode, Intent result) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                c.pause().stop().restart().start();
                if (request != null) {
                    shadowOf(activity).receiveResult(request, resultCode, result);
                }
                c.resume();
            }
        }
        settle();
    }

    /**
     * Runs the main thread while answers arrive from the server: at least a second of its clock
     * (so that screens lay out and draw what arrived), and on until the app has sent nothing new
     * for 0.4 s (6 s at most).
     */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 150 && (i < 25 || quiet < 10); i++) {
            int before = server.requests();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(40, TimeUnit.MILLISECONDS);
            quiet = server.requests() == before && !server.busy() ? quiet + 1 : 0;
        }
    }

    /**
     * A later start of the app (the guide seen, no advert): the launch screen and then the main
     * screen, which is returned.
     */
    public Activity toMain() {
        InfoStore.saveIsFirstOpen(false);
        server.shop.adverts.clear();
        return next(launch());
    }

    /**
     * Registers a new account with the code the server sends and logs it in, through the app's
     * own network client, as the register screen does. Returns the user id.
     */
    public String signIn(String phone, String password) throws Exception {
        if (InfoStore.getBaseUrl().isEmpty()) {
            InfoStore.putBaseUrl(server.url());
        }
        ApiService api = MainApi.getSingle().getService();
        api.siteCode(phone, "reg").execute();
        String body = api.siteRegister(phone, password, server.shop.smsCode(phone, "reg"), "Android", "sms").execute().body();
        String userId = JSON.parseObject(body).getJSONObject("data").getString("user_id");
        InfoStore.saveUserId(userId);
        return userId;
    }

    /**
     * Logs an existing account in, as the login screen does.
     */
    public void logIn(String phone, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("User[username]", phone);
        params.put("User[password]", password);
        String body = MainApi.getSingle().getService().siteLogin(params).execute().body();
        InfoStore.saveUserId(JSON.parseObject(body).getJSONObject("data").getString("user_id"));
    }

    /**
     * Points for the signed-in user, the only way a user gets them: a recharge order of the item,
     * which the test (and nothing else) marks paid at the server.
     */
    public void earn(int rechargeGoodsId) throws Exception {
        String body = MainApi.getSingle().getService().createOrder(rechargeGoodsId, 2, "Android").execute().body();
        server.shop.markPaid(JSON.parseObject(body).getJSONObject("data").getIntValue("recharge_order_id"));
    }

    /**
     * The signed-in user's points, as the account page reads them.
     */
    public int points() throws Exception {
        return JSON.parseObject(MainApi.getSingle().getService().userAccount(1).execute().body()).getJSONObject("data").getIntValue("coin_lucky");
    }

    /**
     * The items a list shows.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Buys shares of a goods item for the signed-in user, as the checkout screen submits them.
     */
    public String buy(int goodsId, int count) throws Exception {
        return MainApi.getSingle().getService().orderSubmit("[{\"goods_id\":" + goodsId + ",\"count\":" + count + "}]", 0).execute().body();
    }

    /**
     * Every text that is shown on the activity's screen, in layout order.
     */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * The shown text view with this text.
     */
    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * The list row that shows this text, as a user taps it.
     */
    public static View row(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
