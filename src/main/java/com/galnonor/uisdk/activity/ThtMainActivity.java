/*
 * Hosts the app's four main pages in a ViewPager with a bottom tab bar, and builds those pages
 * only once start configuration (a StartBean) is available. The bean comes either from the
 * launching intent or from a presenter request whose answer arrives in onStartResult.
 * setupFragments then fills the shared fragments list and swaps in a new pager adapter. Tab clicks
 * and a delayed timer are handled by listener and subscriber objects that call back through the
 * static entry points. EventBus registration spans onCreate to onDestroy.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_comres.bean.StartBean;
import com.imooc.lib_pullalive.app.AliveJobService;
import com.galnonor.uisdk.adapter.DefaultFragmentPageAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.fragment.IndexAppFragment;
import com.galnonor.uisdk.fragment.RankFragement;
import com.galnonor.uisdk.fragment.UserCenterFragment;
import com.galnonor.uisdk.fragment.WebFragment;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.weight.AgreementDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.NoNetClickListener;
import unnamed.ThtMainSubscriber;
import unnamed.IndexTabClickListener;
import unnamed.ThtMainClickListener;
import unnamed.GuideTabClickListener;
import unnamed.PermissionUtils;
import unnamed.MainTabClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.AppConfigManager;
import unnamed.ThtMainPresenter;
import unnamed.BaseDialog;
import unnamed.StartCallbackView;
import unnamed.Event;
import unnamed.R;
import unnamed.AppConstants;

public class ThtMainActivity extends BaseActivity<StartCallbackView, ThtMainPresenter>  implements StartCallbackView {
    /**
     * Key for the serialized StartBean extra; start() writes it and onCreate reads it back, so
     * both sides must use this same key.
     */
    public static final String START_DATA_KEY = "yx_start_data";
    /**
     * Key start() uses for the jump URL extra, which it adds only when jumpUrl is non-empty.
     */
    public static final String JUMP_URL_KEY = "tht_jump_url";
    /**
     * Bottom-bar views, filled by initTabs; updateTabIcons dereferences them, so it must not run
     * before initTabs.
     */
    public TabHolder tabHolder = new TabHolder();

    public ViewPager viewPager;
    public DefaultFragmentPageAdapter pagerAdapter;
    /**
     * Backing list for the pager adapter. It stays empty until setupFragments fills it in page
     * order: index, rank, web, user center. onActivityResult forwards results to every entry.
     */
    public List<Fragment> fragments;
    public IndexAppFragment indexFragment;
    public WebFragment webFragment;
    /**
     * Null until it is set from the intent or by a successful onStartResult; setupFragments reads
     * its tabbar, so it must be non-null by then.
     */
    public StartBean startBean;
    public UserCenterFragment userCenterFragment;
    public RankFragement rankFragment;

    /**
     * Must run after setContentView, because it looks the tab views up in the inflated layout. It
     * also creates the still-empty pager before wiring the listeners.
     */
    private void initTabs() {
        tabHolder.mainIcon = (ImageView) findViewById(R.id.iv_main);
        tabHolder.rankLayout = findViewById(R.id.lin_rank);
        tabHolder.rankIcon = (ImageView) findViewById(R.id.iv_rank);
        tabHolder.guideLayout = findViewById(R.id.lin_guide);
        tabHolder.guideIcon = (ImageView) findViewById(R.id.iv_guide);
        tabHolder.mineLayout = findViewById(R.id.lin_mine);
        tabHolder.mineIcon = (ImageView) findViewById(R.id.iv_mine);

        initViewPager();

        // The index tab listens on its icon alone, while the other three listen on their whole
        // layouts; each listener receives this activity.
        tabHolder.mainIcon.setOnClickListener(new IndexTabClickListener(this));

        tabHolder.rankLayout.setOnClickListener(new ThtMainClickListener(this));
        tabHolder.guideLayout.setOnClickListener(new GuideTabClickListener(this));

        tabHolder.mineLayout.setOnClickListener(new MainTabClickListener(this));
    }

    /**
     * The pager starts with an empty list, so no page shows until setupFragments installs a filled
     * adapter.
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.viewPage);
        fragments = new ArrayList<>();
        pagerAdapter = new DefaultFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
    }

    /**
     * Marks "getStart" as unfinished before the request. onStartResult closes it again on both
     * success and failure.
     */
    private void loadStartData() {
        setLoadState("getStart", false);
        presenter.requestStart();
    }

    private void startAliveJob() {
        AliveJobService.start(this);
    }

    // Entry points used by the listeners and the subscriber bound to this activity.
    public static void requestStartData(ThtMainActivity activity) {
        activity.loadStartData();
    }

    public static void startAliveService(ThtMainActivity activity) {
        activity.startAliveJob();
    }

    public static void selectTab(ThtMainActivity activity, int position) {
        activity.updateTabIcons(position);
    }

    /**
     * Each tab shows its selected image only when position equals its page index and its
     * unselected image otherwise; then the pager moves to that page. The locals guideIcon and
     * rankIcon hold the rank and guide resources, and each is set on the view that matches its
     * resource. Example: position 2 gives main_us, rank_us, guide_s and mine_us, and opens page 2,
     * the web page.
     */
    private void updateTabIcons(int position) {
        int mainIcon = position == 0 ? R.mipmap.taoui_ic_main
                : R.mipmap.taoui_ic_main_us;

        int guideIcon = position == 1 ? R.mipmap.taoui_ic_rank_s
                : R.mipmap.taoui_ic_rank_us;

        int rankIcon = position == 2? R.mipmap.taoui_ic_guide_s
                : R.mipmap.taoui_ic_guide_us;

        int mineIcon = position == 3 ? R.mipmap.taoui_ic_mine_s
                : R.mipmap.taoui_ic_mine_us;

        tabHolder.mainIcon.setImageResource(mainIcon);
        tabHolder.rankIcon.setImageResource(guideIcon);
        tabHolder.guideIcon.setImageResource(rankIcon);
        tabHolder.mineIcon.setImageResource(mineIcon);
        viewPager.setCurrentItem(position);

    }

    /**
     * Fragments are created only while their fields are null, so a second call reuses them and
     * only rebuilds the list and the adapter. startBean must be non-null.
     */
    public void setupFragments() {
        // A limit of 3 with four pages keeps every page alive, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(3);

        if (indexFragment == null) {
            indexFragment = IndexAppFragment.newInstance("main");
        }
        if(rankFragment == null){
            rankFragment = new RankFragement();
        }

        if (webFragment == null) {

            String url = getString(R.string.home_course_url);
            for (StartBean.TabBar tabBar : startBean.tabbar) {
                if (tabBar.jump_url.startsWith("http")) {
                    url = tabBar.jump_url;
                    break;
                }
            }
            webFragment = WebFragment.newInstance(url);
        }

        if (userCenterFragment == null) {
            userCenterFragment = new UserCenterFragment();
        }

        // Clearing first keeps the list at exactly four pages across repeated calls.
        fragments.clear();
        fragments.add(indexFragment);
        fragments.add(rankFragment);
        fragments.add(webFragment);
        fragments.add(userCenterFragment);

        // The old adapter is replaced rather than notified, and the pager goes back to the first
        // page.
        pagerAdapter = new DefaultFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);

    }


    /**
     * Does nothing when the permission is already granted. Otherwise both rationale branches send
     * the same request with code 1, the case that onRequestPermissionsResult handles.
     */
    public void requestPermission(String permission) {
        if (!PermissionUtils.isGranted(this, permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{permission}, 1);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission}, 1);
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragments is created in onCreate through initViewPager, so this loop can run even before
        // any page is added; it then does nothing.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_tht_main);
        // Null when the activity is launched without the extra, which sends it down the loading
        // branch below.
        startBean = (StartBean) getIntent().getSerializableExtra(START_DATA_KEY);
        EventBus.getDefault().register(this);
        initLoadingViews();
        initTabs();
        // Two paths: with intent data the pages are built at once and no request is made; without
        // it the start request is sent and the loading state shown, and onStartResult builds the
        // pages later.
        if (startBean != null) {
            // The agreement popup is queued only while the "tht_agreement_dialog_count" config
            // entry is empty. onStartResult applies the same check.
            if (startBean.user_protocol_popup != null && TextUtils.isEmpty(AppConfigManager.getInstance().getString("tht_agreement_dialog_count"))) {
                AgreementDialog.UserProtocolPopup popup = new AgreementDialog
                        .UserProtocolPopup(startBean.user_protocol_popup);
                DialogManager.getInstance().addDialog(this,new DialogManager.DialogBean(popup,AgreementDialog.class));
            }
            setupFragments();
        } else {
            loadStartData();
            setLoadingState(STATE_LOADING);
        }

        noNetText.setOnClickListener(new NoNetClickListener(this));

        // A one-shot 500 ms timer, run on the io scheduler and delivered on the main thread to
        // ThtMainSubscriber.
        Observable.timer(500L,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThtMainSubscriber(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 1:
                // res walks grantResults in step with permissions; -1 is
                // PackageManager.PERMISSION_DENIED.
                int res = 0;
                for (String perm : permissions) {
                    if (grantResults[res] == -1) {

                    }
                    res++;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one right after onCreate.
        checkClipboard();
    }

    @Override
    public void onAllLoaded() {
        showDialog();
    }

    @Override
    public BaseDialog showDialog() {
        // The base class's dialog reaches the index fragment only once setupFragments has created
        // that fragment; the dialog is returned either way.
        BaseDialog dialog = super.showDialog();
        if (indexFragment != null) {
            indexFragment.onDialogShown(dialog);
        }
        return dialog;
    }


    @Override
    public void setLoadingState(int loadState) {
        super.setLoadingState(loadState);
    }

    @Override
    public ThtMainPresenter createPresenter() {
        return new ThtMainPresenter();
    }

    /**
     * Both extras are optional. Without a bean, the new activity requests start data itself.
     */
    public static void start(Context context, StartBean startBean, String jumpUrl) {
        Intent intent = new Intent(context, ThtMainActivity.class);
        if (!TextUtils.isEmpty(jumpUrl)) {
            intent.putExtra(JUMP_URL_KEY, jumpUrl);
        }
        if (startBean != null) {
            intent.putExtra(START_DATA_KEY, startBean);
        }
        context.startActivity(intent);
    }

    @Subscribe
    public void onLoginMessage(Event event){
        // Switching on a String throws NullPointerException if getMessage() returns null.
        switch (event.getMessage()){
            case "tht_message_login_in":
                break;
            case "tht_message_login_out":
                break;
        }

    }

    @Override
    public void onStartResult(StartBean startBean, int code, boolean success, String msg) {
        if (success) {
            this.startBean = startBean;
            // True only for exactly "1". Example: "1" gives true, while "0" or null gives false,
            // since TextUtils.equals accepts null.
            AppConstants.enabled = TextUtils.equals("1",startBean.function);
            setLoadingState(0);
            if(startBean.user_protocol_popup != null && TextUtils.isEmpty(AppConfigManager.getInstance().getString("tht_agreement_dialog_count"))){
                AgreementDialog.UserProtocolPopup popup = new AgreementDialog
                        .UserProtocolPopup(startBean.user_protocol_popup);
                DialogManager.getInstance().addDialog(this,new DialogManager.DialogBean(popup,AgreementDialog.class));
            }
            AppConfigManager.getInstance().setPid(startBean.pid);
            AppConfigManager.getInstance().setCartPid(startBean.cart_pid);
            // This runs after this.startBean is assigned, because setupFragments reads the field,
            // not the parameter.
            setupFragments();

        } else {
            if (!TextUtils.isEmpty(msg)) {
                BaseActivity.showShortToast(msg);
            }
            setLoadingState(STATE_NO_NET);
        }
        setLoadState("getStart", true);
    }

    /**
     * Holds the bottom-bar views so that initTabs and updateTabIcons look them up only once.
     */
    private class TabHolder {
        public ImageView mainIcon;
        public ImageView rankIcon;
        public View rankLayout;
        public View guideLayout;
        public ImageView guideIcon;
        public View mineLayout;
        public ImageView mineIcon;
    }
}
