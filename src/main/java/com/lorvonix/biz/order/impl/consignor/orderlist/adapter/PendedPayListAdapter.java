/*
 * Binds PendingPayItem rows through RecyclerViewAdapter and builds each row view in code instead
 * of from a layout. The holder fills the route and driver texts and hands each button to bind,
 * which shows or hides it. A click goes through open, which routes the button URL to an Intent and
 * starts it for a result.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.mvpBase.IListViewPrctl;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ButtonDataNew;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.PendingPayItem;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.scheme.Router;

/**
 * The orders whose freight is still to pay: route, driver and truck, and the pay button (and the
 * compensation button when there is one). A button opens its link; the list reloads when the page
 * comes back with request code 1010.
 */
public class PendedPayListAdapter extends RecyclerViewAdapter<PendingPayItem> {

    /**
     * Passed to startActivityForResult in open, so the host activity can match the returning
     * result by this code.
     */
    public static final int REQUEST_CODE_PAY = 1010;

    private final Activity mActivity;
    private final String mPageName;

    /**
     * Delegates with no list view and no page name.
     */
    public PendedPayListAdapter(Activity activity) {
        this(activity, null, null);
    }

    public PendedPayListAdapter(Activity activity, IListViewPrctl listView, String pageName) {
        mActivity = activity;
        mPageName = pageName;
    }

    @Override
    public RecyclerViewHolder<PendingPayItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PendingPayHolder(parent.getContext());
    }

    /**
     * Returns without navigating when the button, its URL or the activity is missing. A URL the
     * Router cannot resolve gives a null Intent and is dropped as well.
     */
    private void open(ButtonDataNew button) {
        if (button == null || TextUtils.isEmpty(button.url) || mActivity == null) {
            return;
        }
        Intent intent = Router.route(mActivity, Uri.parse(button.url));
        if (intent != null) {
            mActivity.startActivityForResult(intent, REQUEST_CODE_PAY);
        }
    }

    class PendingPayHolder extends RecyclerViewHolder<PendingPayItem> {

        private final TextView mRoute;
        private final TextView mDriver;
        private final TextView mPay;
        private final TextView mCompensation;

        /**
         * The row is a vertical LinearLayout holding the route, driver, pay and compensation texts
         * in that order, padded on every side.
         */
        PendingPayHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            // 12 dp in pixels, truncated to int: at density 2.625, 31.5 becomes 31 px, and the
            // buttons' vertical padding is 31 / 2 = 15 px by integer division.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRoute = new TextView(context);
            mRoute.setTextSize(15);
            mDriver = new TextView(context);
            mPay = new TextView(context);
            mPay.setPadding(padding, padding / 2, padding, padding / 2);
            mCompensation = new TextView(context);
            mCompensation.setPadding(padding, padding / 2, padding, padding / 2);
            root.addView(mRoute);
            root.addView(mDriver);
            root.addView(mPay);
            root.addView(mCompensation);
        }

        @Override
        public void setData(PendingPayItem item) {
            super.setData(item);
            if (item == null) {
                return;
            }
            // Null address or driver parts become empty strings so the word null is never shown;
            // with both addresses null the route reads " → ".
            mRoute.setText((item.addressStart == null ? "" : item.addressStart) + " → " + (item.addressEnd == null ? "" : item.addressEnd));
            mDriver.setText((item.driverName == null ? "" : item.driverName) + "  " + (item.truckNumber == null ? "" : item.truckNumber));
            bind(mPay, item.payButton);
            bind(mCompensation, item.payCompensationButton);
        }

        /**
         * A missing button or empty text hides the view with GONE, which also frees its space.
         * Otherwise the text is rendered as HTML and a click opens the button's link.
         */
        private void bind(TextView view, ButtonDataNew button) {
            if (button == null || TextUtils.isEmpty(button.text)) {
                view.setVisibility(android.view.View.GONE);
                return;
            }
            view.setVisibility(android.view.View.VISIBLE);
            view.setText(Html.fromHtml(button.text));
            view.setOnClickListener(v -> open(button));
        }
    }
}
