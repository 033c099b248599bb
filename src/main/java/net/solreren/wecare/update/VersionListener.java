/*
 * Parses the reply "version;url". It sends 1 when the remote version is newer than the installed
 * one, 3 when it is -1, and 0 otherwise. A null reply sends 3, and a reply without exactly two
 * parts sends nothing.
 */
package net.solreren.wecare.update;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.AppUtils;

class VersionListener implements Response.Listener<String> {
	final UpdateChecker checker;
	VersionListener(UpdateChecker checker){
		this.checker=checker;
	}
	@Override
	public void onResponse(String response) {
		handleVersionInfo(response);
	}
	public void handleVersionInfo(String response){
		if(response!=null){
			String[] values=response.trim().split(";");
			if(values.length==2){
				checker.remoteVersion=Integer.parseInt(values[0]);
				checker.downloadUrl=values[1];
				if (checker.remoteVersion > AppUtils.getVersionCode(checker.context)) {
					checker.handler.sendEmptyMessage(1);
				} else if(checker.remoteVersion==-1){
					checker.handler.sendEmptyMessage(3);
				} else {
					checker.handler.sendEmptyMessage(0);
				}
			}
		}else{

			checker.handler.sendEmptyMessage(3);
		}

	}
}
