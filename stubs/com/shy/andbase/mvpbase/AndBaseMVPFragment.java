// Stand-in for AndBase's MVP fragment base (com.shy.andbase.mvpbase): presenter, view attach/detach and lazy loading.
package com.shy.andbase.mvpbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.ApiClient;
import unnamed.PresenterHolder;

public abstract class AndBaseMVPFragment<V extends ApiClient, P extends PresenterHolder<V>> extends Fragment {

    /**
     * Made by createPresenter() in onCreate; null when the fragment has no presenter.
     */
    public P presenter;

    /**
     * True once the fragment's views exist (set in onActivityCreated, cleared in onDestroyView).
     */
    public boolean isPrepared = false;

    /**
     * When true, onLazyLoad waits until the fragment is first shown to the user; when false it
     * runs as soon as the views exist.
     */
    public boolean isLazyLoad = false;

    /**
     * True once onLazyLoad has run for the current views.
     */
    public boolean isLoaded = false;

    public abstract P createPresenter();

    /**
     * Called once at the end of onCreate, after the presenter is attached.
     */
    public abstract void onInit();

    public void setLazyLoad(boolean lazyLoad) {
        isLazyLoad = lazyLoad;
    }

    /**
     * The first load of the fragment's data: once per view creation, when the views exist and (with
     * lazy loading) the fragment is visible.
     */
    public void onLazyLoad() {
    }

    /**
     * The fragment became visible to the user (its page was selected).
     */
    public void onVisible() {
    }

    /**
     * The fragment is no longer visible to the user.
     */
    public void onHidden() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }
        onInit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
            tryLazyLoad();
        } else {
            onHidden();
        }
    }

    private void tryLazyLoad() {
        if (!isPrepared || isLoaded) {
            return;
        }
        if (isLazyLoad && !getUserVisibleHint()) {
            return;
        }
        isLoaded = true;
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        isLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Requests still running are dropped with the view, so no answer reaches a dead screen.
            if (presenter.helper != null) {
                presenter.helper.unsubscribe();
            }
            presenter.detach();
        }
        super.onDestroy();
    }
}
