// Stand-in for AndBase's LMRecyclerView (com.shy.andbase): a RecyclerView that wraps its adapter to add a footer row and reports the end of the list.
package com.shy.andbase.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.WrapAdapterDataObserver;

public class LMRecyclerView extends RecyclerView {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * The adapter actually set on the RecyclerView: the caller's adapter plus the footer.
     */
    public RecyclerView.Adapter mWrapAdapter;

    public View footerView;

    public LoadMoreListener loadMoreListener;

    public boolean loadMoreEnabled = true;

    private final WrapAdapterDataObserver dataObserver = new WrapAdapterDataObserver(this);

    public LMRecyclerView(Context context) {
        this(context, null);
    }

    public LMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFooterView(View view) {
        footerView = view;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        mWrapAdapter = new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_FOOTER) {
                    return new ViewHolder(footerView) {
                    };
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position < adapter.getItemCount()) {
                    adapter.onBindViewHolder(holder, position);
                }
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount() + (footerView != null ? 1 : 0);
            }

            @Override
            public int getItemViewType(int position) {
                return position < adapter.getItemCount() ? adapter.getItemViewType(position) : TYPE_FOOTER;
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && loadMoreListener != null && !canScrollVertically(1)) {
            loadMoreListener.onLoadMore();
        }
    }
}
