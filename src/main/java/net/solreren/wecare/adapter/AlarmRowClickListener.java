/*
 * Callback receiving the clicked alarm row's view and its adapter position.
 */
package net.solreren.wecare.adapter;

import android.view.View;

public interface AlarmRowClickListener {
            public void onClick(View view, int position);
}
