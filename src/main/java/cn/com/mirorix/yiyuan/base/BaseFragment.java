/*
 * Gives fragments a shared setup. onCreateView inflates the layout from getLayoutId, passes the
 * root to initViewById, then binds annotated fields with ButterKnife, and onDestroyView releases
 * that binding. mContext holds the host from attach until detach. The two ByLogin methods open
 * LoginActivity instead of the requested screen when no user id is stored.
 */
package cn.com.mirorix.yiyuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Tool;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private Unbinder mUnBinder;
    protected View mRootView;
    protected Activity mActivity;

    public void initViewById(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Runs before ButterKnife.bind, so an override here gets the root view but its bound
        // fields are not yet set.
        initViewById(mRootView);
        mUnBinder = ButterKnife.bind(this, mRootView);
        mContext = this.getActivity();
        return mRootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mContext is null after detach, and the ByLogin methods read it to build the login
        // Intent.
        mContext = null;
    }

    protected abstract int getLayoutId();

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView ran and set mUnBinder.
        mUnBinder.unbind();
    }

    public void startActivityByLogin(Intent intent) {
        // With no stored user id the caller's intent is dropped and LoginActivity opens instead.
        if (Tool.isEmpty(InfoStore.getUserId())) {
            intent = new Intent(mContext, LoginActivity.class);
        }
        super.startActivity(intent);
    }

    public void startActivityForResultByLogin(Intent intent, int requestCode) {
        if (Tool.isEmpty(InfoStore.getUserId())) {
            intent = new Intent(mContext, LoginActivity.class);
        }
        // The requestCode is kept even for the login redirect, so code 5, for example, comes back
        // in onActivityResult from LoginActivity rather than from the intended screen.
        super.startActivityForResult(intent, requestCode);
    }

}
