/*
 * Bare dialog base without the chained confirm fields. onCreateView drops the window title,
 * inflates the subclass layout, and hands the root view and this dialog to convertView for binding
 * before returning it.
 */
package com.service.cmsh.common.custview.dialogFragmentQuick.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose subclass gives the layout and binds its views in convertView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int setLayoutId();

    public abstract void convertView(View view, BaseDialogFragment dialog);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the content is set, as window features require.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(setLayoutId(), container, false);
        convertView(view, this);
        return view;
    }
}
