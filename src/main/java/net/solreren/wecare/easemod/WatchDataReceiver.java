/*
 * Rebuilds the helper's group maps when a broadcast carries the update_watch_data action extra.
 * For each device linked to the signed-up phone, it maps the device's IM group to a member map of
 * phone to relation. It also records, as the group owner, the device name from the signed-up
 * user's phone-book entry. The new maps are built locally and copied into the helper after the
 * loop.
 */
package net.solreren.wecare.easemod;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.receiver.WecareReceiver;
import net.solreren.wecare.service.DeviceManager;

class WatchDataReceiver extends WecareReceiver {

    final WecareEaseHelper helper;

    WatchDataReceiver(WecareEaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getStringExtra("action");
        if (!"update_watch_data".equals(action)) {
            return;
        }
        if (helper.deviceManager == null) {
            helper.deviceManager = new DeviceManager(helper.appContext);
        }

        Map groupOwners = new HashMap();
        Map groupMembers = new HashMap();
        List userToDevices = helper.deviceManager.findUserToDevices(AppPreferences.getSignUpPhone(helper.appContext));
        if (userToDevices != null) {
            for (Iterator iterator = userToDevices.iterator(); iterator.hasNext(); ) {
                UserToDevice userToDevice = (UserToDevice) iterator.next();
                // Any exception for one device, such as no stored device for its phone, skips that
                // device and the loop goes on.
                try {
                    String devicePhone = userToDevice.getDevicePhone();
                    String imGroup = helper.deviceManager.findDeviceByPhone(devicePhone).getImGroup();
                    List phoneBooks = helper.deviceManager.findPhoneBooksByDevice(devicePhone);
                    Map memberMap = new HashMap();
                    for (int i=0; i<phoneBooks.size(); i++) {
                        PhoneBook phoneBook = (PhoneBook)phoneBooks.get(i);
                        // Keys drop the first character of the member phone, so "X123" is stored
                        // under "123".
                        memberMap.put(phoneBook.getMemberPhone().substring(1), phoneBook.getRelation());
                        if (phoneBook.getMemberPhone().equals(AppPreferences.getSignUpPhone(helper.appContext))) {
                            groupOwners.put(imGroup, phoneBook.getDeviceName());
                        }
                    }
                    // The device's own phone and the "admin" key both get the owner name. If the
                    // signed-up phone is not in this device's phone book, get returns null and
                    // both values are null.
                    memberMap.put(devicePhone.substring(1), groupOwners.get(imGroup));
                    memberMap.put("admin", groupOwners.get(imGroup));
                    groupMembers.put(imGroup, memberMap);
                }catch (Exception e ) {
                    e.printStackTrace();
                }
            }

        }
        // Clearing and then calling putAll replaces the contents while keeping the same map
        // instances on the helper.
        helper.groupOwners.clear();
        helper.groupOwners.putAll(groupOwners);
        helper.groupMembers.clear();
        helper.groupMembers.putAll(groupMembers);

        // putAll has already copied the entries, so clearing the locals leaves the helper's maps
        // filled.
        groupOwners.clear();
        groupMembers.clear();
    }
}
