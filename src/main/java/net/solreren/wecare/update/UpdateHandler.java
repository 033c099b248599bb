/*
 * Runs each step of the update flow by message code. Codes 1, 2, 4 and 7 act on the checker; 0, 3,
 * 6 and any unknown code go to the callback.
 */
package net.solreren.wecare.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateChecker checker;
	UpdateHandler(UpdateChecker checker){
		this.checker=checker;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // need update
			checker.showUpdateDialog();
			break;
		case 2: // start download;
			checker.startDownload();
			break;
		case 4: // download successfully;
			checker.dialog.dismiss();
			checker.installApk();
			break;
		// Falls through to default after closing the dialog, so the callback still hears of the
		// failure.
		case 5: // download failed;
			checker.dialog.dismiss();
		default:
			if (checker.callback!= null) {
				checker.callback.onResult(msg.what);
			}
			break;
		case 7:
			checker.progressBar.setProgress((int)checker.progress);
			// A progress of 12.34 shows as 12 on the bar and "12.3%" in the text.
			checker.progressText.setText(String.format("%.1f", checker.progress)+"%");
			break;
		}
	}
}
