/*
 * Notification options for the chat layer: sound and vibration are always on, and resetSdk resets
 * the EaseSdkManager singleton.
 */
package net.solreren.wecare.easemod;

import android.content.Context;

import net.solreren.wecare.easemod.manager.EaseSdkManager;
import net.solreren.wecare.easemod.support.EaseOptionsBase;

public class EaseSettingsProvider extends EaseOptionsBase {

    public EaseSettingsProvider(Context context) {
        super(context);
    }
    
    @Override
    public boolean isSoundEnabled() {

        // Fixed at true; the context passed to the constructor is not consulted.
        return true;
    }

    @Override
    public boolean isVibrateEnabled() {
        return true;
    }

    /**
     * Resets the EaseSdkManager singleton. EaseLogoutCallback.onSuccess calls this.
     */
    public void resetSdk(){
        EaseSdkManager.getInstance().reset();
    }
    
}
