/*
 * Shows a non-cancelable notice built from a PreOrderDialog: an HTML title and body, an optional
 * close button, a list of tappable tip rows, and one or two action buttons. The constructor only
 * stores the data and context. The views are built in onCreate, which runs when the dialog is
 * first shown: initWindow, then initView, then bindData. Action buttons report to the
 * PreOrderDialogClickListener, and tip rows open their tipsUrl and report to OnClickTipsListener.
 * The close button reports to OnCloseListener.
 */
package com.mb.cargomatch.common.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderKeyValueBean;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;

public class MYBMotorcadeDialog extends Dialog {

    private LinearLayout mLLMainContent;
    private ImageView mCloseButton;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvFirstbtn, mTvSecbtn;
    private View mLLFirstbtn, mLLSecbtn;

    /**
     * Must be non-null when onCreate runs. Click handlers read its lists at click time, so later
     * changes to the same object show up in what a click receives.
     */
    private PreOrderDialog data;
    private Context mContext;

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener onCloseListener;

    public interface OnClickTipsListener {
        void clickTips(PreOrderKeyValueBean keyValue);
    }

    private OnClickTipsListener onClickTipsListener;

    private PreOrderDialogClickListener clickListener;

    public MYBMotorcadeDialog(Context context, PreOrderDialog data) {
        super(context, R.style.transparentDialog);
        this.data = data;
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_myb_motorcade);
        // Back presses and outside touches do nothing, so the dialog closes only through the close
        // button, a tip tap, or code calling dismiss, for example a click listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow(mContext);
        initView();
        bindData();
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus 65dp, a wider margin than a 40dp inset; the height
        // follows the content.
        layoutParams.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Only looks up views. It has to run before bindData, which uses every one of these fields
     * without null checks.
     */
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mCloseButton = findViewById(R.id.button_close);
        mLLMainContent = findViewById(R.id.ll_main_content);
        mLLFirstbtn = findViewById(R.id.ll_firstbtn);
        mTvFirstbtn = findViewById(R.id.tv_firstbtn);
        mLLSecbtn = findViewById(R.id.ll_secbtn);
        mTvSecbtn = findViewById(R.id.tv_secbtn);
    }

    public void setClickListener(PreOrderDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each call appends the tip rows to mLLMainContent again, so calling it more than once
     * duplicates them.
     */
    public void bindData() {
        boolean showClose = (data.extras != null && data.extras.showClose);
        // INVISIBLE rather than GONE keeps the close button's space, so the layout stays the same
        // whether extras.showClose is set or not.
        mCloseButton.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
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
        if (data.keyList != null) {
            renderKeyList();
        }
        // Only lists of size 1 or 2 bind anything. With one button, the second container is
        // hidden. Any other size leaves both buttons as the layout defines them, with no click
        // handling.
        if (data.buttons != null) {
            if (data.buttons.size() == 1) {
                textViewAddHtml(mTvFirstbtn, data.buttons.get(0).text);
                mLLFirstbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Action clicks do not dismiss. The listener gets this dialog and decides.
                        if (clickListener != null) {
                            clickListener.onClick(MYBMotorcadeDialog.this, data.buttons.get(0));
                        }
                    }
                });
                mLLSecbtn.setVisibility(View.GONE);
            } else if (data.buttons.size() == 2) {
                textViewAddHtml(mTvFirstbtn, data.buttons.get(0).text);
                mLLFirstbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(MYBMotorcadeDialog.this, data.buttons.get(0));
                        }
                    }
                });
                textViewAddHtml(mTvSecbtn, data.buttons.get(1).text);
                mLLSecbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(MYBMotorcadeDialog.this, data.buttons.get(1));
                        }
                    }
                });
            }
        }
    }

    private void renderKeyList() {
        // One shared listener serves every tip row. It finds its row through the Integer index
        // stored in the view's tag.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before navigating. The catch covers a tag that is not an
                // Integer, an index past the current keyList size, and failures from
                // IntentUtil.start.
                dismiss();
                if (v.getTag() != null) {
                    try {
                        int index = (int) v.getTag();
                        IntentUtil.start(data.keyList.get(index).tipsUrl);
                        if (onClickTipsListener != null) {
                            onClickTipsListener.clickTips(data.keyList.get(index));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Each row is a horizontal LinearLayout: a 4dp-square dot drawable, placed 8.5dp down and
        // 7dp before the text, then a 16dp text view weighted to fill the remaining width. Rows
        // sit 9dp apart below the existing content.
        for (int i = 0; i < data.keyList.size(); i++) {
            PreOrderKeyValueBean item = data.keyList.get(i);
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            View imageView = new View(getContext());
            imageView.setBackgroundResource(R.drawable.bg_color_666666_radius_2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtil.dp2px(4f), ConvertUtil.dp2px(4f));
            params.topMargin = ConvertUtil.dp2px(8.5f);
            params.rightMargin = ConvertUtil.dp2px(7f);
            linearLayout.addView(imageView, params);
            TextView tvTips = new TextView(getContext());
            tvTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvTips.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            textViewAddHtml(tvTips, item.tips);
            // The position i is stored so the shared click listener can look up keyList.get(i)
            // later.
            tvTips.setTag(i);
            LinearLayout.LayoutParams tvparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvparam.weight = 1;
            linearLayout.addView(tvTips, tvparam);
            tvTips.setOnClickListener(onClickListener);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.topMargin = ConvertUtil.dp2px(9f);
            mLLMainContent.addView(linearLayout, llp);
        }
    }

    /**
     * A null view is skipped, and empty or null html clears the text instead of hiding the view.
     */
    protected void textViewAddHtml(TextView tv, String html) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(html)) {
            tv.setText(Html.fromHtml(html));
        } else {
            tv.setText("");
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnClickTipsListener(OnClickTipsListener onClickTipsListener) {
        this.onClickTipsListener = onClickTipsListener;
    }
}
