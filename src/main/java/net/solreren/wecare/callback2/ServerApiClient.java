/*
 * Sends every JSON call the app makes to its server through one Volley RequestQueue, and turns
 * some replies into local records. Each public request method builds a JSONObject whose "m" field
 * names the server operation, and most also add the session id from AppPreferences. The object is
 * posted with a success and error listener that both receive this client, plus a timeout policy
 * and a string tag. If building the request throws, a catch block may show a toast and report
 * false to the caller's callback. The parse methods write devices, phone books, circles and
 * positions into stores that are created lazily and shared by all calls; the single instance comes
 * from getInstance.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback.LoginCallback;
import net.solreren.wecare.callback.UnbindCallback;
import net.solreren.wecare.callback.ListCallback;
import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.callback.ObjectCallback;
import net.solreren.wecare.callback.ParamsCallback;
import net.solreren.wecare.callback.PasswordChangeCallback;
import net.solreren.wecare.callback.PhoneEditCallback;
import net.solreren.wecare.callback.RegisterCallback;
import net.solreren.wecare.callback.BabyInfoCallback;
import net.solreren.wecare.callback.HistoryPositionsCallback;
import net.solreren.wecare.service.CircleRepository;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.ImageService;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.service.PositionService;
import net.solreren.wecare.service.RecordService;
import net.solreren.wecare.service.UserService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataSyncer through syncLatestData. Apart from the lazily built stores, the timer, the
 * handler and bindCallback, it keeps no per-request state, so every pending request shares those
 * fields.
 */
public class ServerApiClient implements DataSyncer {

    /**
     * Lazily created singleton: getInstance builds it with the first Context it receives, and
     * after that each method uses only the Context passed to it.
     */
    private static ServerApiClient instance;

    /**
     * One queue carries every request. Queues built by Volley.newRequestQueue deliver listener
     * callbacks on the main thread.
     */
    private RequestQueue requestQueue;
    /**
     * Created by the first parsePositions call that finds a position array, then reused.
     */
    private PositionService positionStore;

    /**
     * Instance field initializers, including url = null further down, run before this body, so the
     * values assigned here are the ones that stay.
     */
    private ServerApiClient(RequestQueue requestQueue, Context context) {
        this.requestQueue = requestQueue;

        // Used only by getServer. It comes from a string resource, so it is fixed for the build.
        appServerUrl = context.getString(R.string.app_server_url);
        // Read once, when the singleton is built; later requests keep this value unless something
        // assigns the package-visible url field.
        url = AppPreferences.getServerAddress(context);
    }

    /**
     * The first call fixes the queue and both addresses; later calls return the same object
     * whatever Context they pass.
     */
    public static ServerApiClient getInstance(Context context) {
        if (instance == null) {
            // Each newRequestQueue call starts its own dispatcher threads, and this one is made
            // only once, together with the instance.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            instance = new ServerApiClient(requestQueue, context);
        }
        return instance;
    }

    private String appServerUrl;
    /**
     * Target of every request except getServer. It is null until the constructor fills it from
     * AppPreferences.getServerAddress.
     */
    String url = null;

    /**
     * Turns the circlelist array into Circle objects and hands them to circleStore.replaceAll in
     * one call after the loop. Ids, names, radius and address come from the JSON; the device phone
     * comes from imeiStore, looked up by the entry's imei. In this class it is called only from
     * parseBindingData, and only when that reply also held a babylist.
     */
    private void parseCircles(Context context, JSONArray rangeInfoList) {
        List<Circle> circleList = new ArrayList<Circle>();
        if(rangeInfoList != null) {

            // The stores are created with the Context that first reaches them and are reused
            // afterwards; a different Context passed later is not used for them.
            if(imeiStore == null) {
                imeiStore = new PhoneImeiRepository(context);
            }

            if(circleStore == null) {
                circleStore = new CircleRepository(context);
            }

            // Each element is parsed in its own try block, so a malformed element costs only that
            // one circle.
            for (int i = 0; i < rangeInfoList.length(); i++) {
                try {
                    JSONObject info = rangeInfoList.getJSONObject(i);

                    String imei = info.optString("imei");
                    if(imei == null) {
                        return;
                    }

                    // Ties the circle to the watch's phone number rather than to its imei, using
                    // the mapping held by imeiStore.
                    String phone = imeiStore.getPhoneByImei(imei);
                    Circle circle = new Circle();
                    // optLong and optInt return 0 when the key is missing or not numeric, so such
                    // a circle is saved with id 0 or radius 0.
                    Long circleId = info.optLong("id");
                    String y = info.optString("y");
                    String x = info.optString("x");
                    String name = info.optString("name");
                    int radius = info.optInt("radius");
                    String addr = info.optString("addr");
                    // Only entries with both coordinates are kept; y is latitude and x is
                    // longitude, the same mapping editRange uses when sending. For example, y
                    // "22.5" and x "114.0" give latitude 22.5 and longitude 114.0, while an entry
                    // missing x is dropped. A non-numeric value throws NumberFormatException,
                    // which the JSONException catch below does not handle.
                    if(!"".equals(y) && !"".equals(x)) {
                        circle.setServerId(circleId);
                        circle.setDevicePhone(phone);
                        circle.setLatitude(Double.parseDouble(y));
                        circle.setLongitude(Double.parseDouble(x));
                        circle.setName(name);
                        circle.setRadius(radius);
                        circle.setAddress(addr);
                        circleList.add(circle);
                    }
                } catch (JSONException e) {
                    // A JSON error drops only the current element; the loop goes on, and
                    // replaceAll still runs with the circles collected so far.
                    e.printStackTrace();
                    com.e.b.b_2.a(context, e);
                }
            }

            // Runs even when every element was dropped, in which case it passes an empty list.
            circleStore.replaceAll(circleList);
        }
    }

    /**
     * Builds one Device per babylist element, plus the PhoneBook rows parsed from each element's
     * phonebook string, and saves them through deviceManager under ownerPhone. phoneInfoMap holds
     * imei, callme and name, in that order, for each device phone, for saveUserDevices. Each
     * device's raw position string goes straight into AppPreferences, with the device phone as
     * key.
     */
    private void parseBabies(Context context, JSONArray babyList, String ownerPhone) {
        List<Device> deviceList = new ArrayList<Device>();
        Map<String, String[]> phoneInfoMap = new HashMap<String, String[]>();
        List<PhoneBook> phoneBookList = new ArrayList<PhoneBook>();
        if(babyList != null) {

            if(deviceManager == null) {
                deviceManager = new DeviceManager(context);
            }

            if(imageStore == null) {
                imageStore = new ImageService(context);
            }

            // Each element has its own try block, so a failure skips only that device. PhoneBook
            // rows already added for it before the failure stay in phoneBookList.
            for (int i = 0; i < babyList.length(); i++) {
                try {
                    JSONObject baby = babyList.getJSONObject(i);

                    Device device = new Device();
                    // optString gives an empty string for a missing key, so absent text fields
                    // reach the Device as empty values, not null.
                    String imei = baby.optString("imei");
                    String phone = baby.optString("phone");
                    String callme = baby.optString("callme");
                    String name = baby.optString("name");
                    String type = baby.optString("type");
                    int sex = baby.optInt("sex");
                    int height = baby.optInt("height");
                    int weight = baby.optInt("weight");
                    int grade = baby.optInt("grade");
                    String birthday = baby.optString("birthday");
                    String mainPhone = "";
                    String phoneBook = baby.optString("phonebook");
                    // Entries are separated by semicolons and their fields by commas; an entry is
                    // used only when it splits into exactly six fields. For example,
                    // "A,100,B,1,C,D" makes a PhoneBook for this device's phone, and because field
                    // 3 is "1" it sets mainPhone to "100". "A,100" is skipped, and so is
                    // "A,100,B,1,C," because String.split drops trailing empty strings and leaves
                    // five fields.
                    String[] phoneBookArray = phoneBook.split(";");
                    for (int j = 0; j < phoneBookArray.length; j++) {
                        String[] entry = phoneBookArray[j].split(",");
                        if (entry.length == 6) {
                            // If several entries carry the flag "1", the last one wins; if none
                            // does, mainPhone stays empty.
                            if ("1".equals(entry[3])) {
                                mainPhone = entry[1];
                            }
                            // Integer.parseInt throws on a non-numeric flag field. The catch below
                            // then drops the whole device, not just this entry.
                            PhoneBook book = new PhoneBook(null, phone, entry[0], entry[1], entry[2], Integer.parseInt(entry[3]), entry[4], entry[5]);
                            phoneBookList.add(book);

                        }
                    }
                    // These fields are copied through as text; missing keys become empty strings.
                    String imGroup = baby.optString("imgroup");
                    String shortPhone = baby.optString("shortNumber");
                    String frequency = baby.optString("mode");
                    String classTime = baby.optString("classtime");
                    String alarmTime = baby.optString("alarmtime");
                    String careTime = baby.optString("caretime");
                    String countryCode = baby.optString("cc");
                    String zone = baby.optString("zone");
                    String updateTime = baby.optString("updatetime");
                    String protocol = baby.optString("protocol");
                    String imageChangeTime = baby.optString("photochange");
                    String deviceType = baby.optString("dtype");
                    String position = baby.optString("position");

                    device.setDevicePhone(phone);
                    device.setType(type);
                    device.setSex(sex);
                    device.setBirthday(birthday);
                    // The numeric fields are stored as strings, so a missing grade, height or
                    // weight is saved as "0". A missing sex is saved as 0.
                    device.setGrade(grade + "");
                    device.setHeight(height + "");
                    device.setWeight(weight + "");
                    device.setMainPhone(mainPhone);
                    device.setImGroup(imGroup);
                    device.setShortNumber(shortPhone);
                    device.setFrequency(frequency);
                    device.setClassTime(classTime);
                    device.setAlarmTime(alarmTime);
                    device.setCareTime(careTime);
                    device.setCountryCode(countryCode);
                    device.setZone(zone);
                    device.setUpdateTime(updateTime);
                    device.setProtocol(protocol);
                    device.setImageChangeTime(imageChangeTime);
                    device.setDeviceType(deviceType);
                    // Writes the raw position value to preferences, keyed by device phone. This
                    // happens apart from the deviceManager save and before it.
                    AppPreferences.setPreference(context, phone, position);

                    // The map is keyed by phone, so a phone repeated in the list overwrites the
                    // earlier entry, while both Device objects stay in deviceList.
                    phoneInfoMap.put(phone, new String[]{imei, callme, name});
                    deviceList.add(device);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("error", e.getStackTrace().toString());
                    com.e.b.b_2.a(context, e);
                }
            }

            // Both saves run after the loop even when no element parsed, in which case they
            // receive empty collections. Devices are saved before phone books.
            deviceManager.saveUserDevices(ownerPhone, deviceList, phoneInfoMap);
            deviceManager.replacePhoneBooks(phoneBookList);
        }
    }

    /**
     * Handles a binding reply: devices first, then circles. Circles are parsed only when babylist
     * is present, so a reply with circles but no babylist changes nothing. It is package-visible
     * and has no caller inside this class.
     */
    void parseBindingData(Context context, JSONObject baby, String ownerPhone) {
        JSONArray babyList = baby.optJSONArray("babylist");
        Log.i("dddd", "babyList:" + babyList);
        if (babyList != null) {
            parseBabies(context, babyList, ownerPhone);

            JSONArray circleList = baby.optJSONArray("circlelist");
            if(circleList != null) {
                parseCircles(context, circleList);
            }
        }
    }

    /**
     * Saves the postionlist array for one watch. The imei is turned into the watch phone through
     * imeiStore, and if no phone is known nothing is saved. Every position is stamped with the
     * part of date before its first space, and savePositions receives that same day value along
     * with the phone.
     */
    void parsePositions(Context context, JSONObject data, String imei, String date) {
        List<Position> posList = new ArrayList<Position>();
        // optJSONArray returns null for a missing or non-array value, and then the method does
        // nothing.
        JSONArray posArray = data.optJSONArray("postionlist");
        if (posArray != null) {

            if(positionStore == null) {
                positionStore = new PositionService(context);
            }

            if(imeiStore == null) {
                imeiStore = new PhoneImeiRepository(context);
            }
            String watchPhone = imeiStore.getPhoneByImei(imei);
            if(watchPhone != null) {
                for (int i = 0; i < posArray.length(); i++) {
                    try {
                        JSONObject positionJson = posArray.getJSONObject(i);

                        Position posData = new Position();
                        String y = positionJson.optString("y");
                        String x = positionJson.optString("x");
                        String time = positionJson.optString("time");
                        // Unlike optString, getInt throws JSONException when ptype or battery is
                        // missing or not numeric, so the catch skips that element.
                        int ptype = positionJson.getInt("ptype");
                        int battery = positionJson.getInt("battery");
                        // Elements without both coordinates are dropped, with y read as latitude
                        // and x as longitude, as in parseCircles.
                        if(!"".equals(y) && !"".equals(x)) {
                            posData.setLatitude(Double.parseDouble(y));
                            posData.setLongitude(Double.parseDouble(x));
                            // If date has no space, split returns the whole string, so the whole
                            // value is used.
                            posData.setDate(date.split(" ")[0]);
                            posData.setPtype(ptype);
                            posData.setBattery(battery);
                            posData.setTime(time);
                            posData.setWatchPhone(watchPhone);
                            posList.add(posData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.e.b.b_2.a(context, e);
                    }
                }
                // Runs whenever the watch phone is known, even if every element was skipped.
                positionStore.savePositions(posList, watchPhone, date.split(" ")[0]);
            }
        }
    }

    /**
     * Not assigned in this class. queryBind takes no callback parameter, so it reports a failed
     * build to this field.
     */
    RequestCallback bindCallback;

    /**
     * AES-encrypts phone with a fixed key literal through AppUtils.encryptAes. On any exception it
     * prints the trace and returns null, and JSONObject.put with a null value then leaves that key
     * out of the request.
     */
    public String encrypt(String phone) {
        String cipher = null;
        try {
            cipher = AppUtils.encryptAes(phone, "AES_KEY_16_BYTES");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cipher;
    }

    /**
     * Same as encrypt, but over phone followed by code. Callers pass a country code and a number,
     * so "44" and "700" are encrypted as "44700". Returns null on failure.
     */
    public String encryptPair(String phone, String code) {
        String cipher = null;
        try {
            cipher = AppUtils.encryptAes(phone + code, "AES_KEY_16_BYTES");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cipher;
    }

    /**
     * Returns the MD5 hex, through AppUtils.md5Hex, of phone+code+phoneCipher+phone+code. login
     * and register pass the country code, the number and the plain password, so "44", "700" and
     * "pw" hash the string "44700pw44700". Returns null on failure.
     */
    public String hashCredential(String phone, String code, String phoneCipher) {
        String md5Hex = null;
        try {
            md5Hex = AppUtils.md5Hex(phone + code + phoneCipher + phone + code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Hex;
    }

    /**
     * Created with the instance and never scheduled inside this class. timerCount is reset
     * together with it by stopTimer.
     */
    Timer timer = new Timer();
    int timerCount = 0;

    /**
     * Cancels the timer and clears both fields; the finally block resets them even if cancel
     * throws. Afterwards timer stays null, so a second call does nothing until a new Timer is
     * assigned.
     */
    public void stopTimer() {
        if (timer != null) {
            try {
                timer.cancel();//结束定时器
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                timer = null;
                timerCount = 0;
            }
        }
    }

    /**
     * Asks the server for the bind state of phone under the current session. The reply goes to
     * QueryBindListener with the context and phone. Because no callback is passed in, a build
     * error can only be reported through bindCallback.
     */
    public void queryBind(final Context context, final String phone) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "query-bind");
            jsonObject.put("phone", phone);
            jsonObject.put("sid", AppPreferences.getSid(context));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new QueryBindListener(this,context,phone)
        ,
                    new SilentErrorListener(this,context));

            // Tags name each request kind, so a caller can cancel it with RequestQueue.cancelAll;
            // nothing in this class does so.
            jsonObjectRequest.setTag("queryBind");
            // Every request except getServer uses this policy: a 30000 ms first timeout with
            // Volley's default retry count and backoff multiplier. After a timeout the request is
            // sent once more, with the timeout raised to 30000 + 30000 × 1 = 60000 ms.
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            // Reached when building the JSON or the request throws, in which case nothing was
            // queued.
            if (bindCallback != null) {
                bindCallback.onResult(false, null);
            }
        }
    }

    /**
     * Adds or edits a circle. x carries longitude and y latitude, as parseCircles reads them back;
     * range goes under "circle" and circleId under "id". The listener receives every value given
     * here. On a build error the method shows a toast and reports false.
     */
    public void editRange(final Context context, final String imei, final double longitude, final double latitude, final String circleName, final String circleAddress, final String range, String circleId, final ObjectCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "range-edit");
            jsonObject.put("imei", imei);
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("x", longitude);
            jsonObject.put("y", latitude);
            jsonObject.put("name", circleName);
            jsonObject.put("addr", circleAddress);
            jsonObject.put("circle", range);
            jsonObject.put("id", circleId);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new EditRangeListener(this,circleId,context, imei, latitude, longitude, circleName, range, circleAddress, callback)
         ,
                    new EditRangeErrorListener(this,context,callback));

            jsonObjectRequest.setTag("rangeEdit");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Deletes a circle by its server id. The id is sent as a decimal string, so 42 becomes "42",
     * while the listener keeps the long value.
     */
    public void deleteRange(final Context context, final String imei, final long circleServerId, final ObjectCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "range-del");
            jsonObject.put("imei", imei);
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("id", String.valueOf(circleServerId));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new DeleteRangeListener(this,circleServerId,context,callback)
         ,
                    new DeleteRangeErrorListener(this,context,callback));

            jsonObjectRequest.setTag("deleteRange");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * A BindPollHandler bound to this client, created with the instance before the constructor
     * body runs.
     */
    Handler handler = new BindPollHandler(this);

    /**
     * Rebinds to a watch through rebind2. The phone goes AES-encrypted, along with the SHA-1 hex
     * of the fixed key literal followed by the plain phone. A build error only shows a long toast;
     * callback is not told.
     */
    public void switchWatch(final Context context, String countryCode, String phone, String imei, float timeZone, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            String cipher = encrypt(phone);
            String hash = digest("AES_KEY_16_BYTES", phone);
            jsonObject.put("m", "rebind2");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("cc", countryCode);
            jsonObject.put("phone", cipher);
            jsonObject.put("hash", hash);
            jsonObject.put("imei", imei);
            // Locale.US keeps a dot as the decimal separator whatever the device locale, so 8.0
            // becomes "8.00" and -3.5 becomes "-3.50".
            jsonObject.put("zone", String.format(Locale.US, "%.2f", timeZone));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new BindListener(this, countryCode, phone, context,callback)
                    ,
                    new ToastErrorListener(this,context));

            jsonObjectRequest.setTag("switchWatch");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * First-time bind through bind2. Unlike switchWatch, the phone here is the country code joined
     * to the number: encryptPair and digest both work on that joined string, and BindListener
     * receives it too. The country code is also sent separately as cc.
     */
    public void requestBind(final Context context, String countryCode, String phone, String babyName, String callName, String imei, String deviceType, float timeZone, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            String cipher = encryptPair(countryCode, phone);
            String hash = digest("AES_KEY_16_BYTES", countryCode + phone);
            jsonObject.put("m", "bind2");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("cc", countryCode);
            jsonObject.put("phone", cipher);
            jsonObject.put("hash", hash);
            jsonObject.put("babyname", babyName);
            jsonObject.put("callname", callName);
            jsonObject.put("imei", imei);
            jsonObject.put("dtype", deviceType);
            jsonObject.put("zone", String.format(Locale.US, "%.2f", timeZone));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new BindListener(this, countryCode, countryCode + phone, context, callback)
                    ,
                    new NetworkErrorListener(this, context, callback));

            jsonObjectRequest.setTag("requestBind");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Edits a family number on the watch. phone is sent as the new country code joined to the new
     * number, so "44" and "700" give "44700", and cc repeats the code. The old name goes under
     * "name" and the new one under "babyname".
     */
    public void editPhoneNumber(final Context context, String imei, String oldPhone, String newPhoneCountryCode, String newPhone, String oldName, String newName, String shortNumber, String sync, PhoneEditCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "phone-edit");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("imei", imei);
            jsonObject.put("phoneold", oldPhone);
            jsonObject.put("cc", newPhoneCountryCode);
            jsonObject.put("phone", newPhoneCountryCode + newPhone);
            jsonObject.put("name", oldName);
            jsonObject.put("babyname", newName);
            jsonObject.put("shortphone", shortNumber);
            jsonObject.put("sync", sync);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new EditPhoneNumberListener(this, callback, context)
                    ,
                    new EditPhoneNumberErrorListener(this, context, callback));

            jsonObjectRequest.setTag("phoneEdit");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Logs in with three derived values and no session id. phone is encryptPair(cc, number);
     * password is hashCredential over cc, number and the plain password; hash is hashCredentialMd5
     * over cc, number and that password hash. They are computed before the try because each helper
     * catches its own errors and returns null. LoginListener keeps the plain inputs.
     */
    public void login(final Context context, String countryCode, String phone, String password, String language, String tag, LoginCallback callback) {
        JSONObject jsonObject = new JSONObject();
        String phoneCipher = encryptPair(countryCode,phone);
        String passwordHash = hashCredential(countryCode,phone,password);
        String hash = hashCredentialMd5(countryCode,phone,passwordHash);
        try {
            jsonObject.put("m", "login");
            jsonObject.put("phone", phoneCipher);
            jsonObject.put("password", passwordHash);
            jsonObject.put("hash", hash);
            jsonObject.put("lang", language);
            // plateform, apiver and appoem are fixed literal values sent with every login.
            jsonObject.put("plateform", "0");
            jsonObject.put("apiver", "1");
            jsonObject.put("appoem", "wecare");
            Log.i("dddd", "appoem:wecare");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new LoginListener(this,context,countryCode,phone,password,callback)
         ,
                    new LoginErrorListener(this, context, callback));

            jsonObjectRequest.setTag("login");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Removes a family number through phone-del2. The number is sent as given, with no country
     * code added, together with its name and short number; the listener keeps imei and number.
     */
    public void deleteFamilyNumber(final Context context, String imei, String deletePhone, String name, String shortPhone, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "phone-del2");
            jsonObject.put("imei", imei);
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("phone", deletePhone);
            jsonObject.put("name", name);
            jsonObject.put("shortphone", shortPhone);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new DeleteFamilyNumberListener(this,context,imei,deletePhone,callback)
         ,
                    new DeleteFamilyNumberErrorListener(this,context,callback));

            jsonObjectRequest.setTag("deleteFamilyNumber");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Registers an account with the same derived phone cipher, password hash and hash as login,
     * but computed inside the try. It also sends cc in plain text, the fixed code value "android"
     * and the email, and needs no session id. A build error reports false without a toast.
     */
    public void register(Context context, String countryCode, String phone, String password, String email, RegisterCallback callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            String phoneCipher = encryptPair(countryCode,phone);
            String passwordHash = hashCredential(countryCode,phone,password);
            String hash = hashCredentialMd5(countryCode,phone,passwordHash);
            jsonObject.put("m", "register");
            jsonObject.put("cc", countryCode);
            jsonObject.put("phone", phoneCipher);
            jsonObject.put("password", passwordHash);
            jsonObject.put("code", "android");
            jsonObject.put("hash", hash);
            jsonObject.put("email", email);
            jsonObject.put("appoem", "wecare");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new RegisterListener(this,context,countryCode,callback)
         ,
                    new RegisterErrorListener(this,callback,context));

            jsonObjectRequest.setTag("register");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Sends one device setting: settype names it, the value goes under "code" and the command
     * under "cmd". The listener receives all four.
     */
    public void setParams(Context context, String imei, String setType, String value, String command, ParamsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "setparam");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("imei", imei);
            jsonObject.put("settype", setType);
            jsonObject.put("code", value);
            jsonObject.put("cmd", command);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SetParamsListener(this,context,imei,setType,value,command,callback)
         ,
                    new SetParamsErrorListener(this, context, callback));

            jsonObjectRequest.setTag("setParams");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Asks for a password reset using the encrypted country code plus number and the email. It
     * sends no session id and no password hash.
     */
    public void resetPassword(final Context context, String countryCode, String phone, String email, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            String cipher = encryptPair(countryCode, phone);
            jsonObject.put("m", "resetpwd2");
            jsonObject.put("phone", cipher);
            jsonObject.put("email", email);
            jsonObject.put("appoem", "wecare");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new ResetPasswordListener(this,callback,context)
         ,
                    new NetworkErrorListener(this,context,callback));

            jsonObjectRequest.setTag("resetPassword");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Changes the password for the current session. Both passwords are hashed with hashPair over
     * the phone argument alone, whereas login and register hash with the country code and number
     * given separately.
     */
    public void changePassword(final Context context, String phone, String oldPassword, String newPassword, PasswordChangeCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            String o_password = hashPair(phone, oldPassword);
            String n_password = hashPair(phone, newPassword);
            jsonObject.put("m", "changepwd");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("oldpwd", o_password);
            jsonObject.put("newpwd", n_password);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new ChangePasswordListener(this,context,listener)
         ,
                    new ChangePasswordErrorListener(this,context,listener));

            jsonObjectRequest.setTag("changePassword");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onResult(false, null);
            }
        }
    }

    /**
     * Fetches stored positions for the watch with this phone, covering whole days: " 00:00:00" is
     * appended to dateFrom and " 23:59:59" to dateTo. If imeiStore knows no imei for the phone,
     * nothing is sent and callback is never called. The listener receives imei and dateFrom.
     */
    public void queryHistoryPositions(final Context context, final String phone, final String dateFrom, final String dateTo, final HistoryPositionsCallback callback) {

        if (imeiStore == null) {
            imeiStore = new PhoneImeiRepository(context);
        }

        String imei = imeiStore.getImeiByPhone(phone);
        if (imei != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("m", "query-hispos");
                jsonObject.put("imei", imei);
                jsonObject.put("sid", AppPreferences.getSid(context));
                jsonObject.put("from", dateFrom + " 00:00:00");
                jsonObject.put("to", dateTo + " 23:59:59");
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                        jsonObject, new HistoryPositionsListener(this,context,imei,dateFrom,callback)
             ,
                        new HistoryPositionsErrorListener(this,context,callback));

                jsonObjectRequest.setTag("queryHispos");
                int socketTimeout = 30000;
                DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjectRequest.setRetryPolicy(policy);
                requestQueue.add(jsonObjectRequest);

            } catch (Exception e) {
                e.printStackTrace();
                com.e.b.b_2.a(context, e);
                Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        }
    }

    /**
     * Asks for a photo by type and qid. A null or empty qid or type returns at once without
     * calling callback, and a build error only logs, so the caller may get no answer at all.
     */
    public void getImage(final Context context, String type, String qid, RequestCallback callback) {
        if (qid == null || "".equals(qid)) {
            return;
        }
        if (type == null || "".equals(type)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "query-photo");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("type", type);
            jsonObject.put("qid", qid);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new GetImageListener(this,context,type,qid,callback)
         ,
                    new ImageErrorListener(this,context));

            jsonObjectRequest.setTag("getImage");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
        }
    }

    /**
     * Looks up the server through appServerUrl, the only request not sent to url, with the phone
     * encrypted and hashed as in switchWatch. It is sent when appServerUrl is non-blank, or
     * whenever callback is null. Otherwise callback receives false with the message "Illegal
     * signed". No retry policy is set, so Volley's default applies.
     */
    public void getServer(final Context context, String phone, RequestCallback callback) {
        if (appServerUrl != null && !"".equalsIgnoreCase(appServerUrl.trim()) || callback == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                String cipher = encrypt(phone);
                String hash = digest("AES_KEY_16_BYTES", phone);
                jsonObject.put("m", "qserver");
                jsonObject.put("phone", cipher);
                jsonObject.put("hash", hash);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, appServerUrl,
                        jsonObject, new ServerIpListener(this,context,callback)
                        ,
                        new ServerIpErrorListener(this,context,phone,callback));
                jsonObjectRequest.setTag("getServer");
                requestQueue.add(jsonObjectRequest);

            } catch (Exception e) {
                e.printStackTrace();
                com.e.b.b_2.a(context, e);
                Toast.makeText(context, context.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }
        } else {
            callback.onResult(false, "Illegal signed");
        }
    }

    /**
     * Unbinds the watch through unbind2 under the current session. UnbindListener receives only
     * the callback.
     */
    public void unbindWatch(final Context context, String imei, final UnbindCallback cb) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "unbind2");
            jsonObject.put("imei", imei);
            jsonObject.put("sid", AppPreferences.getSid(context));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new UnbindListener(this,cb)
         ,
                    new UnbindErrorListener(this,context,cb));

            jsonObjectRequest.setTag("unbind");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (cb != null) {
                cb.onResult(false, null);
            }
        }
    }

    /**
     * Sends babyInfo and relation nested under "babyinfo" and "relation". The same JSONObject
     * instances go into the request body and to the listener.
     */
    public void setBabyInfo(final Context context, final String imei, JSONObject babyInfo, JSONObject relation, final BabyInfoCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "set-deviceinfo");
            jsonObject.put("imei", imei);
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("apiver", "1");
            jsonObject.put("babyinfo", babyInfo);
            jsonObject.put("relation", relation);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SetBabyInfoListener(this,context,relation,imei,babyInfo,callback)
         ,
                    new SetBabyInfoErrorListener(this,context,callback));

            jsonObjectRequest.setTag("setBabyInfo");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Asks for the device list under the current session. A build error reports false with no
     * toast.
     */
    public void reloadDevice(final Context context, final RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "reloaddevice");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("apiver", "1");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new ReloadDeviceListener(this,context,callback)
         ,
                    new NotifyErrorListener(this,callback,context));

            jsonObjectRequest.setTag("reloadDevice");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Polls for changes since the last stored time. Without a session id it returns before
     * building anything, and callback is not called. The listener receives
     * System.currentTimeMillis() read while the request is built, before it is sent.
     */
    @Override
    public void syncLatestData(Context context, ListCallback callback) {

        String sid = AppPreferences.getSid(context);
        if (sid == null || "".equals(sid)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "query-timer");
            jsonObject.put("sid", AppPreferences.getSid(context));
            // lasttime is the formatted AppPreferences.getLastTime value, or a fixed start
            // timestamp when that value is 0.
            jsonObject.put("lasttime", AppPreferences.getLastTime(context) == 0 ? "2015-11-27 00:00:00" : AppUtils.formatDateTime(AppPreferences.getLastTime(context)));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new LatestDataListener(this,context,callback,System.currentTimeMillis())
         ,
                    new SilentErrorListener(this,context));

            jsonObjectRequest.setTag("queryLastestData");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
        }
    }

    /**
     * Returns the MD5 hex of phone+code+phone, so "700" and "pw" hash "700pw700". Returns null on
     * failure.
     */
    public String hashPair(String phone, String code) {
        String md5Hex = null;
        try {
            md5Hex = AppUtils.md5Hex(phone + code + phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Hex;
    }

    /**
     * Hashes phone+code+phoneCipher with AppUtils.sha1Hex. login and register pass cc, the number
     * and the hashCredential result, so the hash depends on all three. Returns null on failure.
     */
    public String hashCredentialMd5(String phone, String code, String phoneCipher) {
        String sha1Hex = null;
        try {
            sha1Hex = AppUtils.sha1Hex(phone + code + phoneCipher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha1Hex;
    }

    /**
     * Asks for the account's user info. With no callback parameter, the reply goes only to
     * UserInfoListener and failures only to the toast path.
     */
    public void getUserInfo(final Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "get-userinfo");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("apiver", "1");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new UserInfoListener(this,context)
         ,
                    new ToastErrorListener(this, context));

            jsonObjectRequest.setTag("getUserInfo");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the name, email, address and qq values for the session's account; the listener
     * receives the same four values along with callback.
     */
    public void setUserInfo(final Context context, String userName, String email, String address, String qq, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "set-userinfo");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("name", userName);
            jsonObject.put("email", email);
            jsonObject.put("address", address);
            jsonObject.put("qq", qq);
            jsonObject.put("apiver", 1);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SaveUserInfoListener(this, context, address, userName, email, qq, callback)
                    ,
                    new NotifyErrorListener(this, callback, context));

            jsonObjectRequest.setTag("setUserInfo");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Sends a message and its type to the device identified by imei under the current session. A
     * build error shows a toast and reports false.
     */
    public void sendMessage(final Context context, String imei, String messageType, String message, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "send-immsg");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("imei", imei);
            jsonObject.put("msgtype", messageType);
            jsonObject.put("msg", message);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SendMessageListener(this,callback,context)
                    ,
                    new SendMessageErrorListener(this, context, callback));

            jsonObjectRequest.setTag("sendMessage");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();

            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Stores shared by all methods. imeiStore, deviceManager, circleStore and imageStore are
     * created on first need from the Context at hand and then reused. userStore and recordStore
     * are not assigned in this class.
     */
    PhoneImeiRepository imeiStore;
    DeviceManager deviceManager;
    CircleRepository circleStore;
    UserService userStore;
    ImageService imageStore;
    RecordService recordStore;

    /**
     * Sends a group id for the device. The reply goes through the same SmsOrReasonListener used by
     * transSms and the two sync requests.
     */
    public void sendImGroupId(Context context, String imei, String groupId, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();

        if (imeiStore == null) {
            imeiStore = new PhoneImeiRepository(context);
        }

        try {
            jsonObject.put("m", "imgroup");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("imei", imei);
            jsonObject.put("groupid", groupId);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SmsOrReasonListener(this,callback)
                    ,
                    new NotifyErrorListener(this,callback,context));

            jsonObjectRequest.setTag("sendImGroupID");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Forwards an SMS text under the current session. Build errors only log, so callback gets
     * nothing in that case.
     */
    public void transSms(Context context, String sms, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "transms");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("sms", sms);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SmsOrReasonListener(this,callback)
         ,
                    new SilentErrorListener(this,context));

            jsonObjectRequest.setTag("transSms");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);

        }

    }

    /**
     * Returns the SHA-1 hex of key followed by data. Unlike the other helpers it returns an empty
     * string, not null, when hashing fails, so the hash key is still sent.
     */
    public String digest(String key, String data) {
        String digest = "";
        try {
            digest = AppUtils.sha1Hex(key + data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Uploads a photo for type and qid. Unlike getImage, it sends even when type or qid is empty,
     * and build errors only log.
     */
    public void setImage(final Context context, final String type, final String qid, String photo, RequestCallback callback) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("m", "set-photo");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("type", type);
            jsonObject.put("qid", qid);
            jsonObject.put("photo", photo);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SetImageListener(this,context,type,qid,photo,callback)
         ,
                    new ImageErrorListener(this,context));

            jsonObjectRequest.setTag("setImage");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);

        }
    }

    /**
     * Asks the server to sync the phone book to the watch with this phone. If imeiStore has no
     * imei for it, the request is still sent, and JSONObject.put with a null value leaves the imei
     * key out.
     */
    public void syncPhoneSms(Context context, String phone, RequestCallback callback) {

        JSONObject jsonObject = new JSONObject();
        if (imeiStore == null) {
            imeiStore = new PhoneImeiRepository(context);
        }

        String imei = imeiStore.getImeiByPhone(phone);
        try {
            jsonObject.put("m", "phone-sync-sms");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("imei", imei);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SmsOrReasonListener(this,callback)
         ,
                    new SilentErrorListener(this,context));

            jsonObjectRequest.setTag("phoneSync");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);

        }
    }

    /**
     * Asks for step counts between startTime and endTime, which are passed on unchanged. Build
     * errors only log.
     */
    public void querySteps(Context context, String imei, String startTime, String endTime, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "query-step");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("imei", imei);
            jsonObject.put("from", startTime);
            jsonObject.put("to", endTime);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new QueryStepsListener(this,callback)
         ,
                    new NotifyErrorListener(this,callback,context));

            jsonObjectRequest.setTag("getSteps");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);

        }
    }

    /**
     * Sends the same phone-sync-sms operation as syncPhoneSms, but with the imei given directly
     * and errors reported through NotifyErrorListener.
     */
    public void syncContacts(Context context, String imei, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", "phone-sync-sms");
            jsonObject.put("sid", AppPreferences.getSid(context));
            jsonObject.put("imei", imei);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new SmsOrReasonListener(this,callback)
         ,
                    new NotifyErrorListener(this,callback,context));

            jsonObjectRequest.setTag("syncContact");
            int socketTimeout = 30000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            com.e.b.b_2.a(context, e);

        }
    }
}
