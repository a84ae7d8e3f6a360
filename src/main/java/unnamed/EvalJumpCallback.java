package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * Once login and the Taobao bind are ready, shows the goods' reviews on the detail page.
 */
public class EvalJumpCallback implements AppRouter.OnReadyCallback {
    public final EvalJumpClickListener listener;
    public final String url;

    public EvalJumpCallback(EvalJumpClickListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onReady() {
        NewGoodDetailActivity.accessLoadEvalWeb(listener.activity);
    }
}
