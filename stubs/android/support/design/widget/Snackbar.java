// Stand-in for the design library class android.support.design.widget.Snackbar: shows its text as a toast
// (a toast cannot carry the action, so setAction only keeps the chain going).
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public class Snackbar {
    /**
     * Holds Toast's long duration here; the library constant is 0.
     */
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), text, duration));
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        return this;
    }

    public void show() {
        toast.show();
    }
}
