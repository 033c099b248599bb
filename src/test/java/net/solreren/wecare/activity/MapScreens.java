/*
 * Shared base of the map tests: it writes a data file for one watch whose positions, and
 * optionally one remind message, the test chooses, points the server at that file, and signs a
 * user in with that watch chosen. Each position is a JSON string built by position, and write
 * joins them into the file, replacing the whole file at every call. The session is cleared after
 * each test so that a screen left open stops polling.
 */
package net.solreren.wecare.activity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.junit.After;

import net.solreren.wecare.TestServer;
import net.solreren.wecare.bitmap.AppPreferences;

/**
 * Base of the map screen tests: a watch of the test's own, whose positions the test sets, bound and chosen; the
 * user is signed out after each test.
 */
abstract class MapScreens extends TestServer {
    static final String WATCH = "13800000921";
    private static final File DATA = new File("target/map-watches.json");

    /** A position as the watch reports it. */
    static String position(double x, double y, String time, int ptype, int battery) {
        // Locale.US keeps the decimal separator a dot whatever the default locale is, and four
        // decimals match the test coordinates, for example 114.0579.
        return String.format(Locale.US, "{\"x\":%.4f,\"y\":%.4f,\"time\":\"%s\",\"ptype\":%d,\"battery\":%d}", x, y, time,
                ptype, battery);
    }

    /** The last of the points a map shows. */
    static double[] last(List<double[]> points) {
        // This throws on an empty list, so the tests call it only after a marker has been drawn.
        return points.get(points.size() - 1);
    }

    /** The watch's positions from now on (the server reads its data file at every answer). */
    static void watchReports(String... positions) throws IOException {
        write("203", "", positions);
    }

    /** The same for a watch that takes its commands by SMS from the phone (type 200). */
    static void smsWatchReports(String... positions) throws IOException {
        write("200", "", positions);
    }

    /** The same, and one remind message that the watch sent from the last position. */
    static void watchRemindsFrom(String... positions) throws IOException {
        // The remind is placed at the last position passed in, so at least one position is needed.
        write("203", "{\"title\":\"Fence\",\"content\":\"Left School\",\"time\":\"2025-01-15 08:30:00\",\"msgtype\":\"1\","
                + "\"position\":" + positions[positions.length - 1] + "}", positions);
    }

    private static void write(String type, String remind, String... positions) throws IOException {
        // The whole file is rewritten each time, so an earlier call's positions and reminds are
        // gone, and the watch's phone here matches the device phone that signIn stores.
        Files.writeString(DATA.toPath(), "{\"sms\":{\"transms\":\"{cmd}\"},\"watches\":[{\"imei\":\"358000000000921\","
                + "\"phone\":\"+86" + WATCH + "\",\"type\":\"" + type + "\",\"bindReply\":1,\"positions\":["
                + String.join(",", positions) + "],\"reminds\":[" + remind + "]}]}");
    }

    @Override
    protected File data() {
        return DATA;
    }

    /** A new user signs in and binds the watch, which becomes the chosen one. */
    void signIn(String user) {
        TestServer.signInWithWatch(context, user, WATCH, "358000000000921");
        // The device phone must be exactly the data file's phone, +86 followed by WATCH, so that
        // the screens ask about this watch.
        AppPreferences.setDevicePhone(context, "+86" + WATCH);
    }

    /** Logs out, so that the poll of a location screen that a test leaves open stops asking. */
    @After
    public void signOut() {
        // As an @After method this runs after every test, including tests that fail.
        AppPreferences.setSid(context, "");
    }
}
