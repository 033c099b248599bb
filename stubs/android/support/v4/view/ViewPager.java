// Stand-in for the support library class android.support.v4.view.ViewPager: shows one page of its adapter at
// a time, filling its bounds, and keeps the pages next to it alive (the library's offscreen limit of 1); pages
// further away are destroyed. A sideways drag past the paging slop (twice the touch slop, so that a row swipe
// inside a page starts first) moves the page with the finger; let go past a third of the width, or flung, it
// goes on to the next or previous page, as does setCurrentItem. Page changes and scrolling are reported to the
// listeners.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPager extends ViewGroup {
    /**
     * Private here, and SETTLING is never reported as pages jump; the library's constants are
     * public.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private PagerAdapter adapter;
    private int current;
    private Object page;
    private final Map<Integer, Object> pages = new HashMap<>();
    private boolean settled;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final int flingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        flingVelocity = Math.round(400 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PagerAdapter adapter) {
        for (Map.Entry<Integer, Object> kept : pages.entrySet()) {
            this.adapter.destroyItem(this, kept.getKey(), kept.getValue());
        }
        pages.clear();
        page = null;
        this.adapter = adapter;
        current = 0;
        settled = false;
        show(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        int old = current;
        show(item);
        if (current != old) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(current);
            }
        }
        // Reports a scroll even for an unchanged page; the library's setCurrentItem returns early
        // then.
        if (page != null) {
            scrolled(current, 0, 0);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void show(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (page != null && item == current) {
            return;
        }
        current = item;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (Math.abs(i - item) > 1 && pages.containsKey(i)) {
                adapter.destroyItem(this, i, pages.remove(i));
            } else if (Math.abs(i - item) <= 1 && !pages.containsKey(i)) {
                pages.put(i, adapter.instantiateItem(this, i));
            }
        }
        page = pages.get(item);
        requestLayout();
    }

    private void scrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void scrollState(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (page != null && adapter.isViewFromObject(child, page)) {
                child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
            } else {
                // Other pages get no room, so a drag slides only the current page; the library
                // shows the neighbour sliding in beside it.
                child.layout(0, 0, 0, 0);
            }
        }
        if (!settled && page != null) {
            settled = true;
            scrolled(current, 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && page != null) {
            float dx = Math.abs(event.getX() - downX);
            // No child is asked whether it scrolls sideways, and wider than tall suffices; the
            // library defers to such a child and needs the sideways move twice the vertical.
            if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                dragging = true;
                scrollState(SCROLL_STATE_DRAGGING);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (page == null) {
            return false;
        }
        int width = getWidth();
        float dx = event.getX() - downX;
        if (current == 0 && dx > 0 || current == adapter.getCount() - 1 && dx < 0) {
            dx = 0;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    scrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    move(dx);
                    int position = dx <= 0 ? current : current - 1;
                    float offset = dx <= 0 ? -dx / width : 1 - dx / width;
                    scrolled(position, offset, Math.round(offset * width));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(0);
                if (dragging) {
                    dragging = false;
                    // Average speed over the whole gesture; the library measures the speed at
                    // release with a VelocityTracker.
                    float speed = Math.abs(dx) * 1000 / Math.max(1, event.getEventTime() - event.getDownTime());
                    boolean far = Math.abs(dx) > width / 3f || Math.abs(dx) > touchSlop && speed > flingVelocity;
                    setCurrentItem(event.getActionMasked() == MotionEvent.ACTION_UP && far ? current - (int) Math.signum(dx) : current);
                    scrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void move(float dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(dx);
        }
    }

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
