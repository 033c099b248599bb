/*
 * Links a user phone to a device phone, with a relation, a nickname and a status, all Strings
 * beside a local rowId. It is filled through the constructor or the setters, and attachSession can
 * link it to a DaoSession and its UserToDeviceDao.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.UserToDeviceDao;

//手机用户ID_设备手机号
public class UserToDevice {

    private Long rowId;
    private String userPhone;
    private String devicePhone;
    private String relation;
    private String nickname;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;

    private transient DaoSession daoSession;

    private transient UserToDeviceDao userToDeviceDao;

    public UserToDevice() {
    }

    /**
     * userPhone comes before devicePhone; both are Strings, so swapping them still compiles and
     * silently reverses the link.
     */
    public UserToDevice(Long rowId, String userPhone, String devicePhone,
                        String relation, String nickname, String status) {
        this.rowId = rowId;
        this.userPhone = userPhone;
        this.devicePhone = devicePhone;
        this.relation = relation;
        this.nickname = nickname;
        this.status = status;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Fetches the UserToDeviceDao from the session; passing null clears both links.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        userToDeviceDao = daoSession != null ? daoSession.getUserToDeviceDao() : null;
    }

}
