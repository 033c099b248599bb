/*
 * Finishes a contact add or edit once the phone-book request answers. On success it applies the
 * change to the group through GroupOperations and to local storage through the activity's
 * DeviceManager. It also updates the activity's contacts list and adapter, then closes the edit
 * dialog and sends the contact SMS. The activity's editingIndex picks the branch, and the contact
 * data comes from the constructor fields. On failure only the loading dialog is closed and the
 * edit dialog stays open.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.DeviceTypeChecker;
import net.solreren.wecare.callback.PhoneEditCallback;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.GroupOperations;

class ContactSaveCallback implements PhoneEditCallback {

    final ContactsActivity activity;
    final String groupId;
    final String countryCode;
    final String phoneNumber;
    final String devicePhone;
    final String contactName;
    final String shortNumber;
    final String remark;
    /**
     * oldPhone is the full number before the edit and is read only on the edit branch.
     */
    final String oldPhone;
    final String deviceType;

    ContactSaveCallback(ContactsActivity activity,
                        String groupId,
                        String countryCode,
                        String phoneNumber,
                        String devicePhone,
                        String contactName,
                        String shortNumber,
                        String remark,
                        String oldPhone,
                        String deviceType) {
        this.activity = activity;
        this.groupId = groupId;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.devicePhone = devicePhone;
        this.contactName = contactName;
        this.shortNumber = shortNumber;
        this.remark = remark;
        this.oldPhone = oldPhone;
        this.deviceType = deviceType;
    }

    @Override
    public void onResult(boolean result, String msg) {
        activity.loadingDialog.dismiss();
        if (result) {
            // DeviceManager is created on first use and kept on the activity for later saves.
            if (activity.deviceManager == null) {
                activity.deviceManager = new DeviceManager(activity);
            }
            // -1 selects adding a new contact. Any other value is the index in contacts of the row
            // being edited.
            if (activity.editingIndex == -1) {
                // Group ids drop the first character of countryCode. For example, countryCode
                // "+44" with phoneNumber "7700900123" gives "447700900123".
                GroupOperations.addGroupMembers(groupId,
                        new String[]{countryCode.substring(1) + phoneNumber},
                        new ContactAddServiceCallback(this));
                // The stored memberPhone keeps the whole code: "+44" + "7700900123" in the example
                // above.
                PhoneBook phoneBook = new PhoneBook(null, devicePhone, contactName,
                        countryCode + phoneNumber, shortNumber, 0, countryCode, remark);
                activity.deviceManager.savePhoneBook(phoneBook);
                // Appending puts the new row last, so the inserted position is size() - 1. A list
                // of 3 grows to 4 and row 3 is announced.
                activity.contacts.add(phoneBook);
                activity.adapter.notifyItemInserted(activity.contacts.size() - 1);
                activity.dialog.dismiss();
            } else {
                // The group member is replaced only when the full number changed. The comparison
                // ignores case, and the old id is oldPhone minus its first character.
                if (!oldPhone.equalsIgnoreCase(countryCode + phoneNumber)) {
                    GroupOperations.replaceGroupMember(groupId, oldPhone.substring(1),
                            countryCode.substring(1) + phoneNumber,
                            new ContactEditServiceCallback(this));
                }
                // The list entry is changed in place, so contacts already holds the new values
                // when notifyItemChanged runs.
                PhoneBook phoneBook = (PhoneBook) activity.contacts.get(activity.editingIndex);
                phoneBook.setCountryCode(countryCode);
                phoneBook.setDeviceName(remark);
                phoneBook.setRelation(contactName);
                phoneBook.setShortNumber(shortNumber);
                phoneBook.setMemberPhone(countryCode + phoneNumber);
                activity.deviceManager.savePhoneBook(phoneBook);
                // The user-to-device link is looked up by oldPhone, the number before this edit,
                // and gets the new nickname, relation and phone. If no link is found, that step is
                // skipped.
                UserToDevice ud = activity.deviceManager.findUserToDevice(oldPhone,
                        phoneBook.getDevicePhone());
                if (ud != null) {
                    ud.setNickname(remark);
                    ud.setRelation(contactName);
                    ud.setUserPhone(phoneBook.getMemberPhone());
                    activity.deviceManager.saveUserToDevice(ud);
                }
                activity.adapter.notifyItemChanged(activity.editingIndex);
                activity.dialog.dismiss();
            }
            // When hasFeature(8, deviceType) holds, the SMS goes out from this phone with
            // msg, and is skipped if msg is null. Otherwise the server is asked to send it.
            if (DeviceTypeChecker.hasFeature(8, deviceType)) {
                if (msg != null) {
                    AppUtils.sendSms(devicePhone, msg);
                }
            } else {
                ServerApiClient.getInstance(activity).syncPhoneSms(activity, devicePhone,
                        new ContactSaveSmsCallback(this));
            }
            // The add button is refreshed only after a successful save.
            activity.updateAddButton();
        }
    }
}
