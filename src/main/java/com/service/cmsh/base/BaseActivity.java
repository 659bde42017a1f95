/*
 * Base for screens. onCreate wraps the subclass layout in a shared frame that has a title bar,
 * colours the status bar, and creates and attaches the presenter. It then calls setTitleBar,
 * initView and getData in that order. onDestroy dismisses the loading dialog and detaches the
 * presenter. Subclasses set up the bar through setMyTitleBar3. They also get shared helpers for
 * navigation, a reused non-cancelable progress dialog, toasts, a one-second tap throttle, keyboard
 * hiding and an input filter that strips pictographs.
 */
package com.service.cmsh.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.service.cmsh.R;

/**
 * Screen base: onCreate attaches the presenter, sets the title bar, runs initView, then getData.
 * The screen's layout goes below the title bar; mRootView is its root.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Window in milliseconds within which isFastClick rejects a second tap.
     */
    private static final long FAST_CLICK_MS = 1000;

    protected P mPresenter;
    protected View mRootView;
    protected Context mContext;

    /**
     * Created lazily on the first showLoadingView and reused after that.
     */
    private ProgressDialog loadingDialog;
    /**
     * elapsedRealtime of the last tap that isFastClick accepted; 0 means no tap has been accepted
     * yet.
     */
    private long lastClickTime;

    /**
     * Drops emoji and other pictographs from what is typed.
     */
    protected InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            // Walks by code point rather than by char, so a surrogate pair is judged and dropped
            // as one character.
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                // Every code point above U+FFFF is dropped, and so is the range 0x2600 to 0x27BF.
                if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)) {
                    dropped = true;
                } else {
                    kept.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            // Returning null tells Android to keep the typed text unchanged, so a new string is
            // returned only when something was removed. For example, "a" followed by a
            // supplementary code point becomes "a".
            return dropped ? kept.toString() : null;
        }
    };

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void getData();

    protected void setTitleBar() {
    }

    /**
     * Subclasses override this to return "white"; any other value gives the primary colour, as
     * barColor shows.
     */
    protected String getStatusBarClolor() {
        return "blue";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The base layout holds the title bar and the base_content container. The subclass layout
        // is inflated without attaching and then added, so mRootView is the subclass's own root
        // rather than the container.
        setContentView(R.layout.base_activity);
        ViewGroup content = findViewById(R.id.base_content);
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), content, false);
        content.addView(mRootView);
        getWindow().setStatusBarColor(barColor(getStatusBarClolor()));
        // The presenter is attached before setTitleBar, initView and getData so that all three can
        // already use it.
        mPresenter = getPresenter();
        mPresenter.attach(this);
        setTitleBar();
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Dismisses first so the dialog is not left showing on a destroyed window.
        hideLoadingView();
        mPresenter.detach();
        super.onDestroy();
    }

    private int barColor(String color) {
        // Only "white" gives white; any other string, including null, gives colorPrimary.
        return "white".equals(color) ? Color.WHITE : ContextCompat.getColor(this, R.color.colorPrimary);
    }

    /**
     * Arguments in order: bar colour ("blue" or "white"), back shown, back text, back action (null
     * goes back), title, edit button shown, its text, its action, right text shown, its action.
     */
    public void setMyTitleBar3(String color, boolean showBack, String backText, View.OnClickListener backListener,
                               String title, boolean showEdit, String editText, View.OnClickListener editListener,
                               boolean showRight, View.OnClickListener rightListener) {
        View bar = findViewById(R.id.title_bar);
        bar.setVisibility(View.VISIBLE);
        bar.setBackgroundColor(barColor(color));
        // Text is black on the white bar and white on the coloured bar.
        int textColor = "white".equals(color) ? Color.BLACK : Color.WHITE;
        TextView back = findViewById(R.id.title_back);
        TextView titleView = findViewById(R.id.title_text);
        TextView edit = findViewById(R.id.title_edit);
        TextView right = findViewById(R.id.title_right);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // A null or empty backText falls back to the default label.
        back.setText(backText == null || backText.isEmpty() ? "返回" : backText);
        // With no listener given, the back label behaves like the system back key.
        back.setOnClickListener(backListener != null ? backListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText(title);
        edit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        edit.setText(editText);
        edit.setOnClickListener(editListener);
        right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        right.setOnClickListener(rightListener);
        back.setTextColor(textColor);
        titleView.setTextColor(textColor);
        edit.setTextColor(textColor);
        right.setTextColor(textColor);
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes this screen after starting the next one, so pressing back does not return here.
     */
    public void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    public void showLoadingView(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // A null message uses the default loading text; a reused dialog only has its message
        // replaced.
        loadingDialog.setMessage(msg == null ? "加载中..." : msg);
        loadingDialog.show();
    }

    public void hideLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastView(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for a tap within a second of the last accepted one.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: a tap accepted at 5000 ms makes a tap at 5600 return true, and lastClickTime
        // stays 5000, so a tap at 6000 is accepted. The very first tap always passes because
        // lastClickTime starts at 0.
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void hideInputKeyboardStrong() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it does not depend on which view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
