package com.teldator.xiaokedou.Interface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes Chinese characters as they are typed (the password field).
 */
public class DisallowChineseInput implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') {
                // the delete calls this watcher again for the rest
                s.delete(i, i + 1);
                return;
            }
        }
    }
}
