/*
 * Downloads the APK at the checker's URL into a file named after the URL's last path segment.
 * Progress, success and failure go back through the checker's handler. The thread shares the
 * checker's progress, cancelled and downloadDone fields with the handler's thread.
 */
package net.solreren.wecare.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadThread extends Thread {
	final UpdateChecker checker;
	ApkDownloadThread(UpdateChecker checker){
		this.checker=checker;
	}
	public void run(){
		if (checker.downloadUrl != null&&!"".equalsIgnoreCase(checker.downloadUrl)) {
			try {
				// For a URL ending in "/app-2.apk", the file is "app-2.apk" in the folder that
				// resolveLocalPath uses.
				File apk = new File(checker.resolveLocalPath(checker.downloadUrl.substring(checker.downloadUrl
						.lastIndexOf("/") + 1)));
				URL url = new URL(checker.downloadUrl);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.connect();
				int length = connection.getContentLength();
				InputStream stream = connection.getInputStream();
				FileOutputStream out = new FileOutputStream(apk);
				int count = 0;
				int total = 0;
				byte[] data = new byte[1024];
				while (true) {
					count = stream.read(data);
					total += count;
					// With 512 of 2048 bytes read, progress is 25.0. Message 7 asks the handler to
					// redraw the progress after every read.
					checker.progress = ((float)total) / length * 100;
					checker.handler.sendEmptyMessage(7);
					if (count > 0) {
						out.write(data, 0, count);
					} else {
						checker.downloadDone = true;
						break;
					}
					// A cancel leaves downloadDone false, so no success message is sent.
					if (checker.cancelled) {
						break;
					}
				}
				connection.disconnect();
				out.close();
				stream.close();
				if (checker.downloadDone) {
					checker.apkFile = apk;
					checker.handler.sendEmptyMessage(4);
				}

			} catch (Exception e) {
				e.printStackTrace();
				checker.handler.sendEmptyMessage(5);
			}
		}
	};
}
