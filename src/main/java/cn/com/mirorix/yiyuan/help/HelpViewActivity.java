/*
 * Shows one help topic: it reads the topic id from the launching intent, requests that topic, and
 * fills the title and an HTML body from the response's "title" and "content" fields. A
 * LoadingDialog is handed to the callback while the request runs. Leaving the screen fades out the
 * same way as the list screen.
 */
package cn.com.mirorix.yiyuan.help;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.text.HtmlTextView;

public class HelpViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.help_title)
    TextView helpTitle;

    @BindView(R.id.help_content)
    HtmlTextView helpContent;

    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_help_view;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(view -> finish());

        // Without an "id" extra the id is 0, and 0 is then sent as the topic id.
        int id = getIntent().getIntExtra("id",0);

        loadingDialog = new LoadingDialog(mContext);

        MainApi.getSingle().getService().siteHelp(id).enqueue(new LoadCallBack(mContext, loadingDialog) {
            @Override
            public void onSuccess(JSONObject object) {
                helpTitle.setText(object.getString("title"));
                // content is rendered as HTML, so markup from the server becomes formatted text
                // instead of literal tags.
                helpContent.setHtmlFromString(object.getString("content"));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
