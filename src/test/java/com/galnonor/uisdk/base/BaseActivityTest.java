package com.galnonor.uisdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.weight.NoticeDialog;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

/** The load-state gate of BaseActivity and the dialog queue of DialogManager. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    private static void queue(ThtMainActivity main, String title) {
        DialogManager.getInstance().addDialog(main, new DialogManager.DialogBean(
                new NoticeDialog.NoticeDialogBean(title, title), NoticeDialog.class));
    }

    private static String shownTitle(ThtMainActivity main) {
        return ((NoticeDialog) main.getShowingDialog()).titleText.getText().toString();
    }

    @Test
    public void queuedDialogsWaitForEveryLoadThenShowOneAtATimeInOrder() {
        ThtMainActivity main = AppHost.startApp();
        // the start-up dialogs show once the main screen's loads are done: clear them away
        assertTrue(AppHost.waitFor(() -> main.indexFragment.channels.size() == 6
                && main.isAllLoaded() && main.getShowingDialog() != null));
        DialogManager.getInstance().clear(main);
        main.dismissAllDialogs();

        main.setLoadState("first", false);
        main.setLoadState("second", false);
        queue(main, "一");
        queue(main, "二");
        queue(main, "三");
        main.setLoadState("first", true);
        assertNull(main.getShowingDialog());
        main.setLoadState("second", true);
        // onAllLoaded of the main screen shows the first queued dialog, and only that one
        assertEquals("一", shownTitle(main));
        assertEquals(NoticeDialog.class, DialogManager.getInstance().nextDialogClass(main));
        main.getShowingDialog().findViewById(R.id.iv_close).performClick();
        assertEquals("二", shownTitle(main));
        // a load started again holds the queue: closing a dialog brings no next one meanwhile
        main.setLoadState("first", false);
        main.getShowingDialog().findViewById(R.id.iv_close).performClick();
        assertNull(main.getShowingDialog());
        main.setLoadState("first", true);
        assertEquals("三", shownTitle(main));
        main.getShowingDialog().findViewById(R.id.iv_close).performClick();
        assertNull(main.getShowingDialog());
        assertNull(DialogManager.getInstance().nextDialogClass(main));
    }
}
