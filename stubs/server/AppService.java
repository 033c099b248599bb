package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the app's backend: the app service. It answers each "m" of the JSON protocol from
 * what the app sent it, kept in memory (accounts, sessions, bound watches, phone books, settings, fences,
 * photos); what only a watch produces comes from {@link WatchData}. A failure is {"result":"1","reason":…}
 * with the reason texts the app translates.
 */
final class AppService {

    static final String KEY = "AES_KEY_16_BYTES";
    /** The lasttime of the app's first poll ever: it then gets every remind message. */
    static final String FIRST_POLL = "2015-11-27 00:00:00";
    private static final String[] DEVICE_KEYS = {"imei", "phone", "cc", "zone", "dtype", "classtime", "alarmtime",
            "caretime", "shortNumber", "sex", "height", "weight", "grade", "birthday", "imgroup"};
    private static final String[] USER_KEYS = {"name", "email", "address", "qq"};

    /** A failure answered with its reason. */
    static final class Refusal extends RuntimeException {
        Refusal(String reason) {
            super(reason, null, false, false);
        }
    }

    static final class User {
        final String phone;
        final String cc;
        String hash;
        final JsonObject info = new JsonObject();
        final String impwd;
        final String[] photo = {"", ""};
        final Set<String> delivered = new HashSet<>();

        User(String phone, String cc, String hash, String email, String impwd) {
            this.phone = phone;
            this.cc = cc;
            this.hash = hash;
            this.impwd = impwd;
            for (String key : USER_KEYS) {
                info.addProperty(key, "email".equals(key) ? email : "");
            }
        }
    }

    static final class Device {
        final String imei;
        /** The babylist keys this server keeps for the watch. */
        final JsonObject info = new JsonObject();
        /** Bound user's phone to {their name for the watch, what the watch calls them}, first binder first. */
        final Map<String, String[]> members = new LinkedHashMap<>();
        /** Phone book entries: relation, member phone, short number, main, country code, device name. */
        final List<String[]> book = new ArrayList<>();
        final String[] photo = {"", ""};
        /** Index of the watch's current position among its recorded ones. */
        int position;

        Device(String imei) {
            this.imei = imei;
            for (String key : DEVICE_KEYS) {
                info.addProperty(key, "");
            }
            info.addProperty("imei", imei);
        }
    }

    /** A bind2 or rebind2 waiting for the watch's confirmation. */
    static final class Pending {
        final User user;
        final String imei, phone, cc, zone, dtype, name, callme;
        final boolean rebind;
        int polls;

        Pending(User user, String imei, String phone, JsonObject request, boolean rebind) {
            this.user = user;
            this.imei = imei;
            this.phone = phone;
            this.cc = str(request, "cc");
            this.zone = str(request, "zone");
            this.dtype = str(request, "dtype");
            this.name = str(request, "babyname");
            this.callme = str(request, "callname");
            this.rebind = rebind;
        }
    }

    private final StandInServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Long, JsonObject> fences = new LinkedHashMap<>();
    private final List<Pending> pending = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long lastFence;

    AppService(StandInServer server) {
        this.server = server;
    }

    synchronized JsonObject answer(JsonObject request) {
        JsonObject out = new JsonObject();
        out.addProperty("result", "0");
        try {
            dispatch(str(request, "m"), request, out, server.data());
        } catch (Refusal refusal) {
            out = new JsonObject();
            out.addProperty("result", "1");
            out.addProperty("reason", refusal.getMessage());
        }
        return out;
    }

    private void dispatch(String m, JsonObject request, JsonObject out, WatchData data) {
        if (m.isEmpty()) {
            throw new Refusal("invalid format");
        }
        switch (m) {
            case "qserver":
                checkHash(request, KEY + phone(request));
                out.addProperty("serverip", server.address());
                return;
            case "register":
                register(request);
                return;
            case "login":
                login(request, out, data);
                return;
            case "resetpwd2":
                resetPassword(request);
                return;
            default:
        }
        User user = sessions.get(str(request, "sid"));
        if (user == null) {
            throw new Refusal("illegal access");
        }
        switch (m) {
            case "changepwd":
                if (!user.hash.equalsIgnoreCase(str(request, "oldpwd"))) {
                    throw new Refusal("password not match");
                }
                user.hash = text(request, "newpwd", true);
                break;
            case "get-userinfo":
                user.info.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
                out.addProperty("photochange", user.photo[1]);
                break;
            case "set-userinfo":
                for (String key : USER_KEYS) {
                    user.info.addProperty(key, str(request, key));
                }
                break;
            case "set-photo":
                setPhoto(user, request, out);
                break;
            case "query-photo":
                queryPhoto(request, out);
                break;
            case "bind2":
                bind(user, request, data);
                break;
            case "rebind2":
                rebind(user, request);
                break;
            case "query-bind":
                queryBind(user, request, out, data);
                break;
            case "unbind2": {
                Device device = bound(user, request);
                out.addProperty("sms", sms(data, "unbind2", device, user));
                drop(device, user.phone);
                break;
            }
            case "reloaddevice":
                deviceList(user, out, data);
                break;
            case "set-deviceinfo":
                setDeviceInfo(user, request);
                break;
            case "setparam":
                setParam(user, request, data);
                break;
            case "transms":
                transSms(user, request, out, data);
                break;
            case "phone-edit":
                editPhone(user, request, out, data);
                break;
            case "phone-del2": {
                Device device = bound(user, request);
                drop(device, text(request, "phone", true));
                out.addProperty("sms", sms(data, "phone-del2", device, user));
                break;
            }
            case "phone-sync-sms": {
                Device device = bound(user, request);
                StandInServer.log("phone book sent to watch " + device.imei + ": " + book(device));
                out.addProperty("sms", sms(data, "phone-sync-sms", device, user));
                break;
            }
            case "range-edit":
                editRange(user, request, out);
                break;
            case "range-del": {
                Device device = bound(user, request);
                fences.values().removeIf(fence -> str(fence, "id").equals(str(request, "id"))
                        && str(fence, "imei").equals(device.imei));
                break;
            }
            case "query-timer":
                queryTimer(user, request, out, data);
                break;
            case "query-hispos":
                queryRecords(user, request, out, data, "positions", "time", "postionlist");
                break;
            case "query-step":
                queryRecords(user, request, out, data, "steps", "stepdate", "steplist");
                break;
            case "imgroup":
                bound(user, request).info.addProperty("imgroup", text(request, "groupid", true));
                break;
            case "send-immsg":
                sendMessage(user, request);
                break;
            default:
                throw new Refusal("invalid format");
        }
    }

    private void register(JsonObject request) {
        String phone = phone(request);
        String cc = text(request, "cc", true);
        String password = text(request, "password", true);
        checkHash(request, phone + password);
        if (!phone.startsWith(cc)) {
            throw new Refusal("country code not match to phone");
        }
        if (users.containsKey(phone)) {
            throw new Refusal("user exists");
        }
        users.put(phone, new User(phone, cc, password, str(request, "email"), token()));
    }

    private void login(JsonObject request, JsonObject out, WatchData data) {
        String phone = phone(request);
        String password = str(request, "password");
        checkHash(request, phone + password);
        User user = users.get(phone);
        if (user == null || !user.hash.equalsIgnoreCase(password)) {
            throw new Refusal("user or password wrong");
        }
        String sid = token();
        sessions.put(sid, user);
        out.addProperty("sid", sid);
        out.addProperty("impwd", user.impwd);
        deviceList(user, out, data);
    }

    private void resetPassword(JsonObject request) {
        String phone = phone(request);
        User user = users.get(phone);
        if (user == null) {
            throw new Refusal("user or password wrong");
        }
        String email = str(user.info, "email");
        if (email.isEmpty() || !email.equalsIgnoreCase(str(request, "email"))) {
            throw new Refusal("email not match");
        }
        String password = String.format("%06d", random.nextInt(1000000));
        user.hash = hex("MD5", phone + password + phone);
        StandInServer.log("mail to " + email + ": the new password of " + phone + " is " + password);
    }

    private void setPhoto(User user, JsonObject request, JsonObject out) {
        String qid = str(request, "qid");
        String[] photo;
        if ("u".equals(str(request, "type")) && qid.equals(user.phone)) {
            photo = user.photo;
        } else if ("d".equals(str(request, "type"))) {
            photo = bound(user, qid).photo;
        } else {
            throw new Refusal("illegal access");
        }
        photo[0] = str(request, "photo");
        photo[1] = now();
        out.addProperty("changetime", photo[1]);
    }

    private void queryPhoto(JsonObject request, JsonObject out) {
        String qid = str(request, "qid");
        User user = users.get(qid);
        Device device = devices.get(qid);
        String[] photo = "u".equals(str(request, "type")) && user != null ? user.photo
                : "d".equals(str(request, "type")) && device != null ? device.photo : new String[]{"", ""};
        out.addProperty("photo", photo[0]);
        out.addProperty("changetime", photo[1]);
    }

    private void bind(User user, JsonObject request, WatchData data) {
        String phone = phone(request);
        checkHash(request, KEY + phone);
        text(request, "babyname", true);
        text(request, "callname", true);
        String imei = str(request, "imei");
        JsonObject watch = imei.isEmpty() ? data.watch("phone", phone) : data.watch("imei", imei);
        if (watch == null) {
            throw new Refusal("imei not exists");
        }
        imei = str(watch, "imei");
        Device device = devices.get(imei);
        if (device != null && device.members.containsKey(user.phone)) {
            throw new Refusal("already bind");
        }
        await(new Pending(user, imei, phone, request, false));
    }

    private void rebind(User user, JsonObject request) {
        Device device = bound(user, request);
        String phone = phone(request);
        checkHash(request, KEY + phone);
        await(new Pending(user, device.imei, phone, request, true));
    }

    private void await(Pending bind) {
        pending.removeIf(p -> p.user == bind.user && p.imei.equals(bind.imei));
        pending.add(bind);
    }

    /** The watch confirms at the poll its data file names in "bindReply" (none or 0: never). */
    private void queryBind(User user, JsonObject request, JsonObject out, WatchData data) {
        Pending bind = pending.stream().filter(p -> p.user == user && p.phone.equals(str(request, "phone")))
                .findFirst().orElseThrow(() -> new Refusal("not bind"));
        JsonObject watch = data.watch("imei", bind.imei);
        int after = watch != null && watch.has("bindReply") ? watch.get("bindReply").getAsInt() : 0;
        if (after <= 0 || ++bind.polls < after) {
            throw new Refusal("device not reply yet");
        }
        pending.remove(bind);
        Device device = devices.computeIfAbsent(bind.imei, Device::new);
        if (bind.rebind || device.members.isEmpty()) {
            device.info.addProperty("phone", bind.phone);
            device.info.addProperty("cc", bind.cc);
            device.info.addProperty("zone", bind.zone);
        }
        if (!bind.rebind) {
            if (device.members.isEmpty()) {
                device.info.addProperty("dtype", bind.dtype);
            }
            device.members.put(user.phone, new String[]{bind.name, bind.callme});
            device.book.removeIf(entry -> entry[1].equals(user.phone));
            boolean main = device.book.stream().noneMatch(entry -> "1".equals(entry[3]));
            device.book.add(new String[]{bind.callme, user.phone, "", main ? "1" : "0", user.cc, bind.name});
        }
        out.addProperty("imei", bind.imei);
        deviceList(user, out, data);
    }

    /** Removes a number from the watch's phone book and, if it is a bound user, the binding. */
    private void drop(Device device, String phone) {
        boolean main = device.book.removeIf(entry -> entry[1].equals(phone) && "1".equals(entry[3]));
        device.book.removeIf(entry -> entry[1].equals(phone));
        device.members.remove(phone);
        if (device.members.isEmpty()) {
            devices.remove(device.imei);
            fences.values().removeIf(fence -> str(fence, "imei").equals(device.imei));
        } else if (main) {
            String first = device.members.keySet().iterator().next();
            device.book.stream().filter(entry -> entry[1].equals(first)).forEach(entry -> entry[3] = "1");
        }
    }

    private void deviceList(User user, JsonObject out, WatchData data) {
        JsonArray babies = new JsonArray();
        JsonArray circles = new JsonArray();
        for (Device device : devices(user)) {
            String[] link = device.members.get(user.phone);
            JsonObject baby = device.info.deepCopy();
            baby.addProperty("name", link[0]);
            baby.addProperty("callme", link[1]);
            JsonObject watch = data.watch("imei", device.imei);
            baby.addProperty("type", watch == null ? "" : str(watch, "type"));
            baby.addProperty("phonebook", book(device));
            baby.addProperty("photochange", device.photo[1]);
            JsonObject position = position(device, data);
            baby.addProperty("position", position == null ? "" : position.toString());
            babies.add(baby);
            fences.values().stream().filter(fence -> str(fence, "imei").equals(device.imei)).forEach(circles::add);
        }
        out.add("babylist", babies);
        out.add("circlelist", circles);
    }

    private void setDeviceInfo(User user, JsonObject request) {
        Device device = bound(user, request);
        if (!request.has("babyinfo") || !request.get("babyinfo").isJsonObject()
                || !request.has("relation") || !request.get("relation").isJsonObject()) {
            throw new Refusal("invalid format");
        }
        JsonObject info = request.getAsJsonObject("babyinfo");
        JsonObject relation = request.getAsJsonObject("relation");
        String name = text(relation, "name", true);
        String callme = text(relation, "callname", true);
        for (String key : new String[]{"sex", "birthday", "grade", "height", "weight"}) {
            device.info.addProperty(key, str(info, key));
        }
        device.info.addProperty("shortNumber", str(info, "shortnumber"));
        device.members.put(user.phone, new String[]{name, callme});
        for (String[] entry : device.book) {
            if (entry[1].equals(user.phone)) {
                entry[0] = callme;
                entry[5] = name;
            }
        }
    }

    private void setParam(User user, JsonObject request, WatchData data) {
        Device device = bound(user, request);
        String type = str(request, "settype");
        String cmd = str(request, "cmd");
        switch (type) {
            case "classtime":
            case "alarmtime":
            case "caretime":
                device.info.addProperty(type, cmd);
                break;
            case "ctrl":
                if (cmd.startsWith("SGDW")) {
                    locate(device, data);
                }
                break;
            default:
                throw new Refusal("invalid format");
        }
        StandInServer.log("to watch " + device.imei + ": " + type + " " + str(request, "code") + " " + cmd);
    }

    /** A "200" watch gets its commands by SMS from the phone; a locate makes its next position current. */
    private void transSms(User user, JsonObject request, JsonObject out, WatchData data) {
        String cmd = text(request, "sms", true);
        out.addProperty("sms", data.sms("transms", "cmd", cmd, "user", user.phone));
        for (Device device : devices(user)) {
            JsonObject watch = data.watch("imei", device.imei);
            if (cmd.startsWith("SGDW") && watch != null && "200".equals(str(watch, "type"))) {
                locate(device, data);
            }
        }
    }

    private void locate(Device device, WatchData data) {
        device.position = Math.max(0, Math.min(device.position + 1, data.list(device.imei, "positions").size() - 1));
    }

    private void editPhone(User user, JsonObject request, JsonObject out, WatchData data) {
        Device device = bound(user, request);
        String old = str(request, "phoneold");
        String phone = text(request, "phone", true);
        String[] entry = {text(request, "name", true), phone, text(request, "shortphone", false), "0",
                text(request, "cc", true), text(request, "babyname", false)};
        String[] edited = null;
        for (String[] e : device.book) {
            if (!old.isEmpty() && e[1].equals(old)) {
                edited = e;
            } else if (e[1].equals(phone)) {
                throw new Refusal("phonebook can't duplicate");
            }
        }
        if (edited != null) {
            entry[3] = edited[3];
            System.arraycopy(entry, 0, edited, 0, entry.length);
        } else {
            device.book.add(entry);
        }
        out.addProperty("sms", sms(data, "phone-edit", device, user));
    }

    private void editRange(User user, JsonObject request, JsonObject out) {
        Device device = bound(user, request);
        String id = str(request, "id");
        long key = id.isEmpty() || "0".equals(id) ? ++lastFence : parseLong(id);
        if (fences.containsKey(key) && !str(fences.get(key), "imei").equals(device.imei)) {
            throw new Refusal("illegal access");
        }
        JsonObject fence = new JsonObject();
        fence.addProperty("imei", device.imei);
        fence.addProperty("id", key);
        try {
            fence.addProperty("x", Double.parseDouble(str(request, "x")));
            fence.addProperty("y", Double.parseDouble(str(request, "y")));
            fence.addProperty("radius", Integer.parseInt(str(request, "circle")));
        } catch (NumberFormatException e) {
            throw new Refusal("invalid format");
        }
        fence.addProperty("name", str(request, "name"));
        fence.addProperty("addr", str(request, "addr"));
        fences.put(key, fence);
        out.addProperty("id", String.valueOf(key));
    }

    /** The current position of each of the user's watches, and the remind messages not yet given to this user. */
    private void queryTimer(User user, JsonObject request, JsonObject out, WatchData data) {
        boolean all = FIRST_POLL.equals(str(request, "lasttime"));
        JsonArray positions = new JsonArray();
        JsonArray messages = new JsonArray();
        for (Device device : devices(user)) {
            JsonObject position = position(device, data);
            if (position != null) {
                position.addProperty("imei", device.imei);
                positions.add(position);
            }
            for (JsonElement element : data.list(device.imei, "reminds")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                if (user.delivered.add(device.imei + message) || all) {
                    message.addProperty("imei", device.imei);
                    if (message.has("position")) {
                        message.addProperty("position", str(message, "position"));
                    }
                    messages.add(message);
                }
            }
        }
        out.add("postionlist", positions);
        out.add("msglist", messages);
    }

    /** The watch's recorded positions (query-hispos) or steps (query-step) from "from" to "to", oldest first. */
    private void queryRecords(User user, JsonObject request, JsonObject out, WatchData data, String list,
            String key, String answer) {
        String from = padded(str(request, "from"));
        String to = padded(str(request, "to")) + "\uffff";
        List<JsonObject> records = new ArrayList<>();
        data.list(bound(user, request).imei, list).forEach(record -> records.add(record.getAsJsonObject()));
        JsonArray result = new JsonArray();
        records.stream().filter(o -> str(o, key).compareTo(from) >= 0 && str(o, key).compareTo(to) <= 0)
                .sorted(Comparator.comparing(o -> str(o, key))).forEach(result::add);
        out.add(answer, result);
    }

    private void sendMessage(User user, JsonObject request) {
        String target = str(request, "imei");
        for (Device device : devices(user)) {
            if (device.imei.equals(target) || !target.isEmpty() && target.equals(str(device.info, "imgroup"))) {
                StandInServer.log("message to watch " + device.imei + " (" + str(request, "msgtype") + "): "
                        + str(request, "msg"));
                return;
            }
        }
        throw new Refusal("not bind");
    }

    private List<Device> devices(User user) {
        List<Device> list = new ArrayList<>();
        devices.values().stream().filter(d -> d.members.containsKey(user.phone)).forEach(list::add);
        return list;
    }

    private Device bound(User user, JsonObject request) {
        return bound(user, str(request, "imei"));
    }

    private Device bound(User user, String imei) {
        Device device = devices.get(imei);
        if (device == null || !device.members.containsKey(user.phone)) {
            throw new Refusal("not bind");
        }
        return device;
    }

    private JsonObject position(Device device, WatchData data) {
        JsonArray recorded = data.list(device.imei, "positions");
        return recorded.size() == 0 ? null
                : recorded.get(Math.min(device.position, recorded.size() - 1)).getAsJsonObject().deepCopy();
    }

    private static String book(Device device) {
        List<String> entries = new ArrayList<>();
        device.book.forEach(entry -> entries.add(String.join(",", entry)));
        return String.join(";", entries);
    }

    private static String sms(WatchData data, String key, Device device, User user) {
        return data.sms(key, "imei", device.imei, "watch", str(device.info, "phone"), "user", user.phone,
                "phonebook", book(device));
    }

    /** The encrypted "phone" of a request, decrypted. */
    private static String phone(JsonObject request) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String phone = new String(cipher.doFinal(Base64.getDecoder().decode(str(request, "phone"))),
                    StandardCharsets.UTF_8);
            if (!phone.isEmpty()) {
                return phone;
            }
        } catch (Exception e) {
            // answered below
        }
        throw new Refusal("decrypt error");
    }

    private static void checkHash(JsonObject request, String plain) {
        if (!hex("SHA-1", plain).equalsIgnoreCase(str(request, "hash"))) {
            throw new Refusal("hash not match");
        }
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A value the watch's phone book holds: no "," or ";", and not empty where required. */
    private static String text(JsonObject request, String key, boolean required) {
        String value = str(request, key);
        if (value.contains(",") || value.contains(";") || required && value.isEmpty()) {
            throw new Refusal("invalid format");
        }
        return value;
    }

    /** A date "y-M-d", with or without a time, as the records write it: "yyyy-MM-dd" (the app does not pad). */
    private static String padded(String time) {
        String[] date = time.split(" ", 2)[0].split("-");
        if (date.length != 3) {
            return time;
        }
        return String.format("%s-%02d-%02d", date[0], parseLong(date[1]), parseLong(date[2]))
                + time.substring(time.split(" ", 2)[0].length());
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Refusal("invalid format");
        }
    }

    /** The value of key as text: "" when absent (the app leaves out a null), a nested value as JSON text. */
    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
