/*
 * Shows a bottom dialog built from a PreOrderDialog bean, with an HTML title and content and one
 * or two action buttons. initViews finds the views and wires the close icon, and initEvent fills
 * the views and binds the buttons, so initViews must come first. Each button tap goes through
 * onClickBtn, which passes the chosen button bean to BtnClickCallBack and then calls delayDimiss.
 * delayDimiss dismisses the dialog 500 ms later on a lazily created Handler. The btnClicked flag
 * blocks repeated taps until that delayed dismiss clears it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.OnDialogCloseListener;

public class CargoDetailCalledDealDialog extends BaseBottomDialog {

    private TextView tvConfirmBtn;
    private TextView tvCancelBtn;
    private TextView tvContent;
    private TextView tvTitle;
    private Context context;
    private final PreOrderDialog data;
    /**
     * Created on the first delayed dismiss and reused after that; it is bound to the looper of the
     * thread that first calls delayDimiss.
     */
    private Handler handler;
    private OnDialogCloseListener onDialogCloseListener;
    private String cargoId;
    private BtnClickCallBack btnClickCallBack;
    /**
     * Set by the first button tap and cleared only when the delayed dismiss runs, so further taps
     * in that 500 ms window are ignored.
     */
    private boolean btnClicked;

    public CargoDetailCalledDealDialog(Context context, PreOrderDialog data, String cargoId) {
        super(context);
        this.context = context;
        this.data = data;
        this.cargoId = cargoId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cargo_detail_called_deal;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(223089);
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223084);
                // The close listener is notified at once while the dismiss waits 500 ms.
                // btnClicked is not set here, so a button tap inside that window still reaches the
                // callback.
                delayDimiss();
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.onClose();
                }
                AppMethodBeat.o(223084);
            }
        });
        tvConfirmBtn = findViewById(R.id.tv_confirm_btn);
        tvCancelBtn = findViewById(R.id.tv_cancel_btn);
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        AppMethodBeat.o(223089);
    }

    @Override
    public void initEvent() {
        AppMethodBeat.i(223090);
        // With null data, a dismiss is scheduled and no button gets a listener.
        if (data == null) {
            delayDimiss();
            AppMethodBeat.o(223090);
            return;
        }
        textViewAddHtml(tvTitle, data.title);
        textViewAddHtml(tvContent, data.content);

        // With one button, only the confirm view is shown. With two or more, confirm is bound to
        // button 0 and cancel to button 1, and any further buttons are ignored. A null or empty
        // list leaves both views as the layout defines them.
        if (data.buttons != null && data.buttons.size() == 1) {
            tvConfirmBtn.setVisibility(View.VISIBLE);
            tvConfirmBtn.setText(data.buttons.get(0).text);
            tvConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(223085);
                    onClickBtn(data.buttons.get(0));
                    AppMethodBeat.o(223085);
                }
            });
        }
        if (data.buttons != null && data.buttons.size() > 1) {
            tvConfirmBtn.setVisibility(View.VISIBLE);
            tvCancelBtn.setVisibility(View.VISIBLE);
            tvConfirmBtn.setText(data.buttons.get(0).text);
            tvCancelBtn.setText(data.buttons.get(1).text);
            tvConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(223086);
                    onClickBtn(data.buttons.get(0));
                    AppMethodBeat.o(223086);
                }
            });
            tvCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(223087);
                    onClickBtn(data.buttons.get(1));
                    AppMethodBeat.o(223087);
                }
            });
        }
        AppMethodBeat.o(223090);
    }

    private void onClickBtn(PreOrderButtonsBean btnBean) {
        AppMethodBeat.i(223091);
        // Example: two quick taps on confirm. The first sets the flag, fires the callback and
        // schedules the dismiss; the second returns here, so the callback runs only once.
        if (btnClicked) {
            AppMethodBeat.o(223091);
            return;
        }
        btnClicked = true;
        // Without a registered callback, the tap is still consumed by the flag and only dismisses
        // the dialog.
        if (btnClickCallBack != null) {
            btnClickCallBack.onClickBtn(btnBean);
        }
        delayDimiss();
        AppMethodBeat.o(223091);
    }

    public void delayDimiss() {
        AppMethodBeat.i(223092);
        if (handler == null) {
            handler = new Handler();
        }
        // Each call posts its own runnable, so a close tap followed by a button tap queues two
        // dismisses.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(223088);
                // The flag is reset before dismissing so it starts clear if the same instance is
                // shown again.
                btnClicked = false;
                dismiss();
                AppMethodBeat.o(223088);
            }
        }, 500);
        AppMethodBeat.o(223092);
    }

    protected void textViewAddHtml(TextView textView, String text) {
        AppMethodBeat.i(223093);
        if (textView == null) {
            AppMethodBeat.o(223093);
            return;
        }
        // Null or empty text clears the view; otherwise the string is parsed as HTML.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setText("");
        }
        AppMethodBeat.o(223093);
    }

    /**
     * Receives the bean of the tapped button. Register it before the user can tap, because an
     * earlier tap still sets btnClicked and dismisses without any callback.
     */
    public interface BtnClickCallBack {
        public void onClickBtn(PreOrderButtonsBean btnBean);
    }

    public void setBtnClickCallBack(BtnClickCallBack btnClickCallBack) {
        this.btnClickCallBack = btnClickCallBack;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }
}
