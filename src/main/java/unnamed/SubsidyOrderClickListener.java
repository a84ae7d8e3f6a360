/*
 * Each listener holds one row's order bean from when it was created. A tap opens that order's
 * jump_url through AppRouter, using the adapter's context and OrderActivity.PAGE_NAME as the
 * source page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.evlaza.library_comres.bean.order.SubsidyOrderBean;
import com.galnonor.uisdk.activity.OrderActivity;
import com.galnonor.uisdk.adapter.SubsidyOrderAdapter;

/**
 * A row's detail link opens the ordered item.
 */
public class SubsidyOrderClickListener implements View.OnClickListener {
    public final SubsidyOrderAdapter adapter;
    public final SubsidyOrderBean item;

    public SubsidyOrderClickListener(SubsidyOrderAdapter adapter, SubsidyOrderBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for both null and "", so a row without a link ignores taps.
        if (!TextUtils.isEmpty(item.jump_url)) {
            AppRouter.openUrl(SubsidyOrderAdapter.getContext(adapter), item.jump_url, OrderActivity.PAGE_NAME);
        }
    }
}
