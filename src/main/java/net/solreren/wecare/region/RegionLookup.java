/*
 * Maps region codes to display names and back through region_table, and seeds that table from a
 * bundled text file. Both lookups query the column for the current language code and, if that
 * query throws, repeat it against the English column, so they still work on a table that holds
 * only English names. Each lookup reads the first matching row and closes its own cursor, but the
 * caller owns the database and must keep it open.
 */
package net.solreren.wecare.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppUtils;

public class RegionLookup {
    /**
     * Returns "wrong code" when no row has the given code.
     */
    public static String getRegionName(Context context,SQLiteDatabase db,String code){
        Cursor cursor=null;
        String name="wrong code";
        try {

            cursor=db.query("region_table",
                    new String[] { "name_"+AppUtils.getLanguageCode(context) },
                    "code=?",
                    new String[] { code }, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            // SQLite rejects a query on a column that does not exist. A table built by createTable
            // has no name column for any language other than English.
            cursor=db.query("region_table",
                    new String[] { "name_en" },
                    "code=?",
                    new String[] { code }, null, null, null);
        }
        if(cursor!=null&&cursor.moveToNext()){
            name=cursor.getString(0);
        }
        if(cursor!=null){
            cursor.close();
        }
        return name;
    }
    public static String getRegionCode(Context context,SQLiteDatabase db,String name){
        Cursor cursor=null;
        // Stays null when no row has the name in the chosen column, so callers must check for
        // null.
        String code=null;
        try {

            cursor=db.query("region_table",
                    new String[] { "code" },
                    "name_"+AppUtils.getLanguageCode(context)+"=?",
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
        }
        if(cursor!=null){
            cursor.close();
        }
        return code;
    }
    /**
     * Fills region_table in the region database of this version (the file the screens open,
     * "region_v" + version name) when it is empty, from res/raw/regions: a line per region,
     * "code,English name". The sort key, the section header of the region picker, is the name's
     * first letter. Other languages' columns are absent, so the lookups fall back to English.
     */
    public static void createTable(Context context){
        SQLiteDatabase db=context.openOrCreateDatabase("region_v"+AppUtils.getVersionName(context),Context.MODE_PRIVATE,null);
        try {
            db.execSQL("create table if not exists region_table (code text, name_en text, sortkey_en text)");
            // The table is seeded only while it is empty, so calling this again adds no duplicate
            // rows.
            if(DatabaseUtils.queryNumEntries(db,"region_table")==0){
                BufferedReader reader=new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.regions),"UTF-8"));
                for(String line=reader.readLine();line!=null;line=reader.readLine()){
                    // The limit of 2 keeps commas inside a name, so "X,Foo, Bar" gives code "X"
                    // and name "Foo, Bar". Each line needs a comma and at least one name
                    // character; otherwise an unchecked exception escapes, and finally still
                    // closes the database.
                    String[] row=line.split(",",2);
                    ContentValues values=new ContentValues();
                    values.put("code",row[0]);
                    values.put("name_en",row[1]);
                    values.put("sortkey_en",row[1].substring(0,1));
                    db.insert("region_table",null,values);
                }
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

}
