/*
 * Full-width popup, as tall as its content, built from select_pic_popupwindow. The album and
 * camera items share the caller's one listener, so the listener must tell them apart by the
 * clicked view's id. The cancel item simply dismisses the popup.
 */
package com.service.cmsh.common.custview.SelectPicPopupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.service.cmsh.R;

/**
 * Bottom choice of where a picture comes from: 相册 (item_popupwindows_Photo), 拍照
 * (item_popupwindows_camera) or 取消; the first two go to the given listener.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // The final true makes the popup focusable, so it takes key events such as back while
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.select_pic_popupwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(itemsOnClick);
        // Cancel is handled here and never reaches the caller's listener.
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Opaque white background behind the items.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
