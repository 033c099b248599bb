/*
 * Records one stored file for a device phone: a recordId, a time, a local path and a url, all
 * Strings. attachSession can link it to a DaoSession and its EcgFileDao; apart from that, it only
 * stores and returns values.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.EcgFileDao;

//心电图文件
public class EcgFile {
    /**
     * Unlike the other beans, the first field is a String recordId rather than a Long rowId.
     */
    private String recordId;
    private String time;
    /**
     * path and url are separate fields; setting one leaves the other unchanged.
     */
    private String path;
    private String devicePhone;
    private String url;

    private transient DaoSession daoSession;

    private transient EcgFileDao ecgFileDao;

    public EcgFile() {
    }

    public EcgFile(String recordId, String time,
                   String path, String devicePhone,
                   String url) {
        this.recordId = recordId;
        this.time = time;
        this.path = path;
        this.devicePhone = devicePhone;
        this.url = url;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fetches the EcgFileDao from the session; passing null clears both links.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        ecgFileDao = daoSession != null ? daoSession.getEcgFileDao() : null;
    }
}
