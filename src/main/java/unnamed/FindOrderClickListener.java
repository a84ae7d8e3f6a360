/*
 * Checks the order number typed into the activity's search field before handing it to the
 * presenter. An empty field, or any length other than 18 characters, shows a short toast and
 * stops, so only an 18-character entry reaches searchOrder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.FindOrderActivity;
import com.galnonor.uisdk.base.BaseActivity;

public class FindOrderClickListener implements View.OnClickListener {
    public final FindOrderActivity activity;

    public FindOrderClickListener(FindOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String key = FindOrderActivity.getSearchEditText(activity).getText().toString();
        if (TextUtils.isEmpty(key)) {
            BaseActivity.showShortToast("请输入淘宝/天猫订单号");
        } else {
            // Only the character count is checked, not the content; for example, "12345" has 5
            // characters and is rejected here.
            if (key.length() != 18) {
                BaseActivity.showShortToast("订单号不规范，请重新输入");
                return;
            }
            ((FindOrderPresenter) FindOrderActivity.getPresenter(activity)).searchOrder(key);
        }
    }
}
