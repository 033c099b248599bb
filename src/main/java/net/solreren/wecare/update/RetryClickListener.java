/*
 * Dismisses the clicked dialog, then sends empty message 2 through the handler of the checker
 * supplied at construction, whichever button was pressed.
 */
package net.solreren.wecare.update;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;
	RetryClickListener(UpdateChecker checker){
		this.checker=checker;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.handler.sendEmptyMessage(2);
	}
}
