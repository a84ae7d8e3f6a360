/*
 * Shows SignInDialog through DialogManager's queue on a sign page, then checks how it renders the
 * user's week and how its button behaves before and after a sign. The week comes from the server
 * through signInfo, and the goods item is built by hand. The dialog is queued on a page opened
 * from the route, so it is the next dialog that page shows. The button tap only reaches the
 * listener set here. The test then marks today as signed in a fresh copy of the week and binds it
 * with true, after which the button shows the success text and the dialog closes.
 */
package com.galnonor.uisdk.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;
import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.ApiCallback;
import unnamed.ApiClient2;
import unnamed.AppRouter;
import unnamed.R;
import unnamed.SignInfoRequest;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Turns the asynchronous request into a blocking call: the callback writes into a one-element
     * array, and waitFor runs the main looper until the array is set. On failure the array stays
     * null, and the assertion fails after 30 s.
     */
    private static SignInfoBean signInfo() {
        SignInfoBean[] info = new SignInfoBean[1];
        ApiClient2.getInstance().request(new SignInfoRequest(), new ApiCallback<CommBean<SignInfoBean>>() {
            @Override
            public void onSuccess(CommBean<SignInfoBean> bean) {
                info[0] = bean.data;
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }
        });
        assertTrue(AppHost.waitFor(() -> info[0] != null));
        return info[0];
    }

    @Test
    public void queuedPopupShowsWeekSignsAndCloses() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000046");
        GoodsBean good = new GoodsBean();
        good.front_title = "推荐";
        good.jump_url = "yixiang://item/1001";
        good.zk_final_price = "10";
        good.reserve_price = "20";
        good.after_coupon_price = "8";
        good.coupon_money = "2";
        good.tlj_per_face = "0";
        good.after_rebate_price = "7";
        // A shallow copy into a new list; the item objects are still the ones from the response.
        ArrayList<SignInfoBean.SignItem> week = new ArrayList<>(signInfo().sign_list);
        // queued on a page of its own: the main screen's start popups come first in its queue
        AppRouter.openUrl(main, "yixiang://signhome", "");
        BaseActivity page = AppHost.next(main);
        DialogManager.getInstance().addDialog(page, new DialogManager.DialogBean(
                new SignInDialog.SignInData(week, good), SignInDialog.class));
        // Short-circuit order matters here: showDialog, which takes the next queued dialog, is
        // called only while the page is not already showing a SignInDialog, and possibly on
        // several passes of the wait.
        assertTrue(AppHost.waitFor(() -> page.getShowingDialog() instanceof SignInDialog || page.showDialog() instanceof SignInDialog));
        SignInDialog dialog = (SignInDialog) page.getShowingDialog();
        assertTrue(dialog.isShowing());
        // The loop assumes the week contains today; otherwise it runs past the list and throws
        // IndexOutOfBoundsException.
        int today = 0;
        while (!week.get(today).isToday()) {
            today++;
        }
        // Both id arrays are indexed by the same week position, so today's index picks the
        // matching pair; for example, today = 2 selects tv23 for the day label and tv3 for the
        // score.
        int[] days = {R.id.tv21, R.id.tv22, R.id.tv23, R.id.tv24, R.id.tv25, R.id.tv26, R.id.tv27};
        int[] scores = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};
        assertEquals("今天", ((TextView) dialog.findViewById(days[today])).getText().toString());
        assertEquals("+" + week.get(today).score, ((TextView) dialog.findViewById(scores[today])).getText().toString());
        assertEquals("签到领金币", dialog.signButton.getText().toString());

        // the button hands the tap on; once signed, the week is bound again and the popup closes
        boolean[] tapped = new boolean[1];
        dialog.setOnSignClickListener(new SignInDialog.OnSignClickListener() {
            @Override
            public void onSignIn() {
                tapped[0] = true;
            }

            @Override
            public void onSignInMessage(String msg) {
            }
        });
        dialog.signButton.performClick();
        // The tap is checked only for reaching onSignIn; nothing here signs on the server.
        assertTrue(tapped[0]);
        SignInfoBean after = signInfo();
        for (SignInfoBean.SignItem item : after.sign_list) {
            // Today is marked as signed in this local copy, so the rebind shows the signed state
            // without a sign on the server.
            if (item.isToday()) {
                item.is_sign = 1;
            }
        }
        // Binding with true is the call after which the following checks expect the success text
        // and a closing dialog.
        dialog.bindSignItems(after.sign_list, true);
        assertEquals("签到成功", dialog.signButton.getText().toString());
        // The close does not happen at once, so the wait runs the looper until it does.
        assertTrue(AppHost.waitFor(() -> !dialog.isShowing()));
        assertFalse(dialog.isShowing());
    }
}
