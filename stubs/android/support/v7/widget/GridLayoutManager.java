// Stand-in for the support library class android.support.v7.widget.GridLayoutManager: items side by side,
// spanCount to a row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        // spanCount is not checked here, while GridLayoutManager throws IllegalArgumentException
        // for a count below 1.
        super(spanCount);
    }
}
