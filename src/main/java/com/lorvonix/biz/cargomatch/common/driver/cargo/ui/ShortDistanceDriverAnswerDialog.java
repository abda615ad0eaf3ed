/*
 * Shows a fixed-width, non-cancelable dialog built from a PreOrderDialog, with an HTML title and
 * content, an optional close icon, and one or two action buttons laid out from the button list.
 * onCreate must run before anything is bound, because initView looks up the views that bindData
 * writes to. Button taps do not dismiss the dialog. They hand the dialog and the tapped button to
 * the PreOrderDialogClickListener, so that listener decides whether to close it. The close icon
 * dismisses the dialog first and then calls the OnCloseListener.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;

public class ShortDistanceDriverAnswerDialog extends Dialog {

    /**
     * Must be non-null, because bindData reads its extras, content, title and buttons directly.
     */
    private PreOrderDialog data;
    /**
     * Read at tap time, so it may be set before or after the dialog is shown; with none set,
     * button taps do nothing.
     */
    private PreOrderDialogClickListener clickListener;
    private OnCloseListener onCloseListener;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mLeftButton;
    private TextView mRightButton;
    private ImageView mCloseButton;
    private Context mContext;

    public ShortDistanceDriverAnswerDialog(Context context, PreOrderDialog dialog) {
        super(context, R.style.transparentDialog);
        data = dialog;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_short_distance_driver_answer);
        // Neither the back key nor a touch outside closes the dialog, so it leaves only through
        // the close icon or through whatever the click listener does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow(mContext);
        initView();
        bindData();
    }

    //窗口设置
    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus the pixel value for 65 dp; e.g. on a 1080-pixel screen
        // where dip2px gives 195 for 65, the dialog is 885 pixels wide.
        params.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mLeftButton = findViewById(R.id.button_left);
        mRightButton = findViewById(R.id.button_right);
        mCloseButton = findViewById(R.id.button_close);
    }

    public void setClickListener(PreOrderDialogClickListener listener) {
        clickListener = listener;
    }

    public void bindData() {
        // The icon is hidden as INVISIBLE rather than GONE, so it keeps its space in the layout;
        // it shows only when extras exist and showClose is true.
        boolean closeButtonVisible = data.extras != null && data.extras.showClose;
        mCloseButton.setVisibility(closeButtonVisible ? View.VISIBLE : View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        textViewAddHtml(mTvContent, data.content);
        textViewAddHtml(mTvTitle, data.title);
        // With no button list, nothing is bound to the buttons and they keep what the layout gives
        // them; the same holds for a list of zero or more than two entries.
        if (data.buttons == null) {
            return;
        }
        if (data.buttons.size() == 1) {
            renderSingleBtn();
        } else if (data.buttons.size() == 2) {
            renderDoubleBtn();
        }
    }

    private void renderDoubleBtn() {
        mLeftButton.setVisibility(View.VISIBLE);
        // Index 0 goes to the left button and index 1 to the right, and each click listener passes
        // back the same entry its button displays.
        mLeftButton.setText((Html.fromHtml(data.buttons.get(0).text)));
        mRightButton.setText(Html.fromHtml(data.buttons.get(1).text));

        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ShortDistanceDriverAnswerDialog.this,
                            data.buttons.get(0));
                }
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ShortDistanceDriverAnswerDialog.this,
                            data.buttons.get(1));
                }
            }
        });

    }

    private void renderSingleBtn() {
        // A single button uses the right-hand view, and the left one is removed from the layout
        // with GONE.
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ShortDistanceDriverAnswerDialog.this,
                            data.buttons.get(0));
                }
            }
        });
    }

    /**
     * Null or empty text hides the view entirely with GONE; otherwise the view is made visible and
     * filled with the parsed HTML.
     */
    protected void textViewAddHtml(TextView textView, String html) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(html)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(html));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose();
    }

}
