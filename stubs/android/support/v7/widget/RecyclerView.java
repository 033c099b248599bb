// Stand-in for the support library class android.support.v7.widget.RecyclerView. It binds a view holder for
// every item of its adapter (again on each notification), stacks the item views in rows (one per row, or the
// span count of a GridLayoutManager), keeps as its children only the items inside its bounds, and scrolls them
// on a drag or fling, telling its scroll listeners.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemDecoration touchDecoration;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int[] tops = new int[0];
    private int contentHeight;
    private int offset;
    private int first = -1;
    private int last = -1;
    private final OverScroller scroller;
    private final int touchSlop;
    private VelocityTracker velocity;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        holders.clear();
        offset = 0;
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    /**
     * The animator is ignored in this stub, while RecyclerView runs item changes through it.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * A view that no holder owns gives null here, while RecyclerView throws
     * IllegalArgumentException for a view that has another parent.
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    /** Binds every item again, keeping the holders it has; the items are placed at the next layout. */
    void refresh() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1).position = -1;
        }
        // Every item keeps its own holder, and no holder is recycled, so onCreateViewHolder runs
        // once per item. RecyclerView creates only enough holders to fill the screen and binds
        // them again as the list scrolls.
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // viewType is always 0 here, while RecyclerView passes the adapter's
                // getItemViewType(position).
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (!checkLayoutParams(params)) {
                    holder.itemView.setLayoutParams(params == null ? generateDefaultLayoutParams() : generateLayoutParams(params));
                }
                holders.add(holder);
            }
            ViewHolder holder = holders.get(i);
            holder.position = i;
            holder.itemView.setTranslationX(0);
            adapter.onBindViewHolder(holder, i);
        }
        removeAllViews();
        requestLayout();
        invalidate();
    }

    private int spans() {
        // Without a layout manager, items still stack one per row in this stub, while RecyclerView
        // lays out nothing until one is set.
        return layoutManager == null ? 1 : layoutManager.spans;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = spans();
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int cellSpec = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? widthSpec
                : MeasureSpec.makeMeasureSpec(Math.max(0, width / spans), MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tops = new int[holders.size()];
        int y = 0;
        int row = 0;
        int widest = 0;
        for (int i = 0; i < holders.size(); i++) {
            View item = holders.get(i).itemView;
            LayoutParams params = (LayoutParams) item.getLayoutParams();
            item.measure(getChildMeasureSpec(cellSpec, params.leftMargin + params.rightMargin, params.width),
                    getChildMeasureSpec(anyHeight, params.topMargin + params.bottomMargin, params.height));
            if (i % spans == 0) {
                y += row;
                row = 0;
            }
            tops[i] = y;
            row = Math.max(row, item.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            widest = Math.max(widest, item.getMeasuredWidth() + params.leftMargin + params.rightMargin);
        }
        contentHeight = y + row;
        setMeasuredDimension(resolveSize(widest * spans + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (placeItems()) {
            dispatchScrolled(0);
        }
    }

    /** Attaches and lays out the items inside the bounds, detaches the others; true if that set changed. */
    private boolean placeItems() {
        int bottom = getHeight() - getPaddingBottom();
        offset = Math.max(0, Math.min(offset, contentHeight - (bottom - getPaddingTop())));
        if (tops.length != holders.size()) {
            return false;
        }
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / spans();
        int index = 0;
        int shownFirst = -1;
        int shownLast = -1;
        for (int i = 0; i < holders.size(); i++) {
            View item = holders.get(i).itemView;
            LayoutParams params = (LayoutParams) item.getLayoutParams();
            int top = getPaddingTop() + tops[i] - offset + params.topMargin;
            if (top + item.getMeasuredHeight() + params.bottomMargin <= getPaddingTop() || top - params.topMargin >= bottom) {
                if (item.getParent() == this) {
                    removeViewInLayout(item);
                }
                continue;
            }
            if (item.getParent() != this) {
                addViewInLayout(item, index, params, true);
            }
            index++;
            int left = getPaddingLeft() + (i % spans()) * cell + params.leftMargin;
            item.layout(left, top, left + item.getMeasuredWidth(), top + item.getMeasuredHeight());
            shownFirst = shownFirst < 0 ? i : shownFirst;
            shownLast = i;
        }
        boolean changed = shownFirst != first || shownLast != last;
        first = shownFirst;
        last = shownLast;
        return changed;
    }

    private void scrollContent(int dy) {
        int old = offset;
        offset += dy;
        placeItems();
        if (offset != old) {
            invalidate();
            dispatchScrolled(offset - old);
        }
    }

    private void dispatchScrolled(int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchDecoration != null && touchDecoration.onTouch(this, event)) {
            return true;
        }
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            scroller.forceFinished(true);
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDecoration != null && touchDecoration.onTouch(this, event)) {
            return true;
        }
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollContent(Math.round(lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocity.computeCurrentVelocity(1000);
                scroller.fling(0, offset, 0, Math.round(-velocity.getYVelocity()), 0, 0, 0, contentHeight);
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    private void track(MotionEvent event) {
        if (velocity == null || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocity = velocity == null ? VelocityTracker.obtain() : velocity;
            velocity.clear();
        }
        velocity.addMovement(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollContent(scroller.getCurrY() - offset);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
    }

    public static class LayoutParams extends MarginLayoutParams {

        /**
         * These constructors are package-private here, while RecyclerView.LayoutParams offers them
         * publicly.
         */
        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.refresh();
            }
        }

        public final void notifyItemChanged(int position) {
            // Here every fine-grained notification rebinds the whole list without animation, and
            // the scroll offset is kept. RecyclerView updates only the named range.
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The item's position in the adapter, -1 once it is no longer bound. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        final int spans;

        /**
         * Only this package can subclass it here, while RecyclerView.LayoutManager can be extended
         * for custom layouts.
         */
        LayoutManager(int spans) {
            this.spans = spans;
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }

    public abstract static class ItemDecoration {

        /**
         * This RecyclerView never calls getItemOffsets or onDraw, so a decoration's offsets and
         * drawing take no part in layout, unlike RecyclerView.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        /** Stand-in glue: a decoration that handles touches (the ItemTouchHelper stand-in) sees them first. */
        protected final void listenTo(RecyclerView parent) {
            parent.touchDecoration = this;
        }

        /** Returns true while it takes the gesture from the list. */
        protected boolean onTouch(RecyclerView parent, MotionEvent event) {
            return false;
        }
    }
}
