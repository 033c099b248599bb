package net.solreren.init;

import android.content.Context;

/**
 * Stand-in for an outside library that answers the text commands of the test screen
 * (TestMainActivity); it is not this app's package. Nothing in the app tells what the commands
 * compute, so each answers with its name and the argument it was given.
 */
public class InitApplication {

    private static InitApplication instance;

    public static synchronized InitApplication getInstance(Context context) {
        if (instance == null) {
            instance = new InitApplication();
        }
        return instance;
    }

    public String cmd_2(String arg) {
        return "cmd_2: " + arg;
    }

    public String cmd_3(String arg) {
        return "cmd_3: " + arg;
    }

    public String cmd_4(String arg) {
        return "cmd_4: " + arg;
    }
}
