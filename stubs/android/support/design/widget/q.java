// Stand-in for the design library class android.support.design.widget.CoordinatorLayout.LayoutParams, which the
// code names by its obfuscated short name q: the layout parameters (with margins and gravity) of the children
// of a CoordinatorLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class q extends FrameLayout.LayoutParams {

    public q(int width, int height) {
        super(width, height);
    }

    q(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
