/*
 * Deletes one ECG record after a confirmed swipe. It removes the record's file from storage,
 * deletes the record through the activity's EcgFileRepository, and animates the row away.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.service.EcgFileRepository;

import java.io.File;

class HealthDeleteConfirmListener implements DialogInterface.OnClickListener {

    final HealthSwipeCallback callback;
    final int position;

    HealthDeleteConfirmListener(HealthSwipeCallback callback, int position) {
        super();
        this.callback = callback;
        this.position = position;
    }

    /**
     * A missing file is skipped, but the
     * record is still deleted. The repository is created on first use.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is read before the entry at this position is removed from records below.
        String path = ((EcgFile) callback.activity.records.get(position)).getPath();
        if(new File(path).exists()) {
            new File(path).delete();
        }
        if(callback.activity.recordStore == null) {
            callback.activity.recordStore = new EcgFileRepository(callback.activity);
        }
        // records.remove returns the removed EcgFile, so the list entry and the stored record are
        // dropped together before the adapter is told the row is gone.
        callback.activity.recordStore.delete((EcgFile) callback.activity.records.remove(position));
        callback.activity.adapter.notifyItemRemoved(position);
    }
}
