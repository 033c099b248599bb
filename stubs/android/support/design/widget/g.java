// Stand-in for the design library class android.support.design.widget.AppBarLayout.LayoutParams, which the code
// names by its obfuscated short name g: LinearLayout layout parameters.
package android.support.design.widget;

import android.widget.LinearLayout;

public class g extends LinearLayout.LayoutParams {

    public g(int width, int height) {
        super(width, height);
    }
}
