/*
 * Shows and edits the user's profile: avatar, nickname, level, and whether QQ and WeChat accounts
 * are linked. onCreate fetches the profile through userIndex into setData and showData, and
 * separately fetches the enabled login types through initData to reveal the QQ and WeChat rows.
 * Nickname edits come back from FieldFormActivity through onActivityResult. A picked avatar is
 * uploaded, then saved with userInfoSave and redisplayed. Linking goes through the Umeng SDK:
 * authListener passes the platform's credentials to qqLogin or wxLogin, and when the server
 * answers with code 2, otherLogin calls the matching bind endpoint and reloads the profile.
 */
package cn.com.mirorix.yiyuan.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.imp.Constants;
import cn.com.mirorix.yiyuan.user.level.LvActivity;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.CellView;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.SuperTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ProfileActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickname)
    CellView nickname;
    @BindView(R.id.lv)
    CellView lv;


    @BindView(R.id.tv_wx_bind)
    SuperTextView tvWxBind;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_wx_bind)
    LinearLayout llWxBind;

    @BindView(R.id.tv_qq_bind)
    SuperTextView tvQQBind;
    @BindView(R.id.ll_qq)
    LinearLayout llQQ;
    @BindView(R.id.ll_qq_bind)
    LinearLayout llQQBind;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;
    /**
     * Filled by setData from the profile response. showData reads all of them and calls equals on
     * qqOpenid and wxOpenid, so it relies on setData having run first.
     */
    private String avatarStr, nicknameStr, ulevel, qqOpenid, wxOpenid;
    LoadingDialog loadingDialog;
    //umeng核心类
    private UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(view -> finish());
        loadingDialog = new LoadingDialog(mContext);

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The config is applied before mShareAPI is obtained, so getPlatformInfo in bindQQ and
        // bindWX runs under it.
        UMShareAPI.get(mContext).setShareConfig(config);
        mShareAPI = UMShareAPI.get(this);

        // This request and the one in initData run independently, and their callbacks may arrive
        // in either order; setData and setLoginData update different views.
        MainApi.getSingle().getService().userIndex().enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject result) {
                setData(result);
            }
        });

        initData();

    }

    private void setData(JSONObject result) {
        avatarStr = result.getString("avatar");
        nicknameStr = result.getString("nickname");
        ulevel = result.getString("ulevel");
        qqOpenid = result.getString("qq_openid");
        // The WeChat state is read from the "wx_unionid" key.
        wxOpenid = result.getString("wx_unionid");
        showData();
    }

    private void showData() {
        ImageLoader.circle(avatarStr, avatar);
        nickname.setSmall(nicknameStr);
        // For example, ulevel "3" is shown as "LV3".
        lv.setSmall("LV" + ulevel);

        // A value of "0" means unlinked: the bind button shows and the linked row hides. Any other
        // value does the reverse.
        if (qqOpenid.equals("0")) {
            llQQBind.setVisibility(View.GONE);
            tvQQBind.setVisibility(View.VISIBLE);
        } else {
            llQQBind.setVisibility(View.VISIBLE);
            tvQQBind.setVisibility(View.GONE);
        }
        if (wxOpenid.equals("0")) {
            llWxBind.setVisibility(View.GONE);
            tvWxBind.setVisibility(View.VISIBLE);
        } else {
            llWxBind.setVisibility(View.VISIBLE);
            tvWxBind.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.avatar)
    public void avatar() {
        // Picks one image. Its request code is matched in onActivityResult.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @OnClick(R.id.nickname)
    public void nickname() {
        Intent intent = new Intent(mContext, FieldFormActivity.class);
        intent.putExtra("nickname", nicknameStr);
        // Request code 1; FieldFormActivity answers with result code 1 and the new nickname.
        startActivityForResult(intent, 1);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.lv)
    public void lv() {
        Intent intent = new Intent(mContext, LvActivity.class);
        intent.putExtra("nickname", nicknameStr);
        // LvActivity shares request code 1, so only a result code of 1 sends its reply into the
        // nickname branch of onActivityResult.
        startActivityForResult(intent, 1);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.tv_qq_bind)
    public void bindQQ() {
        // The outcome arrives in authListener: onComplete on success, onError with a toast on
        // failure.
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    @OnClick(R.id.tv_wx_bind)
    public void bindWX() {
        //获取用户信息
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }


    //<editor-fold desc="第三方登录">
    //<editor-fold desc="友盟">
    //友盟response
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                // WeChat supplies a "code" and QQ supplies an "openid" and "access_token"; each is
                // forwarded to the server's matching login call.
                wxLogin(data.get("code"));
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Logger.logd("openid:" + data.get("openid"));
                qqLogin(data.get("openid"), data.get("access_token"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort("登陆失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };


    /**
     * 用QQ授权登录到服务器
     *
     * @param openid
     */
    private void qqLogin(String openid, String token) {
        MainApi.getSingle().getService().qqLogin(openid, token, Constants.PHONE_MODEL).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject result) {
                // otherLogin reads type to choose the bind endpoint, so type must be set before
                // the call: 1 for QQ, 2 for WeChat.
                type = 1;
                otherLogin(result);
            }
        });
    }


    /**
     * 用微信授权登录到服务器
     *
     * @param code
     */
    private void wxLogin(String code) {
        //登录到服务器
        MainApi.getSingle().getService().wxLogin(code, Constants.PHONE_MODEL).enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject result) {
                type = 2;
                otherLogin(result);
            }
        });
    }

    //</editor-fold>

    private int type = 0;

    /**
     * qq和微信登录后的后续操作
     *
     * @param result
     */
    private void otherLogin(JSONObject result) {
        // Binding happens only when the response has a "code" of 2; any other response does
        // nothing here.
        if (result.containsKey("code")) {
            //code为2时绑定对应账号，再刷新用户信息
            if (result.getInteger("code") == 2) {
                Call<String> call = null;
                switch (type) {
                    case 1:
                        call = MainApi.getSingle().getService().userBindQq();
                        break;
                    case 2:
                        call = MainApi.getSingle().getService().userBindWx();
                        break;
                }
                call.enqueue(new HttpCallBack(this, loadStatusLayout) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The profile is fetched again after binding, so showData reflects the
                        // newly linked account.
                        MainApi.getSingle().getService().userIndex().enqueue(new HttpCallBack(ProfileActivity.this.mContext, ProfileActivity.this.loadStatusLayout) {
                            @Override
                            public void onSuccess(JSONObject result) {
                                setData(result);
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * 登录选项
     */
    private void initData() {
        MainApi.getSingle().getService().loginType().enqueue(new HttpCallBack(mContext, loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject result) {
                setLoginData(result);
            }
        });
    }

    /**
     * 设置登录选项数据
     *
     * @param result
     */
    private void setLoginData(JSONObject result) {
        // Each entry carries "key" and "status". A status of "1" for "qq" or "wx" reveals that row
        // and the shared other-login label. Nothing is hidden here, so a later disabled entry does
        // not undo an earlier enabled one.
        JSONArray jsonArray = result.getJSONArray("list");
        int dataLength = jsonArray.size();
        String key;
        for (int i = 0; i < dataLength; i++) {
            key = jsonArray.getJSONObject(i).getString("key");

            // Keys other than "qq" and "wx" are ignored.
            switch (key) {
                case "qq":
                    //启用登录
                    if (jsonArray.getJSONObject(i).getString("status").equals("1")) {
                        tvOtherLogin.setVisibility(View.VISIBLE);
                        llQQ.setVisibility(View.VISIBLE);
                    }
                    break;
                case "wx":
                    if (jsonArray.getJSONObject(i).getString("status").equals("1")) {
                        tvOtherLogin.setVisibility(View.VISIBLE);
                        llWx.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            //修改昵称
            nicknameStr = data.getStringExtra("nickname");
            showData();
        } else if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data == null)
                return;
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

            File file;
            Map<String, RequestBody> params = new HashMap<>();
            // Each picked path becomes one multipart body. The map key carries both the part name
            // pic[] and a file name, e.g. index 0 gives the file name pic0.jpg.
            if (photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    file = new File(photos.get(i));
                    params.put("pic[]\"; filename=\"pic" + i + ".jpg\"", RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }

            MainApi.getSingle().getService().siteUpload(params).enqueue(new LoadCallBack(mContext, loadingDialog) {
                @Override
                public void onSuccess(JSONObject result) {
                    // The first returned URL becomes the new avatar and is saved by sendData. An
                    // empty pic_url array shows the retry toast and keeps the old avatar.
                    if (result.getJSONArray("pic_url").size() > 0) {
                        avatarStr = result.getJSONArray("pic_url").getString(0);
                        sendData();
                    } else {
                        ToastUtils.showShort("上传失败，请重试");
                    }
                }
            });
        }
    }


    /**
     * 修改头像
     */
    private void sendData() {
        // Only the avatar is sent; the nickname slot is null. showData on success redisplays the
        // new avatar.
        MainApi.getSingle().getService().userInfoSave(null, avatarStr).enqueue(new LoadCallBack(mContext, loadingDialog) {
            @Override
            public void onSuccess(JSONObject result) {
                showData();
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // The fade mirrors the transition used when this screen opens FieldFormActivity and
        // LvActivity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_profile;
    }

}
