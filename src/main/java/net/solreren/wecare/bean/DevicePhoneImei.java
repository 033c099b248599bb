/*
 * Pairs a device phone with an IMEI, a status text and an update time, all held as Strings next to
 * a local rowId. Apart from the accessors, its only behaviour is attachSession, which links it to
 * a DaoSession and its DevicePhoneImeiDao.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.DevicePhoneImeiDao;

//手机号_imei
public class DevicePhoneImei {
    /**
     * Maps a device phone number to an IMEI.
     */
    private Long rowId;
    private String devicePhone;
    private String imei;
    private String status;
    private String updateTime;

    /**
     * Transient, and set only by attachSession.
     */
    private transient DaoSession daoSession;

    private transient DevicePhoneImeiDao devicePhoneImeiDao;

    public DevicePhoneImei() {
    }

    /**
     * Stores the five values as given; nothing checks that devicePhone or imei is present.
     */
    public DevicePhoneImei(Long rowId, String devicePhone,
                           String imei, String status, String updateTime) {
        this.rowId = rowId;
        this.devicePhone = devicePhone;
        this.imei = imei;
        this.status = status;
        this.updateTime = updateTime;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Fetches the DevicePhoneImeiDao from the session; passing null clears both links.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        devicePhoneImeiDao = daoSession != null ? daoSession.getDevicePhoneImeiDao() : null;
    }
}
