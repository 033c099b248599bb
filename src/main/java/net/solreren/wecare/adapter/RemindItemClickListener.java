/*
 * Callback receiving the tapped reminder row's view and its position.
 */
package net.solreren.wecare.adapter;

import android.view.View;

public interface RemindItemClickListener {
        public void onClick(View view, int position);
}
