// Stand-in for the support library class android.support.v4.app.NotificationCompat.Builder, which the code
// names by its obfuscated short name bn: hands on to the framework Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class bn {
    private final Notification.Builder builder;

    public bn(Context context) {
        builder = new Notification.Builder(context);
    }

    /** build */
    public Notification a() {
        return builder.build();
    }

    /** setAutoCancel */
    public bn a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** setContentTitle */
    public bn a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setSmallIcon */
    public bn a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setWhen */
    public bn a(long when) {
        builder.setWhen(when);
        return this;
    }

    /** setContentIntent */
    public bn a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** setSound */
    public bn a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    /** setContentText */
    public bn b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setTicker */
    public bn c(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }
}
