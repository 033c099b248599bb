/*
 * Keeps local devices, phone-to-IMEI pairs, user-to-device relations and phone books in step with
 * server data, using DAOs from one shared DAO session. saveUserDevices writes the devices and IMEI
 * pairs. It then compares the relations already stored for the user with the reported ones: new
 * ones are inserted, kept ones are updated in place, and the rest are deleted. The find methods
 * look rows up by device phone, user phone or IM group. deleteDeviceData removes a device's
 * positions, position statuses and image.
 */
package net.solreren.wecare.service;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.DevicePhoneImei;
import net.solreren.wecare.bean.Image;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.DeviceDao;
import net.solreren.wecare.dao.DevicePhoneImeiDao;
import net.solreren.wecare.dao.ImageDao;
import net.solreren.wecare.dao.PhoneBookDao;
import net.solreren.wecare.dao.PositionDao;
import net.solreren.wecare.dao.PositionStatusDao;
import net.solreren.wecare.dao.UserToDeviceDao;

public class DeviceManager {

    private Context context;
    private UserToDeviceDao userToDeviceDao;
    private DeviceDao deviceDao;
    private DevicePhoneImeiDao devicePhoneImeiDao;
    private PhoneBookDao phoneBookDao;
    /**
     * Kept so deleteDeviceData can reach DAOs that are not held as fields.
     */
    private DaoSession daoSession;

    public DeviceManager(Context context) {
        this.context = context;
        App app = (App) context.getApplicationContext();
        daoSession = app.getDaoSession();
        deviceDao = daoSession.getDeviceDao();
        devicePhoneImeiDao = daoSession.getDevicePhoneImeiDao();
        userToDeviceDao = daoSession.getUserToDeviceDao();
        phoneBookDao = daoSession.getPhoneBookDao();
    }


    /**
     * Returns null for a null or blank user phone. Otherwise it returns a new list with one device
     * phone per stored relation for that user, which is empty when there are none.
     */
    public List getUserDevicePhones(String userPhone) {
        if (userPhone == null || "".equals(userPhone.trim())) {
            return null;
        }

        List devicePhones = null;
        List userToDeviceList = userToDeviceDao.queryBuilder().where(UserToDeviceDao.Properties.UserPhone.eq(userPhone)).build().list();

        if (userToDeviceList != null) {
            devicePhones = new ArrayList();
            for (Object entry : userToDeviceList) {
                UserToDevice userToDevice = (UserToDevice) entry;
                devicePhones.add(userToDevice.getDevicePhone());
            }
        }

        return devicePhones;
    }

    /**
     * Expects at most one relation per user phone and device phone pair.
     */
    public UserToDevice findUserToDevice(String userPhone, String devicePhone) {
        return userToDeviceDao.queryBuilder().where(UserToDeviceDao.Properties.UserPhone.eq(userPhone), UserToDeviceDao.Properties.DevicePhone.eq(devicePhone)).build().unique();
    }

    /**
     * userDeviceMap is keyed by device phone. Each value is a String array read as the IMEI at
     * index 0 and two relation fields at indexes 1 and 2. Example: key P mapped to {imei, a, b}
     * yields the relation (userPhone, P, a, b) and the pair (P, imei).
     */
    public void saveUserDevices(String userPhone, Iterable devices, Map userDeviceMap) {

        deviceDao.insertOrReplaceInTx(devices);

        ArrayList devicePhoneImeiList = new ArrayList();
        ArrayList userToDevices = new ArrayList();

        for (Iterator iterator = userDeviceMap.keySet().iterator(); iterator.hasNext(); ) {
            String phone = (String) iterator.next();
            String[] deviceInfo = (String[]) userDeviceMap.get(phone);
            // Null row ids let the DAO assign keys on insert. For relations that already exist,
            // the stored id is filled in below before the update.
            userToDevices.add(new UserToDevice(null, userPhone, phone, deviceInfo[1], deviceInfo[2], null));
            devicePhoneImeiList.add(new DevicePhoneImei(null, phone, deviceInfo[0], null, null));
        }


        devicePhoneImeiDao.insertOrReplaceInTx(devicePhoneImeiList);
        // Read before any relation changes, so it lists only the relations stored before this
        // call.
        List storedDevicePhones = getUserDevicePhones(userPhone);

        if (storedDevicePhones == null
                || storedDevicePhones.size() == 0) {

            // With nothing stored, every reported relation is new, so all are inserted in one
            // transaction.
            userToDeviceDao.insertInTx(userToDevices);

        } else {

            for (Iterator iterator = userToDevices.iterator(); iterator.hasNext(); ) {
                UserToDevice item = (UserToDevice) iterator.next();
                // Example: stored [A, B], reported [B, C]. C is inserted. B gets its stored row
                // id, is updated and is taken off the list, leaving [A] to delete below.
                if (!storedDevicePhones.contains(item.getDevicePhone())) {
                    userToDeviceDao.insert(item);
                    continue;
                }
                if (storedDevicePhones.contains(item.getDevicePhone())) {
                    UserToDevice relation = findUserToDevice(item.getUserPhone(), item.getDevicePhone());
                    // Copying the stored row id makes insertOrReplace overwrite the existing
                    // relation instead of adding a second row.
                    item.setRowId(relation.getRowId());
                    saveUserToDevice(item);
                    // Taking matched phones off the list leaves only the phones that were not
                    // reported this time.
                    storedDevicePhones.remove(item.getDevicePhone());
                }
            }

        }

        // Relations left in the list are no longer reported and get removed (none for a null or blank user phone)
        if (storedDevicePhones != null) {
            for (Iterator iterator = storedDevicePhones.iterator(); iterator.hasNext(); ) {
                String oldPhone = (String) iterator.next();
                // The list holds only phones, so each relation row is queried again by device
                // phone and user phone before deletion.
                UserToDevice oldRelation = userToDeviceDao.queryBuilder().where(UserToDeviceDao.Properties.DevicePhone.eq(oldPhone), UserToDeviceDao.Properties.UserPhone.eq(userPhone)).unique();
                userToDeviceDao.delete(oldRelation);

            }
        }

    }

    public void replacePhoneBooks(List list) {
        // Deletes every phone book entry, for all devices, before inserting the list in one
        // transaction.
        phoneBookDao.deleteAll();
        phoneBookDao.insertOrReplaceInTx(list);
    }

    public void saveDevice(Device device) {
        deviceDao.insertOrReplace(device);
    }

    public void savePhoneBook(PhoneBook phoneBook) {
        phoneBookDao.insertOrReplace(phoneBook);
    }

    public void saveUserToDevice(UserToDevice userToDevice) {
        userToDeviceDao.insertOrReplace(userToDevice);
    }

    public List findUserToDevices(String userPhone) {
        if (userPhone == null || "".equals(userPhone.trim())) {
            return null;
        }
        return userToDeviceDao.queryBuilder().where(UserToDeviceDao.Properties.UserPhone.eq(userPhone)).build().list();
    }

    /**
     * Returns the first phone book entry for the device and member pair, or null when there is
     * none. As a side effect, every further match after the first is deleted from storage.
     */
    public PhoneBook findPhoneBook(String devicePhone, String memberPhone) {
        List phoneBooks = null;
        try {
            phoneBooks = phoneBookDao.queryBuilder().where(PhoneBookDao.Properties.DevicePhone.eq(devicePhone), PhoneBookDao.Properties.MemberPhone.eq(memberPhone)).build().list();
            if (phoneBooks == null) {
                return null;
            }
            if (phoneBooks.size() == 0) {
                return null;
            }
            // Keep the first entry and remove duplicates
            if (phoneBooks.size() > 1) {
                for (int i = 1; i < phoneBooks.size(); i++) {
                    PhoneBook item = (PhoneBook) phoneBooks.get(i);
                    phoneBookDao.delete(item);
                }

            }
        } catch (Exception e) {
            // The stack trace is printed. If the query had already returned rows, the first is
            // still returned below; otherwise the method returns null.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
        if (phoneBooks == null
                || (phoneBooks.size() == 0)) {
            return null;
        }

        try {
            return (PhoneBook) phoneBooks.get(0);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public void deletePhoneBook(PhoneBook phoneBook) {
        phoneBookDao.delete(phoneBook);
    }

    public Device findDeviceByPhone(String devicePhone) {
        // A null or empty phone gives null without a query. Unlike getUserDevicePhones, whitespace
        // is not trimmed before the check.
        return devicePhone == null || "".equalsIgnoreCase(devicePhone) ? null : deviceDao.queryBuilder().where(DeviceDao.Properties.DevicePhone.eq(devicePhone)).build().unique();
    }

    public Device findDeviceByImGroup(String imGroup) {
        // Same check as findDeviceByPhone. unique() expects at most one device per IM group.
        return imGroup == null || "".equalsIgnoreCase(imGroup) ? null : deviceDao.queryBuilder().where(DeviceDao.Properties.ImGroup.eq(imGroup)).build().unique();
    }

    public List findPhoneBooksByDevice(String devicePhone) {
        // Only null skips the query; an empty phone is queried as it is.
        return devicePhone == null ? null : phoneBookDao.queryBuilder().where(PhoneBookDao.Properties.DevicePhone.eq(devicePhone)).list();
    }


    /**
     * Returns null when the user phone is blank or has no relations. Otherwise it returns one
     * entry per relation, in relation order, and an entry is null where no Device row has that
     * phone.
     */
    public List findDevicesByUser(String userPhone) {
        List userToDevices = findUserToDevices(userPhone);
        List devices = null;

        if (userToDevices != null
                && userToDevices.size() != 0) {
            devices = new ArrayList();

            for (Iterator iterator = userToDevices.iterator(); iterator.hasNext(); ) {
                UserToDevice item = (UserToDevice) iterator.next();
                devices.add(findDeviceByPhone(item.getDevicePhone()));
            }

            // Clears only the relation list from the query; the returned device list is a separate
            // list.
            userToDevices.clear();
        }

        return devices;
    }

    /**
     * Deletes the device's positions and position statuses, each in one transaction, then its
     * image row along with the file at the stored path. Devices, relations and phone books stay in
     * place.
     */
    public void deleteDeviceData(String devicePhone) {

        PositionDao positionDao = daoSession.getPositionDao();

        List positionList = positionDao.queryBuilder().where(PositionDao.Properties.DevicePhone.eq(devicePhone)).build().list();
        positionDao.deleteInTx(positionList);

        PositionStatusDao positionStatusDao = daoSession.getPositionStatusDao();
        List statusList = positionStatusDao.queryBuilder().where(PositionStatusDao.Properties.DevicePhone.eq(devicePhone)).build().list();
        positionStatusDao.deleteInTx(statusList);

        ImageDao imageDao = daoSession.getImageDao();
        // unique() expects at most one image row per phone.
        Image image = imageDao.queryBuilder().where(ImageDao.Properties.Phone.eq(devicePhone)).build().unique();

        if(image != null){
            String path = image.getImagePath();
            File imagefile = new File(path);
            if(imagefile.exists()){
                imagefile.delete();
            }
            // The row is deleted whether or not the file existed.
            imageDao.delete(image);
        }

    }

}
