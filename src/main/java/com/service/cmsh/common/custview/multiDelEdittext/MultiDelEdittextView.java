/*
 * Horizontal compound input: an EditText that fills the remaining width, followed by a clear label
 * that empties it. A TextWatcher shows the label only while the text is non-empty.
 */
package com.service.cmsh.common.custview.multiDelEdittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.service.cmsh.common.utils.StringUtil;

/**
 * An input line (android:hint is its hint) with a clear button that shows while it holds text.
 */
public class MultiDelEdittextView extends LinearLayout {

    private final EditText editText;
    private final TextView clear;

    public MultiDelEdittextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Reads only android:hint from the XML attributes, then recycles the TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getString(0));
        a.recycle();
        // Zero width with weight 1 lets the field take all the width the clear label leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clear = new TextView(context);
        clear.setText("清除");
        // Padding is given in pixels, not dp.
        clear.setPadding(16, 8, 16, 8);
        // Starts hidden because the field starts empty.
        clear.setVisibility(GONE);
        addView(clear);
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides the label again.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs for setTextContent, so the label follows text set in code as well.
                clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The text, trimmed.
     */
    public String getTextContent() {
        return StringUtil.getEditTextContent(editText);
    }

    public void setTextContent(String text) {
        editText.setText(text);
    }
}
