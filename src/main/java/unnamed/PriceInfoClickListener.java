/*
 * On click, shows the activity's bottom web dialog with a fixed HTML text that explains the price
 * and subsidy terms. The dialog is created on first use and cached on the activity, so later
 * clicks reuse it and only set its text again.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.weight.BottomWebDialog;

public class PriceInfoClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public PriceInfoClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bottomWebDialog == null) {
            activity.bottomWebDialog = new BottomWebDialog(activity);
            // The title is chosen once, when the dialog is created; a later change in
            // goodsDetail.isBalance() does not change it.
            activity.bottomWebDialog.setTitle(activity.goodsDetail.isBalance() ? "价格说明" : "补贴怎么给");
            activity.addDialog(activity.bottomWebDialog);
        }
        activity.bottomWebDialog.showHtmlText(
                "1、通过一向好省前往淘宝购买商品后，返回本平台可查看订单补贴，确认收货后补贴到账可提现<br/>" +
                        "2、价格说明<br/>" +
                        "1)、折扣值=（淘宝在售价-可用优惠券-一向好省预估补贴）/淘宝在售价；<br/>" +
                        "2)、淘宝在售价：指商品在淘宝平台的售价，并非原价或商品实际成交价。因用户可能使用红包、购物券、购物津贴、店铺红包等用户权益，会影响商品实际成交价；<br/>" +
                        "3)、一向好省补贴：因订单退换货等可致实际补贴与预估存在差异，顾折扣值亦为预估；<br/>" +
                        "4)、预估到手价=（淘宝在售价-可用优惠券-一向好省预估补贴），补贴金额按券后实际支付金额计算。");
        activity.bottomWebDialog.show();
    }
}
