/*
 * dx and dy are ignored, so updateHeader runs on every scroll step in either direction, and on the
 * zero-offset calls RecyclerView makes after a layout change.
 */
package net.solreren.wecare.view;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps the sticky section header of a RegionRecyclerView in step with the list while it scrolls.
 */
class RegionScrollListener extends RecyclerView.OnScrollListener {

    final RegionRecyclerView view;

    RegionScrollListener(RegionRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        view.updateHeader();
    }
}
