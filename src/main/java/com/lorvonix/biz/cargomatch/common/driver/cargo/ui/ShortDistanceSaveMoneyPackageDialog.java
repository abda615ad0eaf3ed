/*
 * Shows a fixed-width, non-cancelable dialog from a PreOrderDialog with an HTML title and content,
 * an optional image loaded from its URL, an optional close icon and one confirm button. onCreate
 * inflates the layout, sizes the window, looks up the views and then binds the data, in that
 * order, since bindData writes to the views that initView finds. A confirm tap passes the dialog
 * and the first button to the click listener without dismissing. The close icon dismisses the
 * dialog and then calls the OnCloseListener.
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
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class ShortDistanceSaveMoneyPackageDialog extends Dialog {

    /**
     * Must be non-null, because bindData reads its extras, image, content, title and buttons.
     */
    private PreOrderDialog data;
    private PreOrderDialogClickListener clickListener;
    private OnCloseListener onCloseListener;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvDialogComfirm;
    private ImageView mCloseButton;
    private ImageView mImgContent;
    private Context mContext;

    public ShortDistanceSaveMoneyPackageDialog(Context context, PreOrderDialog dialog) {
        super(context, R.style.transparentDialog);
        this.data = dialog;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_short_distance_save_money_dialog);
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
        // Width is the screen width less the pixel value for 65 dp, and the height follows the
        // content.
        params.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mImgContent = findViewById(R.id.img_content);
        mTvDialogComfirm = findViewById(R.id.tv_dialog_comfirm);
        mCloseButton = findViewById(R.id.button_close);
    }

    public void setClickListener(PreOrderDialogClickListener listener) {
        clickListener = listener;
    }

    public void bindData() {
        boolean closeButtonVisible = data.extras != null && data.extras.showClose;
        // Hidden as INVISIBLE so the icon still takes its space; it shows only when extras exist
        // and showClose is true.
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

        // No image is requested when the image object is missing or its URL is empty, so the image
        // view keeps whatever the layout sets.
        if (data.image != null && !TextUtils.isEmpty(data.image.imageUrl)) {
            ImageLoader.with(getContext())
                    .load(data.image.imageUrl)
                    .into(mImgContent);
        }

        if (data.buttons == null) {
            return;
        }
        // Only the first entry is used; an empty list leaves the confirm view with its layout text
        // and no click handler.
        if (data.buttons.size() >= 1) {
            renderSingleBtn();
        }
    }

    private void renderSingleBtn() {
        mTvDialogComfirm.setText(Html.fromHtml(data.buttons.get(0).text));
        mTvDialogComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ShortDistanceSaveMoneyPackageDialog.this,
                            data.buttons.get(0));
                }
            }
        });
    }

    protected void textViewAddHtml(TextView textView, String html) {
        if (textView == null) {
            return;
        }

        // Unlike the answer dialog, empty text clears the view but leaves it visible, so its space
        // in the layout stays.
        if (!TextUtils.isEmpty(html)) {
            textView.setText(Html.fromHtml(html));
        } else {
            textView.setText("");
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose();
    }

}
