/*
 * Shows a popup that cannot be cancelled and is almost as wide as the screen, built from a
 * PreOrderDialog: HTML title and content, an optional image, an optional close button and one
 * action button. The constructor only stores the data. Views are looked up and filled in onCreate,
 * where initView must run before bindData because bindData dereferences every view field. The
 * click handlers read the listener fields only when tapped, so setClickListener and
 * setOnCloseListener work whether they are called before or after show. The only dismiss() call
 * here is in the close-button handler.
 */
package com.mb.cargomatch.common.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class ShortDistanceSaveMoneyPackageDialog extends Dialog {
    private Context mContext;
    private PreOrderDialog data;
    private TextView mTvDialogComfirm;
    private ImageView mImgContent;
    private TextView mTvContent;
    private TextView mTvTitle;
    private ImageView mCloseButton;
    private PreOrderDialogClickListener clickListener;
    private  OnCloseListener onCloseListener;


    public ShortDistanceSaveMoneyPackageDialog(Context context, PreOrderDialog data) {
        super(context, R.style.transparentDialog);
        this.data = data;
        mContext = context;

    }

    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_short_distance_save_money_dialog);
        // Back presses and outside touches do not close it. With showClose false, leaving the
        // dialog therefore depends on what the click listener does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow(mContext);
        initView();
        bindData();
    }

    /**
     * Runs after setContentView, so the window already holds its content. The width tracks the
     * screen size, while the height follows the layout.
     */
    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mImgContent = findViewById(R.id.img_content);
        mTvDialogComfirm = findViewById(R.id.tv_dialog_comfirm);
        mCloseButton = findViewById(R.id.button_close);
    }

    public void setClickListener(PreOrderDialogClickListener clickLisneter) {
        this.clickListener = clickLisneter;

    }

    public void bindData() {
        // Missing extras count as hidden. INVISIBLE rather than GONE keeps the button's space, so
        // the rest of the layout does not shift.
        boolean showClose = data.extras != null && data.extras.showClose;
        mCloseButton.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener sees a dialog that is already
                // closing.
                dismiss();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        textViewAddHtml(mTvContent, data.content);
        textViewAddHtml(mTvTitle, data.title);
        // Without a non-empty url, the ImageView keeps whatever the layout gave it.
        if (data.image != null && !TextUtils.isEmpty(data.image.imageUrl)) {
            ImageLoader.with(getContext()).load(data.image.imageUrl).into(mImgContent);
        }
        // With no buttons, the confirm view keeps its layout text and gets no click handler.
        if (data.buttons == null || data.buttons.size() < 1) {
            return;
        }
         renderSingleBtn();
    }

    /**
     * Only the first button is used, and any further entries are ignored. Its text goes straight
     * through Html.fromHtml, without the empty check that textViewAddHtml applies.
     */
    private void renderSingleBtn() {
        mTvDialogComfirm.setText(Html.fromHtml(data.buttons.get(0).text));
        mTvDialogComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The dialog itself is passed so the listener can close it, since this handler
                    // never dismisses.
                    clickListener.onClick(ShortDistanceSaveMoneyPackageDialog.this, data.buttons.get(0));
                }
            }
        });
    }

    /**
     * Null views are skipped. Null or empty html clears the text, so stale content from the layout
     * does not remain.
     */
    protected void textViewAddHtml(TextView textView, String html) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(html)) {
            CharSequence sequence = Html.fromHtml(html);
            textView.setText(sequence);
        } else {
            textView.setText("");
        }
    }

    public  void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose();
    }


}
