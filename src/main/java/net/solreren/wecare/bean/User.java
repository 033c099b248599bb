/*
 * Holds one user record as plain String fields behind a boxed row id: account, country code, name,
 * password, address, birthday, token and photo change time. Values go in through the nine-argument
 * constructor or the setters and come back out unchanged through the getters, with no checks or
 * conversion. attachSession ties the object to a DaoSession and caches that session's UserDao,
 * which this class never reads.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.UserDao;

//用户
public class User {
    /**
     * Boxed Long, so it stays null until a value is set.
     */
    private Long rowId;
    private String account;
    private String countryCode;
    private String name;
    private String password;
    private String address;
    private String birthday;
    private String token;
    private String photoChangeTime;

    /**
     * Transient, so Java serialization skips these; they are set only through attachSession.
     */
    private transient DaoSession daoSession;

    private transient UserDao userDao;

    /**
     * Leaves every field null, the row id included.
     */
    public User() {
    }

    /**
     * The constructor takes nine positional arguments, eight of them Strings, so swapped arguments
     * still compile.
     */
    public User(Long rowId, String account, String countryCode,
                 String name, String password,
                 String address, String birthday,
                 String token, String photoChangeTime) {
        // The assignments follow the parameter order one to one, so any change to that order must
        // be made at every call site.
        this.rowId = rowId;
        this.account = account;
        this.countryCode = countryCode;
        this.name = name;
        this.password = password;
        this.address = address;
        this.birthday = birthday;
        this.token = token;
        this.photoChangeTime = photoChangeTime;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhotoChangeTime() {
        return photoChangeTime;
    }

    public void setPhotoChangeTime(String photoChangeTime) {
        this.photoChangeTime = photoChangeTime;
    }

    /**
     * A null session also clears the cached DAO, leaving the entity detached.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is read from the session once and cached, so switching sessions needs another
        // call here.
        userDao = daoSession != null ? daoSession.getUserDao() : null;
    }
}
