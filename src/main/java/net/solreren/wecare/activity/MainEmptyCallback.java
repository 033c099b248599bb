/*
 * Receives the reloadDevice result started by MainGroupFetchedCallback and ignores it, so success
 * and failure have the same effect.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.RequestCallback;

class MainEmptyCallback implements RequestCallback {

    final MainGroupFetchedCallback parent;

    MainEmptyCallback(MainGroupFetchedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, String result) {
    }
}
