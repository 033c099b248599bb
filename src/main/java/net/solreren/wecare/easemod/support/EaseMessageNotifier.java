/*
 * Subclasses implement onMessageReceived, which the batch and single-message entry points both
 * call, and announce through notifyMessage and the alert methods. init must come first, because
 * every announcement uses appContext and notifyMessage also uses the formatter. The unread
 * counters and the last notification id are shared by notifyMessage and reset, which are both
 * synchronized on the notifier.
 */
package net.solreren.wecare.easemod.support;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.solreren.wecare.easemod.core.EaseSdkHelper;

/**
 * Announces new chat messages: a status-bar notification built by the formatter, which opens the
 * message's chat, and a tone and vibration as the options allow (at most one alert a second). It
 * counts the unread messages and their chats until reset, which also removes the notification.
 */
public abstract class EaseMessageNotifier {

    /**
     * Vibrator pattern: no delay, buzz 180 ms, pause 80 ms, buzz 120 ms; the repeat index of -1
     * plays it once.
     */
    private static final long[] VIBRATION = {0, 180, 80, 120};
    /**
     * In milliseconds; an alert closer than this to the last one played is dropped, not delayed.
     */
    private static final long ALERT_INTERVAL = 1000;

    protected Context appContext;
    private EaseMessageFormatter formatter;
    private int unreadCount;
    /**
     * One-to-one chats are keyed by sender and other chats by recipient; because this is a set,
     * many messages from one chat count once.
     */
    private final Set<String> unreadChats = new HashSet<>();
    /**
     * Only the last id posted is kept, so reset cancels that notification and none posted earlier
     * under another id.
     */
    private int notificationId;
    private long lastAlert;

    public void init(Context context, EaseMessageFormatter formatter) {
        appContext = context;
        this.formatter = formatter;
    }

    /** A new message that the user does not see on screen. */
    public abstract void onMessageReceived(EMMessage message);

    /** Messages that arrived while the user was offline. */
    public void onMessagesReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            onMessageReceived(message);
        }
    }

    /** A new message for a chat other than the one on screen. */
    public void onNewMessage(EMMessage message) {
        onMessageReceived(message);
    }

    /**
     * Counts the message and shows it in the status bar; in the background the text also runs as
     * the ticker.
     */
    public synchronized void notifyMessage(EMMessage message, boolean foreground) {
        unreadCount++;
        // Example: two one-to-one messages from one sender and one group message give unreadCount
        // 3 and 2 chats.
        unreadChats.add(message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo());
        String text = formatter.getNotificationText(message);
        // The count is raised before this call, so the first message reaches the formatter as 1
        // message in 1 chat.
        String title = formatter.getGroupTitleWithCount(message, unreadCount, unreadChats.size());
        if (title == null) {
            title = formatter.getGroupTitle(message);
        }
        if (title == null) {
            title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        }
        // Request code 0 is used for every message, so chat intents that differ only in their
        // extras share one pending intent, which FLAG_UPDATE_CURRENT refills with the newest
        // extras.
        PendingIntent intent = PendingIntent.getActivity(appContext, 0, formatter.createChatIntent(message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext).setSmallIcon(appContext.getApplicationInfo().icon).setContentTitle(title).setContentText(text)
                .setWhen(message.getMsgTime()).setContentIntent(intent).setAutoCancel(true);
        if (!foreground) {
            builder.setTicker(text);
        }
        // Kept for reset; messages that the formatter gives the same id replace one another's
        // notification.
        notificationId = formatter.getNotificationId(message);
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, builder.build());
    }

    /** Plays the notification tone and vibrates, as the options allow. */
    public void vibrateAndPlayTone(EMMessage message) {
        long now = System.currentTimeMillis();
        // Example: with alerts at 0 ms and 600 ms, the second returns here; one at 1000 ms plays,
        // because the gap counts from the last alert played.
        if (now - lastAlert < ALERT_INTERVAL) {
            return;
        }
        // Stamped before the options are read, so the gap applies even when sound and vibration
        // are both off.
        lastAlert = now;
        EaseOptionsProvider options = EaseSdkHelper.getInstance().getOptionsProvider();
        if (options.isVibrateEnabled()) {
            ((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATION, -1);
        }
        if (options.isSoundEnabled()) {
            Ringtone tone = RingtoneManager.getRingtone(appContext,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (tone != null) {
                tone.play();
            }
        }
    }

    /** A new message in the chat on screen: only the alert. */
    public void playNewMessageAlert(EMMessage message) {
        vibrateAndPlayTone(message);
    }

    /** The user has seen the messages: the count starts again and the notification goes. */
    public synchronized void reset() {
        unreadCount = 0;
        unreadChats.clear();
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
