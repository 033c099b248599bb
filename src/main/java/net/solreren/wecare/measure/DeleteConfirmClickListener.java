/*
 * Confirm handler for the swipe-delete dialog: it deletes the swiped record's file from storage,
 * removes the record from the shared list and from the repository, and animates the row out.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;

import java.io.File;

import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.service.EcgFileRepository;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final SwipeDeleteCallback swipeCallback;
    final int position;

    DeleteConfirmClickListener(SwipeDeleteCallback swipeCallback, int position) {
        this.swipeCallback = swipeCallback;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is read before the record at the same position is removed below; position was
        // captured when the row was swiped.
        String filePath = ((EcgFile) swipeCallback.fragment.records.get(position)).getPath();

        if (new File(filePath).exists()) {
            new File(filePath).delete();
        }

        // The repository is created on first use, the same way reloadRecords does.
        if (swipeCallback.fragment.ecgFileRepository == null) {
            swipeCallback.fragment.ecgFileRepository = new EcgFileRepository(swipeCallback.fragment.getActivity());
        }

        // remove returns the record it takes out, so one call both shrinks the list the adapter
        // reads and hands that record to delete.
        swipeCallback.fragment.ecgFileRepository.delete(((EcgFile) swipeCallback.fragment.records.remove(position)));

        swipeCallback.fragment.adapter.notifyItemRemoved(position);
    }
}
