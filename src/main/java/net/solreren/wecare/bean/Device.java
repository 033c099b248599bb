/*
 * Holds a device record keyed locally by rowId: a devicePhone and twenty-one further attributes,
 * nearly all held as Strings, so numbers and times are kept as text and are not parsed or checked
 * in this class. It is filled through the all-fields constructor or the setters. attachSession
 * links it to a DaoSession and its DeviceDao, and toString prints every field. Unlike Circle and
 * Position, it is not Parcelable.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.DeviceDao;

//设备信息
public class Device {
    /**
     * Boxed Long, so it stays null until assigned, as it does after the no-argument constructor.
     */
    private Long rowId;
    private String devicePhone;
    private String countryCode;
    private String name;
    private String callme;
    private String type;
    /**
     * The one boxed Integer among the attributes; every other attribute is a String, so values
     * such as height and weight enter and leave this class as text.
     */
    private Integer sex;
    private String birthday;
    private String grade;
    private String height;
    private String weight;
    private String mainPhone;
    private String shortNumber;
    private String frequency;
    private String imGroup;
    private String zone;
    private String classTime;
    private String careTime;
    private String alarmTime;
    private String protocol;
    /**
     * updateTime and imageChangeTime are plain text; nothing here compares or parses them.
     */
    private String updateTime;
    private String imageChangeTime;
    /**
     * Kept apart from type; the two fields are set and read independently, and nothing here keeps
     * them in step.
     */
    private String deviceType;

    /**
     * Transient, so Java serialization skips it; only attachSession sets it.
     */
    private transient DaoSession daoSession;

    private transient DeviceDao deviceDao;

    /**
     * Leaves every field null, sex included, so code that reads getSex must allow for null.
     */
    public Device() {
    }

    /**
     * Arguments map one-to-one onto fields in declared order. Twenty-one of the twenty-three are
     * Strings, so two swapped text arguments still compile and silently land in the wrong fields;
     * callers must keep the order exactly.
     */
    public Device(Long rowId, String devicePhone,
                  String countryCode, String name,
                  String callme, String type,
                  Integer sex, String birthday,
                  String grade, String height,
                  String weight, String mainPhone,
                  String shortNumber, String frequency,
                  String imGroup, String zone,
                  String classTime, String careTime,
                  String alarmTime, String protocol,
                  String updateTime, String imageChangeTime,
                  String deviceType) {
        this.rowId = rowId;
        this.devicePhone = devicePhone;
        this.countryCode = countryCode;
        this.name = name;
        this.callme = callme;
        this.type = type;
        this.sex = sex;
        this.birthday = birthday;
        this.grade = grade;
        this.height = height;
        this.weight = weight;
        this.mainPhone = mainPhone;
        this.shortNumber = shortNumber;
        this.frequency = frequency;
        this.imGroup = imGroup;
        this.zone = zone;
        this.classTime = classTime;
        this.careTime = careTime;
        this.alarmTime = alarmTime;
        this.protocol = protocol;
        this.updateTime = updateTime;
        this.imageChangeTime = imageChangeTime;
        this.deviceType = deviceType;
    }

    /**
     * The accessors below store and return values as given, with no trimming or validation.
     */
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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCallme() {
        return callme;
    }

    public void setCallme(String callme) {
        this.callme = callme;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getImGroup() {
        return imGroup;
    }

    public void setImGroup(String imGroup) {
        this.imGroup = imGroup;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getCareTime() {
        return careTime;
    }

    public void setCareTime(String careTime) {
        this.careTime = careTime;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getImageChangeTime() {
        return imageChangeTime;
    }

    public void setImageChangeTime(String imageChangeTime) {
        this.imageChangeTime = imageChangeTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Stores the session and fetches its DeviceDao; passing null clears both. A later call
     * replaces the earlier link.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        deviceDao = daoSession != null ? daoSession.getDeviceDao() : null;
    }

    @Override
    public String toString() {
        // Lists all twenty-three fields plus the session and the DAO. Text fields are wrapped in
        // single quotes even when null, so a missing name prints as name='null', while a missing
        // sex prints bare as sex=null.
        return "Device{" +
                "id=" + rowId +
                ", devicePhone='" + devicePhone + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", name='" + name + '\'' +
                ", callme='" + callme + '\'' +
                ", type='" + type + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", grade='" + grade + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", mainPhone='" + mainPhone + '\'' +
                ", shortNumber='" + shortNumber + '\'' +
                ", frequency='" + frequency + '\'' +
                ", imGroup='" + imGroup + '\'' +
                ", zone='" + zone + '\'' +
                ", classTime='" + classTime + '\'' +
                ", careTime='" + careTime + '\'' +
                ", alarmTime='" + alarmTime + '\'' +
                ", protocol='" + protocol + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", imageChangeTime='" + imageChangeTime + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", daoSession=" + daoSession +
                ", myDao=" + deviceDao +
                '}';
    }
}
