/*
 * Shows a bottom sheet built from a PreOrderRsp: the title, the content, an optional row of icons
 * with captions and up to two action buttons. initViews looks up the layout's views into fields,
 * and initEvent fills them from data.dialog, so initViews has to run first. Every button tap,
 * including the close button, dismisses the sheet before it calls the matching listener. Callers
 * register the listeners through the two setters, and a listener left null means the tap only
 * dismisses.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderExtraImg;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.lib.loader.ImageLoader;

public class ColdTruckDriverDialog extends BaseBottomDialog {

    /**
     * Server response the sheet is built from; only its dialog part is read, and only in
     * initEvent.
     */
    private PreOrderRsp data;
    private TextView title;
    private TextView content;
    private LinearLayout buttonsContainer;
    private View cancelButton;
    /**
     * Called after the close button has dismissed the sheet; when it is null, closing has no
     * callback.
     */
    private OnDialogCloseListener onDialogCloseListener;

    private TextView leftBtn;
    private TextView rightBtn;
    /**
     * Receives the tapped button's PreOrderButtonsBean once the sheet is already dismissed.
     */
    private OnBtnClickListener onBtnClickListener;
    /**
     * Holder for the views made by createIconView; initEvent shows it only when extras carries a
     * non-empty imgList.
     */
    private LinearLayout llContainerIcon;

    /**
     * The callback gets the entry of data.dialog.buttons at the tapped button's index: index 0 for
     * the single button and for the left button, index 1 for the right button.
     */
    public interface OnBtnClickListener {
        void onClick(PreOrderButtonsBean data);
    }

    public interface OnDialogCloseListener {
        void onClose();
    }

    public ColdTruckDriverDialog(Context context, PreOrderRsp data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_dialog_coldtruck_driver;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(234316);
        title = findViewById(R.id.textview_title);
        content = findViewById(R.id.textview_content);
        buttonsContainer = findViewById(R.id.buttons_container);
        cancelButton = findViewById(R.id.btn_close);
        // Dismisses first and then notifies onDialogCloseListener, so the listener runs after the
        // sheet is gone.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(234312);
                dismiss();
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.onClose();
                }
                AppMethodBeat.o(234312);
            }

        });
        leftBtn = findViewById(R.id.btn_left);
        rightBtn = findViewById(R.id.btn_right);
        llContainerIcon = findViewById(R.id.ll_container_icon);
        AppMethodBeat.o(234316);
    }

    @Override
    public void initEvent() {
        AppMethodBeat.i(234317);
        // Without a dialog section there is nothing to show, so the sheet closes and none of the
        // views is filled.
        if (data.dialog == null) {
            dismiss();
            AppMethodBeat.o(234317);
            return;
        }
        // The close button and the icon row change visibility only when extras exists; otherwise
        // they keep the visibility set in the layout.
        if (data.dialog.extras != null) {
            cancelButton.setVisibility(data.dialog.extras.showClose ? View.VISIBLE : View.GONE);
            if (data.dialog.extras.imgList != null && data.dialog.extras.imgList.length > 0) {
                llContainerIcon.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.dialog.extras.imgList.length; i++) {
                    View view = createIconView(data.dialog.extras.imgList[i]);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    // Every icon except the last gets the 24dp right margin, so gaps fall only
                    // between icons: with three images the first two get it and the third does
                    // not.
                    if (i < data.dialog.extras.imgList.length - 1) {
                        layoutParams.rightMargin = ConvertUtil.dp2px(24);
                    }
                    llContainerIcon.addView(view, layoutParams);
                }
            } else {
                llContainerIcon.setVisibility(View.GONE);
            }
            // ColdTruckCheckHelper picks the content text's gravity from the extras.
            content.setGravity(ColdTruckCheckHelper.getGravity(data.dialog.extras));
        }
        title.setText(data.dialog.title);
        content.setText(data.dialog.content);
        // Both buttons start hidden and are shown by count: zero buttons leaves none, one shows
        // only the right button for buttons[0], and two or more show left for buttons[0] and right
        // for buttons[1], ignoring any further entries.
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        int size = data.dialog.buttons.size();
        if (size == 1) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(data.dialog.buttons.get(0).text);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(234313);
                    dismiss();
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(data.dialog.buttons.get(0));
                    }
                    AppMethodBeat.o(234313);
                }
            });
        }
        if (size > 1) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(data.dialog.buttons.get(0).text);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(234314);
                    dismiss();
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(data.dialog.buttons.get(0));
                    }
                    AppMethodBeat.o(234314);
                }
            });
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(data.dialog.buttons.get(1).text);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(234315);
                    dismiss();
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(data.dialog.buttons.get(1));
                    }
                    AppMethodBeat.o(234315);
                }
            });
        }
        AppMethodBeat.o(234317);
    }

    /**
     * Builds one icon as a vertical column whose gravity centres its children horizontally: a 38dp
     * square ImageView that ImageLoader fills from imgDesc.img, then a bold 15sp caption from
     * imgDesc.desc, 8dp below the image.
     */
    private View createIconView(PreOrderExtraImg imgDesc) {
        AppMethodBeat.i(234318);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(getContext());
        ImageLoader.with(getContext())
                .load(imgDesc.img)
                .into(imageView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtil.dp2px(38),
                ConvertUtil.dp2px(38));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(imageView, layoutParams);

        TextView textView = new TextView(getContext());
        textView.setText(imgDesc.desc);
        textView.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        textView.setTextSize(15);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams layoutParamsTvDesc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParamsTvDesc.topMargin = ConvertUtil.dp2px(8);
        linearLayout.addView(textView, layoutParamsTvDesc);

        AppMethodBeat.o(234318);
        return linearLayout;
    }

    /**
     * Can be set before or after the sheet is shown, because the click handlers read the field at
     * tap time.
     */
    public void setOnBtnClickListener(OnBtnClickListener btnClickListener) {
        onBtnClickListener = btnClickListener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener dialogCloseListener) {
        onDialogCloseListener = dialogCloseListener;
    }

}
