// Stand-in for the support library class android.support.v7.app.AlertDialog.Builder, which the code names by
// its obfuscated short name af. It collects what the setters are given and creates an ae from it; each setter
// returns the builder (typed B, so that AlertDialog.Builder gets itself back).
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

@SuppressWarnings("unchecked")
public class af<B extends af<B>> {
    final Context context;
    final int theme;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private boolean cancelable = true;

    public af(Context context) {
        this(context, 0);
    }

    public af(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** setCancelable */
    public B a(boolean cancelable) {
        this.cancelable = cancelable;
        return (B) this;
    }

    /** setTitle */
    public B a(CharSequence title) {
        this.title = title;
        return (B) this;
    }

    /** setTitle */
    public B a(int title) {
        return a(context.getText(title));
    }

    /** setPositiveButton */
    public B a(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return (B) this;
    }

    /** setPositiveButton */
    public B a(int text, DialogInterface.OnClickListener listener) {
        return a(context.getText(text), listener);
    }

    /** setMessage */
    public B b(CharSequence message) {
        this.message = message;
        return (B) this;
    }

    /** setMessage */
    public B b(int message) {
        return b(context.getText(message));
    }

    /** setNegativeButton */
    public B b(int text, DialogInterface.OnClickListener listener) {
        negativeText = context.getText(text);
        negativeListener = listener;
        return (B) this;
    }

    /** setView */
    public B b(View view) {
        this.view = view;
        return (B) this;
    }

    /** create */
    public ae b() {
        return fill(new ae(context, theme));
    }

    final <D extends ae> D fill(D dialog) {
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        if (view != null) {
            dialog.setView(view);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
