/*
 * Shows a confirmation screen after a show is sent; both the toolbar back arrow and the button
 * close it.
 */
package cn.com.mirorix.yiyuan.unbox.post;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;

public class ShowResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> finish());
    }


    /**
     * Bound to the btn view by the binding class; it only closes the screen.
     */
    @OnClick(R.id.btn)
    public void btn() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_show_result;
    }
}
