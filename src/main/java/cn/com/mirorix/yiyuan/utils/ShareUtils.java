/*
 * Opens the Umeng share board for a web link described by a JSON object. The public share unpacks
 * the type, channel list, title, content, link and icon fields. The private share builds a UMWeb
 * with an optional thumbnail, turns the comma-separated channel codes into share targets and opens
 * a styled board. After a successful share it reports the channel code and share type to the
 * server through sharecallback and ignores the reply. An empty channel list shows a toast instead.
 */
package cn.com.mirorix.yiyuan.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 包含分享功能的工具类，原则上分享只需要调用该类中的方法即可实现
 */
public class ShareUtils {
    public static void share(JSONObject obj, Context context) {
        // A null object is ignored without a message; missing keys reach the private share as
        // null.
        if (obj != null) {
            share(
                    obj.getString("type"),
                    obj.getString("share_list"),
                    obj.getString("title"),
                    obj.getString("content"),
                    obj.getString("link"),
                    obj.getString("icon"),
                    context
            );
        }
    }

    private static void share(final String type, String shareList, String title, String content, String url, String icon, Context context) {
        if (!TextUtils.isEmpty(shareList)) {
            // Codes are split on commas without trimming, so "3,1" gives the codes 3 and 1 in that
            // order, which is also their order on the board.
            List<String> codes = Arrays.asList(shareList.split(","));
            // Maps a platform name back to its numeric code; it is read only in onResult, to turn
            // the shared platform into share_type.
            final Map<String, String> maps = new HashMap<>();
            maps.put("QQ", "1");
            maps.put("QZONE", "2");
            maps.put("WEIXIN", "3");
            maps.put("WEIXIN_CIRCLE", "4");
            UMWeb web = new UMWeb(url);
            if (!Tool.isEmpty(icon)) {
                UMImage image = new UMImage(context, icon);
                web.setThumb(image);  //缩略图
            }
            web.setDescription(content);//描述
            web.setTitle(title);//标题

            SHARE_MEDIA[] shares = new SHARE_MEDIA[codes.size()];
            for (int i = 0; i < codes.size(); i++) {
                // The test uses contains, not equals, and tries the digits from 1 to 4, so a code
                // such as 21 becomes QQ. A code containing none of them leaves its slot null.
                if (codes.get(i).contains("1")) {
                    shares[i] = SHARE_MEDIA.QQ;
                } else if (codes.get(i).contains("2")) {
                    shares[i] = SHARE_MEDIA.QZONE;
                } else if (codes.get(i).contains("3")) {
                    shares[i] = SHARE_MEDIA.WEIXIN;
                } else if (codes.get(i).contains("4")) {
                    shares[i] = SHARE_MEDIA.WEIXIN_CIRCLE;
                }
            }
            final ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setCancelButtonVisibility(true);
            config.setTitleVisibility(false);//是否显示标题文字
            config.setShareboardBackgroundColor(0xFFFFFFFF);//背景色
            config.setIndicatorVisibility(false);//隐藏三角指示符
            // context must be an Activity, or this cast throws ClassCastException.
            new ShareAction((Activity) context).withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            final Map<String, String> map = new HashMap<>();
                            // The platform's string form is looked up in maps; a form with no
                            // entry sends null as share_type.
                            map.put("share_type", maps.get(share_media.toString()));
                            map.put("type", type);
                            MainApi.getSingle().getService().sharecallback(map).enqueue(new Callback<String>() {

                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).setDisplayList(shares).open(config);
        } else {
            ToastUtils.showShort("暂时无法分享");
        }
    }
}
