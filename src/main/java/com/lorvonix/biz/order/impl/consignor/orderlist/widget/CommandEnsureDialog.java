/*
 * Shows a confirm dialog whose title, message, two button labels and optional "do not show again"
 * tip are HTML strings; each view is hidden when its text is empty. The constructor only stores
 * these values, and the views are looked up and filled in onCreate. Whenever the checkbox changes,
 * it writes its state into the static OrderListFragmentConsignor.checkStatus as 1 or 0. Tapping
 * cancel or ensure calls the registered listener and then dismisses, so
 * setOnCommandEnsureDialogClickListener has to be called before the user can tap either button.
 * The close icon dismisses without any callback.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.consignor.OrderListFragmentConsignor;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class CommandEnsureDialog extends BaseDialog {

    private TextView tv_dialog_tittle;
    private TextView tv_dialog_msg;
    private TextView tv_dialog_ensure;
    private TextView tv_dialog_cancle;
    private TextView tv_dialog_notshow_tip;
    private ImageView iv_close_dialog;

    private Context mContext;

    private String mTitle;
    private String mText;

    private String mButtonNameLeft;
    private String mButtonNameRight;

    private String mCheckText;

    private String mOnClickUrl;

    private int mCheckStatus;

    private CheckBox cb_dialog_show_status;

    private OnCommandEnsureDialogClickListener listener;

    public CommandEnsureDialog(Context context, String title, String text, String buttonNameLeft, String buttonNameRight,String checkText,int checkStatus) {
        super(context, R.style.NobackDialog);
        mContext = context;

        mTitle = title;
        mText = text;

        mButtonNameLeft = buttonNameLeft;
        mButtonNameRight = buttonNameRight;
        mCheckText = checkText;
        mCheckStatus = checkStatus;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cargo_command_ensure);
        // Touches outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {
        tv_dialog_tittle = findViewById(R.id.tv_dialog_tittle);
        tv_dialog_msg = findViewById(R.id.tv_dialog_msg);
        tv_dialog_ensure = findViewById(R.id.tv_dialog_ensure);

        // The ensure label's color depends on which app build is running, as reported by
        // AppClientUtil.isYMMApp.
        tv_dialog_ensure.setTextColor(mContext.getResources().getColor(AppClientUtil.isYMMApp() ? R.color.orderColorPrimaryYMM : R.color.orderColorPrimaryHCB));
        tv_dialog_cancle = findViewById(R.id.tv_dialog_cancle);

        tv_dialog_notshow_tip = findViewById(R.id.tv_dialog_notshow_tip);

        cb_dialog_show_status = findViewById(R.id.cb_dialog_show_status);

        iv_close_dialog = findViewById(R.id.iv_close_dialog);


    }

    /**
     * Each text view is shown only when its string is non-empty, and its text is parsed as HTML.
     */
    private void initData() {

        if (!TextUtils.isEmpty(mTitle)) {
            tv_dialog_tittle.setVisibility(View.VISIBLE);
            tv_dialog_tittle.setText(Html.fromHtml(mTitle));
        } else {
            tv_dialog_tittle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mText)) {
            tv_dialog_msg.setVisibility(View.VISIBLE);
            tv_dialog_msg.setText(Html.fromHtml(mText));
        } else {
            tv_dialog_msg.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mButtonNameLeft)) {
            tv_dialog_cancle.setVisibility(View.GONE);
        } else {
            tv_dialog_cancle.setVisibility(View.VISIBLE);
            tv_dialog_cancle.setText(Html.fromHtml(mButtonNameLeft));
        }

        if (TextUtils.isEmpty(mButtonNameRight)) {
            tv_dialog_ensure.setVisibility(View.GONE);
        } else {
            tv_dialog_ensure.setVisibility(View.VISIBLE);
            tv_dialog_ensure.setText(Html.fromHtml(mButtonNameRight));
        }



        // The tip text and the checkbox are shown or hidden together.
        if (!TextUtils.isEmpty(mCheckText)){
            tv_dialog_notshow_tip.setVisibility(View.VISIBLE);
            cb_dialog_show_status.setVisibility(View.VISIBLE);
            tv_dialog_notshow_tip.setText(Html.fromHtml(mCheckText));
        }else {
            tv_dialog_notshow_tip.setVisibility(View.GONE);
            cb_dialog_show_status.setVisibility(View.GONE);
        }

        // The listener is registered before the initial setChecked, so if that call changes the
        // box's state it also writes checkStatus. A checkStatus argument of 1 therefore sets the
        // static field to 1 as the dialog opens.
        cb_dialog_show_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    OrderListFragmentConsignor.checkStatus = 1;
                }else {
                    OrderListFragmentConsignor.checkStatus = 0;
                }
            }
        });
        // Any value other than 1 starts the box unchecked.
        if (mCheckStatus == 1){
            cb_dialog_show_status.setChecked(true);
        }else {
            cb_dialog_show_status.setChecked(false);
        }


        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog is dismissed.
                listener.onCancleClick();
                CommandEnsureDialog.this.dismiss();
            }
        });

        tv_dialog_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEnsureClick();
                CommandEnsureDialog.this.dismiss();
            }
        });

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the icon calls neither listener method.
                CommandEnsureDialog.this.dismiss();
            }
        });


    }

    /**
     * Reads the checkbox itself, so it can be called only after onCreate has run and the view
     * exists.
     */
    public boolean getCheckStatus() {
        return cb_dialog_show_status.isChecked();

    }


    public interface OnCommandEnsureDialogClickListener {
        void onCancleClick();

        void onEnsureClick();
    }

    public void setOnCommandEnsureDialogClickListener(OnCommandEnsureDialogClickListener listener) {
        this.listener = listener;
    }


}
