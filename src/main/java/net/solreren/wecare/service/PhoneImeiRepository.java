/*
 * Translates between a device phone number and its IMEI using the saved DevicePhoneImei pairs,
 * with one query per lookup and null when nothing matches.
 */
package net.solreren.wecare.service;

import android.content.Context;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.DevicePhoneImei;
import net.solreren.wecare.dao.DevicePhoneImeiDao;

public class PhoneImeiRepository {

    private Context context;
    private DevicePhoneImeiDao phoneImeiDao;

    public PhoneImeiRepository(Context context){
        this.context = context;
        App app = (App) context.getApplicationContext();
        phoneImeiDao = app.getDaoSession().getDevicePhoneImeiDao();
    }

    public String getImeiByPhone(String phone){
        // unique() expects at most one pair per phone number.
        DevicePhoneImei phoneImei = phoneImeiDao.queryBuilder().where(DevicePhoneImeiDao.Properties.PhoneNumber.eq(phone)).build().unique();
        return phoneImei == null ? null : phoneImei.getImei();
    }

    public String getPhoneByImei(String imei){
        // Reverse lookup by IMEI. unique() expects at most one pair per IMEI.
        DevicePhoneImei phoneImei = phoneImeiDao.queryBuilder().where(DevicePhoneImeiDao.Properties.Imei.eq(imei)).build().unique();
        return phoneImei == null ? null : phoneImei.getDevicePhone();
    }
}
