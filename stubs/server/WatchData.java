package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Part of the stand-in for the app's backend: what only a watch (or the service's own setup) produces, read
 * from the user's data file each time the server answers. The file is a JSON object:
 * "watches" (the watches that exist: imei, phone, type, bindReply, positions, steps, reminds),
 * "sms" (the texts for the watch per method, with {imei} {watch} {user} {phonebook} {cmd} filled in) and
 * "update" (version, apk). The README describes each key.
 */
final class WatchData {

    private final JsonObject root;

    private WatchData(JsonObject root) {
        this.root = root;
    }

    static WatchData read(Path file) {
        try {
            return new WatchData(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                    .getAsJsonObject());
        } catch (Exception e) {
            StandInServer.log("data file " + file + " not read: " + e);
            return new WatchData(new JsonObject());
        }
    }

    JsonObject object(String key) {
        return root.has(key) && root.get(key).isJsonObject() ? root.getAsJsonObject(key) : new JsonObject();
    }

    /** The watch whose value under key ("imei" or "phone") is the given one, or null. */
    JsonObject watch(String key, String value) {
        if (root.has("watches")) {
            for (JsonElement watch : root.getAsJsonArray("watches")) {
                if (!value.isEmpty() && value.equals(AppService.str(watch.getAsJsonObject(), key))) {
                    return watch.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A list of the watch with this imei (positions, steps, reminds), empty when there is none. */
    JsonArray list(String imei, String key) {
        JsonObject watch = watch("imei", imei);
        return watch != null && watch.has(key) ? watch.getAsJsonArray(key) : new JsonArray();
    }

    /** The text of "sms" under key with the {name} places filled from name, value pairs. */
    String sms(String key, String... values) {
        String text = AppService.str(object("sms"), key);
        for (int i = 0; i < values.length; i += 2) {
            text = text.replace("{" + values[i] + "}", values[i + 1]);
        }
        return text;
    }
}
