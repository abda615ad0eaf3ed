/*
 * Shows a centered dialog built from the secondDialog part of a pre-order response, with the
 * title, content and button labels rendered as HTML. onCreate sizes the window through initWindow,
 * then initView reads coldTruckPreOrderRsp.dialog.extras.secondDialog and dismisses at once if any
 * link in that chain is null. The caller's Runnable runs only on the agree path, after
 * StateUtil.agreePrivacy calls back, and the dialog is dismissed right after it. The disagree
 * button and cancelling (back key) only dismiss.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.state.call.StateUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderSecondDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class PrivacyCheckSecondAuthDialog extends BaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvAgree;
    private TextView tvDisagree;
    private View viewBtnSplit;

    /**
     * The caller's action. It runs only from the completion callback that StateUtil.agreePrivacy
     * receives.
     */
    private Runnable runnable;
    private PreOrderRsp coldTruckPreOrderRsp;
    private PreOrderSecondDialog secondDialog;
    /**
     * Type codes compared with PreOrderButtonsBean.type in initView. Only the close and agree
     * codes are matched there, so a button whose type is TYPE_BTN_CONTINUED gets no view.
     */
    public static int TYPE_BTN_CLOSE = 0;//  关闭弹窗
    public static int TYPE_BTN_AGREE = 1;
    public static int TYPE_BTN_CONTINUED = 3;// 继续预约


    /**
     * Nothing is checked here. A null response is handled later in initView, which dismisses the
     * dialog.
     */
    public PrivacyCheckSecondAuthDialog(Context context, PreOrderRsp coldTruckPreOrderRsp, Runnable runnable) {
        super(context, R.style.NobackDialog);
        this.runnable = runnable;
        this.coldTruckPreOrderRsp = coldTruckPreOrderRsp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(229887);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_privacy_check_second_auth);
        // Touching outside does not close the dialog. The back key still cancels it, and the
        // cancel listener set in initView then dismisses it.
        setCanceledOnTouchOutside(false);
        initWindow();
        initView();
        AppMethodBeat.o(229887);
    }

    public void initView() {
        AppMethodBeat.i(229888);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvAgree = findViewById(R.id.tv_agree);
        tvDisagree = findViewById(R.id.tv_disagree);
        viewBtnSplit = findViewById(R.id.view_btn_split);

        // Walks the nested response null-safely, so any missing level leaves secondDialog null
        // instead of throwing.
        secondDialog = coldTruckPreOrderRsp != null && coldTruckPreOrderRsp.dialog != null && coldTruckPreOrderRsp.dialog.extras != null ? coldTruckPreOrderRsp.dialog.extras.secondDialog : null;
        // Returns before any listener is attached, so a dialog dismissed here can never run the
        // caller's Runnable.
        if (coldTruckPreOrderRsp == null || secondDialog == null) {
            dismiss();
            AppMethodBeat.o(229888);
            return;
        }
        textViewAddHtml(tvTitle, secondDialog.title);
        textViewAddHtml(tvContent, secondDialog.content);
        // Each button keeps its layout visibility until a bean of its type appears.
        // textViewAddHtml can then hide it again when the text is empty. If two beans share a
        // type, the later one's text wins.
        for (PreOrderButtonsBean bean : secondDialog.buttons) {
            if (bean.type == TYPE_BTN_CLOSE) {
                tvDisagree.setVisibility(View.VISIBLE);
                // The type is stored as the view's tag so that the disagree click handler can read
                // it back.
                tvDisagree.setTag(bean.type);
                textViewAddHtml(tvDisagree, bean.text);
            }

            if (bean.type == TYPE_BTN_AGREE) {
                tvAgree.setVisibility(View.VISIBLE);
                textViewAddHtml(tvAgree, bean.text);
            }
        }

        // The divider only makes sense between two buttons. For example, with agree shown and
        // disagree hidden, it is set to GONE.
        if (tvAgree.getVisibility() == View.VISIBLE && tvDisagree.getVisibility() == View.VISIBLE) {
            viewBtnSplit.setVisibility(View.VISIBLE);
        } else {
            viewBtnSplit.setVisibility(View.GONE);
        }

        // For AppClientUtil.isYMMApp() builds, the agree button's background is replaced with the
        // gradient drawable.
        if (AppClientUtil.isYMMApp()) {
            findViewById(R.id.tv_agree).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_mht_gradient_positive_btn));
        }
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(229884);
                // The dialog stays open until agreePrivacy invokes this callback. The callback
                // runs the caller's action first and only then dismisses.
                StateUtil.agreePrivacy(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(229883);
                        runnable.run();
                        dismiss();
                        AppMethodBeat.o(229883);
                    }
                });
                AppMethodBeat.o(229884);
            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(229885);
                // Reads back the tag set in initView, falling back to TYPE_BTN_CLOSE when no
                // close-type button was configured.
                int type = TYPE_BTN_CLOSE;
                if (tvDisagree.getTag() != null) {
                    type = (int) tvDisagree.getTag();
                }
                dismiss();
                AppMethodBeat.o(229885);
            }
        });

        // Cancelling dismisses without running the caller's Runnable.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.i(229886);
                dismiss();
                AppMethodBeat.o(229886);
            }
        });
        AppMethodBeat.o(229888);
    }

    /**
     * The width is the screen width minus 45dp on each side. In landscape the shorter height is
     * used instead, so the dialog keeps its portrait width. For example, on a 1080px-wide portrait
     * screen where dp2px(45) gives 135, the width is 1080 - 270 = 810.
     */
    public void initWindow() {
        AppMethodBeat.i(229889);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int margin = ConvertUtil.dp2px(45) * 2;
            params.width = dm.widthPixels - margin;
            if (dm.widthPixels > dm.heightPixels) {
                params.width = dm.heightPixels - margin;
            }

            // A non-positive width (a screen narrower than the margins) dismisses the dialog and
            // logs it. The attributes and gravity are left unapplied.
            if (params.width <= 0) {
                dismiss();
                Ymmlog.d("PrivacyCheckFirstAuthDialog", "弹窗宽度计算错误" + params.width);
                AppMethodBeat.o(229889);
                return;
            }
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        AppMethodBeat.o(229889);
    }

    /**
     * Null or empty text hides the view (GONE), so a missing label also removes the button. Any
     * other text makes the view visible and sets it as parsed HTML.
     */
    protected void textViewAddHtml(TextView textView, String htmlText) {
        AppMethodBeat.i(229890);
        if (textView == null) {
            AppMethodBeat.o(229890);
            return;
        }
        if (!TextUtils.isEmpty(htmlText)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(htmlText));
        } else {
            textView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(229890);
    }
}
