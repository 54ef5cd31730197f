/*
 * Shows the screen after registration: the toolbar back arrow closes it and the button opens
 * MyTicketActivity.
 */
package cn.com.mirorix.yiyuan.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.user.ticket.MyTicketActivity;

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @OnClick(R.id.btn)
    public void onClick() {
        startActivity(new Intent(mContext, MyTicketActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_register_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener((view)->{
            finish();
        });
    }
}
