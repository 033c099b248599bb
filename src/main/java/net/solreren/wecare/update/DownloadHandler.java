/*
 * Handles results from the ECG download worker on the handler's thread. A message 0 carries a
 * finished EcgFile, which is saved through a repository created on first use. A "new_ecg_file"
 * broadcast then announces it. Every other code is ignored.
 */
package net.solreren.wecare.update;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.service.EcgFileRepository;

class DownloadHandler extends Handler {
	final EcgFileDownloader downloader;
	DownloadHandler(EcgFileDownloader downloader){
		this.downloader=downloader;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			case 0:
				EcgFile ecgfile=(EcgFile)msg.obj;
				if(downloader.ecgFileStore==null)
					downloader.ecgFileStore=new EcgFileRepository(downloader.context);
				downloader.ecgFileStore.save(ecgfile);
				Intent intent=new Intent();
				intent.setAction("new_ecg_file");
				downloader.context.sendBroadcast(intent);
				break;
			default:
				break;
		}
	}
}
