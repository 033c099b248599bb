// Stand-in for the support library class android.support.v7.app.AlertDialog, which the code names by its
// obfuscated short name ae: a framework AlertDialog with the button members under their short names.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class ae extends android.app.AlertDialog {

    ae(Context context, int theme) {
        super(context, theme);
    }

    /** getButton(whichButton) */
    public Button a(int whichButton) {
        return getButton(whichButton);
    }

    /** setButton(whichButton, text, listener) */
    public void a(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(whichButton, text, listener);
    }
}
