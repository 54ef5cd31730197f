/*
 * Shows the user's membership level. On create it requests userLv, and on success it fills the
 * avatar, a level badge image, a description, a luck label, a progress bar and a list of current
 * privileges. setLvText picks a label inside llLv for the level, highlights it and greys the
 * TextView labels after it. The details row and the luck label both open LvDetailsActivity with a
 * fade transition.
 */
package cn.com.mirorix.yiyuan.user.level;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.SuperTextView;

public class LvActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_to_details)
    LinearLayout llToDetails;
    /**
     * toDetails and toLuck do the same thing, so both tap targets lead to the same details screen.
     */
    @OnClick(R.id.ll_to_details)
    public void toDetails() {
        startActivity(new Intent(this,LvDetailsActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @BindView(R.id.ll_lv)
    LinearLayout llLv;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.ima_lv)
    ImageView imaLv;
    @BindView(R.id.tv_luck)
    SuperTextView tvLuck;
    @OnClick(R.id.tv_luck)
    public void toLuck() {
        startActivity(new Intent(this,LvDetailsActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @BindView(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.loadStatusLayout)
    LoadStatusLayout loadStatusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.lc_activity_lv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        toolbar.setNavigationOnClickListener(view -> finish());
        initData();
    }

    private void initData() {
        // The screen is filled only from the success callback; nothing here handles other
        // outcomes.
        MainApi.getSingle().getService().userLv().enqueue(new HttpCallBack(mContext,loadStatusLayout) {
            @Override
            public void onSuccess(JSONObject response) {
                setData(response);
            }
        });
    }

    private void setData(JSONObject data) {
        ImageLoader.circle(data.getString("avatar"),avatar);
        setLvText(data.getInteger("ulevel"));
        // The badge drawable is found by name: an ulevel of "3" looks up mipmap ima_lv3.
        // getIdentifier returns 0 when no drawable has that name.
        int resId =  getResources().getIdentifier("ima_lv"+data.getString("ulevel"), "mipmap", getPackageName());
        imaLv.setImageResource(resId);
        tvContent.setText(data.getString("desp"));
        // Only the exact string "1" shows the luck label; any other value hides it and removes its
        // space.
        if (data.getString("is_luck").equals("1")){
            tvLuck.setVisibility(View.VISIBLE);
        }else {
            tvLuck.setVisibility(View.GONE);
        }
        // The progress is ten times the level: level 3 sets 30.
        pbProgressbar.setProgress(data.getInteger("ulevel")*10);
        // tvMessage is updated only when nowpriv is present, so without it the view keeps its
        // layout text.
        if (data.getJSONArray("nowpriv")!=null){
            JSONArray jsonArray = data.getJSONArray("nowpriv");
            String privMessage="";
            // Each privilege is followed by a line break: ["a","b"] builds "a\nb\n", and the next
            // step trims it to "a\nb". An empty array leaves "".
            for (int i=0;i<jsonArray.size();i++){
                privMessage+=jsonArray.getString(i)+"\n";
            }
            // drop the trailing line break
            tvMessage.setText(privMessage.isEmpty() ? privMessage : privMessage.substring(0,privMessage.length()-1));
        }
    }

    /**
     * Maps the level to a child index of llLv: 0 stays 0, and any other level is doubled, so level
     * 3 highlights child 6 and greys TextView children from 7 to the end.
     */
    private void setLvText(int ulevel) {
        if (ulevel!=0){
            ulevel =ulevel*2;
        }
       // The cast assumes the child at that index is a TextView.
       TextView textView = (TextView)llLv.getChildAt(ulevel);

        textView.setBackgroundResource(R.drawable.shape_circle_ed3f32);
        textView.setTextColor(getResources().getColor(R.color.content_background));

        int size = llLv.getChildCount();
        // Greys the text of the children from the current index to the end. The highlighted label
        // itself is skipped, so it keeps the color set above.
        for (int i=ulevel;i<size;i++) {
            if (i==ulevel){
                continue;
            }
            View child = llLv.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView)child).setTextColor(getResources().getColor(R.color.color_8f8f8f));
            }
        }
    }
}
