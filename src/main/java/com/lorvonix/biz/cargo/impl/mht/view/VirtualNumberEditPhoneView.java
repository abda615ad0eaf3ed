/*
 * Shows one of two areas for a bound virtual-number phone: an add entry when no number is given,
 * or the formatted number with a change control and, for free numbers, a delete control. bindData
 * decides which area is visible and fills in the number. Taps on the four registered child views
 * all reach onClick, which matches them by id and calls the OnEditPhoneNumberListener. The change
 * and delete callbacks read the number back from the displayed text with spaces removed. A touch
 * listener swaps the add area's pressed look, using one of two resource sets chosen by mIsHCB.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class VirtualNumberEditPhoneView extends FrameLayout implements View.OnClickListener {

    /**
     * Tip text view. initStyle restyles it only when mIsHCB is true; otherwise it keeps the look
     * set in the layout.
     */
    private TextView mTvTip;

    /**
     * Callbacks for the three actions. onChangeNumber and onDelectNumber receive the number
     * currently shown, with its spaces stripped.
     */
    public interface OnEditPhoneNumberListener {
        void onAddNumber();

        void onChangeNumber(String phoneNumber);

        void onDelectNumber(String phoneNumber);
    }

    /**
     * May stay null, in which case onClick ignores every tap.
     */
    private OnEditPhoneNumberListener onEditPhoneNumberListener;

    private View mLayoutVirtualNumberAddPhone;
    private ImageView mImgAddPhone;
    private TextView mTvAddPhone;

    private View mLayoutVirtualNumberEditPhone;
    private TextView mTvEditPhoneNumber;
    private FrameLayout mFlDelPhoneNumber;
    private TextView mTvDelPhoneNumber;

    private TextView mTvVirtualNumber;

    /**
     * Read once in initView from AppClientUtil.isHCBApp(). initStyle and the touch listener use it
     * to choose between two sets of drawables and colors.
     */
    boolean mIsHCB;

    public VirtualNumberEditPhoneView(Context context) {
        super(context);
        AppMethodBeat.i(230027);
        initView();
        AppMethodBeat.o(230027);
    }

    public VirtualNumberEditPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(230028);
        initView();
        AppMethodBeat.o(230028);
    }

    public VirtualNumberEditPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230029);
        initView();
        AppMethodBeat.o(230029);
    }

    /**
     * All three constructors end up here. The layout must be inflated into this view before the
     * findViewById calls, and initStyle runs last because it uses the views found here.
     */
    private void initView() {
        AppMethodBeat.i(230030);
        mIsHCB = AppClientUtil.isHCBApp();
        View.inflate(getContext(), R.layout.layout_virtual_number_edit_phone_view, this);

        mLayoutVirtualNumberAddPhone = findViewById(R.id.layout_virtual_number_add_phone);
        mLayoutVirtualNumberEditPhone = findViewById(R.id.layout_virtual_number_edit_phone);
        mImgAddPhone = findViewById(R.id.img_add_phone);
        mTvAddPhone = findViewById(R.id.tv_add_phone);
        mTvEditPhoneNumber = findViewById(R.id.tv_edit_phone_number);
        mFlDelPhoneNumber = findViewById(R.id.fl_del_phone_number);
        mTvDelPhoneNumber = findViewById(R.id.tv_del_phone_number);
        mTvVirtualNumber = findViewById(R.id.tv_virtual_number);
        mTvTip = findViewById(R.id.tv_add_phone_tips);

        // The four targets share this view's onClick, which tells them apart by view id.
        mLayoutVirtualNumberAddPhone.setOnClickListener(this);
        mLayoutVirtualNumberEditPhone.setOnClickListener(this);
        mTvEditPhoneNumber.setOnClickListener(this);
        mFlDelPhoneNumber.setOnClickListener(this);
        initStyle();
        AppMethodBeat.o(230030);
    }

    /**
     * Starts the add area in its unpressed look, the same look the touch listener restores on up
     * or cancel.
     */
    private void initStyle() {
        AppMethodBeat.i(230031);

        mLayoutVirtualNumberAddPhone.setBackground(getContext().getResources().getDrawable(R.drawable.bg_color_f4f4f4_radius_6));
        mImgAddPhone.setImageResource(R.drawable.icon_add_virtual_number_no_pressed);
        mTvAddPhone.setTextColor(getContext().getResources().getColor(R.color.color_333333));

        // Returning false leaves the event unconsumed, so the click still reaches onClick.
        // ACTION_DOWN applies the pressed style and ACTION_UP or ACTION_CANCEL restores the normal one.
        mLayoutVirtualNumberAddPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppMethodBeat.i(230026);
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    mLayoutVirtualNumberAddPhone.setBackground(getContext().getResources().getDrawable(R.drawable.bg_color_f4f4f4_radius_6));
                    mImgAddPhone.setImageResource(R.drawable.icon_add_virtual_number_no_pressed);
                    mTvAddPhone.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (mIsHCB) {
                        mLayoutVirtualNumberAddPhone.setBackground(getContext().getResources().getDrawable(R.drawable.virtual_number_addphone_border_hcb));
                        mImgAddPhone.setImageResource(R.drawable.icon_add_virtual_number_hcb);
                        mTvAddPhone.setTextColor(getContext().getResources().getColor(R.color.hcb_virtual_number_edit_phone_btn_border_color));
                    } else {
                        mLayoutVirtualNumberAddPhone.setBackground(getContext().getResources().getDrawable(R.drawable.virtual_number_addphone_border_ymm));
                        mImgAddPhone.setImageResource(R.drawable.icon_add_virtual_number_ymm);
                        mTvAddPhone.setTextColor(getContext().getResources().getColor(R.color.ymm_virtual_number_edit_phone_btn_border_color));
                    }

                }
                AppMethodBeat.o(230026);
                return false;
            }
        });

        if(mIsHCB){
            Resources resources=getResources();
            mTvTip.setBackground(resources.getDrawable(R.drawable.bg_color_virtual_number_double_number_hcb));
            mTvTip.setTextColor(resources.getColor(R.color.hcb_virtual_number_edit_phone_tip_textcolor));
        }
        AppMethodBeat.o(230031);
    }

    /**
     * Passing null turns all callbacks off, since onClick then returns early.
     */
    public void setOnEditPhoneNumberListener(OnEditPhoneNumberListener onEditPhoneNumberListener) {
        this.onEditPhoneNumberListener = onEditPhoneNumberListener;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(230032);
        // The early return still calls AppMethodBeat.o, so the entry and exit marks stay paired.
        if (onEditPhoneNumberListener == null) {
            AppMethodBeat.o(230032);
            return;
        }

        if (v.getId() == mLayoutVirtualNumberAddPhone.getId()) {
            onEditPhoneNumberListener.onAddNumber();
        }

        if (v.getId() == mLayoutVirtualNumberEditPhone.getId()) {

        }

        if (v.getId() == mTvEditPhoneNumber.getId()) {
            // The shown text was formatted by bindData, so spaces are removed before it is handed
            // on; for example, the text "123 4567" becomes "1234567".
            onEditPhoneNumberListener.onChangeNumber(mTvVirtualNumber.getText().toString().replace(" ", ""));
        }

        if (v.getId() == mFlDelPhoneNumber.getId()) {
            // Passes the same stripped value as the change callback. This control can only be
            // tapped when bindData made it visible for a free number.
            onEditPhoneNumberListener.onDelectNumber(mTvVirtualNumber.getText().toString().replace(" ", ""));

        }
        AppMethodBeat.o(230032);
    }

    /**
     * A null or empty number shows only the add area and returns without touching the number text
     * or the delete control, so earlier values remain in the hidden edit area. Otherwise the edit
     * area is shown with the formatted number, and isFree decides whether the delete control is
     * visible.
     */
    public void bindData(String number, boolean isFree) {
        AppMethodBeat.i(230033);
        if (TextUtils.isEmpty(number)) {
            //添加按钮
            mLayoutVirtualNumberAddPhone.setVisibility(VISIBLE);
            mLayoutVirtualNumberEditPhone.setVisibility(GONE);
            AppMethodBeat.o(230033);
            return;
        }

        //展示改绑区域
        mLayoutVirtualNumberAddPhone.setVisibility(GONE);
        mLayoutVirtualNumberEditPhone.setVisibility(VISIBLE);

        mTvVirtualNumber.setText(formatPhoneNumber(number));
        if (isFree) {
            mFlDelPhoneNumber.setVisibility(VISIBLE);
        } else {
            mFlDelPhoneNumber.setVisibility(GONE);
        }
        AppMethodBeat.o(230033);
    }

    /**
     * Delegates to StringUtil.addBlankForPhoneNumber. Any blanks it inserts are the ones onClick
     * strips again before calling the listener.
     */
    private String formatPhoneNumber(final String number) {
        AppMethodBeat.i(230034);
        String phone = StringUtil.addBlankForPhoneNumber(number);
        AppMethodBeat.o(230034);
        return phone;
    }
}
