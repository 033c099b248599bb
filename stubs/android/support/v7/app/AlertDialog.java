// Stand-in for the support library class android.support.v7.app.AlertDialog under its own name: the same
// dialog as ae (its obfuscated name), with a Builder that answers to both the short and the full names.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends ae {

    AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends af<Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog b() {
            return fill(new AlertDialog(context, theme));
        }

        public AlertDialog create() {
            return b();
        }

        public Builder setTitle(CharSequence title) {
            return a(title);
        }

        public Builder setMessage(CharSequence message) {
            return b(message);
        }

        public Builder setView(View view) {
            return b(view);
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return a(text, listener);
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return b(text, listener);
        }
    }
}
