/*
 * Stores, lists and removes ECG file records per device phone through the EcgFileDao from the
 * application's DAO session. save and delete do nothing for null.
 */
package net.solreren.wecare.service;

import android.content.Context;

import java.util.List;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.dao.EcgFileDao;

public class EcgFileRepository {

    private EcgFileDao ecgFileDao;
    private Context context;

    public EcgFileRepository(Context context){
        this.context = context;
        App app = (App)context.getApplicationContext();
        ecgFileDao = app.getDaoSession().getEcgFileDao();
    }

    public List findByDevicePhone(String devicePhone){
        // Sorted by Time descending, so the first element is the latest record for that device
        // phone.
        return ecgFileDao.queryBuilder().where(EcgFileDao.Properties.DevicePhone.eq(devicePhone)).orderDesc(EcgFileDao.Properties.Time).build().list();
    }

    public void deleteAll(List list){
        // Deletes only the given records, in one transaction, rather than the whole table.
        ecgFileDao.deleteInTx(list);
    }

    public void save(EcgFile ecgFile){
        if(ecgFile != null){
            ecgFileDao.insertOrReplace(ecgFile);
        }
    }

    public void delete(EcgFile ecgFile){
        if(ecgFile != null){
            ecgFileDao.delete(ecgFile);
        }
    }

}
