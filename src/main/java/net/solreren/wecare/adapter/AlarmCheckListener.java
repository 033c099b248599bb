/*
 * Copies the row checkbox's checked state into that row's map in the alarm adapter's list, under
 * the key flag, so the stored data matches what the user ticked.
 */
package net.solreren.wecare.adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.Map;

class AlarmCheckListener implements View.OnClickListener{
    final AlarmViewHolder holder;
    final AlarmRecycleViewAdapter adapter;
    AlarmCheckListener( AlarmViewHolder viewHolder, AlarmRecycleViewAdapter adapter){
        this.holder = viewHolder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        Map map = (Map) this.holder.adapter.mapList.get(this.holder.getAdapterPosition());
        map.put("flag", ((CheckBox) v).isChecked());
    }

}
