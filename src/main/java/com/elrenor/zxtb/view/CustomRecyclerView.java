/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and turns both gestures into calls on one
 * PullListener. The isLoadingMore flag guards load-more: it is set when the end is reached and
 * cleared only by setPullLoadMoreCompleted, which the owner must call after each refresh or load,
 * or no further load-more is asked for.
 */
package com.elrenor.zxtb.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A vertical list that refreshes when pulled down and asks for more when scrolled to its end.
 */
public class CustomRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mSwipeLayout;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private PullListener mListener;
    /**
     * True from a load-more request until setPullLoadMoreCompleted; refreshes leave it untouched.
     */
    private boolean isLoadingMore;

    public interface PullListener {
        void onRefresh();

        void onLoadMore();
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSwipeLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener is optional, so a pull with no listener leaves the spinner running
                // until setPullLoadMoreCompleted or setRefreshing(false).
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls that bring the last item into view, e.g. with 20
                // items when position 19 shows; the flag stops repeat calls while that load is
                // pending.
                if (dy > 0 && !isLoadingMore && mListener != null
                        && mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    isLoadingMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setRefreshing(boolean refreshing) {
        // Setting the spinner from code does not call onRefresh; only a pull does.
        mSwipeLayout.setRefreshing(refreshing);
    }

    public void setOnPullLoadMoreListener(PullListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh or a load of more, so that the next pull or scroll to the end asks again.
     */
    public void setPullLoadMoreCompleted() {
        isLoadingMore = false;
        mSwipeLayout.setRefreshing(false);
    }
}
