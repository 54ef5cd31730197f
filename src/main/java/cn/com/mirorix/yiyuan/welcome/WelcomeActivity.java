package cn.com.mirorix.yiyuan.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.EntranceBean;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.RxTransform;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import okhttp3.HttpUrl;

/**
 * Launch screen. It asks for READ_PHONE_STATE, builds a device id and fetches the base URL. It
 * then runs the sign check, which chooses the audit screen, guide, adverts or main screen.
 */
public class WelcomeActivity extends BaseActivity {
    private Disposable disposable;
    RxPermissions rxPermissions;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        // init runs only when the permission is granted. If it is denied, the activity stays open
        // showing only a toast.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {

            if (granted) {
                init();
            } else {
                ToastUtils.showShort("请到设置中添加权限");
            }

        });



    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public void init() {
        String CPU_ABI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.logd("CPU_TYPE", Build.SUPPORTED_ABIS[0]);
            //这里CPU_ABI代表cpu类型
            CPU_ABI = Build.SUPPORTED_ABIS[0];
        } else {
            Logger.logd("CPU_TYPE", Build.CPU_ABI);
            CPU_ABI = Build.CPU_ABI;
        }
        // finish() only schedules closing; the rest of init still runs on these ABIs.
        if (CPU_ABI.equals("x86")) {
            finish();
        }
        if (CPU_ABI.equals("x86_64")) {
            finish();
        }

        if (CPU_ABI.equals("mips")) {
            finish();
        }
        if (CPU_ABI.equals("mips64")) {
            finish();
        }
        //判断用户唯一性
        String deviceId = Hawk.getString("deviceId", null);
        // The id is generated once and cached under "deviceId", and later launches reuse it. It is
        // the md5 of the Android id, telephony device id and serial. The timestamp is appended
        // only when the serial is non-null, so a null serial adds nothing.
        if (Tool.isEmpty(deviceId)) {
            String myAndroidId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // getDeviceId and getSerial both need READ_PHONE_STATE, which is granted before init
            // is called.
            @SuppressLint("HardwareIds") String deviceId1 = tm.getDeviceId();
            String deviceId2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId2 = Build.getSerial();
            } else {
                deviceId2 = Build.SERIAL;
            }
            long timeStamp = System.currentTimeMillis();
            Hawk.putString("deviceId", Tool.md5((myAndroidId == null ? "" : myAndroidId) + (deviceId1 == null ? "" : deviceId1) + (deviceId2 == null ? "" : deviceId2+String.valueOf(timeStamp))));
        }
        Logger.logd(Hawk.getString("deviceId", null));

        if (InfoStore.getRegState() == 1) {
            InfoStore.saveRegStateOld();
        }

        try {
            // channel keeps its default "sms" and verb keeps "" if these lookups throw. The field
            // initializers run before onCreate.
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            verb = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        disposable = MainApi.getSingle().getFirstService().appEntrance()
                .map(json -> Lson.toObject(json, EntranceBean.class))
                .compose(RxTransform.schedule())
                .subscribe(bean -> {
                    if (Tool.isSuccess(bean.code)) {
                        if (bean.data != null) {
                            if (!TextUtils.isEmpty(bean.data.url)) {
                                InfoStore.putBaseUrl(bean.data.url);
                                InfoStore.putDomain(HttpUrl.parse(bean.data.url).host());
                                // The sign request runs only after the base URL and domain are
                                // stored.
                                setLaunchData();
                            } else {
                                ToastUtils.showShort(bean.msg);
                            }
                        }
                    } else {
                        ToastUtils.showShort(bean.msg);
                    }
                }, throwable -> ToastUtils.showShort(throwable));
    }

    String verb = "";
    private String channel = "sms";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the entrance result from being handled after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_welcome;
    }

    public void setLaunchData() {
        MainApi.getSingle().getService().androidSign(channel, verb).enqueue(new SimpleCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.getInteger("code") == 1) {
                    // Stores the offset between server and local clocks: server seconds * 1000
                    // minus local ms. For example, time 1000 with a local clock of 999500 stores
                    // 500.
                    Hawk.putLong("timeLeft", data.getLong("time") * 1000 - System.currentTimeMillis());
                    if (data.getJSONObject("data") != null) {
                        // Status 0 is the normal flow. Any other status stores appAudit true and
                        // opens the audit MainActivity.
                        if (data.getJSONObject("data").getInteger("status") == 0) {
                            Hawk.putBoolean("appAudit", false);
                            if (InfoStore.getIsFirstOpen()) {
                                Intent intent = new Intent(mContext, GuideActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                MainApi.getSingle().getService().advert().enqueue(new SimpleCallBack(mContext) {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        if (data.getJSONObject("data").getJSONArray("list").size() < 1) {
                                            startActivity(new Intent(mContext, MainActivity.class));
                                        } else {
                                            Intent intent = new Intent(mContext, AdvertisementActivity.class);
                                            intent.putExtra("data", data.getJSONObject("data").getJSONArray("list").toJSONString());
                                            startActivity(intent);
                                        }
                                        // Replaces the default transition with a fade for the
                                        // activity just started.
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            //5.0才有的方法
                                            finishAfterTransition();
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            Hawk.putBoolean("appAudit", true);
                            startActivity(new Intent(mContext, cn.com.mirorix.yiyuan.audit.MainActivity.class));
                            finish();
                        }

                    }
                } else {
                    // Any code other than 1 shows msg and closes the launch screen.
                    ToastUtils.showShort(data.getString("msg"));
                    finish();
                }
            }
        });

    }
}
