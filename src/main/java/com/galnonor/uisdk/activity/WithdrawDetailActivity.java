/*
 * Shows one withdrawal. start() puts the apply id into the intent, onCreate reads it back and
 * calls loadDetail, which fetches the record by that id and fills the views through showDetail.
 * The page moves between a loading state, a cleared state and a no-network view whose tap retries
 * the request. A 403 reply opens the login page and closes this one. The activity holds one
 * request subscription at a time and drops it on destroy.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import unnamed.ApiCallback;
import unnamed.ApiClient2;
import unnamed.ApiClient3;
import unnamed.AppRouter;
import unnamed.ResourceIds;

/**
 * One withdrawal of the history (the row tap): type, amount, time, status and the apply id.
 */
public class WithdrawDetailActivity extends BaseActivity {

    /**
     * The same key is used to write the extra in start() and to read it in onCreate.
     */
    public static final String EXTRA_APPLY_ID = "parameter_apply_id";
    /**
     * Returned by getPageTag and passed to the login page as the source when a 403 arrives.
     */
    public static String pageName = "withdraw_detail";

    public String applyId;
    public ImageView iconView;
    public TextView typeView;
    public TextView amountView;
    public TextView timeView;
    public TextView statusView;
    public TextView applyIdView;
    public Subscription subscription;

    public static void start(Context context, String applyId) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        // The source page is always recorded as the withdraw history page, under a literal key.
        intent.putExtra("parameter_source_page", WithdrawHistoryActivity.pageName);
        context.startActivity(intent);
    }

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_withdraw_detail);
        // This is null when the activity is started without the extra, and that null is what goes
        // into the request.
        applyId = getIntent().getStringExtra(EXTRA_APPLY_ID);
        initStatusBar();
        initLoadingViews();
        titleView.setText("提现详情");
        iconView = findViewById(ResourceIds.id.iv);
        typeView = findViewById(ResourceIds.id.tv_type);
        amountView = findViewById(ResourceIds.id.tv_amount);
        timeView = findViewById(ResourceIds.id.tv_time);
        statusView = findViewById(ResourceIds.id.tv_status);
        applyIdView = findViewById(ResourceIds.id.tv_apply_id);
        // noNetText is the base class's no-network view; tapping it runs the whole load again.
        noNetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // The loading state is set before the request, so a retry also shows the spinner.
        setLoadingState(STATE_LOADING);
        // Dropping the previous subscription means repeated retry taps leave only the latest
        // request able to call back.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ApiClient2.getInstance().request(new ApiClient3.ApiRequest<CommBean<WithdrawHistoryBean.WithdrawBean>>() {
            @Override
            public Observable<CommBean<WithdrawHistoryBean.WithdrawBean>> createRequest(Map<String, Object> params) {
                // The params map comes from ApiClient2; this request adds only the apply id to it.
                params.put("apply_id", applyId);
                return ApiClient2.getInstance().getService().getWithdrawDetail(params);
            }
        }, new ApiCallback<CommBean<WithdrawHistoryBean.WithdrawBean>>() {
            @Override
            public void onSuccess(CommBean<WithdrawHistoryBean.WithdrawBean> bean) {
                // The same 0 state is set here and in the 403 branch, and it clears the loading
                // view before the content is filled.
                setLoadingState(0);
                // bean.data may be null; showDetail then returns early and leaves the views as the
                // layout set them.
                showDetail(bean.data);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // A 403 reply is treated as logged out: the login page opens with this page as the
                // source, and this page closes rather than showing an error.
                if (code == 403) {
                    setLoadingState(0);
                    AppRouter.openLogin(WithdrawDetailActivity.this, getPageTag());
                    finish();
                } else {
                    // Any other failure shows the retry view and toasts the server message only
                    // when there is one.
                    setLoadingState(STATE_NO_NET);
                    if (!TextUtils.isEmpty(message)) {
                        showShortToast(message);
                    }
                }
            }
        });
    }

    private void showDetail(WithdrawHistoryBean.WithdrawBean bean) {
        if (bean == null) {
            return;
        }
        // Type "1" gets the Alipay icon and "2" the balance icon; any other type keeps the icon
        // from the layout.
        if ("1".equals(bean.type)) {
            iconView.setImageResource(ResourceIds.ThemeIds.taoui_icon_zfb);
        } else if ("2".equals(bean.type)) {
            iconView.setImageResource(ResourceIds.ThemeIds.taoui_wd_history_ye);
        }
        typeView.setText(bean.text);
        amountView.setText(bean.amount);
        timeView.setText(bean.create_time);
        statusView.setText(bean.status_text);
        applyIdView.setText(bean.apply_id);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing keeps a late reply from updating the views of a destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
