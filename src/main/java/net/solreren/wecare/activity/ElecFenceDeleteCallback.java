/*
 * Completion of a fence delete for one position. It closes the progress dialog first. On success
 * it removes that entry from fenceList and animates the row away; on failure it redraws all rows
 * so the swiped row returns.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.ObjectCallback;

class ElecFenceDeleteCallback implements ObjectCallback {

    final ElecFenceActivity activity;
    final int position;

    ElecFenceDeleteCallback(ElecFenceActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(boolean success, Object resultObject) {
        activity.progressDialog.dismiss();
        if (success) {
            activity.fenceList.remove(position);
            activity.fenceAdapter.notifyItemRemoved(position);
        }else {
            activity.fenceAdapter.notifyDataSetChanged();
        }
    }
}
