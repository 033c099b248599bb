package net.solreren.wecare.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.dao.DaoMaster;
import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.easemod.WecareEaseHelper;

/**
 * The application: opens the app's database once and keeps its DaoSession, and tracks the
 * activities that are running.
 */
public class App extends Application {

    private static App instance;

    private DaoSession daoSession;

    /** Newest first; filled and emptied by ActivityTracker. */
    final List<Activity> runningActivities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "wecare-db", null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        new WecareEaseHelper().initSdk(this);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * A copy, so callers may finish the activities while they walk the list.
     */
    public List<Activity> getRunningActivitys() {
        synchronized (runningActivities) {
            return new ArrayList<Activity>(runningActivities);
        }
    }

    /**
     * Ends the session: drops the login's sid, finishes every running activity and opens the
     * login screen, which reads the reason from the "data" extra (e.g. "CONNECTION_CONFLICT").
     */
    public static void logout(String reason) {
        AppPreferences.setSid(instance, null);
        for (Activity activity : instance.getRunningActivitys()) {
            activity.finish();
        }
        Intent intent = new Intent().setClassName(instance, "net.solreren.wecare.activity.LoginActivity");
        intent.putExtra("data", reason);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }
}
