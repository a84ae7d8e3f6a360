// Stand-in for AndBase's MVP activity base (com.shy.andbase.mvpbase): creates the presenter and attaches/detaches the view.
package com.shy.andbase.mvpbase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import unnamed.ApiClient;
import unnamed.PresenterHolder;

public abstract class AndBaseMVPActivity<V extends ApiClient, P extends PresenterHolder<V>> extends AppCompatActivity {

    /**
     * Made by createPresenter() in onCreate; null when the screen has no presenter.
     */
    public P presenter;

    /**
     * The screen's presenter, or null when it needs none.
     */
    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the subclass's own setup (which follows its super.onCreate call), so
        // requests started there already reach the view.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }
    }

    @Override
    protected void onDestroy() {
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
