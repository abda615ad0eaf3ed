/*
 * Shows a fixed-width modal dialog built from a PreOrderDialog. It has an HTML title and body, an
 * optional close icon, a bulleted list of tappable tips added at runtime, and one or two action
 * buttons. The constructor only stores the data and context. onCreate then inflates the layout,
 * sizes the window, looks up the views and binds the data, in that order, because each step needs
 * the one before it. Button taps are passed, with the dialog itself, to a
 * PreOrderDialogClickListener. The close icon and any tip first dismiss the dialog and then notify
 * their own optional listener.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderKeyValueBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;

public class MYBMotorcadeDialog extends Dialog {
    /**
     * Source of all text, tips and buttons; the tap handlers read its lists again when tapped, so
     * later changes to those lists change what a tap reports.
     */
    private PreOrderDialog data;
    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mCloseButton;
    private LinearLayout mLLMainContent;
    private View mLLFirstbtn;
    private TextView mTvFirstbtn;
    private View mLLSecbtn;
    private TextView mTvSecbtn;

    private PreOrderDialogClickListener clickListener;
    /**
     * Kept from the constructor for sizing the window and for looking up the tip text colour.
     */
    private Context mContext;

    public MYBMotorcadeDialog(Context context, PreOrderDialog dialog) {
        super(context, R.style.transparentDialog);
        this.data = dialog;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(234497);
        setContentView(R.layout.dialog_myb_motorcade);
        // With both flags off, the back key and outside taps leave the dialog open. It closes only
        // through the close icon, a tip tap, or a listener calling dismiss on the dialog it
        // receives.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView and come before initView and bindData, because bindData uses
        // the views that initView looks up; in any other order those fields would still be null.
        initWindow(mContext);
        initView();
        bindData();
        AppMethodBeat.o(234497);
    }

    private void initWindow(Context context) {
        AppMethodBeat.i(234498);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width less 65dp. For example, on a 1080px screen where 65dp
        // converts to 195px, the dialog is 885px wide; the height follows the content.
        layoutParams.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        AppMethodBeat.o(234498);
    }

    public void initView() {
        AppMethodBeat.i(234499);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mCloseButton = findViewById(R.id.button_close);
        mLLMainContent = findViewById(R.id.ll_main_content);
        mLLFirstbtn = findViewById(R.id.ll_firstbtn);
        mTvFirstbtn = findViewById(R.id.tv_firstbtn);
        mLLSecbtn = findViewById(R.id.ll_secbtn);
        mTvSecbtn = findViewById(R.id.tv_secbtn);
        AppMethodBeat.o(234499);
    }

    public void setClickListener(PreOrderDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData() {
        AppMethodBeat.i(234500);
        // showClose stays false unless extras exists and asks for the icon, so a null extras hides
        // it.
        boolean showClose = false;
        if (data.extras != null && data.extras.showClose) {
            showClose = true;
        }
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout when it is hidden.
        mCloseButton.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(234492);
                // The dialog is dismissed before onClose runs; onCloseListener is read at tap
                // time, so it may be set after the dialog is shown.
                dismiss();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
                AppMethodBeat.o(234492);
            }
        });
        textViewAddHtml(mTvContent, data.content);
        textViewAddHtml(mTvTitle, data.title);
        // Tip rows are appended after whatever mLLMainContent already holds from the layout; a
        // null list adds none.
        if (data.keyList != null) {
            renderKeyList();
        }
        // Only lists of exactly one or two buttons are bound. A null list, an empty one or one
        // with three or more leaves both button views with their layout text and no listeners.
        if (data.buttons != null) {
            if (data.buttons.size() == 1) {
                textViewAddHtml(mTvFirstbtn, data.buttons.get(0).text);
                // The tap only reports the button and does not dismiss, so the listener is given
                // the dialog to close it; clickListener is read when tapped, so it may be set
                // after show.
                mLLFirstbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(234493);
                        if (clickListener != null) {
                            clickListener.onClick(MYBMotorcadeDialog.this, data.buttons.get(0));
                        }
                        AppMethodBeat.o(234493);
                    }
                });
                // GONE takes the second button out of the layout, leaving only the first.
                mLLSecbtn.setVisibility(View.GONE);
            } else if (data.buttons.size() == 2) {
                textViewAddHtml(mTvFirstbtn, data.buttons.get(0).text);
                mLLFirstbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(234494);
                        if (clickListener != null) {
                            clickListener.onClick(MYBMotorcadeDialog.this, data.buttons.get(0));
                        }
                        AppMethodBeat.o(234494);
                    }
                });
                textViewAddHtml(mTvSecbtn, data.buttons.get(1).text);
                mLLSecbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(234495);
                        if (clickListener != null) {
                            clickListener.onClick(MYBMotorcadeDialog.this, data.buttons.get(1));
                        }
                        AppMethodBeat.o(234495);
                    }
                });
            }
        }
        AppMethodBeat.o(234500);
    }

    private void renderKeyList() {
        AppMethodBeat.i(234501);
        // One listener serves every tip row; each text view carries its list index as a tag, and
        // that index picks the entry on tap.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(234496);
                // The dialog is dismissed on any tip tap, even when the tag is missing or the
                // lookup below fails.
                dismiss();
                if (view.getTag() != null) {
                    try {
                        // The tag is the Integer set in the loop below. A failed cast, an index
                        // outside keyList, or an exception from IntentUtil.start is printed and
                        // swallowed, and in that case clickTips is skipped.
                        int i = (int) view.getTag();
                        IntentUtil.start(data.keyList.get(i).tipsUrl);
                        if (onClickTipsListener != null) {
                            onClickTipsListener.clickTips(data.keyList.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppMethodBeat.o(234496);
            }
        };
        for (int i = 0; i < data.keyList.size(); i++) {
            PreOrderKeyValueBean keyValueBean = data.keyList.get(i);
            // Each entry becomes a horizontal row: a 4dp square dot, 8.5dp down from the top and
            // 7dp left of the text, followed by the tip text.
            LinearLayout mLlItemForWb = new LinearLayout(this.getContext());
            mLlItemForWb.setOrientation(LinearLayout.HORIZONTAL);
            View mvTipsPoint = new View(this.getContext());
            mvTipsPoint.setBackgroundResource(R.drawable.bg_color_666666_radius_2);
            LinearLayout.LayoutParams mLlTipsPointParams =
                    new LinearLayout.LayoutParams(ConvertUtil.dp2px(4f), ConvertUtil.dp2px(4f));
            mLlTipsPointParams.topMargin = ConvertUtil.dp2px(8.5f);
            mLlTipsPointParams.rightMargin = ConvertUtil.dp2px(7f);
            mLlItemForWb.addView(mvTipsPoint, mLlTipsPointParams);
            TextView mTvKeyValue = new TextView(this.getContext());
            // COMPLEX_UNIT_DIP fixes the size at 16dp, so the system font-scale setting does not
            // enlarge it as it would with sp.
            mTvKeyValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mTvKeyValue.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            textViewAddHtml(mTvKeyValue, keyValueBean.tips);
            mTvKeyValue.setTag(i);
            // Width 0 with weight 1 lets the text fill whatever the row has left after the dot,
            // wrapping onto more lines instead of running past the edge.
            LinearLayout.LayoutParams mLlTipsParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLlTipsParams.weight = 1;
            mLlItemForWb.addView(mTvKeyValue, mLlTipsParams);
            mTvKeyValue.setOnClickListener(listener);
            LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each row spans the container width and sits 9dp below the previous child.
            sp.topMargin = ConvertUtil.dp2px(9f);
            mLLMainContent.addView(mLlItemForWb, sp);
        }
        AppMethodBeat.o(234501);
    }

    protected void textViewAddHtml(TextView textView, String text) {
        AppMethodBeat.i(234502);
        // A null view is ignored; the trace exit call comes before the early return so the entry
        // call still has its match.
        if (textView == null) {
            AppMethodBeat.o(234502);
            return;
        }
        // Null or empty text clears the view instead of leaving the layout's text; anything else
        // is parsed as HTML.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setText("");
        }
        AppMethodBeat.o(234502);
    }

    /**
     * Called after the close icon has dismissed the dialog; passing null turns it off.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Receives the tapped tip entry after its tipsUrl has been passed to IntentUtil.start.
     */
    public void setOnClickTipsListener(
            MYBMotorcadeDialog.OnClickTipsListener onClickTipsListener) {
        this.onClickTipsListener = onClickTipsListener;
    }

    public interface OnClickTipsListener {
        void clickTips(PreOrderKeyValueBean keyValueBean);
    }

    /**
     * Both listeners are optional and are checked for null on every tap.
     */
    private OnCloseListener onCloseListener;
    private OnClickTipsListener onClickTipsListener;

    public interface OnCloseListener {
        void onClose();
    }
}
