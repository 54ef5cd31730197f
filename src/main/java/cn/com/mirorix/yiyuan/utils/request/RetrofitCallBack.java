/*
 * Wraps a Retrofit String callback so that every request shows progress and hands the parsed JSON
 * reply to the abstract onSuccess. Progress is shown either by a LoadStatusLayout or by a
 * LoadingDialog. The constructors choose which one: they look the layout up in the activity or in
 * a given view, or they create and show the dialog. onResponse parses the body with fastjson,
 * clears the stored login state when err_msg is present, and then dispatches on the "code" field
 * unless mStatus asks for the whole object. onResponse and onFailure both move the layout to a
 * final state and hide the dialog. The Context passed in must be an Activity, because every
 * constructor casts it.
 */
package cn.com.mirorix.yiyuan.utils.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.com.mirorix.yiyuan.R;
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
 * description: 请求回调接口封装
 */
@Deprecated
public abstract class RetrofitCallBack implements Callback<String> {
    /**
     * The constructors set at most one of these two; onResponse and onFailure update whichever is
     * non-null.
     */
    private LoadingDialog loadingDialog;
    private LoadStatusLayout loadStatusLayout;

    private Context mContext;
    /**
     * When true, onSuccess gets the whole JSON object for any code, and the code branches and the
     * win_msg check are skipped.
     */
    private boolean mStatus;
    private Activity mActivity;


    /**
     * Uses the activity's loadStatusLayout if the layout has one; otherwise creates and shows a
     * LoadingDialog.
     */
    public RetrofitCallBack(Context mContext) {
        mStatus = false;
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;

        loadStatusLayout = mActivity.findViewById(R.id.loadStatusLayout);
        if (loadStatusLayout == null) {
            loadingDialog = new LoadingDialog(this.mContext);
            loadingDialog.show();
        }
    }

    public RetrofitCallBack(Context mContext, boolean mStatus) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;

        loadStatusLayout = mActivity.findViewById(R.id.loadStatusLayout);
        if (loadStatusLayout == null) {
            loadingDialog = new LoadingDialog(this.mContext);
            loadingDialog.show();
        }

        this.mStatus = mStatus;
    }

    /**
     * With findLayout false, neither indicator is set up, so the request runs with no visible
     * progress.
     */
    public RetrofitCallBack(Context mContext, boolean mStatus, boolean findLayout) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
        this.mStatus = mStatus;

        if (findLayout) {
            loadStatusLayout = mActivity.findViewById(R.id.loadStatusLayout);
            if (loadStatusLayout == null) {
                loadingDialog = new LoadingDialog(this.mContext);
                loadingDialog.show();
            }
        }
    }

    /**
     * A loadType of 1 forces the dialog; any other value only looks up the layout and shows no
     * dialog, even if the lookup returns null.
     */
    public RetrofitCallBack(Context mContext, int loadType) {
        mStatus = false;
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;

        if (loadType == 1) {
            loadingDialog = new LoadingDialog(this.mContext);
            loadingDialog.show();
        } else {
            loadStatusLayout = mActivity.findViewById(R.id.loadStatusLayout);
        }
    }

    public RetrofitCallBack(Context mContext, boolean mStatus, int loadType) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
        this.mStatus = mStatus;

        if (loadType == 1) {
            loadingDialog = new LoadingDialog(this.mContext);
            loadingDialog.show();
        } else {
            loadStatusLayout = mActivity.findViewById(R.id.loadStatusLayout);
        }
    }


    /**
     * A null view leaves both indicators unset.
     */
    public RetrofitCallBack(Context mContext, View view) {
        mStatus = false;
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;

        if (view != null) {
            loadStatusLayout = view.findViewById(R.id.loadStatusLayout);
        }
    }

    public RetrofitCallBack(Context mContext, View view, boolean mStatus) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
        this.mStatus = mStatus;

        if (view != null) {
            loadStatusLayout = view.findViewById(R.id.loadStatusLayout);
        }
    }

    /**
     * The dialog is shown when the view is null or showDialog is true; otherwise the layout is
     * looked up inside the view.
     */
    public RetrofitCallBack(Context mContext, View view, boolean mStatus, boolean showDialog) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
        this.mStatus = mStatus;

        if (view != null && !showDialog) {
            loadStatusLayout = view.findViewById(R.id.loadStatusLayout);
        } else {
            loadingDialog = new LoadingDialog(this.mContext);
            loadingDialog.show();
        }
    }

    /**
     * 返回码：
     * {1 : 成功，把data交给onSuccess}
     * <p>
     * {-14 : 需要重新登录}
     * <p>
     * {2 : 把整个返回对象交给onSuccess}
     * <p>
     * 其它返回码显示msg
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful is true only for HTTP status 200 to 299; other statuses go to the toast
        // branch below.
        if (response.isSuccessful()) {
            // A successful reply with no body sets the EMPTY state and never calls onSuccess.
            if (response.body() == null) {
                if (loadStatusLayout != null) {
                    loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
                }
            } else {
                if (loadStatusLayout != null) {
                    loadStatusLayout.setViewState(LoadStatusLayout.CONTENT);
                }

                JSONObject jsonObject = JSON.parseObject(response.body());

                // A non-empty err_msg clears the user id, the cookies and the push binding for the
                // returned user_id, then shows the message; dispatch below still runs afterwards.
                if (!Tool.isEmpty(jsonObject.getString("err_msg"))) {
                    InfoStore.clearUserId();

                    // Before Lollipop, CookieSyncManager must be created before CookieManager is
                    // used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.createInstance(mContext);
                    }
                    CookieManager.getInstance().removeAllCookie();
                    InfoStore.saveRegStateOld();

                    PushHelper.delete(jsonObject.getString("user_id"));
                    ToastUtils.showShort(jsonObject.getString("err_msg"));
                }

                if (mStatus) {
                    onSuccess(jsonObject);
                } else {
                    // For example, {"code":1,"data":{...}} passes only the inner data object to
                    // onSuccess.
                    if (jsonObject.getInteger("code") == 1) {
                        onSuccess(jsonObject.getJSONObject("data"));
                    } else if (jsonObject.getInteger("code") == -14) {
                        InfoStore.clearUserId();
                        InfoStore.saveRegStateOld();
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        mActivity.startActivityForResult(intent, 14);
                        mActivity.finish();
                    } else if (jsonObject.getInteger("code") == 2) {
                        onSuccess(jsonObject);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                    // Checked after every code. The win_msg string is handed to
                    // CongratulateDialog, which parses it as JSON.
                    if (jsonObject.containsKey("win_msg")
                            && !Tool.isEmpty(jsonObject.getString("win_msg"))) {
                        new CongratulateDialog(mContext, jsonObject.getString("win_msg")).show();
                    }
                }
            }
        } else {
            // For example, a 500 reply shows "请求失败:500".
            ToastUtils.showShort("请求失败:" + response.code());
            if (loadStatusLayout != null) {
                loadStatusLayout.setViewState(LoadStatusLayout.ERROR);
            }
        }

        // Runs on every path of onResponse, including a null body; LoadingDialog.hide dismisses
        // the window.
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Covers network errors and any exception raised while the call is made or converted; the
        // UI gets the same error state as a failed HTTP status.
        ToastUtils.showShort(t);
        if (loadStatusLayout != null) {
            loadStatusLayout.setViewState(LoadStatusLayout.ERROR);
        }
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Receives either the "data" object (code 1) or the whole reply (code 2, or any code when
     * mStatus is true).
     */
    public abstract void onSuccess(JSONObject info_data);

    public LoadStatusLayout getLoadStatusLayout() {
        return loadStatusLayout;
    }

    /**
     * Lets a caller attach a layout after construction; later replies will update it.
     */
    public void setLoadStatusLayout(LoadStatusLayout loadStatusLayout) {
        this.loadStatusLayout = loadStatusLayout;
    }
}
