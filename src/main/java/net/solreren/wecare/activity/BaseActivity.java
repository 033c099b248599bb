/*
 * Common base for the app's screens. onCreate registers a connectivity receiver, a receiver for
 * the app's update broadcast, a chat connection listener and a group change listener; onDestroy
 * removes all four. Subclasses implement onStateChanged, which both refreshData and
 * onRemovedFromGroup lead to. The lifecycle callbacks keep ConnectionService.isForeground true
 * only between onResume and the next onPause, onStop or onDestroy.
 */
package net.solreren.wecare.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import net.solreren.wecare.R;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.ConnectionService;

public abstract class BaseActivity extends AppCompatActivity
{
	protected Toolbar toolbar;
	AlertDialog networkDialog;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	/**
	 * Each listener and receiver is created with this activity so it can call back into it.
	 */
	private ConnectionStateListener connectionListener = new ConnectionStateListener(this);
	private GroupRemoveListener groupChangeListener = new GroupRemoveListener(this);
	private BroadcastReceiver connectivityReceiver = new ConnectivityChangeReceiver(this);
	private BroadcastReceiver broadcastReceiver = new WatchDataUpdateReceiver(this);

	/**
	 * Custom action that the update receiver is registered for.
	 */
	public static final String BROADCAST_ACTION = "net.solreren.wecare.broadcast";
	private void queryLatestData()
	{
		// Asks the server for the latest data; BaseActivityListCallback receives the reply.
		ServerApiClient.getInstance(this).syncLatestData(this, new BaseActivityListCallback(this));
	}
	public abstract void onStateChanged(boolean changed, String... groups);
	/** The watches' data changed (update broadcast, server list): the screen reacts through onStateChanged. */
	void refreshData(boolean changed, String... groups)
	{
		onStateChanged(changed, groups);
	}
	/** A watch's chat group dropped this user (removed from it, or destroyed): the screen checks its watch again. */
	void onRemovedFromGroup()
	{
		refreshData(true);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Built once per screen. Because it is not cancelable, only its settings or cancel button
		// dismisses it.
		networkDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.network_warning)).setPositiveButton(getString(R.string.settings), new OpenSettingsClickListener(this)).setNegativeButton(R.string.cancelButton, new NoOpDialogClickListener(this)).setCancelable(false).create();

		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, connectivityFilter);

		IntentFilter broadcastFilter = new IntentFilter();
		broadcastFilter.addAction(BROADCAST_ACTION);
		broadcastFilter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(broadcastReceiver, broadcastFilter);

		EMChatManager.getInstance().addConnectionListener(connectionListener);
		EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);

	}

	@Override
	protected void onDestroy()
	{
		// The chat managers are process-wide singletons, so their listeners must be removed here
		// or they would keep calling into a destroyed screen.
		ConnectionService.isForeground = false;
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
		// Each receiver is unregistered in its own try, so a failure on the first one does not
		// skip the second; unregisterReceiver throws if the receiver is not registered.
		try
		{
			unregisterReceiver(connectivityReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			unregisterReceiver(broadcastReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			toolbar = null;
			networkDialog = null;
			connectivityManager = null;
			networkInfo = null;
			broadcastReceiver = null;
			connectivityReceiver = null;
			connectionListener = null;
			groupChangeListener = null;
		}
		setContentView(R.layout.activity_empty);
		super.onDestroy();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		ConnectionService.isForeground = false;
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag is set only while this screen is in the foreground.
		ConnectionService.isForeground = true;
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		ConnectionService.isForeground = false;
	}
}
