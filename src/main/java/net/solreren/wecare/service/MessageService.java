package net.solreren.wecare.service;

import android.content.Context;

import java.util.List;

import net.solreren.wecare.app.App;
import net.solreren.wecare.dao.MessageDao;

/**
 * 
 *         消息数据存取
 */
public class MessageService {

  private MessageDao messageDao;
  private Context context;

  /**
   * Creates a new instance of MessageService
   * 
   * @param context Context
   */
  public MessageService(Context context) {
    this.context = context;
    this.messageDao = ((App) context.getApplicationContext()).getDaoSession().getMessageDao();
  }

  /**
   * 读取消息数据，按消息时间倒序
   * 
   * @param devicePhone 设备手机号
   * @return 消息列表
   */
  public List findMessages(String devicePhone) {
    // Newest message first.
    return messageDao.queryBuilder().where(MessageDao.Properties.DevicePhone.eq(devicePhone))
        .orderDesc(MessageDao.Properties.SendTime).build().list();
  }

  /**
   * 保存消息数据
   * 
   * @param messages 消息列表
   */
  public void saveMessages(List messages) {
    // Rows whose keys already exist are overwritten, all in one transaction.
    messageDao.insertOrReplaceInTx(messages);
  }

}
