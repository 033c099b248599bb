/*
 * Holds one contact entry for a device phone: a member phone, a relation, a short number, a
 * country code, a device name and an int main value, keyed locally by rowId. It is filled through
 * the constructor or the setters. attachSession can link it to a DaoSession and its PhoneBookDao,
 * and toString prints every field.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.PhoneBookDao;

//通讯录
public class PhoneBook {

    private Long rowId;
    private String devicePhone;
    private String relation ;
    private String memberPhone;
    private String shortNumber ;
    /**
     * Primitive int, unlike the boxed fields elsewhere, so it is never null; a PhoneBook built
     * with the no-argument constructor reads main as 0.
     */
    private int main;
    private String countryCode;
    private String deviceName;

    private transient DaoSession daoSession;

    private transient PhoneBookDao phoneBookDao;

    public PhoneBook() {
    }

    /**
     * Values are stored in declared field order; main comes sixth and is the only argument after
     * rowId that is not a String.
     */
    public PhoneBook(Long rowId, String devicePhone, String relation,
                     String memberPhone, String shortNumber,
                     int main, String countryCode, String deviceName) {
        this.rowId = rowId;
        this.devicePhone = devicePhone;
        this.relation = relation;
        this.memberPhone = memberPhone;
        this.shortNumber = shortNumber;
        this.main = main;
        this.countryCode = countryCode;
        this.deviceName = deviceName;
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

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Fetches the PhoneBookDao from the session; passing null clears both links.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        phoneBookDao = daoSession != null ? daoSession.getPhoneBookDao() : null;
    }

    @Override
    public String toString(){
        // Text fields are single-quoted even when null, so a missing relation prints as
        // relation='null', while main prints bare, for example main=1.
        return "PhoneBook{"+
                "id="+rowId+
                ", devicePhone='" + devicePhone + '\'' +
                ", relation='" + relation + '\'' +
                ", memberPhone='" + memberPhone + '\'' +
                ", shortNumber='" + shortNumber + '\'' +
                ", main=" + main +
                ", countryCode='" + countryCode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", daoSession=" + daoSession +
                ", myDao=" + phoneBookDao +
                '}';
    }
}
