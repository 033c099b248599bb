package net.solreren.wecare.update;

import com.a.a.ad;
import com.a.a.x;

class UpdateErrorListener implements x {
	final UpdateChecker checker;
	UpdateErrorListener(UpdateChecker checker){
		this.checker=checker;
	}
	@Override
	public void a(ad arg0) {
		arg0.printStackTrace();
		checker.handler.sendEmptyMessage(3);
	}
}
