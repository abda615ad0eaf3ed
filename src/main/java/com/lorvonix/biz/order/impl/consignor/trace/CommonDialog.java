/*
 * Shows a modal dialog with a message, up to two configurable buttons, an optional close icon and,
 * optionally, a checkbox row that takes the place of the title. The constructor only stores its
 * inputs; the views are looked up and filled in onCreate, first by initView and then by initData.
 * Because of that, showCloseBtn must be called before the dialog is first shown. The listener only
 * has to be set before a tap that reaches it. Each configured button either routes to its URL
 * through jumpSchemeUrl or calls the DialogClickListener, then dismisses the dialog. Every
 * checkbox tap writes its state to shared preferences.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.consignor.trace.helper.DriverTraceTracker;
import com.lorvonix.biz.order.impl.consignor.trace.model.Buttons;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.scheme.Router;

/**
 * 公共弹窗
 */
public class CommonDialog extends BaseDialog {

    private TextView tv_dialog_tittle;
    private TextView tv_dialog_msg;
    private TextView tv_dialog_btn_left;
    private TextView tv_dialog_btn_right;
    private LinearLayout ll_ensure_checkbox;
    private ImageView iv_ensure_img;
    private TextView tv_ensure_msg;
    private ImageView iv_close;

    private Context mContext;
    private String mTitle;
    private String mMsg;
    private Buttons mLeftBtn;
    private Buttons mRightBtn;
    private boolean mShowCheckbox;
    private DialogClickListener mDialogClickListener;
    /**
     * Starts at 0, so the first tap on the checkbox image selects it.
     */
    private int showStatus = 0;// 0：显示   1：不显示
    /**
     * Read only once, in initView.
     */
    private boolean showClose;


    /**
     * No views exist yet, so nothing is drawn here.
     */
    public CommonDialog(Context context, String title, String message, Buttons leftBtn, Buttons rightBtn,
                        boolean showCheckbox) {
        super(context);
        this.mContext = context;
        this.mTitle = title;
        this.mMsg = message;
        this.mLeftBtn = leftBtn;
        this.mRightBtn = rightBtn;
        this.mShowCheckbox = showCheckbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_trace_commondialog);
        // Tapping outside does not dismiss the dialog; the buttons or the close icon do.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        tv_dialog_tittle = findViewById(R.id.tv_dialog_tittle);
        tv_dialog_msg = findViewById(R.id.tv_dialog_msg);
        tv_dialog_btn_left = findViewById(R.id.tv_dialog_btn_left);
        tv_dialog_btn_right = findViewById(R.id.tv_dialog_btn_right);
        // This colour holds only when mRightBtn is null. Otherwise initData overwrites it with the
        // button's own text colour.
        StyleUtil.setTextColor(getContext(), tv_dialog_btn_right, R.color.orderColorPrimaryYMM, R.color.orderColorPrimaryHCB);
        ll_ensure_checkbox = findViewById(R.id.ll_ensure_checkbox);
        iv_ensure_img = findViewById(R.id.iv_ensure_img);
        tv_ensure_msg = findViewById(R.id.tv_ensure_msg);
        iv_close = findViewById(R.id.iv_close);

        // This default handler is replaced in initData whenever mRightBtn is non-null. If
        // mRightBtn is null the button is hidden, so this handler is never reached.
        tv_dialog_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogClickListener.onRightBtnClick();

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Changing showClose after onCreate has no effect on the icon.
        iv_close.setVisibility(showClose ? View.VISIBLE : View.GONE);

    }

    private void initData() {
        // In checkbox mode the title is hidden and mTitle is never shown.
        if (mShowCheckbox) {
            tv_dialog_tittle.setVisibility(View.GONE);
            ll_ensure_checkbox.setVisibility(View.VISIBLE);
            tv_ensure_msg.setText("下次不再提示");
            iv_ensure_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DriverTraceTracker.reportClick("costSelectPopup", "cost_noconfirm");
                    // Example: the first tap turns 0 into 1, shows the selected drawable and
                    // stores CheckBoxVisible=false under DriverTracePage. A second tap restores
                    // the normal drawable, 0 and true.
                    if (showStatus == 0) {
                        iv_ensure_img.setBackgroundResource(R.drawable.collector_checkbox_selected);
                        showStatus = 1;
                        SharedPreferenceUtil.put(mContext, "DriverTracePage", "CheckBoxVisible", false);
                    } else {
                        iv_ensure_img.setBackgroundResource(R.drawable.collector_checkbox_normal);
                        showStatus = 0;
                        SharedPreferenceUtil.put(mContext, "DriverTracePage", "CheckBoxVisible", true);

                    }
                }
            });

        } else {
            tv_dialog_tittle.setVisibility(View.VISIBLE);
            tv_dialog_tittle.setText(mTitle);
        }
        tv_dialog_msg.setText(mMsg);

        if (mLeftBtn != null) {
            tv_dialog_btn_left.setText(mLeftBtn.getText());
            // getTextColor must be a string Color.parseColor accepts, such as "#333333". Otherwise
            // it throws IllegalArgumentException while the dialog is being built.
            tv_dialog_btn_left.setTextColor(Color.parseColor(mLeftBtn.getTextColor()));
            tv_dialog_btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 routes to the button's URL instead of calling the listener. Both
                    // paths then dismiss the dialog.
                    if (mLeftBtn.getType() == 1) {
                        jumpSchemeUrl(mLeftBtn.getUrl());
                    } else {
                        mDialogClickListener.onLeftBtnClick();
                    }
                    dismiss();
                }
            });
        } else {
            tv_dialog_btn_left.setVisibility(View.GONE);
        }

        if (mRightBtn != null) {
            tv_dialog_btn_right.setText(mRightBtn.getText());
            tv_dialog_btn_right.setTextColor(Color.parseColor(mRightBtn.getTextColor()));
            tv_dialog_btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRightBtn.getType() == 1) {
                        jumpSchemeUrl(mRightBtn.getUrl());
                    } else {
                        mDialogClickListener.onRightBtnClick();
                    }
                    dismiss();
                }
            });
        } else {
            tv_dialog_btn_right.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转链接
     */
    public void jumpSchemeUrl(String url) {
        Uri uri;
        // http and https addresses are wrapped into a web page URI by UriFactory.web. Any other
        // string is parsed directly as a scheme URI for the router.
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }
        // When Router.route returns null, nothing is started and the method just returns.
        Intent intent = Router.route(mContext, uri);
        if (intent != null) {
            ((Activity) mContext).startActivityForResult(intent, 0x88);
        }
    }

    public void setOnDialogClickListener(DialogClickListener dialogClickListener) {
        // The listener is called for right-button taps when mRightBtn is null or its type is not
        // 1. It is also called for left-button taps whose type is not 1.
        this.mDialogClickListener = dialogClickListener;
    }

    public void showCloseBtn(boolean showClose) {
        // Must be set before show(), since the icon's visibility is applied during onCreate.
        this.showClose = showClose;
    }

    /**
     * Only button taps that do not route to a URL reach these callbacks.
     */
    public interface DialogClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

}
