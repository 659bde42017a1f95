/*
 * Base for chained confirm dialogs. Callers set the title, a plain or coloured message, button
 * texts, colours, listeners, margin and cancelability, then call show(manager). onCreateView drops
 * the window title, inflates the subclass layout and passes a ViewHolder plus this dialog to
 * convertView, which reads the protected fields to fill the views. onStart then applies
 * cancelability and sets the window width to the screen width minus the margin on each side.
 */
package com.service.cmsh.common.custview.commondialog.widget;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.xutils.common.util.DensityUtil;

/**
 * A confirm-style dialog: title, message, an OK and a cancel button, set up by chained setters
 * before show. Subclasses give the layout and bind it in convertView.
 */
public abstract class BaseDialog extends DialogFragment {

    protected String title;
    protected boolean titlebold;
    protected String msg;
    /**
     * Coloured alternative to msg; convertView decides which of the two the layout shows.
     */
    protected SpannableString colorMsgSp;
    protected String okButtonName;
    protected String canceButtonName;
    /**
     * Cancel is shown unless it is explicitly turned off.
     */
    protected boolean canceButtonVisible = true;
    protected View.OnClickListener okListener;
    protected View.OnClickListener cancelListener;
    /**
     * -1 keeps the layout's colour.
     */
    protected int titleColor = -1;
    /**
     * Same -1 convention as titleColor, for each button.
     */
    protected int okButtonColor = -1;
    protected int cancelButtonColor = -1;

    /**
     * In dp, converted to pixels only in onStart; 0 gives a dialog as wide as the screen.
     */
    private int margin;
    /**
     * Defaults to true, so back and outside taps close the dialog unless it is turned off.
     */
    private boolean outCancel = true;

    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Placed before the view is returned, because window features must be requested before the
        // content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // The subclass binds the values set by the chained setters here. This runs only when the
        // view is created, so the setters must be called before show.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied every time the dialog starts.
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: on a 1080 px screen, a margin of 20 dp at density 3 gives 1080 − 2 × 60 = 960
        // px.
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * DensityUtil.dip2px(margin);
        window.setAttributes(params);
    }

    /**
     * Left and right margin in dp.
     */
    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Whether a tap outside or back closes the dialog.
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * Each setter returns this so calls can be chained; the values reach the views only through
     * convertView.
     */
    public BaseDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseDialog setTitleBold(boolean titlebold) {
        this.titlebold = titlebold;
        return this;
    }

    public BaseDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public BaseDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public BaseDialog setColorMsg(SpannableString colorMsgSp) {
        this.colorMsgSp = colorMsgSp;
        return this;
    }

    public BaseDialog setOkButtonName(String okButtonName) {
        this.okButtonName = okButtonName;
        return this;
    }

    public BaseDialog setOkButtonColor(int okButtonColor) {
        this.okButtonColor = okButtonColor;
        return this;
    }

    public BaseDialog setOkButtonLisenner(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public BaseDialog setCanceButtonVisible(boolean canceButtonVisible) {
        this.canceButtonVisible = canceButtonVisible;
        return this;
    }

    public BaseDialog setCanceButtonName(String canceButtonName) {
        this.canceButtonName = canceButtonName;
        return this;
    }

    public BaseDialog setCancelButtonColor(int cancelButtonColor) {
        this.cancelButtonColor = cancelButtonColor;
        return this;
    }

    public BaseDialog setCancelButtonLisenner(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // The class's simple name serves as the fragment tag.
        show(manager, getClass().getSimpleName());
        return this;
    }
}
