// Stand-in for the design library class android.support.design.widget.NavigationView: a vertical LinearLayout
// that shows the header inflated into it above its other children.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * No menu or item listener here, unlike the library's view.
 */
public class NavigationView extends LinearLayout {

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public View inflateHeaderView(int layout) {
        View header = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(header, 0);
        return header;
    }
}
