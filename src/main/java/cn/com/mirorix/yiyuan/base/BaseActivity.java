package cn.com.mirorix.yiyuan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Tool;

/**
 * Base for activities: sets the layout from getLayoutId(), lets initViewById() find views, then
 * binds views with ButterKnife. The fragment counterpart is BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        initViewById();
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    protected void initViewById() {

    }

    public void startActivityByLogin(Intent intent) {
        // With no stored user id the login screen opens instead of the caller's intent.
        if (Tool.isEmpty(InfoStore.getUserId())) {
            intent = new Intent(mContext, LoginActivity.class);
        }
        startActivity(intent);
    }
}
