// Stand-in for the support library class android.support.v7.widget.AppCompatRadioButton: the framework
// RadioButton.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * This stub adds no tinting of the button drawable, unlike the support class.
 */
public class AppCompatRadioButton extends RadioButton {

    public AppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
