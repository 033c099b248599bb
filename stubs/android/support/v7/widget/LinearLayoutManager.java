// Stand-in for the support library class android.support.v7.widget.LinearLayoutManager: items one under the
// other, one per row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * No constructor takes an orientation here, so items always stack vertically.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        super(1);
    }

    LinearLayoutManager(int spans) {
        super(spans);
    }
}
