// Stand-in for the design library class android.support.design.widget.AppBarLayout, of which the code uses only
// the LayoutParams: LinearLayout layout parameters.
package android.support.design.widget;

import android.widget.LinearLayout;

/**
 * Not a view here, unlike the library's LinearLayout-based AppBarLayout.
 */
public class AppBarLayout {

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
