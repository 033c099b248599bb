/*
 * Reads and writes user rows through the DAO session of the App object, which each instance
 * reaches via the context's application context.
 */
package net.solreren.wecare.service;

import android.content.Context;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.User;
import net.solreren.wecare.dao.UserDao;

/**
 * 
 *         User表数据存取实现
 */
public class UserService {

  private UserDao userDao;
  private Context context;

  /**
   * Creates a new instance of UserService
   * 
   * @param context Context
   */
  public UserService(Context context) {
    this.context = context;
    this.userDao = ((App) context.getApplicationContext()).getDaoSession().getUserDao();
  }

  /**
   * 根据手机号码读取用户信息
   * 
   * @param phone 手机号
   * @return 用户信息
   */
  public User findUser(String phone) {
    // A null or empty phone returns null without querying; unique() expects at most one row per
    // phone.
    if (phone == null || "".equalsIgnoreCase(phone)) {
      return null;
    }
    return userDao.queryBuilder().where(UserDao.Properties.UserPhone.eq(phone)).build().unique();
  }


  public void saveUser(User user) {
    // Inserts the user, or replaces the row with the same key.
    userDao.insertOrReplace(user);
  }

}
