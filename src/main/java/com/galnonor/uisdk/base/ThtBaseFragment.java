/*
 * Base fragment that adds loading and no-network placeholders, page tracking and shortcuts into
 * its host activity. bindLoadingViews finds the placeholder views in rootView and routes taps on
 * them to onRetry, and setLoadingState toggles them with the same state values as BaseActivity.
 * The lifecycle passes the fragment to AppRouter on create and destroy, and reports page start and
 * end to the analytics agent on resume and pause. Dialogs and toasts go through BaseActivity.
 */
package com.galnonor.uisdk.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.base.BaseFragment;
import com.my.umeng.analytics.MobclickAgent;

import unnamed.ApiClient;
import unnamed.AppRouter;
import unnamed.BaseDialog;
import unnamed.PresenterHolder;
import unnamed.R;

public abstract class ThtBaseFragment<V extends ApiClient,P extends PresenterHolder<V>> extends BaseFragment<V,P> {
    public RelativeLayout loadingRoot;

    public ImageView loadingIcon;

    public View noNetRoot;

    public TextView noNetText;

    public View rootView;

    /**
     * Same rules as BaseActivity.setLoadingState: loading and no-network each show only for their
     * own state, and every other value hides both.
     */
    public void setLoadingState(int loadingState) {
        if (loadingRoot != null && loadingIcon != null) {
            switch (loadingState) {
                case BaseActivity.STATE_LOADING:
                    loadingRoot.setVisibility(View.VISIBLE);
                    loadingIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    loadingRoot.setVisibility(View.GONE);
                    loadingIcon.setVisibility(View.GONE);
                    break;
            }
        }
        if (noNetRoot != null && noNetText != null) {
            switch (loadingState) {
                case BaseActivity.STATE_NO_NET:
                    noNetRoot.setVisibility(View.VISIBLE);
                    noNetText.setVisibility(View.VISIBLE);
                    break;
                default:
                    noNetRoot.setVisibility(View.GONE);
                    noNetText.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Empty by default; both placeholder taps call it, so a subclass can override it to reload.
     */
    public void onRetry() {
    }

    /**
     * 绑定加载中与无网络的view，点击时重试
     */
    public void bindLoadingViews() {
        // rootView must be set before this call, or nothing is bound and setLoadingState does
        // nothing.
        if (rootView != null) {
            loadingRoot = rootView.findViewById(R.id.taoui_index_loading_root);
            loadingIcon = rootView.findViewById(R.id.taoui_index_loading_iv);
            noNetRoot = rootView.findViewById(R.id.taoui_no_net_root);
            noNetText = rootView.findViewById(R.id.taoui_no_net_tv);
            if (loadingRoot != null) {
                loadingRoot.setOnClickListener((v) -> {
                    onRetry();
                });
            }
            if (noNetRoot != null) {
                noNetRoot.setOnClickListener((v) -> {
                    onRetry();
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseActivity, registration happens after super.onCreate and unregistration after
        // super.onDestroy.
        AppRouter.registerFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppRouter.unregisterFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The simple class name is the page key, so each subclass is tracked under its own name,
        // and the end call pairs with the start in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public void addDialog(BaseDialog dialog) {
        // A dialog is dropped when the host is not a BaseActivity or the fragment is detached,
        // since getActivity is null then.
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addDialog(dialog);
        }
    }

    public void showToast(String msg) {
        // Uses the static application-context toast, so it works even when the fragment has no
        // activity.
        BaseActivity.showShortToast(msg);
    }
}
