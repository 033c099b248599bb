/*
 * Both changes lock the list itself, the same lock App.getRunningActivitys takes while copying it,
 * so a copy never sees a change half done. Every other lifecycle callback does nothing.
 */
package net.solreren.wecare.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps App's list of running activities: an activity joins it when created and leaves it when
 * destroyed.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private final App app;

    /**
     * The tracker must be registered with the same App whose list it edits, as App.onCreate does.
     */
    ActivityTracker(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (app.runningActivities) {
            app.runningActivities.add(0, activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (app.runningActivities) {
            // remove(Object) drops the first matching entry and does nothing if the activity is
            // not in the list.
            app.runningActivities.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
