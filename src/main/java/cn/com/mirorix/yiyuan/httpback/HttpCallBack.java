package cn.com.mirorix.yiyuan.httpback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.PushHelper;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.view.CongratulateDialog;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调: code 1 hands "data" to onSuccess, code 2 the whole object, -14 opens login (request
 * 14) and closes the screen, any other code shows msg. A non-empty err_msg logs out first; a
 * non-empty win_msg shows the prize dialog. The status layout shows content, or the error on
 * failure.
 */
public abstract class HttpCallBack implements Callback<String> {
    private final Context mContext;
    private final LoadStatusLayout loadStatusLayout;
    private final LoadingDialog loadingDialog;
    private final boolean whole;

    public HttpCallBack(Context context, LoadStatusLayout loadStatusLayout) {
        this(context, loadStatusLayout, null, false);
    }

    HttpCallBack(Context context, LoadStatusLayout loadStatusLayout, LoadingDialog loadingDialog, boolean whole) {
        this.mContext = context;
        this.loadStatusLayout = loadStatusLayout;
        this.loadingDialog = loadingDialog;
        this.whole = whole;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        onEnded();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (!response.isSuccessful() || response.body() == null) {
            ToastUtils.showShort("请求失败:" + response.code());
            setViewState(LoadStatusLayout.ERROR);
            onFailed();
            return;
        }
        setViewState(LoadStatusLayout.CONTENT);
        JSONObject json = JSON.parseObject(response.body());
        if (!Tool.isEmpty(json.getString("err_msg"))) {
            InfoStore.clearUserId();
            CookieManager.getInstance().removeAllCookie();
            InfoStore.saveRegStateOld();
            PushHelper.delete(json.getString("user_id"));
            ToastUtils.showShort(json.getString("err_msg"));
        }
        if (whole) {
            onSuccess(json);
        } else {
            int code = json.getIntValue("code");
            if (code == 1) {
                onSuccess(json.getJSONObject("data"));
            } else if (code == 2) {
                onSuccess(json);
            } else if (code == -14) {
                InfoStore.clearUserId();
                InfoStore.saveRegStateOld();
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    activity.startActivityForResult(new Intent(mContext, LoginActivity.class), 14);
                    activity.finish();
                }
            } else {
                ToastUtils.showShort(json.getString("msg"));
            }
        }
        if (!Tool.isEmpty(json.getString("win_msg"))) {
            new CongratulateDialog(mContext, json.getString("win_msg")).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        onEnded();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (!call.isCanceled()) {
            ToastUtils.showShort(t);
            setViewState(LoadStatusLayout.ERROR);
            onFailed();
        }
    }

    private void setViewState(int state) {
        if (loadStatusLayout != null) {
            loadStatusLayout.setViewState(state);
        }
    }

    /**
     * Called as the request answers or fails, before either is handled.
     */
    protected void onEnded() {
    }

    /**
     * Called when the request fails, or the server answers with an HTTP error, after its toast.
     */
    protected void onFailed() {
    }

    /**
     * Receives "data" for code 1, or the whole object for code 2 (always, for SimpleCallBack).
     */
    public abstract void onSuccess(JSONObject data);
}
