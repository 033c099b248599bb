// Stand-in for the design library class android.support.design.widget.CoordinatorLayout: a FrameLayout whose
// children get q layout parameters, as the code expects when it casts them.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected q generateDefaultLayoutParams() {
        return new q(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public q generateLayoutParams(AttributeSet attrs) {
        return new q(getContext(), attrs);
    }
}
