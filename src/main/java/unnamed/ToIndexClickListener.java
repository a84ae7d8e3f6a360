package unnamed;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The home icon of a goods detail's bottom bar.
 */
public class ToIndexClickListener implements View.OnClickListener {
    public final Activity activity;

    public ToIndexClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the pages that listen for "finish" and shows the home page.
        EventBus.getDefault().post(Event.create(Event.MESSAGE_FINISH));
        AppRouter.openUrl(activity, AppRouter.APP_SCHEME + AppRouter.HOME_PAGE, NewGoodDetailActivity.pageName);
    }
}
