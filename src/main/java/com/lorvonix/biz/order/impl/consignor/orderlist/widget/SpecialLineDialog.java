/*
 * Keeps the pushed text given to the constructor and builds the view in onCreate. The view is a
 * padded vertical layout with the text rendered as HTML and a button that dismisses the dialog.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The notice pushed about a special-line (less-than-truckload) order, with a button that closes
 * it.
 */
public class SpecialLineDialog extends Dialog {

    private final String mPushInfo;

    public SpecialLineDialog(Context context, String pushInfo) {
        super(context);
        mPushInfo = pushInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated to int: at density 2.625 this is exactly 42 px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView content = new TextView(getContext());
        // A null text shows as an empty string instead of passing null to Html.fromHtml.
        content.setText(mPushInfo == null ? "" : Html.fromHtml(mPushInfo));
        TextView ok = new TextView(getContext());
        ok.setText("知道了");
        ok.setPadding(0, padding, 0, 0);
        ok.setOnClickListener(v -> dismiss());
        root.addView(content);
        root.addView(ok);
        setContentView(root);
    }
}
