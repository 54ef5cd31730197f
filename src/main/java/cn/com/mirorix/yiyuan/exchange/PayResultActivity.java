/*
 * Shows the outcome of a successful order: the goods name and picture from a JSON string in the
 * "goods" extra and the joined count from the "joinEd" extra. launch() starts the screen with both
 * extras set. From here the user can go back to the main screen with tab 0 and the screens above
 * it cleared, or open the order list.
 */
package cn.com.mirorix.yiyuan.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.user.record.order.OrderActivity;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.alibaba.fastjson.JSONObject;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.goods_info)
    TextView goodsInfo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ed)
    TextView ed;
    @BindView(R.id.pic)
    ImageView pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String result = intent.getStringExtra("goods");
        // With no goods JSON there is nothing to show, so the screen closes at once.
        if (Tool.isEmpty(result)) {
            finish();
            return;
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        JSONObject jsonObject = JSONObject.parseObject(result);
        // Falls back to 0 when the extra is missing.
        int joinEd = intent.getIntExtra("joinEd", 0);

        goodsInfo.setText(String.format("您成功参与了1件商品，共%d次", joinEd));
        name.setText(jsonObject.getString("name"));
        ed.setText(String.format("%d人次", joinEd));
        ImageLoader.round(mContext, jsonObject.getString("pic"), pic, 50.0F, 50.0F);
    }

    public static void launch(Context context, String result, int joinEd) {
        Intent intent = new Intent();
        intent.setClass(context, PayResultActivity.class);
        intent.putExtra("goods", result);
        intent.putExtra("joinEd", joinEd);
        context.startActivity(intent);
    }


    @OnClick(R.id.buy)
    public void buy() {
        Intent intent = new Intent();
        intent.setClass(mContext, MainActivity.class);
        intent.putExtra("tab", 0);
        // CLEAR_TOP removes the screens above an existing MainActivity in the task, and this
        // screen also finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.log)
    public void log() {
        startActivity(new Intent(mContext, OrderActivity.class));
    }

    /**
     * Has the single View parameter that a layout onClick attribute requires; the binding class
     * does not wire it.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_pay_result;
    }
}
