/*
 * Shows a non-cancelable dialog with seven weekday markers, a sign button, a close icon and an
 * underlined recharge link, and passes the sign and recharge taps to an OnSignListener. show()
 * must run before setSignState, setSignMsg or isSigned, because those methods act on views that
 * show() looks up; before that the view fields are null. Every show() sets the layout again and
 * resets all seven days to unsigned, so callers apply the real state after it. The click handlers
 * call the listener directly, so it should be set before the user can tap the sign button or the
 * link.
 */
package cn.com.mirorix.yiyuan.daysign;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;

/**
 * 签到确认提示弹窗
 */
public class SignDialog {
    private Activity mActivity;

    /**
     * Created on the first show() and reused by later calls; dismiss() acts only once it exists.
     */
    private Dialog dialog;
    private Button commitSign;    //确定签到按钮
    private ImageView closeSign;  //关闭图标
    private TextView mondaySign;  //周一签到图标
    private TextView tuesdaySign;  //周二签到图标
    private TextView wednesdaySign;  //周三签到图标
    private TextView thursdaySign;  //周四签到图标
    private TextView fridaySign;  //周五签到图标
    private TextView saturdaySign;  //周六签到图标
    private TextView sundaySign;  //周日签到图标
    private TextView signMsg;   //签到消息提示
    private TextView rechargeMoney;   //充值链接

    public void setOnSignListener(OnSignListener onSignListener) {
        this.onSignListener = onSignListener;
    }

    /**
     * Read when a click happens, not when the handler is made, so setting it after show() still
     * takes effect.
     */
    private OnSignListener onSignListener;

    /**
     * The activity builds the dialog and resolves the colors used for text.
     */
    public SignDialog(Activity activity) {
        this.mActivity = activity;
    }

    public void show() {
        if (dialog == null) {
            // Built with the platform dialog theme, and only on the first call.
            dialog = new Dialog(mActivity, android.R.style.Theme_Dialog);
        }
        //设置弹窗样式
        dialog.setContentView(R.layout.dialog_sign);
        // Views are looked up on every show() because setContentView has just replaced the
        // dialog's content.
        commitSign = dialog.findViewById(R.id.commit_sign);
        closeSign = dialog.findViewById(R.id.close_sign);
        mondaySign = dialog.findViewById(R.id.monday_sign);
        tuesdaySign = dialog.findViewById(R.id.tuesday_sign);
        wednesdaySign = dialog.findViewById(R.id.wednesday_sign);
        thursdaySign = dialog.findViewById(R.id.thursday_sign);
        fridaySign = dialog.findViewById(R.id.friday_sign);
        saturdaySign = dialog.findViewById(R.id.saturday_sign);
        sundaySign = dialog.findViewById(R.id.sunday_sign);
        signMsg = dialog.findViewById(R.id.sign_msg);
        rechargeMoney = dialog.findViewById(R.id.recharge_money);
        rechargeMoney.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        rechargeMoney.setTextColor(mActivity.getResources().getColor(R.color.color_html_line));
        // Starts each show() with all seven days drawn as unsigned; the real week is applied by
        // the caller afterwards.
        setSignState(false, false, false, false, false, false, false);

        closeSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This icon is the way to close the dialog, because setCancelable(false) below
                // stops the back key from closing it.
                dismiss();
            }
        });

        commitSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignListener.commitSign();
            }
        });

        rechargeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignListener.toRecharge();
            }
        });

        dialog.setCancelable(false);
        // Clears the theme's window background so only what the layout draws is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }


    /**
     * 设置签到状态，周一到周日每天的签到
     *
     * @param mondayState    周一签到状态
     * @param tuesdayState   周二签到状态
     * @param wednesdayState 周三签到状态
     * @param thursdayState  周四签到状态
     * @param fridayState    周五签到状态
     * @param saturdayState  周六签到状态
     * @param sundayState    周日签到状态
     */
    public void setSignState(boolean mondayState, boolean tuesdayState, boolean wednesdayState, boolean thursdayState, boolean fridayState, boolean saturdayState, boolean sundayState) {
        // Every day follows one rule: true gives orange text on the signed image, false gives gray
        // text on the unsigned image. Example: setSignState(true, true, false, false, false,
        // false, false) marks Monday and Tuesday signed and the other five unsigned.
        mondaySign.setTextColor(mActivity.getResources().getColor(mondayState ? R.color.sign_orange : R.color.sign_gray));
        mondaySign.setBackgroundResource(mondayState ? R.mipmap.signed_state : R.mipmap.no_sign_state);

        tuesdaySign.setTextColor(mActivity.getResources().getColor(tuesdayState ? R.color.sign_orange : R.color.sign_gray));
        tuesdaySign.setBackgroundResource(tuesdayState ? R.mipmap.signed_state : R.mipmap.no_sign_state);

        wednesdaySign.setTextColor(mActivity.getResources().getColor(wednesdayState ? R.color.sign_orange : R.color.sign_gray));
        wednesdaySign.setBackgroundResource(wednesdayState ? R.mipmap.signed_state : R.mipmap.no_sign_state);

        thursdaySign.setTextColor(mActivity.getResources().getColor(thursdayState ? R.color.sign_orange : R.color.sign_gray));
        thursdaySign.setBackgroundResource(thursdayState ? R.mipmap.signed_state : R.mipmap.no_sign_state);

        fridaySign.setTextColor(mActivity.getResources().getColor(fridayState ? R.color.sign_orange : R.color.sign_gray));
        fridaySign.setBackgroundResource(fridayState ? R.mipmap.signed_state : R.mipmap.no_sign_state);

        saturdaySign.setTextColor(mActivity.getResources().getColor(saturdayState ? R.color.sign_orange : R.color.sign_gray));
        saturdaySign.setBackgroundResource(saturdayState ? R.mipmap.signed_state : R.mipmap.no_sign_state);

        sundaySign.setTextColor(mActivity.getResources().getColor(sundayState ? R.color.sign_orange : R.color.sign_gray));
        sundaySign.setBackgroundResource(sundayState ? R.mipmap.signed_state : R.mipmap.no_sign_state);

    }

    /**
     * 设置签到文本消息
     *
     * @param msg
     */
    public void setSignMsg(String msg) {
        // Needs show() first, since signMsg is assigned there.
        signMsg.setText(msg);
    }

    /**
     * 是否已经签到
     *
     * @param isSigned
     */
    public void isSigned(boolean isSigned) {
        // True shows the signed text on the normal button shape; false shows the to-sign text on
        // the light shape.
        if (isSigned) {
            commitSign.setClickable(true);
            commitSign.setText(R.string.signed);
            commitSign.setBackgroundResource(R.drawable.shape_sign_btn_normal);
        } else {
            commitSign.setClickable(true);
            commitSign.setText(R.string.to_sign);
            commitSign.setBackgroundResource(R.drawable.shape_sign_btn_light);
        }
    }

    public void dismiss() {
        // Does nothing before the first show(); the dialog object is kept so a later show() reuses
        // it.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Implemented by the caller: commitSign fires from the sign button, toRecharge from the
     * underlined link.
     */
    public interface OnSignListener {
        void commitSign();

        void toRecharge();
    }

}
