package cn.com.mirorix.yiyuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.mirorix.yiyuan.utils.InfoStore;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this back with the outcome of a payment. It stores SUCCESS or FAILURE
 * (InfoStore WX_PAY_RESULT), which the pay screen reads when it comes back, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, InfoStore.getWXAppid());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            InfoStore.saveWXResult(resp.errCode == BaseResp.ErrCode.ERR_OK ? "SUCCESS" : "FAILURE");
        }
        finish();
    }
}
