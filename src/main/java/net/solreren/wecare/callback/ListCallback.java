/*
 * Reports an asynchronous result as a success flag plus a raw list.
 */
package net.solreren.wecare.callback;

import java.util.ArrayList;

public interface ListCallback {

	void onResult(boolean success, ArrayList list);
}
