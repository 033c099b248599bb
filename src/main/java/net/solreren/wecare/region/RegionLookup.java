package net.solreren.wecare.region;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.solreren.wecare.bitmap.AppUtils;

public class RegionLookup {
    public static String getRegionName(Context c,SQLiteDatabase db,String code){
        Cursor cursor=null;
        String name="wrong code";
        try {

            cursor=db.query("region_table",
                    new String[] { "name_"+AppUtils.getLanguageCode(c) },
                    "code=?",
                    new String[] { code }, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            cursor=db.query("region_table",
                    new String[] { "name_en" },
                    "code=?",
                    new String[] { code }, null, null, null);
        }
        if(cursor!=null&&cursor.moveToNext()){
            name=cursor.getString(0);
            cursor.close();
        }
        return name;
    }
    public static String getRegionCode(Context c,SQLiteDatabase db,String name){
        Cursor cursor=null;
        String code=null;
        try {

            cursor=db.query("region_table",
                    new String[] { "code" },
                    "name_"+AppUtils.getLanguageCode(c)+"=?",
                    new String[] { name }, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            cursor=db.query("region_table",
                    new String[] { "code" },
                    "name_en=?",
                    new String[] { name }, null, null, null);
        }
        if(cursor!=null&&cursor.moveToNext()){
            code=cursor.getString(0);
            cursor.close();
        }
        return code;
    }

}
