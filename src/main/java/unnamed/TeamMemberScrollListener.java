/*
 * Watches team member list scrolling to request more members and to show or hide the go-to-top
 * button.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.activity.team.TeamMemberActivity;

public class TeamMemberScrollListener extends RecyclerView.OnScrollListener {
  public final TeamMemberActivity activity;

  public TeamMemberScrollListener(TeamMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    super.onScrolled(view, dx, dy);
    // The cast assumes the list uses a LinearLayoutManager; any other manager throws here.
    LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
    layoutManager.findFirstVisibleItemPosition();
    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    // The request fires when the last visible position is at most size minus 5: with 20 items,
    // position 15 requests and 16 does not. It can fire on every scroll callback that meets this.
    if (lastVisiblePosition <= TeamMemberActivity.getAdapter(activity).getData().size() - 5) {
      TeamMemberActivity.requestMembers(activity, false);
    }
    // The "go to top" button shows once the list is scrolled past the first items
    if (lastVisiblePosition >= 11) {
      // Position 11 or more shows the button; anything lower hides it below.
      TeamMemberActivity.getGotopView(activity).setVisibility(View.VISIBLE);
      return;
    }
    TeamMemberActivity.getGotopView(activity).setVisibility(View.GONE);
  }
}
