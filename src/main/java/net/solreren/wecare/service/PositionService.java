/*
 * Stores and reads a device's GPS positions per day, with a status row per day that records
 * whether that day's data is final. Status 1 marks a day before today as final, and savePositions
 * then ignores every later save for it. Today or a later date gets status 0, so each later save
 * deletes that day's stored positions and inserts the new list.
 */
package net.solreren.wecare.service;

import android.content.Context;

import java.util.List;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.PositionStatus;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.PositionDao;
import net.solreren.wecare.dao.PositionStatusDao;

/**
 * 
 *         位置数据存取
 */
public class PositionService {

  private PositionDao positionDao;
  private PositionStatusDao positionStatusDao;
  private Context context;

  /**
   * Creates a new instance of PositionService
   * 
   * @param context Context
   */
  public PositionService(Context context) {
    this.context = context;
    DaoSession daoSession = ((App) context.getApplicationContext()).getDaoSession();
    positionDao = daoSession.getPositionDao();
    positionStatusDao = daoSession.getPositionStatusDao();
  }

  /**
   * 读取某一天的位置同步情况
   * 
   * @param devicePhone 设备手机号
   * @param iDate 日期
   * @return 同步情况（没有记录时为0）
   */
  public int getStatusCount(String devicePhone, String iDate) {
    PositionStatus status =
        positionStatusDao.queryBuilder()
            .where(PositionStatusDao.Properties.DevicePhone.eq(devicePhone),
                PositionStatusDao.Properties.Date.eq(iDate)).build().unique();
    // No status row yields 0, the same value as a day that is still open.
    if (status != null) {
      return status.getState();
    } else {
      return 0;
    }
  }

  /**
   * 保存某一天的GPS历史数据
   * 
   * @param positions list<Position>
   * @param devicePhone 设备手机号
   * @param iDate 日期
   */
  public void savePositions(Iterable positions, String devicePhone, String iDate) {
    PositionStatus status =
        positionStatusDao.queryBuilder()
            .where(PositionStatusDao.Properties.DevicePhone.eq(devicePhone),
                PositionStatusDao.Properties.Date.eq(iDate)).build().unique();
    // Today's date part is the formatted timestamp up to its first space, compared at midnight
    // with iDate in the same format.
    String today = AppUtils.formatDateTime(System.currentTimeMillis()).split(" ")[0];
    if (status == null) {
      // A day strictly before today is stored as final (1); today or a future date stays open (0).
      if (AppUtils.parseDateToMillis(today + " 00:00:00") > AppUtils.parseDateToMillis(iDate
          + " 00:00:00")) {
        status = new PositionStatus(null, devicePhone, iDate, 1);
      } else {
        status = new PositionStatus(null, devicePhone, iDate, 0);
      }
    } else {
      if (status.getState() == 1) {
        // For a final day nothing is written and the given positions are discarded.
        return;
      } else {
        // A day still open is replaced: its stored positions are deleted before the new ones are
        // inserted.
        List list =
            positionDao.queryBuilder()
                .where(PositionDao.Properties.DevicePhone.eq(devicePhone),
                    PositionDao.Properties.Date.eq(iDate)).build().list();
        positionDao.deleteInTx(list);
        if (AppUtils.parseDateToMillis(today + " 00:00:00") > AppUtils.parseDateToMillis(iDate
            + " 00:00:00")) {
          status.setState(1);
        } else {
          status.setState(0);
        }
      }
    }
    // For a day with no status row nothing is deleted first, so positions already stored under
    // that phone and date stay beside the inserted ones.
    positionStatusDao.insertOrReplace(status);
    positionDao.insertInTx(positions);

  }

  /**
   * 读取GPS历史数据
   * 
   * @param devicePhone 设备手机号
   * @param iDate 日期
   * @return List<Position>
   */
  public List findPositions(String devicePhone, String iDate) {
    return positionDao.queryBuilder()
        .where(PositionDao.Properties.DevicePhone.eq(devicePhone),
            PositionDao.Properties.Date.eq(iDate)).build().list();
  }

}
