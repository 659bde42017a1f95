/*
 * Thin wrapper over an inflated dialog view that looks up children by id on every call and sets
 * their text, typeface, colour, visibility or click listener. BaseDialog hands one to convertView.
 */
package com.service.cmsh.common.custview.commondialog.widget;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

/**
 * Setters on the views of a dialog's layout, by id.
 */
public class ViewHolder {

    private final View convertView;

    private ViewHolder(View view) {
        this.convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    public View getConvertView() {
        return convertView;
    }

    private TextView text(int viewId) {
        // The result is used as a TextView, so the id must name a TextView, or a subclass of one,
        // in this layout.
        return convertView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        text(viewId).setText(text);
    }

    public void setTextBold(int viewId, boolean bold) {
        text(viewId).setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setTextColor(int viewId, int color) {
        text(viewId).setTextColor(color);
    }

    public void setSpannableString(int viewId, SpannableString text) {
        text(viewId).setText(text);
    }

    public void setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the view also gives up its space.
        convertView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        convertView.findViewById(viewId).setOnClickListener(listener);
    }
}
