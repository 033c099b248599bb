/*
 * Drives the app update. checkVersion posts to a configured URL, VersionListener parses the reply,
 * and UpdateHandler turns numbered messages into dialogs, the download and the install. The fields
 * without private are state shared with these helpers and with the download thread, which writes
 * progress and flags that the handler reads. Codes that end the flow reach the registered
 * callback.
 */
package net.solreren.wecare.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;

import net.solreren.wecare.R;

public class UpdateChecker {
	String downloadUrl = null;
	boolean cancelled = false;
	float progress = 0f;
	boolean downloadDone = false;
	int remoteVersion = -1;
	Context context;
	UpdateCallback callback;
	private View dialogView;
	TextView progressText;
	ProgressBar progressBar;
	AlertDialog dialog;
	File apkFile;
	Handler handler = new UpdateHandler(this);
	public UpdateChecker(Context context) {
		this.context=context;
	}

	/**
	 * Deletes any file already at the path, so the download writes a fresh file in the external
	 * storage root.
	 */
	String resolveLocalPath(String urlPostfix) {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/" + urlPostfix;
		if(new File(path).exists()){
			new File(path).delete();
		}
		return path;
	}

	final void startDownload() {
		showProgressDialog();
		Thread thread=new ApkDownloadThread(this);
		thread.start();

	}

	final void installApk() {
		if (apkFile != null&&apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that
			// is not an activity. If the file is missing, message 5 is sent instead.
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} else {
			handler.sendEmptyMessage(5);
		}

	}

	private void showProgressDialog() {
		if (dialogView == null) {
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_progress, null);

			progressText = (TextView) dialogView
					.findViewById(R.id.dialog_progress_text);
			progressBar = (ProgressBar) dialogView
					.findViewById(R.id.dialog_progress_bar);
		}
		// The inflated view is reused across downloads, but a new dialog is built each time.
		// Cancelling that dialog triggers CancelListener.
		dialog = new AlertDialog.Builder(context)
				.setView(dialogView).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new CancelListener(this));
		dialog.show();
	}

	final void showUpdateDialog() {
		AlertDialog updateDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.dialog_update_title))
				.setMessage(context.getString(R.string.dialog_update_content))
				.setNegativeButton(R.string.dialog_update_confirm, new ConfirmClickListener(this))
				.setPositiveButton(R.string.dialog_update_retry, new RetryClickListener(this)).create();
		// The dialog cannot be dismissed any other way, so the user must press one of its two
		// buttons.
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setCancelable(false);
		updateDialog.show();
	}

	public void checkVersion(){
		StringRequest request = new StringRequest(Request.Method.POST,context.getString(R.string.update_check_url), new VersionListener(this), new UpdateErrorListener(this));
		Volley.newRequestQueue(context).add(request);
	}
	public void setCallback(UpdateCallback callback){
		this.callback=callback;
	}

}
