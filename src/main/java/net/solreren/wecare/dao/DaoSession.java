/*
 * Builds one instance of every table DAO for a database and registers each under its entity class.
 * That lets greenDAO's generic session calls, such as insert(entity) or load(Class, key), reach
 * the right DAO. Every DAO gets a clone of the master's DaoConfig with a fresh identity scope, so
 * entities cached by one session are not seen by another. The getters hand out these same
 * instances for the session's life.
 */
package net.solreren.wecare.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.DevicePhoneImei;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bean.Image;
import net.solreren.wecare.bean.Message;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bean.PositionStatus;
import net.solreren.wecare.bean.User;
import net.solreren.wecare.bean.UserToDevice;

/**
 * The DAOs of one database, each with its own copy of the DaoConfig and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final CircleDao circleDao;
    private final DeviceDao deviceDao;
    private final DevicePhoneImeiDao devicePhoneImeiDao;
    private final EcgFileDao ecgFileDao;
    private final ImageDao imageDao;
    private final MessageDao messageDao;
    private final PhoneBookDao phoneBookDao;
    private final PositionDao positionDao;
    private final PositionStatusDao positionStatusDao;
    private final UserDao userDao;
    private final UserToDeviceDao userToDeviceDao;

    /**
     * type decides how loaded entities are cached. daoConfigMap must come from a DaoMaster that
     * registered all eleven DAO classes.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Each DAO is built with this session, which BaseDao keeps so the entities it loads can be
        // attached to it.
        super(db);
        circleDao = new CircleDao(config(daoConfigMap, CircleDao.class, type), this);
        // registerDao maps the entity class to its DAO; an entity class without an entry here
        // cannot be used through the session's generic methods.
        registerDao(Circle.class, circleDao);
        deviceDao = new DeviceDao(config(daoConfigMap, DeviceDao.class, type), this);
        registerDao(Device.class, deviceDao);
        devicePhoneImeiDao = new DevicePhoneImeiDao(config(daoConfigMap, DevicePhoneImeiDao.class, type), this);
        registerDao(DevicePhoneImei.class, devicePhoneImeiDao);
        ecgFileDao = new EcgFileDao(config(daoConfigMap, EcgFileDao.class, type), this);
        registerDao(EcgFile.class, ecgFileDao);
        imageDao = new ImageDao(config(daoConfigMap, ImageDao.class, type), this);
        registerDao(Image.class, imageDao);
        // Message here is the app's entity from the bean package, not android.os.Message.
        messageDao = new MessageDao(config(daoConfigMap, MessageDao.class, type), this);
        registerDao(Message.class, messageDao);
        phoneBookDao = new PhoneBookDao(config(daoConfigMap, PhoneBookDao.class, type), this);
        registerDao(PhoneBook.class, phoneBookDao);
        positionDao = new PositionDao(config(daoConfigMap, PositionDao.class, type), this);
        registerDao(Position.class, positionDao);
        positionStatusDao = new PositionStatusDao(config(daoConfigMap, PositionStatusDao.class, type), this);
        registerDao(PositionStatus.class, positionStatusDao);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        registerDao(User.class, userDao);
        userToDeviceDao = new UserToDeviceDao(config(daoConfigMap, UserToDeviceDao.class, type), this);
        registerDao(UserToDevice.class, userToDeviceDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloned so that the identity scope set next belongs to this session alone and the
        // master's map stays untouched. get returns null, and this line then throws, for a DAO
        // class the master never registered.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The getters return the instances built in the constructor, one of each per session.
     */
    public CircleDao getCircleDao() {
        return circleDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public DevicePhoneImeiDao getDevicePhoneImeiDao() {
        return devicePhoneImeiDao;
    }

    public EcgFileDao getEcgFileDao() {
        return ecgFileDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public PhoneBookDao getPhoneBookDao() {
        return phoneBookDao;
    }

    public PositionDao getPositionDao() {
        return positionDao;
    }

    public PositionStatusDao getPositionStatusDao() {
        return positionStatusDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserToDeviceDao getUserToDeviceDao() {
        return userToDeviceDao;
    }
}
