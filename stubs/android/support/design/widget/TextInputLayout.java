// Stand-in for the design library class android.support.design.widget.TextInputLayout: a vertical LinearLayout
// around an EditText; the hint goes to the EditText, the error text is shown below it (none when null).
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView error;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Only an EditText already added gets the hint; the library keeps it and shows it as a
     * floating label.
     */
    public void setHint(CharSequence hint) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).setHint(hint);
            }
        }
    }

    public void setError(CharSequence text) {
        if (error == null) {
            error = new TextView(getContext());
            error.setTextColor(Color.RED);
            addView(error);
        }
        error.setText(text);
        error.setVisibility(text == null ? GONE : VISIBLE);
    }
}
