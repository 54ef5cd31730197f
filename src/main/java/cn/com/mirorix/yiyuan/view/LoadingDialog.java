/*
 * A loading dialog with a transparent window and a fixed layout that cannot be dismissed by
 * touching outside; show ignores repeat calls while the dialog is already showing, and hide
 * dismisses the dialog.
 */
package cn.com.mirorix.yiyuan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import cn.com.mirorix.yiyuan.R;

public class LoadingDialog extends Dialog {
    Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
        this.context = context;
        // A transparent window background, so only the layout content is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_geaving_astlib_dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (!isShowing())
            super.show();
    }

    @Override
    public void hide() {
        // Dismisses the dialog rather than hiding it, so callers such as RetrofitCallBack release
        // the window when they call hide.
        dismiss();
    }
}
