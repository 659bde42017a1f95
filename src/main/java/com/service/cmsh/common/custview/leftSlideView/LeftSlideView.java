/*
 * Swipeable list row built on a horizontal scroll view. Its single LinearLayout holds the content,
 * stretched to the row's width, followed by menu views of a set width, so scrolling right by that
 * width reveals the menu. On finger up or cancel, the row snaps open if it was scrolled past half
 * the menu width and shut otherwise. A static reference tracks the open row, so opening one row
 * closes the other. A shared RecyclerView touch listener closes the open row when a touch starts
 * outside it.
 */
package com.service.cmsh.common.custview.leftSlideView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.xutils.common.util.DensityUtil;

/**
 * A list row with a menu behind its right edge: a swipe left opens the menu, a swipe back or a
 * tap elsewhere in the list closes it. One row is open at a time.
 */
public class LeftSlideView extends HorizontalScrollView {

    /**
     * The one open row across all instances; it is cleared when that row closes.
     */
    private static LeftSlideView openView;

    /**
     * Closes the open row when a touch in the list starts outside it.
     */
    private static final RecyclerView.OnItemTouchListener closer = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Looks only at touch-down and compares raw screen coordinates with the open row's
            // visible rectangle on screen. It returns false, so the list still receives the touch.
            if (e.getAction() == MotionEvent.ACTION_DOWN && openView != null) {
                Rect rect = new Rect();
                openView.getGlobalVisibleRect(rect);
                if (!rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                    openView.resetDelStatus();
                }
            }
            return false;
        }
    };

    private final LinearLayout container;
    /**
     * Menu width in pixels. It stays 0 until setmDelLength is called.
     */
    private int mDelLength;

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Removing the listener first keeps the one shared listener from being added twice when
        // rows are bound again.
        recyclerView.removeOnItemTouchListener(closer);
        recyclerView.addOnItemTouchListener(closer);
    }

    /**
     * The menu's width in dp.
     */
    public void setmDelLength(int dp) {
        // Call this before addMenuView, which uses the width in effect at that moment. For
        // example, 80 dp at density 2 is 160 px.
        mDelLength = DensityUtil.dip2px(dp);
    }

    public void addContentView(View view) {
        add(view, 0, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void addMenuView(View view) {
        // Menus are appended after the content, so the content stays at index 0, where onMeasure
        // expects it.
        add(view, container.getChildCount(), mDelLength);
    }

    private void add(View view, int index, int width) {
        // Adding a view that is already here does nothing; a view with another parent is moved
        // here.
        if (view.getParent() == container) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, index, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Closes the menu.
     */
    public void resetDelStatus() {
        scrollTo(0, 0);
        if (openView == this) {
            openView = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the first child to exactly this view's width, so the menus start just past the
        // right edge.
        View content = container.getChildAt(0);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (content != null && content.getLayoutParams().width != width) {
            content.getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Example: with a 160 px menu, releasing at scrollX 90 opens the menu fully, and
            // releasing at 70 closes it.
            if (getScrollX() > mDelLength / 2) {
                smoothScrollTo(mDelLength, 0);
                if (openView != null && openView != this) {
                    openView.resetDelStatus();
                }
                openView = this;
            } else {
                smoothScrollTo(0, 0);
                if (openView == this) {
                    openView = null;
                }
            }
            // Up and cancel events are always reported as consumed.
            return true;
        }
        return handled;
    }
}
