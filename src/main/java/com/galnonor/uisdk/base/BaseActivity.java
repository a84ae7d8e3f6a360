/*
 * Base screen for the app's MVP activities: it supplies status bar and toolbar setup, loading and
 * no-network placeholders, and helpers for the keyboard, toasts, the progress dialog and audio.
 * onCreate passes the activity to AppRouter.registerActivity, adds it to a static list, stamps a
 * page id and reads the source page extra. onResume runs the dialog check, and onDestroy tears
 * down dialogs, the pending clipboard request and both registrations. Dialogs live in `dialogs`
 * under the instance lock, and showDialog takes the next one from DialogManager only when nothing
 * blocks it. checkClipboard and showDialog share a stored clip record so the same text is not
 * offered twice within 12 hours, while loadStates collects named flags that fire onAllLoaded once
 * none is false.
 */
package com.galnonor.uisdk.base;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.ClipBean;
import com.evlaza.library_comres.utils.MyProgressDialog2;
import com.evlaza.library_comres.utils.ToastUtils;
import com.evlaza.library_comres.utils.Util;
import com.shy.andbase.mvpbase.AndBaseMVPActivity;
import com.shy.andbase.utils.BugFixUtil;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.weight.ClipSearchDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.BaseDialog;
import unnamed.ApiClient2;
import unnamed.BaseActivityClickListener;
import unnamed.ClipSearchAction;
import unnamed.ClipSearchErrorAction;
import unnamed.DialogCheckAction;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PresenterHolder;
import unnamed.R;
import unnamed.StatusBarUtil;

public class BaseActivity<V extends ApiClient, P extends PresenterHolder<V>> extends AndBaseMVPActivity<V, P> {

    public static final String PARAMETER_DATA_MAP = "parameter_data_map";

    /**
     * Every BaseActivity between its onCreate and onDestroy, in creation order; registerActivity
     * and unregisterActivity lock on the list itself while changing it.
     */
    public static List<BaseActivity> activities = new ArrayList<>();

    //源页面
    public String sourcePage;

    //页面id
    public String pageId;

    /**
     * Dialogs attached to this activity, in insertion order and without duplicates; every access
     * in this class locks on the activity instance.
     */
    public List<BaseDialog> dialogs = new ArrayList<>();

    /**
     * Named readiness flags read by isAllLoaded; a ConcurrentHashMap rejects null keys and values,
     * so each flag is true or false.
     */
    public Map<String, Boolean> loadStates = new ConcurrentHashMap<>(4);

    /**
     * Time in ms of the last click that isDoubleClick let through; the starting value 0 lets the
     * first click pass.
     */
    public long lastClickTime = 0;

    /**
     * Pending clipboard search request; checkClipboard cancels and replaces it, and onDestroy
     * unsubscribes it.
     */
    public Subscription clipSubscription;

    /**
     * Created in onCreate, so showProgress and dismissProgressDialog do nothing before that.
     */
    public MyProgressDialog2 progressDialog;

    public TextView titleView;

    public ImageView backButton;

    public ImageView rightMenuIcon;//右菜单

    public RelativeLayout toolbarLayout;//通用标题

    public ImageView backIcon;//返回按钮

    public TextView rightMenuText;//右菜单 文字

    public TextView toolbarTitle;//标题

    public static final int STATE_LOADING = 1008;//加载中

    public static final int STATE_NO_NET = 1009;//无网络

    /**
     * Values for setLoadingState; STATE_CONTENT, like any value other than the first two, hides
     * both placeholders.
     */
    public static final int STATE_CONTENT = 1010;//内容

    public RelativeLayout loadingRoot;

    public ImageView loadingIcon;

    public View noNetRoot;

    public TextView noNetText;

    /**
     * These static helpers use the application context, so they work without an activity instance.
     */
    public static void showShortToast(String msg) {
        ToastUtils.getInstance().showShort(AppRouter.getAppContext(), null, null, msg);
    }

    public static void showLongToast(String msg) {
        ToastUtils.getInstance().showLong(AppRouter.getAppContext(), msg);
    }

    public static void showIconToast(String msg, @DrawableRes int resId, String type) {
        // The drawable is decoded into a new Bitmap on every call before it is handed to the toast
        // along with the message and type.
        Bitmap bmp = BitmapFactory.decodeResource(AppRouter.getAppContext().getResources(), resId);
        ToastUtils.getInstance().showShort(AppRouter.getAppContext(), msg, bmp, type);
    }

    public static void cancelToast() {
        ToastUtils.getInstance().cancel();
    }

    public String getPageTag() {
        return "";
    }


    /**
     * 整体添加默认标题
     */
    public void setToolbar(String rightMenuTitle, View.OnClickListener onClickListener) {
        // The toolbar views are looked up again on each call, so the current layout must contain
        // the comres_toolbar ids or the calls below fail on null views.
        initToolbarViews();
        backIcon.setImageResource(R.drawable.comres_selector_ic_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE rather than GONE keeps the hidden icon's space in the toolbar, so the text
        // sits where it would with both present.
        rightMenuIcon.setVisibility(View.INVISIBLE);
        rightMenuText.setVisibility(View.VISIBLE);
        rightMenuText.setText(rightMenuTitle);
        rightMenuText.setOnClickListener(onClickListener);
    }

    public void setRightMenuIcon(int resId, View.OnClickListener onClickListener) {
        initToolbarViews();
        backIcon.setImageResource(R.drawable.comres_selector_ic_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Mirror of setToolbar: the icon is shown and the text hidden, with the back arrow also
        // finishing the activity.
        rightMenuIcon.setVisibility(View.VISIBLE);
        rightMenuText.setVisibility(View.INVISIBLE);
        rightMenuIcon.setImageResource(resId);
        rightMenuIcon.setOnClickListener(onClickListener);
    }

    public void initStatusBar() {
        // Must run after the content view is set with a layout containing status_bar_view; the
        // placeholder is stretched to the screen width and the system status bar height.
        View statusBarView = findViewById(R.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);
        StatusBarUtil.setStatusBarMode(this, true);

        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        // Title styling only happens when both views exist, so layouts without a standard title
        // skip it; isTitleWhite is the hook that picks the colour.
        if (backButton != null && titleView != null) {
            backButton.setOnClickListener((v) -> {
                finish();
            });
            setTitleStyle(isTitleWhite());
        }
    }

    /**
     * 是否白色文字
     */
    public boolean isTitleWhite() {
        return false;
    }

    /**
     * true sets white title text and the white back arrow, false sets dark text and the black
     * arrow; both views must already be bound.
     */
    public void setTitleStyle(boolean blackBg) {
        if (blackBg) {
            titleView.setTextColor(getResources().getColor(R.color.taoui_white));
            backButton.setImageResource(R.drawable.taoui_iv_back_white);
        } else {
            titleView.setTextColor(getResources().getColor(R.color.taoui_text_dark));
            backButton.setImageResource(R.drawable.taoui_iv_back_black);
        }
    }

    public void onAllLoaded() {

    }

    /**
     * Shares the activity lock with isAllLoaded. A false value only records the flag; a true value
     * fires onAllLoaded when no flag is false. Example: checkClipboard puts the clip dialog key as
     * false, and a later setLoadState with that key and true, with every other flag true, calls
     * onAllLoaded.
     */
    public synchronized void setLoadState(String key, Boolean value) {
        loadStates.put(key, value);
        if (value && isAllLoaded()) {
            onAllLoaded();
        }
    }

    /**
     * Returns the input manager's own result; false when the manager is missing or an exception is
     * caught.
     */
    public boolean hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // SHOW_FORCED asks for the keyboard even when the user did not open it explicitly.
                return inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showProgress(String message) {
        if (progressDialog != null) {
            progressDialog.show(message);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppRouter registers the page before super.onCreate, so it already holds this activity
        // during the base class setup.
        AppRouter.registerActivity(this);
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the dialog is built on an activity that has completed
        // base setup.
        progressDialog = new MyProgressDialog2(this);
        registerActivity(this);
        // Creation time in ms as text; two activities created in the same millisecond get the same
        // id.
        pageId = String.valueOf(System.currentTimeMillis());
        // getStringExtra returns null when the caller did not put this extra.
        sourcePage = getIntent().getStringExtra("parameter_source_page");
    }

    private static void registerActivity(BaseActivity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    private static void unregisterActivity(BaseActivity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs and the clipboard request are released before super.onDestroy, while the
        // activity is still usable by them.
        DialogManager.getInstance().clear(this);
        dismissAllDialogs();
        if (clipSubscription != null) {
            clipSubscription.unsubscribe();
            clipSubscription = null;
        }
        AppRouter.unregisterActivity(this);
        super.onDestroy();
        // Glide's memory cache is shared by the whole process, so this drops cached images for
        // every screen, not only this one.
        Glide.get(this).clearMemory();
        unregisterActivity(this);

        BugFixUtil.fixInputMethodManagerLeak(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys move the voice-call stream here, and the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            adjustVolume(true);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            adjustVolume(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 申请运行时权限的回调
     *
     * @param requestCode               请求码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permissions and results reach the helper; the request code is not passed on.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog queue is checked again each time the user returns to
        // the screen.
        scheduleDialogCheck();
    }

    /**
     * 绑定加载中与无网络的view及其点击事件
     */
    public void initLoadingViews() {
        loadingRoot = findViewById(R.id.taoui_index_loading_root);
        loadingIcon = findViewById(R.id.taoui_index_loading_iv);
        noNetRoot = findViewById(R.id.taoui_no_net_root);
        noNetText = findViewById(R.id.taoui_no_net_tv);
        if (loadingRoot != null) {
            loadingRoot.setOnClickListener(new BaseActivityClickListener(this));
        }
        if (noNetRoot != null) {
            noNetRoot.setOnClickListener(new BaseActivityClickListener(this));
        }
    }

    public void initToolbarViews() {
        toolbarLayout = findViewById(R.id.comres_toolbar_layout_view);
        backIcon = findViewById(R.id.comres_toolbar_back_icon);
        toolbarTitle = findViewById(R.id.comres_toolbar_title);
        rightMenuText = findViewById(R.id.comres_toolbar_right_menu_text);
        rightMenuIcon = findViewById(R.id.comres_toolbar_right_menu_icon);
    }

    /**
     * 处理剪切板
     */
    public void checkClipboard() {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Only plain-text clips are read; a missing manager, an empty clipboard or a missing
        // description ends the check.
        if (mClipboardManager != null && mClipboardManager
                .hasPrimaryClip() && mClipboardManager
                .getPrimaryClipDescription() != null && mClipboardManager
                .getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData clipData = mClipboardManager.getPrimaryClip();
            if (clipData != null) {
                // Only the first item of the clip is read.
                CharSequence clipContent = clipData.getItemAt(0).getText();
                if (TextUtils.isEmpty(clipContent)) {
                    return;
                }
                ClipBean clipBean = AppConfigManager.getInstance().getClipRecord();
                // The record's time is in seconds, as stored by showDialog, and 12*60*60 = 43200.
                // Example: recorded at 1000 s, checked at 44200 s gives 43200 ≤ 43200, so it is
                // skipped; at 44201 s the same text is searched again.
                if (clipBean != null && clipContent.toString().equals(clipBean.clipText) && System
                        .currentTimeMillis() / 1000 - clipBean.time <= 12 * 60 * 60) {
                    return;
                }
                KLog.e("剪贴板内容", clipContent);
                if (clipSubscription != null) {
                    clipSubscription.unsubscribe();
                    clipSubscription = null;
                }
                // Marks the clip dialog as not ready, so isAllLoaded reports false until something
                // sets this key to true.
                loadStates.put(ClipSearchDialog.class.getSimpleName(), false);
                // The success and error actions both receive the activity and the clip text; the
                // returned subscription is kept so a newer clip or onDestroy can cancel it.
                clipSubscription = ApiClient2.getInstance().request(new ClipSearchAction(this, clipContent),
                        new ClipSearchErrorAction(this, clipContent));
            }
        }
    }

    @Deprecated
    public void adjustVolume(boolean isIncrease) {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Steps the voice-call stream one notch up or down, showing the volume panel and
            // playing a feedback sound.
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    isIncrease ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void turnOnSpeakerphone() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The volume is read before the mode change and written back after it, so switching to
            // in-call mode and the speaker keeps the previous level.
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager
                        .setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void turnOffSpeakerphone() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Acts only while the speaker is on; the volume is written back at its current level
            // with no flags, so no panel or sound appears.
            if (audioManager != null && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*--------------------------------------------Dialog----------------------------------------------------*/

    public BaseDialog getShowingDialog() {
        synchronized (this) {
            // Returns the first showing dialog in insertion order, or null when none is showing.
            for (BaseDialog pandaDialog : dialogs) {
                if (pandaDialog != null && pandaDialog.isShowing()) {
                    return pandaDialog;
                }
            }
        }
        return null;
    }

    public void scheduleDialogCheck() {
        // Dismissing first lets a dialog that opts in close on resume before the next dialog is
        // tried.
        dismissCurrentDialog();
        ensureDialogShown();
        // 延迟后再次确认弹窗是否已显示
        Observable.timer(Build.VERSION.SDK_INT > 28 ? 600 : 10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DialogCheckAction(this));
    }

    public void dismissCurrentDialog() {
        BaseDialog curDialog = getShowingDialog();
        if (curDialog != null) {
            // A showing dialog is left alone unless it reports shouldDismissOnResume.
            if (curDialog.shouldDismissOnResume()) {
                curDialog.dismissOnResume();
            }
        }
    }

    public void ensureDialogShown() {
        BaseDialog curDialog = getShowingDialog();
        if (curDialog == null) {
            showDialog();
        }
    }

    public void addDialog(BaseDialog dialog) {
        synchronized (this) {
            // contains uses the dialog's equals, so adding the same dialog twice keeps one entry.
            if (!dialogs.contains(dialog)) {
                dialogs.add(dialog);
            }
        }
    }

    public void removeDialog(BaseDialog dialog) {
        synchronized (this) {
            dialogs.remove(dialog);
        }
    }

    public void dismissAllDialogs() {
        synchronized (this) {
            // Each dialog is destroyed and the list is cleared under one lock, so no dialog can be
            // added halfway through.
            for (int i = 0; i < dialogs.size(); i++) {
                BaseDialog pandaDialog = dialogs.get(i);
                if (pandaDialog != null) {
                    pandaDialog.destroy();
                }
            }
            dialogs.clear();
        }
    }

    public synchronized boolean isAllLoaded() {
        Collection<Boolean> collection = loadStates.values();
        // An empty map counts as loaded; otherwise a single false flag makes the answer false.
        if (collection.size() > 0) {
            for (Boolean isLoaded : collection) {
                if (isLoaded != null && !isLoaded) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public synchronized void clearLoadStates() {
        loadStates.clear();
    }

    public boolean isDoubleClick() {//防止两次快速点击
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Clicks within 800 ms count as doubles, and a rejected click does not move lastClickTime.
        // Example: accepted at 1000 ms, a tap at 1500 ms (diff 500) is rejected and one at 1800 ms
        // (diff 800) passes. abs also rejects a click when the clock has moved back by less than
        // 800 ms.
        if (Math.abs(timeD) < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 显示弹窗
     */
    public BaseDialog showDialog() {
        BaseDialog curDialog = getShowingDialog();
        if (curDialog != null) {
            // A showing clipboard dialog is replaced only when the next queued class is also
            // ClipSearchDialog; any other showing dialog blocks the queue and null is returned.
            if (curDialog instanceof ClipSearchDialog) {
                Class cls = DialogManager.getInstance().nextDialogClass(this);
                if (cls == ClipSearchDialog.class) {
                    curDialog.destroy();
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        // The dialog is added to `dialogs` before show, so getShowingDialog and dismissAllDialogs
        // can reach it.
        BaseDialog dialog = DialogManager.getInstance().nextDialog(this);
        if (dialog != null) {
            addDialog(dialog);
            dialog.show();
            // 记录已弹出的剪贴板内容
            if (dialog instanceof ClipSearchDialog) {
                ClipSearchDialog clipDialog = (ClipSearchDialog) dialog;
                if (clipDialog.clipBean != null) {
                    // The clip text is stored with the time in seconds, which checkClipboard
                    // compares against its 12-hour window to avoid offering the same text again.
                    AppConfigManager.getInstance().setClipRecord(new ClipBean(clipDialog.clipBean.clipText, System.currentTimeMillis() / 1000));
                }
            }
        }
        return dialog;
    }

    public void setLoadingState(int loadingState) {
        // Each placeholder group changes only when both of its views were bound by
        // initLoadingViews; STATE_LOADING shows loading and hides no-network, STATE_NO_NET does
        // the reverse.
        if (loadingRoot != null && loadingIcon != null) {
            switch (loadingState) {
                case STATE_LOADING:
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
                case STATE_NO_NET:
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

    @Override
    public P createPresenter() {
        // The base supplies no presenter; a subclass that needs one overrides this.
        return null;

    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions() {
        // The callback is built around this activity and handed to the shared helper, which also
        // receives the results forwarded by onRequestPermissionsResult.
        PermissionHelper.getInstance().requestPermissions(this, new PermissionCallback(this));
    }

}
