/*
 * Edits the user's nickname. The current value arrives as the "nickname" extra and prefills the
 * text field. Either the submit button or the keyboard action calls sendData. sendData rejects
 * empty input, saves the nickname through userInfoSave, and on success returns it to the caller
 * with result code 1, then finishes with a fade.
 */
package cn.com.mirorix.yiyuan.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSONObject;

public class FieldFormActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nickname)
    EditText nickname;
    /**
     * Holds the incoming nickname first, then the submitted one, which is the value the result
     * intent carries.
     */
    private String nicknameStr;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        nicknameStr = getIntent().getStringExtra("nickname");
        if (!Tool.isEmpty(nicknameStr)) {
            nickname.setText(nicknameStr);
            // Places the cursor after the prefilled text.
            nickname.setSelection(nicknameStr.length());
        }
        toolbar.setNavigationOnClickListener(view -> finish());
        nickname.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for soft-keyboard actions, while a hardware Enter delivers both a down
            // and an up event. Sending only on null or ACTION_DOWN stops one key press from
            // submitting twice. Returning false lets the default editor handling run as well.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) sendData();
            return false;
        });
    }

    @OnClick(R.id.submit)
    public void sendData() {
        if (Tool.isEmpty(nickname.getText().toString())) {
            ToastUtils.showShort("请填写您的昵称");
            return;
        }
        // Read again after the check, so the saved value and the returned value both match the
        // text at submit time.
        nicknameStr = nickname.getText().toString();
        Logger.logd("nickname:" + nicknameStr);
        // The second argument is left null; ProfileActivity uses that slot to save the avatar.
        MainApi.getSingle().getService().userInfoSave(nicknameStr, null).enqueue(new LoadCallBack(mContext, loadingDialog) {
            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.showShort("修改成功");
                Intent intent = new Intent();
                intent.putExtra("nickname", nicknameStr);
                // ProfileActivity.onActivityResult checks for result code 1 together with request
                // code 1 before reading "nickname".
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade applies on every finish, back navigation included, and matches the fade
        // ProfileActivity uses when it opens this screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public int getLayoutId() {
        return R.layout.lc_activity_field_form;
    }
}
