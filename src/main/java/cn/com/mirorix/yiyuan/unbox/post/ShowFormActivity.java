/*
 * Lets the user write or resubmit a show for one goods item. onCreate fills the goods header, the
 * text and any existing picture URLs from the intent. Picked photos are uploaded, and setPics adds
 * the returned URLs while keeping the thumbnail row and picUrls in step. submit checks the text
 * and the picture count, joins picUrls with commas, and sends a create request when showId is 0 or
 * an update otherwise. It then opens the result screen and finishes.
 */
package cn.com.mirorix.yiyuan.unbox.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShowFormActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.layout_pic)
    LinearLayout picLayout;
    @BindView(R.id.pic)
    ImageView picView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;
    private LinearLayout.LayoutParams layoutParams;
    private int goodsId;
    private int showId;
    /**
     * Picture URLs in display order; submit sends this list, not the thumbnail views.
     */
    private List<String> picUrls = new ArrayList<>();


    /**
     * Starts the form without asking for a result, so a caller using this helper gets no
     * onActivityResult when the form closes.
     */
    public static void launch(Context mContext, int goodsId, String name, String pic, String title, String content, String pics, Integer showId) {
        Intent intent = new Intent();
        intent.setClass(mContext, ShowFormActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("pics", pics);
        intent.putExtra("showId", showId);
        mContext.startActivity(intent);
    }

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);

        goodsId = getIntent().getIntExtra("goodsId", 0);
        String name = getIntent().getStringExtra("name");
        String pic = getIntent().getStringExtra("pic");
        toolbar.setNavigationOnClickListener(v -> finish());
        ImageLoader.load(mContext, pic, picView, 28, 17);
        nameView.setText(name);

        String content = getIntent().getStringExtra("content");
        this.content.setText(content);
        // A 50dp square with a 10dp right gap, shared by every thumbnail; it must exist before
        // setPics runs below.
        layoutParams = new LinearLayout.LayoutParams(Tool.dip2px(mContext, 50), Tool.dip2px(mContext, 50));
        layoutParams.setMargins(0, 0, Tool.dip2px(mContext, 10), 0);

        goodsLayout.setOnClickListener(v -> {
            String url = InfoStore.getBaseUrl() + "/web/#/product-view/" + goodsId;
            WebActivity.launch(mContext, url);
        });
        String pics = getIntent().getStringExtra("pics");
        // Existing pictures arrive as one comma-separated string: "a.jpg,b.jpg" becomes two
        // thumbnails and two entries in picUrls.
        if (!Tool.isEmpty(pics)) {
            JSONArray jsonArray = new JSONArray();
            String[] picArray = pics.split(",");
            for (String item : picArray) {
                jsonArray.add(item);
            }
            setPics(jsonArray);
        }
        // A showId of 0 means a new show; any other value switches submit to the update call and
        // relabels the button.
        showId = getIntent().getIntExtra("showId", 0);
        if (showId != 0) {
            TextView textView = findViewById(R.id.submit);
            textView.setText(getString(R.string.tip_submit_again));
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_show_form;
    }

    /**
     * 选择图片
     */
    public void add(View view) {
        // Each pick allows up to 10 photos, with the camera and GIFs offered. The result comes
        // back through onActivityResult with PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(10)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    private void setPics(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            final String picUrl = array.getString(i);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            // Confirming the dialog removes this thumbnail and the first URL in picUrls equal to
            // it, so when a URL is duplicated one copy stays.
            imageView.setOnClickListener(v1 -> new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.tip_confirm_delete))
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        picLayout.removeView(v1);
                        picUrls.remove(picUrl);
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                    })
                    .show());
            ImageLoader.load(mContext, array.getString(i), imageView, 50, 50);
            picLayout.addView(imageView);
            picUrls.add(picUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful pick is handled; other request codes and cancelled results are
            // ignored.
            if (requestCode == PhotoPicker.REQUEST_CODE && data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                Map<String, RequestBody> fileMap = new HashMap<>();
                if (photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        File file = new File(photos.get(i));
                        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The key carries a closing quote and a filename. When it is used as a
                        // multipart part name, the part is named pic[] with the filename pic0.jpg,
                        // pic1.jpg and so on.
                        String key = "pic[]\"; filename=\"pic" + i + ".jpg\"";
                        fileMap.put(key, photoRequestBody);
                    }
                }
                MainApi
                        .getSingle()
                        .getService()
                        .siteUpload(fileMap)
                        .enqueue(new LoadCallBack(mContext, loadingDialog) {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // URLs from the upload response are appended after the existing
                                // ones rather than replacing them.
                                setPics(jsonObject.getJSONArray("pic_url"));
                            }
                        });
            }
        }
    }

    public void submit(View view) {
        // Text shorter than 8 characters is rejected, and spaces count, so seven letters fail
        // while eight pass.
        if (Tool.isEmpty(content.getText().toString()) || content.getText().toString().length() < 8) {
            ToastUtils.showShort(R.string.tip_input_you_shaidancontent);
            return;
        }
        String pics = "";
        for (String c : picUrls) {
            pics += c + ",";
        }
        // At least two pictures are needed. With one picture the string check passes, but the
        // count check stops the submit.
        if (Tool.isEmpty(pics) || picUrls.size() < 2) {
            ToastUtils.showShort(R.string.tip_shaidanpicmuch);
            return;
        }
        // Drops the trailing comma: ["u1","u2"] gives "u1,u2," and then "u1,u2".
        pics = pics.substring(0, pics.length() - 1);
        (showId == 0
                ? MainApi.getSingle().getService().showCreate(goodsId, content.getText().toString(), pics)
                : MainApi.getSingle().getService().showUpdate(showId, goodsId, content.getText().toString(), pics))
                .enqueue(new LoadCallBack(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        startActivity(new Intent(mContext, ShowResultActivity.class));
                        // MyShowFragment reloads on any result, so the value 1 does not change
                        // what it does.
                        setResult(1);
                        finish();
                    }
                });
    }


}
