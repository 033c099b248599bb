/*
 * Each getter reads the preferences afresh, so a change stored elsewhere shows at the next call; a
 * missing key reads as on and a missing whitelist as empty. Nothing here writes the options.
 */
package net.solreren.wecare.easemod.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat options kept in the app's preferences ("ease_options"); each is on unless stored off.
 * The whitelists name the users and groups whose messages raise no notification.
 */
public class EaseOptionsBase implements EaseOptionsProvider {

    private final SharedPreferences preferences;

    public EaseOptionsBase(Context context) {
        preferences = context.getSharedPreferences("ease_options", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isSoundEnabled() {
        return preferences.getBoolean("sound", true);
    }

    @Override
    public boolean isVibrateEnabled() {
        return preferences.getBoolean("vibrate", true);
    }

    @Override
    public boolean isSpeakerOn() {
        return preferences.getBoolean("speaker", true);
    }

    public List<String> getContactWhitelist() {
        // The set from getStringSet must not be modified, hence the copy; its order is the set's
        // iteration order, not the order the names were stored in.
        return new ArrayList<>(preferences.getStringSet("contact_whitelist", Collections.<String>emptySet()));
    }

    public List<String> getGroupWhitelist() {
        return new ArrayList<>(preferences.getStringSet("group_whitelist", Collections.<String>emptySet()));
    }
}
