// Stand-in for the support library class android.support.v7.widget.ListPopupWindow, which the code names by
// its obfuscated short name bu: the framework ListPopupWindow with its members under their short names.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

public class bu extends ListPopupWindow {

    public bu(Context context) {
        super(context);
    }

    /** setOnItemClickListener */
    public void a(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** setAdapter */
    public void a(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** setAnchorView */
    public void a(View anchor) {
        setAnchorView(anchor);
    }

    /** show */
    public void c() {
        show();
    }

    /** setVerticalOffset */
    public void c(int offset) {
        setVerticalOffset(offset);
    }

    /** setWidth */
    public void e(int width) {
        setWidth(width);
    }

    /** setSelection */
    public void h(int position) {
        setSelection(position);
    }

    /** dismiss */
    public void i() {
        dismiss();
    }

    /** isShowing */
    public boolean k() {
        return isShowing();
    }
}
