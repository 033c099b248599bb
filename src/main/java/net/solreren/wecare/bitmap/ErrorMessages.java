/*
 * Converts a server error sentence into the matching localized string resource. The switch
 * compares the whole text exactly, and text it does not know is passed through unchanged.
 */
package net.solreren.wecare.bitmap;

import android.content.Context;

import net.solreren.wecare.R;

public class ErrorMessages {

    /**
     * 获取服务器返回的提示信息对应的，本地化语系资源信息
     *
     * @param context
     * @param message
     * @return
     */
    public static String getErrorMessage(Context context, String message) {

        // A switch on a String calls hashCode on the value, so a null message throws
        // NullPointerException. Matching is exact and case-sensitive: "System halt" or a trailing
        // space falls through untranslated.
        switch (message) {
            case "system halt":
                message = context.getString(R.string.system_halt);
                break;
            case "server database halt":
                message = context.getString(R.string.server_database_halt);
                break;
            case "database query failed":
                message = context.getString(R.string.database_query_failed);
                break;
            case "database excute failed":
                message = context.getString(R.string.database_excute_failed);
                break;
            case "illegal access":
                message = context.getString(R.string.illegal_access);
                break;
            case "imei not exists":
                message = context.getString(R.string.imei_not_exists);
                break;
            case "invalid format":
                message = context.getString(R.string.invalid_format);
                break;
            case "decrypt error":
                message = context.getString(R.string.decrypt_error);
                break;
            case "hash not match":
                message = context.getString(R.string.hash_not_match);
                break;
            // The case must match the full server sentence, including the comma and "for seconds",
            // for the localized hint to be used.
            case "too often, please wait for seconds":
                message = context.getString(R.string.too_often_please_wait_for_seconds);
                break;
            case "send sms error":
                message = context.getString(R.string.send_sms_error);
                break;
            case "user or password wrong":
                message = context.getString(R.string.user_or_password_wrong);
                break;
            case "already bind to other user":
                message = context.getString(R.string.already_bind_to_other_user);
                break;
            case "already bind":
                message = context.getString(R.string.already_bind);
                break;
            case "device not reply yet":
                message = context.getString(R.string.device_not_reply_yet);
                break;
            case "not bind":
                message = context.getString(R.string.not_bind);
                break;
            case "user exists":
                message = context.getString(R.string.user_exists);
                break;
            case "country code not match to phone":
                message = context.getString(R.string.country_code_not_match_to_phone);
                break;
            case "smscode not match":
                message = context.getString(R.string.smscode_not_match);
                break;
            case "email not match":
                message = context.getString(R.string.email_not_match);
                break;
            case "phonebook can't duplicate":
                message = context.getString(R.string.phone_book_duplicate);
                break;
            case "password not match":
                message = context.getString(R.string.password_not_match);
                break;
        }
        // Unmatched messages come back as the raw server text, so an error text added on the
        // server shows up untranslated until a case is added here.
        return message;
    }
}
