/*
 * A win-notice dialog built from a JSON string. When created, it shows the goods times above the
 * goods name, reports the notice as seen through confirmWinMsg, and ignores the reply. Its button
 * opens the lucky-record web page, and both buttons close the dialog.
 */
package cn.com.mirorix.yiyuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.user.winner.RechargeOrderWebActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSONObject;

public class CongratulateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private JSONObject data;

    public CongratulateDialog(Context context, String data) {
        super(context, R.style.dialog);
        mContext = context;

        // Empty input leaves data null, so onCreate leaves the name text as the layout defines it.
        if (!Tool.isEmpty(data)) {
            this.data = JSONObject.parseObject(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.lc_dialog_congratulate, null);
        setContentView(view);

        TextView name = view.findViewById(R.id.name);
        if (data != null) {
            if (data.containsKey("goods_name")
                    && !Tool.isEmpty(data.getString("goods_name"))) {
                // Text is set only when both goods_name and goods_times are present and non-empty,
                // with the times on the first line and the name on the second.
                if (data.containsKey("goods_times")
                        && !Tool.isEmpty(data.getString("goods_times"))) {
                    name.setText(String.format("%s\n%s", data.getString("goods_times"), data.getString("goods_name")));
                }
            }
        }

        view.findViewById(R.id.btn).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);

        // This confirmation is sent each time onCreate runs.
        MainApi.getSingle().getService().confirmWinMsg().enqueue(new SimpleCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the btn view opens the page; close and btn both fall through to dismiss.
        if (v.getId() == R.id.btn) {
            RechargeOrderWebActivity.launch(mContext, InfoStore.getBaseUrl() + "web/#/luckyRecord");
        }
        dismiss();
    }
}
