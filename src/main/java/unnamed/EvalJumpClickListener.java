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
        // Jumps only when checkLoginState is false, detail is loaded and its rate list URL is
        // non-empty.
        if (!NewGoodDetailActivity.checkLoginState(this.activity) && NewGoodDetailActivity.getGoodsDetail(this.activity) != null && !TextUtils.isEmpty(NewGoodDetailActivity.buildRateListUrlOf(this.activity, NewGoodDetailActivity.getGoodsDetail(this.activity).tb_item_id))) {
            String url = "taohuitao://jumpEval/" + NewGoodDetailActivity.getItemId(this.activity);
            // The jump is deferred until ActionGate is ready.
            ActionGate.runWhenReady(new EvalJumpCallback(this, url));
        }
    }
}
