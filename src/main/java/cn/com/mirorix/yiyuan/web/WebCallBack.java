package cn.com.mirorix.yiyuan.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.PushHelper;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.view.CongratulateDialog;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class WebCallBack implements Callback<String> {

    private LoadingDialog loadingDialog;
    private Context mContext;
    private Activity mActivity;

    /**
     * The context must be an Activity because it is cast and later used to start login and finish.
     * The loading dialog shows at construction and is hidden on both response and failure.
     */
    WebCallBack(Context context) {
        mContext = context;
        mActivity = (Activity) context;
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                JSONObject json = JSON.parseObject(response.body());
                // A non-empty err_msg clears the stored user id, cookies and push registration for
                // user_id, then shows the message. The code dispatch below still runs afterwards.
                if (!Tool.isEmpty(json.getString("err_msg"))) {
                    InfoStore.clearUserId();
                    // Before API 21, CookieSyncManager must be created before CookieManager is
                    // used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.createInstance(mContext);
                    }
                    CookieManager.getInstance().removeAllCookie();
                    InfoStore.saveRegStateOld();
                    PushHelper.delete(json.getString("user_id"));
                    ToastUtils.showShort(json.getString("err_msg"));
                }
                // Code 1 passes only the "data" object and code 2 passes the whole JSON. Code -14
                // clears login state, opens LoginActivity with request code 14 and finishes this
                // activity. Any other code shows "msg".
                if (json.getInteger("code") == 1) {
                    onSuccess(json.getJSONObject("data"));
                } else if (json.getInteger("code") == -14) {
                    InfoStore.clearUserId();
                    InfoStore.saveRegStateOld();
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mActivity.startActivityForResult(intent, 14);
                    mActivity.finish();
                } else if (json.getInteger("code") == 2) {
                    onSuccess(json);
                } else {
                    ToastUtils.showShort(json.getString("msg"));
                }
                if (json.containsKey("win_msg") && !Tool.isEmpty(json.getString("win_msg"))) {
                    new CongratulateDialog(mContext, json.getString("win_msg")).show();
                }
            }
        } else {
            ToastUtils.showShort("请求失败:" + response.code());
        }
        // The dialog is hidden even when the body is null.
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        ToastUtils.showShort(t);
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    public abstract void onSuccess(JSONObject data);
}
