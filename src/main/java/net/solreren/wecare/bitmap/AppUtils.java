/*
 * Stateless static functions that share nothing but the DATE_TIME pattern, so formatDateTime and
 * parseDateToMillis read each other's output. The photo helpers chain together: takePickedPhoto
 * turns a picker result into scaled Base64 JPEG text. saveBase64Image writes such text to a
 * per-phone file. storedCirclePhoto and makeAvatarBitmap find a phone's photo path through
 * ImageService.findByPhone, and both crop it with toCircleBitmap. Every other helper takes a
 * Context or Activity only to read resources, configuration or package data.
 */
package net.solreren.wecare.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Environment;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.solreren.wecare.bean.Image;
import net.solreren.wecare.service.ImageService;

/**
 * Static helpers of the app: sizes, SMS, the request ciphers and digests, the one date pattern,
 * locale and package facts, time-zone offsets, avatar bitmaps and stored photos.
 */
public class AppUtils {

    /** The pattern of every date-time the app stores and sends. */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * applyDimension with COMPLEX_UNIT_SP includes the user's font scale, and the result is left
     * as an unrounded float.
     */
    public static float spToPx(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        // A fresh DisplayMetrics is filled for each call, so callers can change it without
        // touching shared state.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Sends the text as one or more SMS parts. The caller has checked the SEND_SMS permission.
     */
    public static void sendSms(String phone, String text) {
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits text that is too long for one SMS into parts. The null sent and
        // delivery intents mean the caller gets no report of success or failure.
        smsManager.sendMultipartTextMessage(phone, null, smsManager.divideMessage(text), null, null);
    }

    /**
     * AES/ECB/PKCS5Padding with the UTF-8 bytes of the 16-character key, as Base64 without line
     * breaks.
     */
    public static String encryptAes(String plain, String key16) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must come to 16, 24 or 32, or init throws InvalidKeyException, so
        // a key with non-ASCII characters may fail even at 16 characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key16.getBytes(StandardCharsets.UTF_8), "AES"));
        // PKCS5 padding rounds the ciphertext up to the next 16-byte block, so a 5-byte text gives
        // 16 bytes and 24 Base64 characters, while a 16-byte text gives 32 bytes and 44
        // characters.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String md5Hex(String text) throws Exception {
        // Yields 32 hex characters; an unknown algorithm would surface as the thrown Exception.
        return hex("MD5", text);
    }

    public static String sha1Hex(String text) throws Exception {
        // Yields 40 hex characters.
        return hex("SHA-1", text);
    }

    /** Lower-case hex of the digest of the UTF-8 bytes of text. */
    private static String hex(String algorithm, String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            // The mask turns the signed byte into 0 to 255 so each byte prints as exactly two
            // digits, e.g. byte -1 becomes 255 and then "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String formatDateTime(long millis) {
        // A new formatter is made on every call, so no SimpleDateFormat state is shared between
        // threads. The text uses the default time zone, e.g. 0 ms in a UTC+8 zone gives
        // "1970-01-01 08:00:00".
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date(millis));
    }

    /**
     * The inverse of formatDateTime; text that does not follow the pattern gives 0.
     */
    public static long parseDateToMillis(String text) {
        try {
            // Milliseconds are lost when a value goes through format and back: 1500 formats to
            // second 1 and parses back as 1000 in the same zone. The formatter is lenient, so a
            // field such as month 13 rolls over instead of failing. A null text throws
            // NullPointerException, which is not caught here.
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The two-letter language of the app's configuration, e.g. "en", "es" or "zh". */
    public static String getLanguageCode(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /** The name of the configuration's country, in its own language (as the region table holds it). */
    public static String getCountryName(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getDisplayCountry(locale);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Null when the package lookup failed.
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Zero is the fallback when the package info could not be read, so it cannot be told apart
        // from a real version code of 0.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The user's session token, the sid the login stored. */
    public static String getUserToken(Context context) {
        return AppPreferences.getSid(context);
    }

    /** The local offset from UTC in hours now, daylight saving included. */
    public static float getDstAwareOffsetHours() {
        // getOffset is taken at the current instant, e.g. 2.0 in a UTC+1 zone during summer time;
        // a UTC+5:30 zone gives 19800000 / 3600000 = 5.5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
    }

    /** The standard offset from UTC in hours of the local zone, without daylight saving. */
    public static float getDefaultTimeZoneOffset() {
        // The raw offset ignores summer time, so a UTC+1 zone gives 1.0 all year.
        return TimeZone.getDefault().getRawOffset() / 3600000f;
    }

    /**
     * The string resource naming a contact role code, or -1. The app's strings name no roles, so
     * no code has one.
     */
    public static int getRoleNameRes(int role) {
        return -1;
    }

    /** The first whole number in the text, or -1 when it holds none. */
    public static int parseFirstInt(String text) {
        // Digits only, so a sign is ignored: "abc -42 x7" gives 42 and "007" gives 7. A run of
        // digits too large for an int throws NumberFormatException, and a null text throws
        // NullPointerException.
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        return matcher.find() ? Integer.parseInt(matcher.group()) : -1;
    }

    public static boolean isValidEmail(String email) {
        // matches() must cover the whole string, so an address with surrounding spaces is
        // rejected.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The bitmap scaled to cover a size x size square and cut to the circle in it; null for a
     * null bitmap (a file that could not be decoded).
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, float size) {
        if (bitmap == null) {
            return null;
        }
        // Math.max keeps the side at least 1, because createBitmap rejects a zero size.
        int side = Math.max(1, Math.round(size));
        // The shorter side is scaled to the square, so the picture covers it and the longer side
        // is cropped. Example: 400x300 with size 120 gives scale 0.4, an image of 160x120, and a
        // shift of (-20, 0) that centres it.
        float scale = side / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((side - bitmap.getWidth() * scale) / 2, (side - bitmap.getHeight() * scale) / 2);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // ARGB_8888 leaves the corners outside the drawn circle transparent.
        Bitmap circle = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        new Canvas(circle).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return circle;
    }

    /**
     * A map marker for the device with this phone: the frame with the device's stored photo in a
     * circle at its top, or the loading image while the device has no photo.
     */
    public static Bitmap makeAvatarBitmap(Context context, int loadingRes, String phone, int frameRes) {
        Image image = new ImageService(context).findByPhone(phone);
        Bitmap photo = image == null ? null : BitmapFactory.decodeFile(image.getImagePath());
        if (photo == null) {
            photo = BitmapFactory.decodeResource(context.getResources(), loadingRes);
        }
        Bitmap frame = BitmapFactory.decodeResource(context.getResources(), frameRes);
        int width = frame.getWidth();
        // decodeResource returns an immutable bitmap, and a Canvas needs a mutable copy to draw
        // on.
        Bitmap marker = frame.copy(Bitmap.Config.ARGB_8888, true);
        // For a frame 100 pixels wide, the inset is 10 and the circle is 80 across, drawn at (10,
        // 10). That places it at the top of the frame, whatever the frame's height.
        int inset = width / 10;
        Bitmap circle = toCircleBitmap(photo, width - 2 * inset);
        // The circle is null only if even the loading image failed to decode; then the bare frame
        // is returned.
        if (circle != null) {
            new Canvas(marker).drawBitmap(circle, inset, inset, null);
        }
        return marker;
    }

    /**
     * Writes the Base64 photo of this phone's user or device into the app's files and returns the
     * file's path, or null when it cannot be written.
     */
    public static String saveBase64Image(String phone, String base64, Context context) {
        // The file name depends only on the phone with its "+" removed, so "+44123" writes
        // "photo_44123.jpg". A later call for the same phone overwrites that file.
        File file = new File(context.getFilesDir(), "photo_" + phone.replace("+", "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is opened, and so emptied, before decoding, so Base64 that cannot be
            // decoded leaves an empty file and makes the method return null.
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The stored photo of this phone's user or device cut to a circle of this size; null when none
     * is stored or it cannot be decoded.
     */
    public static Bitmap storedCirclePhoto(Context context, String phone, float size) {
        Image image = new ImageService(context).findByPhone(phone);
        String path = image == null ? null : image.getImagePath();
        // An empty path counts as no photo. A file that fails to decode gives a null bitmap, which
        // toCircleBitmap turns into a null result.
        return path == null || "".equals(path) ? null : toCircleBitmap(BitmapFactory.decodeFile(path), size);
    }

    /** Opens the system's picker for a photo; its answer comes to onActivityResult under this code. */
    public static void pickPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /**
     * The photo picked in the picker's answer, scaled to fit a 240-pixel square, as the Base64 JPEG
     * that set-photo sends, and shown in the view as a circle; null when none can be read.
     */
    public static String takePickedPhoto(Context context, Intent data, ImageView view) {
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Only images larger than 240 pixels shrink; 1000x600 gives scale 0.24 and 240x144,
            // while a 200x100 image keeps scale 1.
            float scale = Math.min(1f, 240f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            // Before layout the view's width is 0, so 80 dp is used instead. The view shows the
            // scaled bitmap, not the compressed JPEG.
            view.setImageBitmap(toCircleBitmap(bitmap, view.getWidth() > 0 ? view.getWidth() : dipToPx(context, 80)));
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
