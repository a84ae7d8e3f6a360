/*
 * Checks the team screens against the server's leader account. The leader screen covers header,
 * inviter card, member levels and pull-to-refresh; the member list covers paging, member card and
 * the teamlist route. openTeam logs in as LEADER, enters through the user-center entry and waits
 * for the team index. row waits until a RecyclerView has bound a holder for a position and returns
 * its view. pullDown fakes a finger drag with raw MotionEvents. The Before hook grants phone-state
 * permission before every test, ahead of any app start.
 */
package com.galnonor.uisdk.activity.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evlaza.library_comres.bean.team.TeamIndexBean;
import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.adapter.InviteAdapter;
import com.galnonor.uisdk.adapter.TeamMembersAdapter;
import com.galnonor.yix.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRouter;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    /** 团长: invited by 老王, 12 direct members (two pages of 10), 2 indirect ones. */
    static final String LEADER = "13800000037";

    @BeforeClass
    public static void server() {
        // Obtains the server before the first test; later calls fetch it again.
        AppHost.server();
    }

    /** The main screen's phone-state request would be a started intent with no screen. */
    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    static TeamActivity openTeam() {
        ThtMainActivity main = AppHost.startApp();
        // Logged in before the tap, so the entry opens TeamActivity instead of the login screen.
        AppHost.loginAs(LEADER);
        AppHost.userCenterEntry(main, R.id.v_my_team).performClick();
        TeamActivity team = AppHost.next(main);
        // The index loads asynchronously; callers get the activity with indexBean already set, so
        // header views can be read at once.
        assertTrue(AppHost.waitFor(() -> team.indexBean != null));
        return team;
    }

    static View row(RecyclerView list, int position) {
        // A one-element array lets the lambda store the holder it finds, since a lambda captures
        // only effectively final locals.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Holders exist only for bound positions, so this polls until layout reaches the position.
        assertTrue(AppHost.waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null));
        return holder[0].itemView;
    }

    @Test
    public void teamEntryShowsInviterTodayAndLevels() {
        TeamActivity team = openTeam();
        assertEquals("老王", team.inviterNick.getText().toString());
        assertEquals("今日邀请", team.todayInviteText.getText().toString());
        // 12 direct plus 2 indirect members give 14.
        assertEquals("14", team.amountText.getText().toString());
        assertEquals(2, team.todayRecycler.getAdapter().getItemCount());
        InviteAdapter.Holder direct = (InviteAdapter.Holder) team.memberRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("直属成员", direct.nameView.getText().toString());
        // The direct level row counts the 12 direct members.
        assertEquals("12", direct.countView.getText().toString());
        assertEquals("返 20%+5%", direct.rebateView.getText().toString());

        // the inviter card: wx account and invite code, copy wx; back closes it first
        team.inviterAvatar.performClick();
        assertEquals(View.VISIBLE, team.inviterViews.inviterCardView.getVisibility());
        assertEquals("wx_laowang", team.inviterViews.wxAccountView.getText().toString());
        assertEquals("700099", team.inviterViews.inviteCodeView.getText().toString());
        // Copying puts the wx account on the system clipboard, read back below.
        team.inviterViews.copyWxView.performClick();
        ClipboardManager clipboard = (ClipboardManager) team.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_laowang", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Back first hides the open card; the screen stays open.
        team.onBackPressed();
        assertEquals(View.GONE, team.inviterViews.inviterCardView.getVisibility());
        assertFalse(team.isFinishing());

        // pull to refresh loads the index again
        TeamIndexBean first = team.indexBean;
        pullDown(team.refreshLayout);
        // Compared by identity: a new bean object shows the index was requested and parsed again,
        // even if the content is the same.
        assertTrue(AppHost.waitFor(() -> team.indexBean != first));
        assertNotSame(first, team.indexBean);
    }

    @Test
    public void levelRowListsMembersOverTwoPagesAndShowsACard() {
        TeamActivity team = openTeam();
        row(team.memberRecycler, 0).performClick();
        TeamMemberActivity members = AppHost.next(team);
        // The first level row opens the list with level "1" in its request parameters.
        assertEquals("1", members.paramMap.get("level"));
        // the first page is 10; the second page follows as the list is laid out / scrolled
        assertTrue(AppHost.waitFor(() -> members.adapter.getData().size() >= 10));
        // Scrolling to position 9, the tenth row, reaches the end of page one and loads page two:
        // 10 + 2 = 12 rows, then hasMore is false.
        members.recyclerView.scrollToPosition(9);
        assertTrue(AppHost.waitFor(() -> members.adapter.getData().size() == 12 && !members.hasMore));
        assertEquals(View.VISIBLE, members.noMoreRoot.getVisibility());

        // a tap loads that member's card
        members.recyclerView.scrollToPosition(1);
        // The nick is read before the tap so the card can be compared with that row's data.
        String nick = members.adapter.getData().get(1).nick;
        row(members.recyclerView, 1).performClick();
        assertTrue(AppHost.waitFor(() -> members.memberViews.inviterCardView.getVisibility() == View.VISIBLE));
        assertEquals(nick, members.memberViews.nickView.getText().toString());
        assertEquals(members.adapter.getData().get(1).invite_code, members.memberViews.inviteCodeView.getText().toString());
        members.onBackPressed();
        assertEquals(View.GONE, members.memberViews.inviterCardView.getVisibility());
    }

    @Test
    public void teamListRouteAsksLoginThenListsTheQueriedLevel() {
        ThtMainActivity main = AppHost.startApp();
        AppRouter.openUrl(main, "yixiang://teamlist?level=2", "");
        TeamMemberActivity loggedOut = AppHost.next(main);
        // While logged out, the route's activity finishes itself and starts LoginActivity.
        assertTrue(AppHost.waitFor(loggedOut::isFinishing));
        Intent login = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        AppHost.loginAs(LEADER);
        AppRouter.openUrl(main, "yixiang://teamlist?level=2", "");
        TeamMemberActivity indirect = AppHost.next(main);
        // Level 2 lists the leader's 2 indirect members.
        assertTrue(AppHost.waitFor(() -> indirect.adapter.getData().size() == 2));
        TeamMembersAdapter.MemberHolder first = (TeamMembersAdapter.MemberHolder) indirect.recyclerView
                .findViewHolderForAdapterPosition(0);
        assertEquals(indirect.adapter.getData().get(0).nick, first.nick.getText().toString());
        // With rows present, the no-data view stays hidden.
        assertEquals(View.GONE, indirect.noDataView.getVisibility());
    }

    @Test
    public void teamListOfAUserWithoutTeamIsEmpty() {
        ThtMainActivity main = AppHost.startApp();
        // Another server account, one without a team: its list stays empty and shows the no-data
        // view.
        AppHost.loginAs("13800000036");
        AppRouter.openUrl(main, "yixiang://teamlist?level=1", "");
        TeamMemberActivity empty = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> empty.noDataView.getVisibility() == View.VISIBLE));
        assertEquals(0, empty.adapter.getData().size());
    }

    static void pullDown(View view) {
        // All events share the down time t; each move's event time grows with its y.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Ten moves from y 60 to 600 in 60 px steps, one per 60 ms, then a release at 700 ms; the
        // drag is long enough to fire the refresh, as the leader test shows.
        for (int y = 60; y <= 600; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
