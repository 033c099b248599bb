/*
 * History-positions callback for TestInterfaceActivity whose onResult ignores both the validity
 * flag and the result string.
 */
package net.solreren.wecare.activity;

class TestInterfaceNoopCallback implements
		net.solreren.wecare.callback.HistoryPositionsCallback {

	final TestInterfaceActivity activity;

	TestInterfaceNoopCallback(TestInterfaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean valid, String result) {
	}

}
