/*
 * Binds ActionButton items to clickable rows that show the button text, for use inside a
 * BottomDialog. A click is routed by button type: refunds go to the ActionListener, and other
 * types open their URL through the LaunchH5Listener. The dialog closes afterwards.
 */
package com.lorvonix.biz.order.impl.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.ymm.widget.dialog.BottomDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.ActionButton;
import com.lorvonix.biz.order.impl.common.AllOrderPayInfoDiv;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;

public class ActionItemAdapter extends SimpleListAdapter<ActionButton> {

    /**
     * Button type that marks an item as a refund action; every other value is treated as a link.
     */
    private final static int ACTION_TYPE_REFUND = 1;

    private AllOrderPayInfoDiv.ActionListener mActionListener;

    private AllOrderPayInfoDiv.LaunchH5Listener launchH5Listener;

    private BottomDialog bottomDialog;

    public void setActionListener(AllOrderPayInfoDiv.ActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    public void setLaunchH5Listener(AllOrderPayInfoDiv.LaunchH5Listener launchH5Listener) {
        this.launchH5Listener = launchH5Listener;
    }

    public void setBottomDialog(BottomDialog bottomDialog) {
        this.bottomDialog = bottomDialog;
    }

    public ActionItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_pay_action, parent, false);
        }
        TextView tipText = ViewHolder.getView(convertView, R.id.tv_item_title);

        final ActionButton item = getItem(position);

        tipText.setText(item.buttonTxt);

        // The listeners and the dialog are read when the row is clicked, not when it is bound, so
        // setters called after binding still take effect. A recycled row gets a fresh handler
        // here.
        convertView.setOnClickListener((v) -> {
            if (item.buttonType == ACTION_TYPE_REFUND) {
                if (mActionListener != null) {
                    mActionListener.refund(item.buttonDesc);
                }
            } else {
                if (!TextUtils.isEmpty(item.buttonUrl)) {
                    if (launchH5Listener != null) {
                        launchH5Listener.launchH5ForResult(item.buttonUrl);
                    }
                }
            }
            // Runs after either branch, so the dialog closes even when no listener is set or the
            // URL is empty.
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        });

        return convertView;
    }
}
