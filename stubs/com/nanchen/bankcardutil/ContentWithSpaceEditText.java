/*
 * Stand-in for com.nanchen.bankcardutil (BankCardUtils), which the registry does not serve: an
 * EditText that shows what is typed in groups of four, separated by spaces.
 */
package com.nanchen.bankcardutil;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ContentWithSpaceEditText extends AppCompatEditText {

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String plain = s.toString().replace(" ", "");
                StringBuilder spaced = new StringBuilder();
                for (int i = 0; i < plain.length(); i++) {
                    if (i > 0 && i % 4 == 0) spaced.append(' ');
                    spaced.append(plain.charAt(i));
                }
                if (!spaced.toString().equals(s.toString())) s.replace(0, s.length(), spaced);
            }
        });
    }
}
