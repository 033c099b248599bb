/*
 * Holds one circular area linked to a device phone: a centre as latitude and longitude, a
 * whole-number radius, a name, an address, a local rowId and a serverId. It travels between
 * Android components as a Parcel and is rebuilt through CREATOR and CircleCreator, so
 * writeToParcel and the Parcel constructor must list the same fields in the same order and with
 * the same types. attachSession links it to a DaoSession and its CircleDao; those links are
 * transient and are not parcelled.
 */
package net.solreren.wecare.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.solreren.wecare.dao.CircleDao;
import net.solreren.wecare.dao.DaoSession;

//圆形区域
public class Circle implements Parcelable{
    private Long rowId;
    private Long serverId;
    private String devicePhone;
    private Double latitude;
    private Double longitude;
    private String name;
    private Integer radius;
    private String address;

    /**
     * Transient, so Java serialization skips it; only attachSession sets it.
     */
    private transient DaoSession daoSession;

    private transient CircleDao circleDao;

    public Circle() {
    }

    public Circle(Long rowId, Long serverId, String devicePhone,
                  Double latitude, Double longitude,
                  String name, Integer radius, String address) {
        this.rowId = rowId;
        this.serverId = serverId;
        this.devicePhone = devicePhone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.radius = radius;
        this.address = address;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the session and fetches its CircleDao; passing null clears both, leaving the object
     * detached. A later call replaces the earlier link.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        circleDao = daoSession != null ? daoSession.getCircleDao() : null;
    }



    @Override
    public int describeContents() {
        // 0 tells Android the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public String toString(){
        return "Circle{"+
                "id="+rowId +
                ", ID="+serverId +
                ", devicePhone='" + devicePhone + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", name='" + name + '\'' +
                ", radius=" + radius +
                ", address='" + address + '\'' +
                ", daoSession=" + daoSession +
                ", myDao=" + circleDao +
                '}';
    }

    /**
     * Android finds this field by name when unparcelling; CircleCreator forwards to the
     * package-private Circle(Parcel) constructor.
     */
    public static final Parcelable.Creator CREATOR
            = new CircleCreator();

    /**
     * rowId is not in the parcel, so a rebuilt Circle has a null rowId and no session until these
     * are set again.
     */
    Circle(Parcel in){
        this.serverId = in.readLong();
        this.devicePhone = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.name = in.readString();
        this.radius = in.readInt();
        this.address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven values; any change here must be mirrored in the Parcel constructor, or
        // every later field is read into the wrong place.
        dest.writeLong(this.serverId);
        dest.writeString(this.devicePhone);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.name);
        dest.writeInt(this.radius);
        dest.writeString(this.address);
    }
}
