package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class EvalJumpClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public EvalJumpClickListener(NewGoodDetailActivity newGoodDetailActivity) {
        this.activity = newGoodDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Jumps only when no fast click is detected, detail is loaded and its rate list URL is
        // non-empty.
        if (!NewGoodDetailActivity.accessIsFastClickForEval(this.activity) && NewGoodDetailActivity.accessGoodsDetail(this.activity) != null && !TextUtils.isEmpty(NewGoodDetailActivity.accessBuildRateListUrl(this.activity, NewGoodDetailActivity.accessGoodsDetail(this.activity).tb_item_id))) {
            String url = "taohuitao://jumpEval/" + NewGoodDetailActivity.accessItemId(this.activity);
            // The jump is deferred until login and the Taobao bind are ready.
            AppRouter.requireLogin(this.activity, url, NewGoodDetailActivity.pageName, new EvalJumpCallback(this, url));
        }
    }
}
