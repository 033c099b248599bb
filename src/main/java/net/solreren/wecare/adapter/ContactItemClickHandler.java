/*
 * Forwards a click to the contact adapter's item listener with the position fixed when this
 * handler was built; nothing happens if no listener is set.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class ContactItemClickHandler implements View.OnClickListener {
    final ContactListRecycleViewAdapter adapter;
    final int position;
    ContactItemClickHandler(ContactListRecycleViewAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.onItemClickListener!=null){
            adapter.onItemClickListener.onClick(v, position);
        }
    }
}
