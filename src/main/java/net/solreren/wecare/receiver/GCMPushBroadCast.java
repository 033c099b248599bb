/*
 * Turns each received broadcast into a status-bar notification. onReceive reads the "alert" string
 * extra and hands it to showNotification. That method builds a notification titled with the app
 * label, using the app icon, the default notification sound and auto-cancel, whose tap starts the
 * package's launch activity. The NotificationManager is fetched lazily from the SDK helper's
 * context and kept in an instance field.
 */
package net.solreren.wecare.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import net.solreren.wecare.easemod.core.EaseSdkHelper;

public class GCMPushBroadCast extends  BroadcastReceiver {


	/**
	 * Used both as the PendingIntent request code and as the notification id, so every new alert
	 * replaces the previous one in the status bar instead of stacking.
	 */
	protected static int notifyId = 341;
	protected static int pushCode = 365;
	
	protected NotificationManager notificationManager = null;
	
	public GCMPushBroadCast(){
		super();
	}
	

	public void showNotification(String alert, boolean rightNow) {
		// Uses the context from EaseSdkHelper, not the one passed to onReceive.
		Context appContext = EaseSdkHelper.getInstance().getContext();
		if(notificationManager == null){
			notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);  
		}
		try {
			
			String title = (String) appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo());
			String packageName = appContext.getApplicationInfo().packageName;
			Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext).setSmallIcon(appContext.getApplicationInfo().icon)
				.setSound(sound).setWhen(System.currentTimeMillis()).setAutoCancel(true);
			
			
			// Launch intent of this package; FLAG_UPDATE_CURRENT below reuses the PendingIntent
			// for request code notifyId and updates it with this intent.
			Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
			
			// The PendingIntent to launch our activity if the user selects this notification
			PendingIntent contentIntent = PendingIntent.getActivity(appContext, notifyId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			builder.setContentTitle(title);
			builder.setTicker(alert);
			builder.setContentText(alert);
			builder.setContentIntent(contentIntent);
			Notification notification = builder.build();
			
			notificationManager.notify(notifyId, notification);  
		} catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String alert = intent.getStringExtra("alert");
		showNotification(alert, true);
	}

}
