/*
 * Shows a full-screen, transparent guide overlay for auction bidding. The constructor configures
 * the window, and onCreate sets the layout, finds the two text views and logs a view event.
 * bindData then fills those views with HTML and makes a tap on the content container dismiss the
 * dialog. bindData depends on views found in onCreate, so the dialog has to be shown or created
 * before bindData is called.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class AuctionBidGuideDialog extends Dialog {
    private Context context;
    private TextView mTvBottomBtn;
    private TextView mTvPopContent;

    public AuctionBidGuideDialog(Context context) {
        super(context);
        AppMethodBeat.i(223080);
        this.context = context;
        Window dw = this.getWindow();
        // requestFeature must be called before any content view is set, which is why the window is
        // configured here in the constructor and not in onCreate.
        dw.requestFeature(Window.FEATURE_NO_TITLE);
        dw.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dw.getAttributes();
        // Matching the parent in both directions, together with zero decor padding and a
        // transparent background, lets the layout cover the whole screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dw.setAttributes(params);
        dw.setBackgroundDrawableResource(android.R.color.transparent);
        AppMethodBeat.o(223080);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(223081);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_auction_guide);
        mTvBottomBtn = findViewById(R.id.tv_bottom_btn);
        mTvPopContent = findViewById(R.id.tv_pop_content);
        YmmLogger.commonLog().page("cargo_detail_new").elementId("auct_guid_markUp").view().enqueue();
        AppMethodBeat.o(223081);
    }

    public void bindData(String content, String btn) {
        AppMethodBeat.i(223082);
        textViewAddHtml(mTvPopContent, content);
        textViewAddHtml(mTvBottomBtn, btn);
        // The only dismiss action this class adds is a tap anywhere on the content container; the
        // bottom button has no listener of its own.
        findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223079);
                AuctionBidGuideDialog.this.dismiss();
                AppMethodBeat.o(223079);
            }
        });
        AppMethodBeat.o(223082);
    }

    protected void textViewAddHtml(TextView textView, String text) {
        AppMethodBeat.i(223083);
        if (textView == null) {
            AppMethodBeat.o(223083);
            return;
        }
        // Null or empty text clears the view so old text does not remain; otherwise the string is
        // parsed as HTML.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setText("");
        }
        AppMethodBeat.o(223083);
    }
}
