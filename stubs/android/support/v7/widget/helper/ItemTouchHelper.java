// Stand-in for the support library class android.support.v7.widget.helper.ItemTouchHelper: on the list it is
// attached to, an item dragged sideways in a direction its callback allows follows the finger, and when it
// is let go past half its width, or flung, the callback's onSwiped gets it; otherwise it springs back.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int LEFT = 4;
    /**
     * Private in this stub, though ItemTouchHelper.RIGHT is public.
     */
    private static final int RIGHT = 8;
    private final SimpleCallback callback;
    private View item;
    private float downX;
    private float downY;
    private boolean swiping;

    public ItemTouchHelper(SimpleCallback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        listenTo(recyclerView);
    }

    @Override
    protected boolean onTouch(RecyclerView parent, MotionEvent event) {
        boolean wasSwiping = swiping;
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                item = null;
                swiping = false;
                downX = event.getX();
                downY = event.getY();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (downX >= child.getLeft() && downX < child.getRight() && downY >= child.getTop() && downY < child.getBottom()) {
                        item = child;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
                if (item != null && !swiping && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && (callback.swipeDirs & direction(dx)) != 0) {
                    swiping = true;
                    parent.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    item.setTranslationX((callback.swipeDirs & direction(dx)) != 0 ? dx : 0);
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (!wasSwiping) {
                    return false;
                }
                // This is the average speed since the finger went down, in px/s, while
                // ItemTouchHelper measures the release velocity with a VelocityTracker. For
                // example, 300 px in 500 ms gives 600 px/s, which is above the 240 px/s escape
                // speed at density 2.
                float speed = Math.abs(dx) * 1000 / Math.max(1, event.getEventTime() - event.getDownTime());
                float escape = 120 * parent.getResources().getDisplayMetrics().density;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && (callback.swipeDirs & direction(dx)) != 0
                        && (Math.abs(dx) > item.getWidth() / 2f || speed > escape)) {
                    item.setTranslationX(Math.signum(dx) * item.getWidth());
                    callback.onSwiped(parent.getChildViewHolder(item), direction(dx));
                } else {
                    item.setTranslationX(0);
                }
                return true;
            default:
                return swiping;
        }
    }

    /**
     * Only LEFT or RIGHT comes out, so swipeDirs given as START or END never match here, while
     * ItemTouchHelper maps those to the layout direction.
     */
    private static int direction(float dx) {
        return dx < 0 ? LEFT : RIGHT;
    }

    public abstract static class SimpleCallback {
        final int swipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            // dragDirs is dropped, so no drag takes place and onMove is never called, while
            // ItemTouchHelper reorders items with them.
            this.swipeDirs = swipeDirs;
        }

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
