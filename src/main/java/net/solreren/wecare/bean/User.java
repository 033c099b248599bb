package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.UserDao;

//用户
public class User {
    private Long rowId;
    private String account;
    private String nickname;
    private String avatarUrl;
    private String email;
    private String city;
    private String birthday;
    /**
     * token and lastLogin are plain Strings; nothing in this class checks or expires them.
     */
    private String token;
    private String lastLogin;

    /**
     * Transient, so Java serialization skips these; they are set only through attachSession.
     */
    private transient DaoSession daoSession;

    private transient UserDao userDao;

    public User() {
    }

    /**
     * The constructor takes nine positional arguments, eight of them Strings, so swapped arguments
     * still compile.
     */
    public User(Long rowId, String account, String nickname,
                 String avatarUrl, String email,
                 String city, String birthday,
                 String token, String lastLogin) {
        this.rowId = rowId;
        this.account = account;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.city = city;
        this.birthday = birthday;
        this.token = token;
        this.lastLogin = lastLogin;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    /**
     * A null session also clears the cached DAO, leaving the entity detached.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        userDao = daoSession != null ? daoSession.getUserDao() : null;
    }
}
