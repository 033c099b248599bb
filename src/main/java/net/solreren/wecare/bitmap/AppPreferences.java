/*
 * Static helpers save and load small pieces of app state (a first-launch flag, a session id, a
 * last-time value, phone numbers, a country code, a server address, a map name and a group
 * password) as key-value pairs. Every call fetches the preferences object again from the given
 * Context. String getters return null when a key was never written. getPreference and
 * setPreference read and write arbitrary keys in the same store, so they share a namespace with
 * the named accessors.
 */
package net.solreren.wecare.bitmap;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one private file named "net.solreren.wecare". Each setter calls commit(),
 * which writes synchronously on the calling thread; its boolean result is ignored.
 */
public class AppPreferences {

    /**
     * whether it is the first time user launch this app
     */
    public static boolean isFirstTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        // The default of true means a fresh install, or one whose data was cleared, reports a
        // first launch until setFirstTime(context, false) is stored.
        return sp.getBoolean("isFirstTime", true);
    }

    /**
     * set app first time launch flag
     */
    public static void setFirstTime(Context context, boolean isFirstTime) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstTime", isFirstTime);
        editor.commit();
    }

    public static String getSid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        // Returns null until setSid has stored a value, so callers must handle the not-logged-in
        // case.
        return sp.getString("sid", null);
    }

    public static long getLastTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        // Returns 0 when nothing was stored. getLong throws ClassCastException if "lastTime" was
        // written as another type, for example a String through setPreference.
        return sp.getLong("lastTime", 0);
    }

    public static void setSid(Context context, String sid) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Passing null here is treated by SharedPreferences like removing the key, so getSid
        // returns null afterwards.
        editor.putString("sid", sid);
        editor.commit();
    }

    public static void setLastTime(Context context, long lastTime) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("lastTime", lastTime);
        editor.commit();
    }

    public static String getSignUpPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        return sp.getString("signUpPhone", null);
    }

    public static void setSignUpPhone(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("signUpPhone", phone);
        editor.commit();
    }

    public static String getCountryCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        return sp.getString("countryCode", null);
    }

    public static void setCountryCode(Context context, String countryCode) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("countryCode", countryCode);
        editor.commit();
    }

    public static String getServerAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        return sp.getString("serverAddress", null);
    }

    public static void setServerAddress(Context context, String serverAddress) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("serverAddress", serverAddress);
        editor.commit();
    }

    public static void setMapName(Context context, String mapName) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mapName", mapName);
        editor.commit();
    }

    public static String getMapName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        return sp.getString("mapName", null);
    }

    public static void setImgroupPassword(Context context, String imgroupPassword) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("imgroupPassword", imgroupPassword);
        editor.commit();
    }

    public static String getImgroupPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        return sp.getString("imgroupPassword", null);
    }

    public static void setDevicePhone(Context context, String devicePhone) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("devicePhone", devicePhone);
        editor.commit();
    }

    public static String getDevicePhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        return sp.getString("devicePhone", null);
    }

    /**
     * Reads any key from the same store, so getPreference(context, "sid") returns the same value
     * as getSid. Keys written as non-strings, such as "lastTime" or "isFirstTime", make getString
     * throw ClassCastException.
     */
    public static String getPreference(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static void setPreference(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("net.solreren.wecare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writes a String under any key, including one the typed accessors use. Storing "lastTime"
        // this way makes getLastTime throw ClassCastException later.
        editor.putString(key, value);
        editor.commit();
    }
}
