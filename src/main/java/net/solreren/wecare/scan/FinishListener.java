/*
 * Closes the given Activity when a dialog button is clicked, when the dialog is cancelled, or when
 * the object is run as a Runnable; all three paths lead to finish().
 */
package net.solreren.wecare.scan;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 按钮和键完成动作
 *
 */
public final class FinishListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener, Runnable {

	private final Activity activityToFinish;

	public FinishListener(Activity activityToFinish) {
		this.activityToFinish = activityToFinish;
	}

	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	@Override
	public void run() {
		activityToFinish.finish();
	}

}
