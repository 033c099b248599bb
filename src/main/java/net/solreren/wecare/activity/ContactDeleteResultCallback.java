/*
 * Handles the answer to a contact deletion request. On success it removes the member from the
 * group when groupId is usable, then drops the row from the activity's contacts list and adapter.
 * When hasFeature(8, deviceType) holds and msg is non-null, it also sends msg by SMS from this
 * phone. On failure the list is redrawn so the swiped row reappears.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.DeviceTypeChecker;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.service.GroupOperations;

class ContactDeleteResultCallback implements RequestCallback {

    final ContactsActivity activity;
    final String groupId;
    final String memberPhone;
    final int position;
    final String deviceType;
    final String devicePhone;

    ContactDeleteResultCallback(ContactsActivity activity,
                                String groupId,
                                String memberPhone,
                                int position,
                                String deviceType,
                                String devicePhone) {
        this.activity = activity;
        this.groupId = groupId;
        this.memberPhone = memberPhone;
        this.position = position;
        this.deviceType = deviceType;
        this.devicePhone = devicePhone;
    }

    @Override
    public void onResult(boolean result, String msg) {
        activity.loadingDialog.dismiss();
        if (result) {
            // groupId counts as absent when it is null, the text "null" in any case, or blank
            // after trimming. In those cases the group is left alone.
            if (groupId != null
                    && !"null".equalsIgnoreCase(groupId)
                    && !"".equalsIgnoreCase(groupId.trim())) {
                // The member id is memberPhone without its first character. This matches how
                // ContactSaveCallback builds ids from countryCode.substring(1).
                GroupOperations.removeGroupMember(groupId, memberPhone.substring(1),
                        new ContactDeleteServiceCallback(this));
            }
            Toast.makeText(activity, R.string.statement_to_delete_contact, Toast.LENGTH_SHORT).show();
            // The row leaves contacts before notifyItemRemoved, so the adapter sees the new size.
            // position must still index this row in contacts.
            activity.contacts.remove(position);
            activity.adapter.notifyItemRemoved(position);
            if (DeviceTypeChecker.hasFeature(8, deviceType)) {
                if (msg != null) {
                    // The number and text are stored on the activity first, so they stay there
                    // whenever checkOrRequestPermission returns false. Only a true result sends
                    // the SMS here.
                    activity.pendingSmsPhone = devicePhone;
                    activity.pendingSmsText = msg;
                    if (PermissionUtils.checkOrRequestPermission(activity,
                            "android.permission.SEND_SMS", 1, null)) {
                        AppUtils.sendSms(devicePhone, msg);
                    }
                }
            }
        } else {
            // Redrawing every row brings back the one the swipe hid.
            activity.adapter.notifyDataSetChanged();
        }
        // Runs on both outcomes.
        activity.updateAddButton();
    }
}
