/*
 * Builds a bottom-up XWAlertDialog from dialog_three_button, showing a title, a message and three
 * text buttons. init must run first, because it inflates the view and finds the TextViews that the
 * fluent setters write to. Each setter returns this so calls can be chained, and show displays the
 * dialog only after init has created it. Every button passes the dialog and which = 0 to its
 * DialogInterface.OnClickListener, so buttons are told apart only by which listener was
 * registered. No button dismisses the dialog by itself.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;

public class ThreeButtonDialog {

    private XWAlertDialog mDialog;

    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mFirstButton;
    private TextView mSecondButton;
    private TextView mThirdButton;

    public ThreeButtonDialog() {
    }

    public ThreeButtonDialog init(Context context) {
        AppMethodBeat.i(204362);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_three_button, null);
        // A zero view margin and the BottomUpDialog animation are set on the builder; the same
        // style is also put on the window attributes below.
        mDialog = new XWAlertDialog.Builder(context).setView(dialogView).setViewMargin(0).setAnimationResId(R.style.BottomUpDialog).create();
        View container = mDialog.getContentView().findViewById(R.id.view_container);
        // Clears the container's padding so the inflated view fills the dialog.
        if (container != null) {
            container.setPadding(0, 0, 0, 0);
        }
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getAttributes().windowAnimations = R.style.BottomUpDialog;
        }
        initView(dialogView);
        AppMethodBeat.o(204362);
        return this;
    }

    private void initView(View dialogView) {
        AppMethodBeat.i(204363);
        mTitleTv = dialogView.findViewById(R.id.tv_title);
        mMessageTv = dialogView.findViewById(R.id.tv_msg);

        mFirstButton = dialogView.findViewById(R.id.text_first);
        mSecondButton = dialogView.findViewById(R.id.text_second);
        mThirdButton = dialogView.findViewById(R.id.text_third);
        mFirstButton.setBackground(SDWrapper.getWhiteSelector());
        mSecondButton.setBackground(SDWrapper.getWhiteSelector());
        mThirdButton.setBackground(SDWrapper.getWhiteSelector());
        AppMethodBeat.o(204363);
    }

    /**
     * Like every setter, this needs init first; before init the TextViews are null.
     */
    public ThreeButtonDialog title(CharSequence title) {
        AppMethodBeat.i(204364);
        mTitleTv.setText(title);
        AppMethodBeat.o(204364);
        return this;
    }

    public ThreeButtonDialog message(CharSequence message) {
        AppMethodBeat.i(204365);
        mMessageTv.setText(message);
        AppMethodBeat.o(204365);
        return this;
    }

    public ThreeButtonDialog firstButtonListener(CharSequence text,
                                                 final DialogInterface.OnClickListener listener) {
        AppMethodBeat.i(204366);
        // The text and listener are both set on the same TextView; listener must not be null when
        // the button is clicked.
        mFirstButton.setText(text);
        mFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(204359);
                // which is 0 here and in the other two buttons.
                listener.onClick(mDialog, 0);
                AppMethodBeat.o(204359);
            }
        });
        AppMethodBeat.o(204366);
        return this;
    }

    public ThreeButtonDialog secondButtonListener(CharSequence text,
                                                  final DialogInterface.OnClickListener listener) {
        AppMethodBeat.i(204367);
        mSecondButton.setText(text);
        mSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(204360);
                listener.onClick(mDialog, 0);
                AppMethodBeat.o(204360);
            }
        });
        AppMethodBeat.o(204367);
        return this;
    }

    public ThreeButtonDialog thirdButtonListener(CharSequence text,
                                                 final DialogInterface.OnClickListener listener) {
        AppMethodBeat.i(204368);
        mThirdButton.setText(text);
        mThirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(204361);
                listener.onClick(mDialog, 0);
                AppMethodBeat.o(204361);
            }
        });
        AppMethodBeat.o(204368);
        return this;
    }

    public void show() {
        AppMethodBeat.i(204369);
        // Before init mDialog is null, and show does nothing.
        if (mDialog != null) {
            mDialog.show();
        }
        AppMethodBeat.o(204369);
    }
}
