/*
 * Shows the activity_set_interface layout and does nothing else.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.solreren.wecare.R;

public class TestSetInterface extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_interface);
    }
}
