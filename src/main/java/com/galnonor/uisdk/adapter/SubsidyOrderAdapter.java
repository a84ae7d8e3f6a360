/*
 * Fills one row per SubsidyOrderBean in a BaseQuickAdapter list. convert first sets the row's top
 * margin by position, then loads the picture and writes the title, paid time, price and rebate
 * text. It then recolours and relabels the row by rebate_status. OrderHolder looks up every child
 * view once when a row view is created, and convert reads them back through its getters. Each bind
 * also gives the detail view a new SubsidyOrderClickListener built from this adapter and the
 * current item.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.order.SubsidyOrderBean;

import unnamed.ImageLoader;
import unnamed.SubsidyOrderClickListener;
import unnamed.ResourceIds;

/**
 * Binds each SubsidyOrderBean into a taoui_item_subsidy_order row. The row's detail view gets a
 * SubsidyOrderClickListener for that row's item.
 */
public class SubsidyOrderAdapter extends BaseQuickAdapter<SubsidyOrderBean, SubsidyOrderAdapter.OrderHolder> {
    public SubsidyOrderAdapter() {
        super(ResourceIds.layout.taoui_item_subsidy_order);
    }

    /**
     * Static accessor returning the given adapter's mContext, the same context convert uses for
     * resources and image loading.
     */
    public static Context getContext(SubsidyOrderAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(OrderHolder helper, SubsidyOrderBean item) {
        // Assumes the content view's layout params are MarginLayoutParams, or the cast fails. Only
        // adapter position 1 gets a zero top margin; every other position, including 0, gets
        // ImageLoader.dp2px(mContext, 10.0F), so a row moving to or from position 1 changes
        // spacing on its next bind.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.getContentView().getLayoutParams();
        if (helper.getAdapterPosition() == 1) {
            params.topMargin = 0;
        } else {
            params.topMargin = ImageLoader.dp2px(mContext, 10.0F);
        }
        // Setting the params back is what applies the changed margin to the view.
        helper.getContentView().setLayoutParams(params);
        Context context = mContext;
        // Loads pic_url into the picture view with taoui_bg_default_iv as the fallback resource,
        // passing the same 10.0F conversion used for the margin as the fourth argument.
        ImageLoader.loadImage(context, item.pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, ImageLoader.dp2px(context, 10.0F), helper.getPicView());
        helper.getTitleView().setText(item.front_title);
        // Paid time and total price are joined to fixed label prefixes by string concatenation, so
        // a null field is shown as the text "null".
        helper.getOrderTimeView().setText("下单时间:" + item.tb_paid_time);
        helper.getPayView().setText("支付 ¥" + item.alipay_total_price);
        helper.getSubsidyView().setText(item.rebate_text);
        // rebate_status must be non-null, because a switch on a null String throws
        // NullPointerException. Statuses "1" and "2" keep rebate_text in red and differ only in
        // the status label. Any other value, such as "3" or "", greys the subsidy text and
        // replaces rebate_text with a fixed no-subsidy label.
        switch (item.rebate_status) {
            case "1":
                helper.getSubsidyView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_red));
                helper.getOrderStatusView().setText("已下单");
                break;
            case "2":
                helper.getSubsidyView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_red));
                helper.getOrderStatusView().setText("已确认收货");
                break;
            default:
                helper.getSubsidyView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_light));
                helper.getSubsidyView().setText("无补贴");
                helper.getOrderStatusView().setText("订单失效");
                break;
        }

        // A new listener is built on every bind, so a click refers to the item most recently bound
        // to this row.
        helper.getDetailView().setOnClickListener(new SubsidyOrderClickListener(this, item));
    }


    /**
     * Keeps the row's child views, found by id once per inflated row and reused across binds; an
     * id absent from the layout leaves its field null, and the matching getter returns null.
     */
    public class OrderHolder extends BaseViewHolder {
        public View detail;
        public ImageView pic;
        public TextView title;
        public TextView orderTime;
        public TextView pay;
        public TextView subsidy;
        public TextView orderStatus;
        public View content;

        public OrderHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(ResourceIds.id.iv_pic);
            title = (TextView) view.findViewById(ResourceIds.id.tv_title);
            orderTime = (TextView) view.findViewById(ResourceIds.id.tv_order_time);
            pay = (TextView) view.findViewById(ResourceIds.id.tv_pay);
            subsidy = (TextView) view.findViewById(ResourceIds.id.tv_subsidy);
            orderStatus = (TextView) view.findViewById(ResourceIds.id.tv_order_status);
            detail = view.findViewById(ResourceIds.id.tv_detail);
            content = view.findViewById(ResourceIds.id.con_content);
        }

        public View getContentView() {
            return content;
        }

        public ImageView getPicView() {
            return pic;
        }

        public TextView getTitleView() {
            return title;
        }

        public TextView getOrderTimeView() {
            return orderTime;
        }

        public TextView getPayView() {
            return pay;
        }

        public TextView getSubsidyView() {
            return subsidy;
        }

        public TextView getOrderStatusView() {
            return orderStatus;
        }

        public View getDetailView() {
            return detail;
        }
    }
}
