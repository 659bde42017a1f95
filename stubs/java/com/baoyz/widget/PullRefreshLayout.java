/*
 * Stand-in for com.baoyz.widget.PullRefreshLayout, which no registry here serves; written from
 * this app's calls. A pull-down on the content, while the layout is enabled, shows "刷新中..." and
 * calls onRefresh; setRefreshing(false) ends it.
 */
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullRefreshLayout extends FrameLayout {

    /**
     * The one style this stand-in draws.
     */
    public static final int STYLE_MATERIAL = 0;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final int trigger;
    private TextView indicator;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicator = new TextView(getContext());
        indicator.setText("刷新中...");
        indicator.setGravity(Gravity.CENTER);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, Gravity.TOP));
    }

    private View target() {
        return getChildAt(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The style is ignored in this stub, which always draws one text indicator; the library's
     * setRefreshStyle switches the refresh drawable to the chosen style.
     */
    public void setRefreshStyle(int style) {
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        indicator.setVisibility(refreshing ? VISIBLE : GONE);
        target().setTranslationY(refreshing ? trigger : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || target().canScrollVertically(-1)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return isEnabled() && !refreshing;
            case MotionEvent.ACTION_MOVE:
                target().setTranslationY(Math.min(pulled, 2 * trigger));
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= trigger) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setRefreshing(false);
                }
                return true;
            default:
                setRefreshing(false);
                return true;
        }
    }
}
