/*
 * Hears a click on a contact row: the view and its position.
 */
package net.solreren.wecare.adapter;

import android.view.View;

public interface ContactRowClickListener {
    public void onClick(View view, int position);
}
