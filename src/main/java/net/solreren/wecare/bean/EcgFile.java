package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.EcgFileDao;

//心电图文件
public class EcgFile {
    /**
     * Unlike the other entities, the key here is a String recordId, not a Long rowId.
     */
    private String recordId;
    private String devicePhone;
    private String startTime;
    private String fileUrl;
    private String duration;

    /**
     * Transient, so Java serialization skips these; they are set only through attachSession.
     */
    private transient DaoSession daoSession;

    private transient EcgFileDao ecgFileDao;

    public EcgFile() {
    }

    /**
     * startTime and duration stay Strings, so any arithmetic on them needs parsing first.
     */
    public EcgFile(String recordId, String devicePhone,
                   String startTime, String fileUrl,
                   String duration) {
        this.recordId = recordId;
        this.devicePhone = devicePhone;
        this.startTime = startTime;
        this.fileUrl = fileUrl;
        this.duration = duration;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * A null session also clears the cached DAO.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        ecgFileDao = daoSession != null ? daoSession.getEcgFileDao() : null;
    }
}
