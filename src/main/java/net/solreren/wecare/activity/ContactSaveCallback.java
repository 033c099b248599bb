package net.solreren.wecare.activity;

import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.HttpStatusChecker;
import net.solreren.wecare.callback.ResetCallback;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.GroupOperations;

/**
 * Runs after the server accepts a contact save. It then updates group membership, the local store
 * and the list, and arranges the SMS.
 */
class ContactSaveCallback implements ResetCallback {

    final ContactsActivity activity;
    final String groupId;
    final String countryCode;
    final String phoneNumber;
    final String contactId;
    final String contactName;
    final String remark;
    final String relation;
    final String oldPhone;
    final String syncFlags;

    ContactSaveCallback(ContactsActivity activity,
                        String groupId,
                        String countryCode,
                        String phoneNumber,
                        String contactId,
                        String contactName,
                        String remark,
                        String relation,
                        String oldPhone,
                        String syncFlags) {
        this.activity = activity;
        this.groupId = groupId;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.contactId = contactId;
        this.contactName = contactName;
        this.remark = remark;
        this.relation = relation;
        this.oldPhone = oldPhone;
        this.syncFlags = syncFlags;
    }

    @Override
    public void onResult(boolean result, String msg) {
        activity.loadingDialog.dismiss();
        if (result) {
            // The service is created on first use and reused for later saves.
            if (activity.accountService == null) {
                activity.accountService = new DeviceManager(activity);
            }
            // editingIndex -1 means a new contact; otherwise it is the row being edited.
            if (activity.editingIndex == -1) {
                // Group member ids drop the first character of countryCode, so "+86" with
                // "1380000" gives "861380000". countryCode must be non-empty.
                GroupOperations.addGroupMembers(groupId,
                        new String[]{countryCode.substring(1) + phoneNumber},
                        new ContactAddServiceCallback(this));
                // The stored phone keeps the full country code, unlike the group id.
                PhoneBook phoneBook = new PhoneBook(null, contactId, contactName,
                        countryCode + phoneNumber, remark, 0, countryCode, relation);
                activity.accountService.savePhoneBook(phoneBook);
                activity.contacts.add(phoneBook);
                activity.adapter.notifyItemInserted(activity.contacts.size() - 1);
                activity.dialog.dismiss();
            } else {
                // Group membership changes only when the full number differs, compared
                // case-insensitively.
                if (!oldPhone.equalsIgnoreCase(countryCode + phoneNumber)) {
                    GroupOperations.replaceGroupMember(groupId, oldPhone.substring(1),
                            countryCode.substring(1) + phoneNumber,
                            new ContactEditServiceCallback(this));
                }
                PhoneBook phoneBook = (PhoneBook) activity.contacts.get(activity.editingIndex);
                phoneBook.setCountryCode(countryCode);
                phoneBook.setDeviceName(relation);
                phoneBook.setRelation(contactName);
                phoneBook.setShortNumber(remark);
                phoneBook.setMemberPhone(countryCode + phoneNumber);
                activity.accountService.savePhoneBook(phoneBook);
                // Looked up by the old number so the existing user-device link is moved to the new
                // one.
                UserToDevice ud = activity.accountService.findUserToDevice(oldPhone,
                        phoneBook.getDevicePhone());
                if (ud != null) {
                    ud.setNickname(relation);
                    ud.setRelation(contactName);
                    ud.setUserPhone(phoneBook.getMemberPhone());
                    activity.accountService.saveUserToDevice(ud);
                }
                activity.adapter.notifyItemChanged(activity.editingIndex);
                activity.dialog.dismiss();
            }
            // When isAcceptedStatus(8, syncFlags) holds, the SMS goes out from this phone with
            // msg, and is skipped if msg is null. Otherwise the server is asked to send it.
            if (HttpStatusChecker.isAcceptedStatus(8, syncFlags)) {
                if (msg != null) {
                    AppUtils.sendSms(contactId, msg);
                }
            } else {
                ServerApiClient.getInstance(activity).syncPhoneSms(activity, contactId,
                        new ContactSaveSmsCallback(this));
            }
            // Runs after add and edit alike, only on success.
            activity.updateAddButton();
        }
    }
}
