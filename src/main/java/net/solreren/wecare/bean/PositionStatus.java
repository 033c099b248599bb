/*
 * Holds a state value for a watch phone on a given date, keyed locally by rowId. Apart from plain
 * accessors, it only offers attachSession, which links it to a DaoSession and its
 * PositionStatusDao.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.PositionStatusDao;

//定位状态
public class PositionStatus {
    /**
     * date is a String and state is a primitive int, so state reads as 0 until it is set.
     */
    private Long rowId;
    private String watchPhone;
    private String date;
    private int state;

    private transient DaoSession daoSession;

    private transient PositionStatusDao positionStatusDao;

    public PositionStatus() {
    }

    /**
     * Takes state as a primitive, so a caller cannot pass null for it.
     */
    public PositionStatus(Long rowId, String watchPhone,
                          String date, int state) {
        this.rowId = rowId;
        this.watchPhone = watchPhone;
        this.date = date;
        this.state = state;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Fetches the PositionStatusDao from the session; passing null clears both links.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        positionStatusDao = daoSession != null ? daoSession.getPositionStatusDao() : null;
    }


}
