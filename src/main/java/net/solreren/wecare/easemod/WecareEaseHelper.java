/*
 * Adapts the base chat SDK helper to this app. It supplies the settings provider, notifier and
 * message formatter, registers EaseEventListener and a watch-data broadcast receiver, and wraps
 * logout callbacks. Collaborators read its package-private state: the active activity list that
 * decides background notification, the per-group member and owner maps, and a lazily created
 * DeviceManager. initSdk sets up the account session's contacts once base initialisation succeeds.
 */
package net.solreren.wecare.easemod;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.easemod.core.EaseSdkHelper;
import net.solreren.wecare.easemod.support.EaseMessageFormatter;
import net.solreren.wecare.easemod.support.EaseMessageNotifier;
import net.solreren.wecare.easemod.support.EaseOptionsProvider;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;

public class WecareEaseHelper extends EaseSdkHelper {

	/**
	 * Most recent first: addActivity inserts at index 0 and ignores an activity already present.
	 * When the list is empty, EaseEventListener notifies instead.
	 */
	List activities = new ArrayList();

	protected EMEventListener eventListener = null;
	private Map userInfoMap;
    private EaseAccountSession accountSession;

    /**
     * groupMembers maps an IM group id to a map of member key and label. groupOwners maps an IM
     * group id to the device name the signed-up user uses.
     */
    Map groupMembers = new HashMap();
    Map groupOwners = new HashMap();

	/**
	 * Created together with the helper, but registered only in initListeners.
	 */
	private BroadcastReceiver watchDataReceiver = new WatchDataReceiver(this);


	private PhoneImeiRepository phoneImeiRepository;
	DeviceManager deviceManager;

	/**
	 * Fills both maps for one group the way WatchDataReceiver does per device, but writes straight
	 * into the helper's maps. Precondition: imGroup must belong to a stored device, because the
	 * device is dereferenced without a null check.
	 */
	void loadGroupMembers(String imGroup) {
		if (phoneImeiRepository == null) {
			phoneImeiRepository = new PhoneImeiRepository(appContext);
		}
		if (deviceManager == null) {
			deviceManager = new DeviceManager(appContext);
		}
		Device device = deviceManager.findDeviceByImGroup(imGroup);
		String devicePhone = device.getDevicePhone();
		List phoneBooks = deviceManager.findPhoneBooksByDevice(devicePhone);
		Map memberMap = new HashMap();
		for (int i=0; i<phoneBooks.size(); i++) {
			PhoneBook phoneBook = (PhoneBook)phoneBooks.get(i);
			memberMap.put(phoneBook.getMemberPhone().substring(1), phoneBook.getRelation());
			if (phoneBook.getMemberPhone().equals(AppPreferences.getSignUpPhone(appContext))) {
				groupOwners.put(imGroup, phoneBook.getDeviceName());
			}
		}
		// If the signed-up phone is not in this phone book, the owner value is whatever was stored
		// earlier for imGroup, or null.
		memberMap.put(devicePhone.substring(1), groupOwners.get(imGroup));
		memberMap.put("admin", groupOwners.get(imGroup));
		groupMembers.put(imGroup, memberMap);
    }

	@Override
	protected void initChatOptions() {
		super.initChatOptions();
		EMChatManager.getInstance().getChatOptions();

	}

	public void addActivity(Activity activity){
		if(!activities.contains(activity)){
			activities.add(0, activity);
		}
	}

	public void setUserInfoMap(Map map){
		userInfoMap = map;
	}

	@Override
	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		// The caller's callback is passed inside an EaseLogoutCallback that also receives this
		// helper.
		super.logout(unbindDeviceToken, new EaseLogoutCallback(WecareEaseHelper.this, callback));
	}

	@Override
	public synchronized boolean initSdk(Context context) {

		// Contacts are set up only when base initialisation returns true. Otherwise false is
		// passed back to the caller.
		if (super.initSdk(context)) {

			EaseAccountSession session = this.getAccountSession();
			session.initContacts(context);
			
			return true;
		}
		
		return false;
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		initEventListener();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("net.solreren.wecare.broadcast");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// Matches only the "net.solreren.wecare.broadcast" action with the default category.
		// WatchDataReceiver also filters on the "action" extra.
		appContext.registerReceiver(watchDataReceiver, intentFilter);

	}

	public void removeActivity(Activity activity){
		activities.remove(activity);
	}

	public void initEventListener() {
		Log.i("dddd", "initEventListener");
		eventListener = new EaseEventListener(WecareEaseHelper.this);
		EMChatManager.getInstance().registerEventListener(eventListener);
		EMChat.getInstance().setAppInited();
	}

	@Override
	protected EaseMessageFormatter createMessageFormatter() {
		return new EaseGroupMessageFormatter(WecareEaseHelper.this);
	}


	@Override
	protected void handleConnectionConflict() {
		// Auto-login is switched off before the app-wide logout is triggered with the conflict
		// reason.
		EMChat.getInstance().setAutoLogin(false);
		if (appContext != null) {
			App.logout("CONNECTION_CONFLICT");
		}
		Log.i("dddd", "CONNECTION_CONFLICT");
	}

	@Override
	protected void onConnected() {

	}
	
	@Override
	protected EaseOptionsProvider createOptionsProvider() {
		return new EaseSettingsProvider(appContext);
	}
	
	@Override
	public EaseMessageNotifier createNotifier() {
		return new EaseNotificationHandler(WecareEaseHelper.this);
	}

	public EaseSettingsProvider getSettingsProvider() {
		return (EaseSettingsProvider)optionsProvider;
	}
	
	public EaseAccountSession getAccountSession() {		
		// Created on first use and reused afterwards. initSdk, which calls this, is synchronized,
		// but this method is not.
		if (accountSession == null) {
			accountSession = new EaseAccountSession();
		}	
		
		return this.accountSession;
	}

	@Override
	public EaseOptionsProvider getOptionsProvider() {
		return this.getSettingsProvider();
	}

}
