package cn.com.mirorix.yiyuan.imp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the new text to onChanged once it has changed.
 */
public abstract class TextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onChanged(s.toString());
    }

    public abstract void onChanged(String s);
}
