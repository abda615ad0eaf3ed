/*
 * Turns server-sent dialog data into a BuyoutXWAlertDialog.Builder without showing it. render
 * accepts only style 0 and builds a dialog whose title, message, icon and flags come from the
 * data, then wires up to two buttons. A button click runs the button's remote action through
 * RemoteActionHelper with the stored listener, request code and callback, logs with the positive
 * or negative log builder, notifies the optional ClickListener and dismisses the dialog. The click
 * handlers read the fields when clicked, so setters called after render still take effect.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.consignor.response.CargoStatusResponse;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExecuteCallback;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.BaseRender;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

public class BuyoutNormalDlgRender extends BaseRender<CargoStatusResponse.DialogData, BuyoutXWAlertDialog.Builder> {

    /**
     * Log builder for the positive button; both setClickLogBuilder and setPosBtnClickLogBuilder
     * set this field.
     */
    protected CommonLogBuilder clickLogBuilder;
    private CommonLogBuilder negBtnClickLogBuilder;
    private ExeActionListener actionListener;
    /**
     * Stays 0 when a constructor without a request code is used.
     */
    private int requestCode;
    private ExecuteCallback executeCallback;

    private ClickListener clickListener;

    /**
     * Leaves actionListener and executeCallback null; they are passed to RemoteActionHelper as
     * they are.
     */
    public BuyoutNormalDlgRender(Activity context) {
        super(context);
    }

    public BuyoutNormalDlgRender(Activity context, ExeActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
    }

    public BuyoutNormalDlgRender(Activity context, ExeActionListener actionListener, int requestCode) {
        super(context);
        this.requestCode = requestCode;
        this.actionListener = actionListener;
    }

    public BuyoutNormalDlgRender(Activity context, ExeActionListener actionListener, int requestCode, ExecuteCallback executeCallback) {
        super(context);
        this.requestCode = requestCode;
        this.actionListener = actionListener;
        this.executeCallback = executeCallback;
    }


    public void setClickLogBuilder(CommonLogBuilder clickLogBuilder) {
        this.clickLogBuilder = clickLogBuilder;
    }

    public void setPosBtnClickLogBuilder(CommonLogBuilder clickLogBuilder) {
        this.clickLogBuilder = clickLogBuilder;
    }

    public void setNegBtnClickLogBuilder(CommonLogBuilder negBtnClickLogBuilder) {
        this.negBtnClickLogBuilder = negBtnClickLogBuilder;
    }

    @Override
    public BuyoutXWAlertDialog.Builder render(CargoStatusResponse.DialogData data) {
        AppMethodBeat.i(224402);
        if (data == null) {
            AppMethodBeat.o(224402);
            return null;
        }

        // Style 0 is the only one rendered; any other style, like null data, returns null, so
        // callers must check the result.
        if (data.getStyle() == 0) {
            BuyoutXWAlertDialog.Builder builder = renderHorDlg(data);
            AppMethodBeat.o(224402);
            return builder;
        }

        AppMethodBeat.o(224402);
        return null;
    }

    private BuyoutXWAlertDialog.Builder renderHorDlg(CargoStatusResponse.DialogData data) {
        AppMethodBeat.i(224403);
        BuyoutXWAlertDialog.Builder xwAlertDialog = new BuyoutXWAlertDialog.Builder(context)
                .setTitle(RichTextUtil.rich(data.getTitle()))
                .setMessage(RichTextUtil.rich(data.getMessage()))
                .setCancelable(data.isCancelable())
                .setShowCloseBtn(data.isShowClose())
                .setMessageGravity(data.getAndroidMessageGravity())
                .setIconUrl(data.getTopIconUrl());

        // One button becomes the positive button; with two, index 0 is negative and index 1
        // positive. Zero or more than two buttons produce a dialog with no buttons.
        int btnSize = CollectionUtil.isEmpty(data.getButtons()) ? 0 : data.getButtons().size();
        if (btnSize == 1) {
            setPosBtn(xwAlertDialog, data.getButtons().get(0));
        } else if (btnSize == 2) {
            setPosBtn(xwAlertDialog, data.getButtons().get(1));
            setNegBtn(xwAlertDialog, data.getButtons().get(0));
        }
        AppMethodBeat.o(224403);
        return xwAlertDialog;
    }

    private void setNegBtn(BuyoutXWAlertDialog.Builder xwAlertDialog, final ButtonData buttonData) {
        AppMethodBeat.i(224404);
        xwAlertDialog.setNegativeButton(RichTextUtil.rich(buttonData.getText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppMethodBeat.i(224400);
                // The context is cast to Activity; every constructor passes an Activity to the
                // base class. The remote action runs before the ClickListener and the dismiss.
                RemoteActionHelper.exeBtnAction((Activity) context, buttonData, negBtnClickLogBuilder, actionListener, requestCode, executeCallback);
                if (clickListener != null) {
                    clickListener.onClick(buttonData);
                }
                dialog.dismiss();
                AppMethodBeat.o(224400);
            }
        });
        isValidHexColor(buttonData.getBackgroundColor());
        AppMethodBeat.o(224404);
    }

    private void setPosBtn(BuyoutXWAlertDialog.Builder xwAlertDialog, final ButtonData buttonData) {
        AppMethodBeat.i(224405);
        xwAlertDialog.setPositiveButton(RichTextUtil.rich(buttonData.getText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppMethodBeat.i(224401);
                // Uses clickLogBuilder, so the positive and negative buttons can log separately.
                RemoteActionHelper.exeBtnAction((Activity) context, buttonData, clickLogBuilder, actionListener, requestCode, executeCallback);
                if (clickListener != null) {
                    clickListener.onClick(buttonData);
                }
                dialog.dismiss();
                AppMethodBeat.o(224401);
            }
        });
        isValidHexColor(buttonData.getBackgroundColor());
        AppMethodBeat.o(224405);
    }


    /**
     * Optional; when null, clicks only run the remote action and dismiss the dialog.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(ButtonData data);
    }
}
