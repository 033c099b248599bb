// Stand-in for the support library class android.support.v4.widget.DrawerLayout: a FrameLayout whose children
// with a left or right layout_gravity are drawers, hidden until opened; a tap outside an open drawer closes
// it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                // Hidden by GONE, so no edge swipe can open a drawer, unlike the library.
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void openDrawer(int gravity) {
        View drawer = drawer(gravity);
        // A missing drawer is ignored here; the library's openDrawer and closeDrawer throw
        // IllegalArgumentException.
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = drawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT);
    }

    private View drawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT);
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == side) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (side(child) != 0 && child.getVisibility() == VISIBLE
                        && (event.getX() < child.getLeft() || event.getX() >= child.getRight())) {
                    // Closes on touch down; the library closes once the tap lifts.
                    child.setVisibility(GONE);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
