/*
 * Drives paging for a RecyclerView laid out by a LinearLayoutManager. On each scroll it compares
 * the item count with the count it saw last, to tell when a requested page has arrived. Only then
 * may it ask for another page through onLoadMore, so at most one request is pending at a time.
 */
package org.syrevio.app.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.syrevio.app.Constants;

/**
 * Asks for the next page once, when the list is scrolled to within a few items of its end.
 */
public abstract class EndlessRViewListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;
    private final LinearLayoutManager layoutManager;
    private int currentPage = Constants.FIRST_PAGE;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so nothing is requested before the first items arrive: with 0 items, 0 > 0 fails
     * and loading stays true.
     */
    private boolean loading = true;

    public EndlessRViewListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // A shrinking list, such as one cleared for a refresh, starts again from the first page.
        if (totalItemCount < previousTotalItemCount) {
            resetState();
        }
        // The page asked for has arrived once the list grew.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With 20 items and last visible position 15, 15 + 5 = 20 is not above 20, so nothing
        // happens. At position 16 the sum 21 asks for the next page.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    /**
     * Call this after replacing the adapter's data, so the page counter and the size record start
     * over.
     */
    public void resetState() {
        currentPage = Constants.FIRST_PAGE;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
