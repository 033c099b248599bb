/*
 * Holds one image record: a phone, an image path, an image time and a local rowId. attachSession
 * links it to a DaoSession and its ImageDao, and saveChanges then writes the current fields back
 * through that DAO; calling saveChanges before attaching throws.
 */
package net.solreren.wecare.bean;

import de.greenrobot.dao.DaoException;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.ImageDao;

//图片
public class Image {
    private Long rowId;
    /**
     * Named phone here, where the other beans use devicePhone or watchPhone.
     */
    private String phone;
    private String imagePath;
    private String imageTime;

    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ImageDao imageDao;

    public Image() {
    }

    public Image(Long rowId, String phone,
                 String imagePath, String imageTime) {
        this.rowId = rowId;
        this.phone = phone;
        this.imagePath = imagePath;
        this.imageTime = imageTime;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    /**
     * Must run with a non-null session before saveChanges; passing null detaches the object again.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        imageDao = daoSession != null ? daoSession.getImageDao() : null;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void saveChanges() {
        // Fails fast with greenDAO's DaoException rather than a NullPointerException when the
        // object is detached.
        if (imageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        imageDao.update(this);
    }
}
