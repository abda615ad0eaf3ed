/*
 * Shows two rich-text messages in a small dialog fragment that dismisses itself three seconds
 * after its view is built. Callers pass the messages through setData(String, String) and may call
 * setOutContext before the dialog is shown. getCurrentView inflates the layout, binds both
 * messages and starts the countdown in initArguments. onStart then sizes the window to wrap its
 * content. Both messages are written to the saved-state bundle and read back in onCreate, so a
 * recreated dialog shows the same text.
 */
package com.lorvonix.biz.order.impl.driver.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.OrderBaseDialogFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

public class VipFeeToastDialog extends OrderBaseDialogFragment {
    /**
     * When set, the layout is inflated with an inflater bound to this context instead of the one
     * the base class passes in.
     */
    private Context outContext;
    private TextView tv_message_1;
    private TextView tv_message_2;

    private String masterMessage;
    private String slaveMessage;

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean haveFrame() {
        return false;
    }

    public void setData() {
    }

    @Override
    public View getCurrentView(LayoutInflater inflater, ViewGroup viewGroup) {
        AppMethodBeat.i(206649);
        if (outContext != null) {
            // cloneInContext returns a new inflater tied to outContext, so resources and theme for
            // the layout come from that context.
            inflater = LayoutInflater.from(outContext).cloneInContext(outContext);
        }

        View view = inflater.inflate(R.layout.order_vip_fee_dialog_toast_text_layout,
                viewGroup, false);
        tv_message_1 = view.findViewById(R.id.tv_message_1);
        tv_message_2 = view.findViewById(R.id.tv_message_2);
        // Must run after both findViewById calls, because initArguments writes to tv_message_1 and
        // tv_message_2.
        initArguments();
        AppMethodBeat.o(206649);
        return view;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(206650);
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Display display = getDialog().getWindow()
                    .getWindowManager()
                    .getDefaultDisplay(); // 初始化显示
            WindowManager.LayoutParams params = getDialog().getWindow()
                    .getAttributes();        // 获取属性
            Point point = new Point();
            display.getSize(point);    // 获取尺寸
            // WRAP_CONTENT on both axes makes the window take the size of the inflated toast
            // layout rather than a fixed size.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // The changed params are applied to the window only when passed back through
            // setAttributes.
            getDialog().getWindow().setAttributes(params);
        }
        AppMethodBeat.o(206650);
    }

    private void initArguments() {
        AppMethodBeat.i(206651);
        tv_message_1.setText(RichTextUtil.rich(masterMessage));
        tv_message_2.setText(RichTextUtil.rich(slaveMessage));

        // Dismiss the toast dialog automatically after three seconds
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                AppMethodBeat.i(206648);
                // A null fragment manager means the fragment is no longer attached, so the dismiss
                // is skipped instead of being run on a detached fragment.
                if (getFragmentManager() == null) {
                    AppMethodBeat.o(206648);
                    return;
                }
                // The timer can fire after the state has been saved, where a plain dismiss would
                // throw on its commit; the state-loss variant does not throw there.
                dismissAllowingStateLoss();
                AppMethodBeat.o(206648);
            }
        }.start();
        AppMethodBeat.o(206651);
    }


    /**
     * Must be called before the view is created, because the messages are only read into the
     * TextViews inside getCurrentView.
     */
    public void setData(String masterMessage, String slaveMessage) {
        this.masterMessage = masterMessage;
        this.slaveMessage = slaveMessage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the bundle values win; if a key is absent, the second argument keeps the
        // current field value.
        if (savedInstanceState != null) {
            masterMessage = savedInstanceState.getString("master_message", masterMessage);
            slaveMessage = savedInstanceState.getString("slave_message", slaveMessage);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("master_message", masterMessage);
        outState.putString("slave_message", slaveMessage);
    }

    /**
     * Takes effect only if called before getCurrentView runs.
     */
    public void setOutContext(Context mContext) {
        outContext = mContext;
    }

}
