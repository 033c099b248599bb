/*
 * Reads and writes Circle rows through the CircleDao from the application's DAO session, so the
 * context given must belong to an App application.
 */
package net.solreren.wecare.service;

import android.content.Context;

import java.util.List;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.dao.CircleDao;

public class CircleRepository {


    private Context context;
    private CircleDao circleDao;

    public CircleRepository(Context context){
        this.context = context;
        App app = (App) context.getApplicationContext();
        circleDao = app.getDaoSession().getCircleDao();
    }

    public List findByDevicePhone(String devicePhone){
        return circleDao.queryBuilder().where(CircleDao.Properties.DevicePhone.eq(devicePhone)).list();
    }

    public void deleteById(long id){
        // unique() expects at most one row per ID. With no match, nothing is deleted.
        Circle circle = circleDao.queryBuilder().where(CircleDao.Properties.ID.eq(id)).unique();
        if(circle != null){
            circleDao.delete(circle);
        }
    }

    public void replaceAll(List list){
        // Clears the whole table, not just one device's circles, before inserting the list in one
        // transaction.
        circleDao.deleteAll();
        circleDao.insertOrReplaceInTx(list);
    }

    public void save(Circle circle){
        circleDao.insertOrReplace(circle);
    }

}
