/*
 * Tests the call page: cached and server call info, the no-network retry, the refresh on login and
 * the rolling tips, then the dial pad, the call and the calling screen, the dialog shown when
 * there are no minutes, an expired login, and the contacts tab. The helpers reach the page through
 * the app router, and read the server store to see what a call changed. ContactsStore is
 * registered under the contacts authority and stands in for the system provider: it keeps raw
 * contacts and data rows in lists and answers queries with MatrixCursor rows. Events collects the
 * messages posted on EventBus while it is registered.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.bean.call.CallInfoBean;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.adapter.ContactsAdapter;
import com.galnonor.uisdk.fragment.ContactsFragment;
import com.galnonor.uisdk.fragment.DialFragment;
import com.galnonor.yix.AppHost;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.Event;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

    @BeforeClass
    public static void server() {
        // Starts the server once, before any test opens the app.
        AppHost.server();
    }

    /** The main screen's phone-state request would be a started intent with no screen. */
    @Before
    public void grantPhoneState() {
        // Runs before each test, because each one starts the main screen again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    /**
     * Opens the page through the same router URL the app uses; AppHost.next(main) returns the
     * activity that this started.
     */
    static PhoneActivity openCallPage(ThtMainActivity main) {
        AppRouter.openUrl(main, "yixiang://callhome", "");
        return AppHost.next(main);
    }

    /**
     * Logs in before the page opens, then waits until the loaded call info says logged in, so
     * callers start from the server's logged-in state.
     */
    static PhoneActivity openLoggedIn(String phone) {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs(phone);
        PhoneActivity page = openCallPage(main);
        assertTrue(AppHost.waitFor(() -> page.callInfo != null && page.callInfo.isLogin()));
        return page;
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the account on the server side, where the tests check minutes spent and the last
     * number called.
     */
    static JsonObject serverUser(String phone) {
        return AppHost.server().getStore().userByPhone(phone);
    }

    @Test
    public void callPageShowsCachedInfoThenServerInfoTipsAndTabs() {
        CallInfoBean cached = new CallInfoBean();
        cached.remain_call_minutes = "99";
        cached.rolling_tips = Collections.singletonList("缓存的提示");
        // Saved before the app starts, so the page can show these 99 minutes and this tip before
        // any answer arrives.
        AppConfigManager.getInstance().saveCallInfo(cached);
        ThtMainActivity main = AppHost.startApp();

        // the server cannot be reached: the cached info stays, with the retry state
        AppHost.server().getStore().down.add("api/call/info");
        PhoneActivity page;
        try {
            page = openCallPage(main);
            assertTrue(AppHost.waitFor(() -> page.noNetRoot.getVisibility() == View.VISIBLE));
            assertEquals("可用通话时长 99 分钟", page.usableTimeView.getText().toString());
            assertEquals("缓存的提示", page.dialFragment.tipView.getText().toString());
        } finally {
            AppHost.server().getStore().down.remove("api/call/info");
        }
        // retry: logged out, no minutes
        page.noNetText.performClick();
        assertTrue(AppHost.waitFor(() -> page.callInfo != null));
        assertEquals("可用通话时长 0 分钟", page.usableTimeView.getText().toString());
        assertEquals("登录获取", page.getMoreView.getText().toString());

        // logging in refreshes it; the tips roll every 3 s
        AppHost.loginAs("13800000034");
        assertTrue(AppHost.waitFor(() -> page.callInfo.isLogin()));
        // The minutes are checked only as a single digit from 1 to 3, not as an exact value.
        assertTrue(page.usableTimeView.getText().toString().matches("可用通话时长 [1-3] 分钟"));
        assertEquals("提取更多", page.getMoreView.getText().toString());
        assertEquals("每天签到可领取免费通话时长", page.dialFragment.tipView.getText().toString());
        // Idling the main looper for one TIP_INTERVAL_MS moves the rolling tip on by exactly one
        // step.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(DialFragment.TIP_INTERVAL_MS));
        assertEquals("通话时请留意来电，接听后自动转接", page.dialFragment.tipView.getText().toString());

        // the contacts tab shows the contacts page
        page.contactsTab.performClick();
        // The pager puts the call pad at index 0 and contacts at index 1; the selected tab takes
        // the select color.
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals(page.getResources().getColor(R.color.taoui_phone_tab_select), page.contactsTab.getCurrentTextColor());
        page.callTab.performClick();
        assertEquals(0, page.viewPager.getCurrentItem());
    }

    @Test
    public void dialPadKeysCallAndCallingScreen() {
        PhoneActivity page = openLoggedIn("13800000034");
        View pad = page.dialFragment.getView();
        // Pressing the keys in this order types "1234567890*#"; the two deletes then remove "#"
        // and "*" from the end.
        int[] keys = {R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4, R.id.tv_key_5, R.id.tv_key_6,
                R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9, R.id.tv_key_0, R.id.tv_key_star, R.id.tv_key_pound};
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
        assertEquals("1234567890*#", text(pad, R.id.tv_number));
        pad.findViewById(R.id.iv_delete).performClick();
        pad.findViewById(R.id.iv_delete).performClick();
        assertEquals("1234567890", text(pad, R.id.tv_number));

        // The listener is registered before the call and unregistered once the calling screen is
        // open, so seen holds what the call posted.
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Taken before the call so the server's drop of exactly one minute can be checked.
        int before = serverUser("13800000034").get("call_minutes").getAsInt();
        pad.findViewById(R.id.iv_call).performClick();
        CallingActivity calling = AppHost.next(page);
        EventBus.getDefault().unregister(events);

        assertEquals("1234567890", serverUser("13800000034").get("last_called").getAsString());
        assertEquals(before - 1, serverUser("13800000034").get("call_minutes").getAsInt());
        // A successful call clears the typed number.
        assertEquals("", text(pad, R.id.tv_number));
        assertTrue(events.seen.contains("tht_message_call_success"));

        // the calling screen: title, subtitle, the tips in alternating rows, the first-call toast
        assertEquals("正在为您接通", text(calling.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("请留意来电，接听后将自动转接", text(calling.getWindow().getDecorView(), R.id.tv_sub_title));
        RecyclerView tips = calling.findViewById(R.id.recycler);
        assertEquals(4, tips.getAdapter().getItemCount());
        // Waits until the second row is bound, because the list lays out after the screen opens.
        assertTrue(AppHost.waitFor(() -> tips.findViewHolderForAdapterPosition(1) != null));
        View first = tips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv1);
        View second = tips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv1);
        // Tip rows alternate sides: the icon of row 0 has a left margin and that of row 1 a right
        // margin.
        assertTrue(((ViewGroup.MarginLayoutParams) first.getLayoutParams()).leftMargin > 0);
        assertTrue(((ViewGroup.MarginLayoutParams) second.getLayoutParams()).rightMargin > 0);
        assertEquals("首次通话成功，欢迎使用免费电话", ShadowToast.getTextOfLatestToast());
        // it closes as soon as it leaves the foreground
        assertTrue(Robolectric.buildActivity(CallingActivity.class, calling.getIntent()).setup().pause().get().isFinishing());
    }

    @Test
    public void callWithoutMinutesShowsTipDialogAndExpiredLoginOpensLogin() {
        // This account has no call minutes, so a call is refused before it reaches the dialer.
        PhoneActivity page = openLoggedIn("13800000035");
        assertEquals("可用通话时长 0 分钟", page.usableTimeView.getText().toString());
        View pad = page.dialFragment.getView();
        // dialDigit puts the whole number in at once, without the key views.
        page.dialFragment.dialDigit("10086");
        pad.findViewById(R.id.iv_call).performClick();
        assertTrue(AppHost.waitFor(() -> page.tipDialog != null && page.tipDialog.isShowing()));
        assertEquals("可用通话时长不足，无法免费通话", page.tipDialog.titleView.getText().toString());
        assertEquals("赚话费", page.tipDialog.rightButton.getText().toString());
        // The refused call leaves the server's minutes at 0.
        assertEquals(0, serverUser("13800000035").get("call_minutes").getAsInt());

        // The session ends on the server, and the next call attempt learns the login has expired:
        // callInfo turns logged out and the login screen is the next activity started.
        AppHost.server().getStore().logout(serverUser("13800000035"));
        page.tipDialog.dismiss();
        pad.findViewById(R.id.iv_call).performClick();
        assertTrue(AppHost.waitFor(() -> !page.callInfo.isLogin()));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactsGroupedByLetterTapCallsANumberAndCallBackNumbersAreSaved() {
        // Installed before any contact is added and before the page opens, so both the inserts
        // below and the app's contact queries reach ContactsStore.
        ContactsStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContactsStore.put(resolver, "Zoe", "13700137000");
        // Alice's numbers carry spaces and dashes; the chooser later lists them as plain digits.
        ContactsStore.put(resolver, "Alice", "138 0013 8000", "139-0013-9000");
        // A name that starts with digits goes under "#", which sorts after the letters.
        ContactsStore.put(resolver, "110报警", "110");
        ContactsStore.put(resolver, "Bob", "13600136000");

        PhoneActivity page = openLoggedIn("13800000038");
        page.contactsTab.performClick();
        ContactsFragment contacts = (ContactsFragment) ((android.support.v4.app.FragmentPagerAdapter) page.viewPager.getAdapter()).getItem(1);
        // Eight rows: four letter titles ([A], [B], [Z], [#]) and the four contacts.
        assertTrue(AppHost.waitFor(() -> contacts.adapter.getItemCount() == 8));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            rows.add(contacts.adapter.getContacts().get(i).isTitle() ? "[" + contacts.adapter.getContacts().get(i).getFp() + "]"
                    : contacts.adapter.getContacts().get(i).getName());
        }
        assertEquals(Arrays.asList("[A]", "Alice", "[B]", "Bob", "[Z]", "Zoe", "[#]", "110报警"), rows);

        // the side index: touching a letter shows it and scrolls to its title
        assertTrue(AppHost.waitFor(() -> contacts.letterView.getHeight() > 0));
        long t = SystemClock.uptimeMillis();
        // Assumes the letter bar lays out 27 cells centered vertically, each min(width, height/27)
        // high with integer division; Z is at index 25, so its center is 25.5 − 13.5 = 12 cells
        // below the middle. For example, with height 540 and width 40 the cell is 20 and zRow =
        // 270 + 12 × 20 = 510.
        float zRow = contacts.letterView.getHeight() / 2f + (25.5f - 13.5f) * Math.min(contacts.letterView.getWidth(), contacts.letterView.getHeight() / 27);
        contacts.letterView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, zRow, 0));
        assertEquals(View.VISIBLE, contacts.letterText.getVisibility());
        assertEquals("Z", contacts.letterText.getText().toString());
        // Lifting the finger hides the letter again, which the wait below observes.
        contacts.letterView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, zRow, 0));
        assertTrue(AppHost.waitFor(() -> contacts.letterText.getVisibility() == View.GONE));

        // a tap offers the contact's numbers; the chosen one is called
        RecyclerView.ViewHolder[] alice = new RecyclerView.ViewHolder[1];
        // The touch on Z scrolled the list down, so it is scrolled back to reach Alice at position
        // 1.
        contacts.recyclerView.scrollToPosition(0);
        assertTrue(AppHost.waitFor(() -> (alice[0] = contacts.recyclerView.findViewHolderForAdapterPosition(1)) != null));
        assertEquals("Alice", ((ContactsAdapter.ContactHolder) alice[0]).nameView.getText().toString());
        alice[0].itemView.performClick();
        assertTrue(contacts.dialog.isShowing());
        assertEquals(Arrays.asList("13800138000", "13900139000"), contacts.dialog.items);
        // Child 1 of the chooser is Alice's second number.
        contacts.dialog.itemContainer.getChildAt(1).findViewById(R.id.tv).performClick();
        // Steps to the activity that the chosen number started, after which the server records it
        // as last called.
        AppHost.next(page);
        assertEquals("13900139000", serverUser("13800000038").get("last_called").getAsString());

        // selecting the contacts tab saved the call-back numbers as a contact
        assertEquals(Arrays.asList("02588880001", "02588880002"), ContactsStore.numbersOf(resolver, "易享回拨"));
    }

    /**
     * Collects the message of each Event posted while registered, in the order they arrive.
     */
    public static class Events {
        public final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            seen.add(event.getMessage());
        }
    }

    /**
     * A small contacts provider (raw contacts and their data rows) standing in for the system's
     * under ContactsContract.AUTHORITY.
     */
    public static class ContactsStore extends ContentProvider {
        /**
         * Raw contacts and data rows are kept in insertion order; the id of each is its 1-based
         * place in its list.
         */
        final List<ContentValues> rawContacts = new ArrayList<>();
        final List<ContentValues> data = new ArrayList<>();

        static void install() {
            Robolectric.setupContentProvider(ContactsStore.class, ContactsContract.AUTHORITY);
        }

        static void put(ContentResolver resolver, String name, String... numbers) {
            // The raw contact's id comes from the URI that insert returns, so the first contact
            // gets 1; its name row and each phone row then point to it.
            long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
            ContentValues v = new ContentValues();
            v.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            v.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            v.put(StructuredName.DISPLAY_NAME, name);
            resolver.insert(ContactsContract.Data.CONTENT_URI, v);
            for (String number : numbers) {
                ContentValues p = new ContentValues();
                p.put(ContactsContract.Data.RAW_CONTACT_ID, id);
                p.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                p.put(Phone.NUMBER, number);
                resolver.insert(ContactsContract.Data.CONTENT_URI, p);
            }
        }

        /**
         * Asks only for phone rows, with name and number, and filters by name here rather than
         * with a selection. It returns the numbers in row order, or an empty list when none match.
         */
        static List<String> numbersOf(ContentResolver resolver, String name) {
            List<String> numbers = new ArrayList<>();
            try (Cursor c = resolver.query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
                while (c.moveToNext()) {
                    if (name.equals(c.getString(0))) {
                        numbers.add(c.getString(1));
                    }
                }
            }
            return numbers;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only paths starting with /raw_contacts create raw contacts; any other URI stores a
            // data row.
            if (uri.getPath().startsWith("/raw_contacts")) {
                rawContacts.add(new ContentValues(values));
                // Since delete removes nothing, the list only grows and size() after the add is a
                // new id each time.
                return ContentUris.withAppendedId(uri, rawContacts.size());
            }
            data.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, data.size());
        }

        /**
         * Compares ids as strings, because the raw contact id may be held as a Long or a String;
         * returns null when the raw contact has no name row.
         */
        String nameOf(Object rawId) {
            for (ContentValues v : data) {
                if (StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))
                        && String.valueOf(rawId).equals(v.getAsString(ContactsContract.Data.RAW_CONTACT_ID))) {
                    return v.getAsString(StructuredName.DISPLAY_NAME);
                }
            }
            return null;
        }

        /** Data rows (phones only under data/phones); a selection of "col=? AND col=?" terms. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Object[]> rows = new ArrayList<>();
            for (ContentValues v : data) {
                // Under data/phones only phone rows qualify; any other URI queries all data rows.
                if (uri.getPath().startsWith("/data/phones") && !Phone.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
                    continue;
                }
                boolean match = true;
                if (selection != null) {
                    // Each "col=?" term is paired with the argument at the same index, so args
                    // needs one entry per term. A null value compares as "null". For example,
                    // "raw_contact_id=? AND mimetype=?" with {"2", phone type} keeps the phone
                    // rows of raw contact 2.
                    String[] terms = selection.split(" AND ");
                    for (int i = 0; i < terms.length; i++) {
                        match &= args[i].equals(String.valueOf(value(v, terms[i].replace("=?", "").trim())));
                    }
                }
                if (match) {
                    // projection must be non-null, since its length sizes each row.
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        row[i] = value(v, projection[i]);
                    }
                    rows.add(row);
                }
            }
            if (sortOrder != null) {
                // Any non-null sortOrder sorts by the second projected column as text, whatever
                // the order string says; with {DISPLAY_NAME, NUMBER} that is by number.
                rows.sort((a, b) -> String.valueOf(a[1]).compareTo(String.valueOf(b[1])));
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * CONTACT_ID maps to the raw contact id, so each raw contact counts as one contact.
         * DISPLAY_NAME on a phone row is taken from the name row of the same raw contact, and
         * every other column is read as stored.
         */
        Object value(ContentValues v, String column) {
            if (Phone.CONTACT_ID.equals(column)) {
                return v.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
            }
            if (Phone.DISPLAY_NAME.equals(column) && !StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
                return nameOf(v.get(ContactsContract.Data.RAW_CONTACT_ID));
            }
            return v.get(column);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types are reported; rows are never deleted or updated, and both calls report
            // 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
