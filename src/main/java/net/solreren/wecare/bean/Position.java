/*
 * Holds one location report for a watch phone: a date, latitude and longitude, a time, ptype,
 * battery and a local rowId. It crosses Android component boundaries as a Parcel through CREATOR
 * and PositionCreator, so writeToParcel and the Parcel constructor must list the same seven values
 * in the same order and with the same types. attachSession links it to a DaoSession and its
 * PositionDao; those transient links, like rowId, are not parcelled.
 */
package net.solreren.wecare.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.PositionDao;

//定位
public class Position implements Parcelable{
    private Long rowId;
    private String watchPhone;
    /**
     * date and time are separate Strings; nothing here combines or parses them.
     */
    private String date;
    private Double latitude;
    private Double longitude;
    private String time;
    /**
     * Integer code whose values are not defined in this class; it is parcelled as an int.
     */
    private Integer ptype;
    private Integer battery;

    /**
     * Transient; only attachSession sets it.
     */
    private transient DaoSession daoSession;

    private transient PositionDao positionDao;

    public Position() {
    }

    public Position(Long rowId, String watchPhone, String date,
                    Double latitude, Double longitude,
                    String time, Integer ptype, Integer battery) {
        this.rowId = rowId;
        this.watchPhone = watchPhone;
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.ptype = ptype;
        this.battery = battery;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getWatchPhone() {
        return watchPhone;
    }

    public void setWatchPhone(String watchPhone) {
        this.watchPhone = watchPhone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getPtype() {
        return ptype;
    }

    public void setPtype(Integer ptype) {
        this.ptype = ptype;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    /**
     * Fetches the PositionDao from the session; passing null clears both links.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        positionDao = daoSession != null ? daoSession.getPositionDao() : null;
    }



    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString(){
        // Leaves out rowId, date and the session, so two positions that differ only there print
        // the same.
        return "Position{" +
                "watchPhone='" + watchPhone + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", time='" + time + '\'' +
                ", ptype=" + ptype +
                ", battery=" + battery +
                '}';
    }

    /**
     * Android looks this field up by name when unparcelling; PositionCreator forwards to the
     * package-private Position(Parcel) constructor.
     */
    public static final Parcelable.Creator CREATOR
            = new PositionCreator();

    /**
     * Reads must follow the exact order and types of writeToParcel; date is read second, just as
     * it is written.
     */
    Position(Parcel in){
        this.watchPhone = in.readString();
        this.date = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.time = in.readString();
        this.ptype = in.readInt();
        this.battery = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // rowId is not written, so a Position rebuilt from the parcel has a null rowId and no
        // session until these are set again.
        dest.writeString(this.watchPhone);
        dest.writeString(this.date);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.time);
        dest.writeInt(this.ptype);
        dest.writeInt(this.battery);
    }
}
