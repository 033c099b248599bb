package net.solreren.wecare.service;

import android.content.Context;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Image;
import net.solreren.wecare.dao.ImageDao;

/**
 * 
 *         Image数据存取
 */
public class ImageService {

  private ImageDao imageDao;

  /**
   * Creates a new instance of ImageService
   * 
   * @param context Context
   */
  public ImageService(Context context) {
    imageDao = ((App) context.getApplicationContext()).getDaoSession().getImageDao();
  }

  /**
   * 根据ImagePhone读取Image
   * 
   * @param phone 手机号
   * @return Image对象
   */
  public Image findByPhone(String phone) {
    if (phone == null) {
      return null;
    }
    // unique() returns null when no row matches and throws when more than one row matches.
    return imageDao.queryBuilder().where(ImageDao.Properties.Phone.eq(phone)).build().unique();
  }

  /**
   * 保存图片相关的信息
   * 
   * @param phone 手机号码
   * @param picturePath 图片路径
   * @param updateTime 更新时间
   */
  public void saveImage(String phone, String picturePath, String updateTime) {
    Image model = imageDao.queryBuilder().where(ImageDao.Properties.Phone.eq(phone)).build().unique();
    // A null path or time keeps the stored value instead of clearing it.
    if (model != null) {
      if (picturePath != null) {
        model.setImagePath(picturePath);
      }
      if (updateTime != null) {
        model.setImageTime(updateTime);
      }
      imageDao.insertOrReplace(model);
    } else {
      // The id is null so the DAO assigns one.
      Image entity = new Image(null, phone, picturePath, updateTime);
      imageDao.insertOrReplace(entity);
    }

  }

  /**
   * 根据手机号码读取图片时间
   * 
   * @param phone 手机号码
   * @return 图片时间
   */
  public String getImageTime(String phone) {
    // Returns the stored image time, or null when there is no row for the phone.
    Image model = imageDao.queryBuilder().where(ImageDao.Properties.Phone.eq(phone)).build().unique();
    if (model == null) {
      return null;
    }
    return model.getImageTime();
  }

}
