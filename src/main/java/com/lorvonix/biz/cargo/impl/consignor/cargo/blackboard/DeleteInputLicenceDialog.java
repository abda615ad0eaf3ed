/*
 * Shows a full-screen dialog where the user types a truck licence plate on an in-app keyboard and
 * confirms it through Callback. Tapping or focusing the row of character boxes lazily builds a
 * bottom popup holding two key panels, one for the first character and one for the rest. Every
 * clickable key in them shares keyClickL, which edits mLicense from the key's String tag and
 * redraws the boxes. triggerPlate chooses the visible panel by whether mLicense is empty.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

public class DeleteInputLicenceDialog extends BaseDialog {

    /**
     * Tag of the backspace key; any other String tag is appended as typed text.
     */
    private static final String KEYWORD_DELETE = "delete";
    /**
     * Keys stop appending once mLicense has 7 characters, and confirm rejects anything shorter.
     */
    private static final int LICENSE_LENGTH = 7;
    private View mContentView;
    private LinearLayout mLayoutInput;
    private CustomPopWindow mInputPpw;

    /**
     * One TextView per child of layoutInput, in layout order; box i shows character i of mLicense.
     */
    private TextView[] childs;
    private String mLicense = "";
    private Callback mCallback;
    private View prefixPlate, suffixPlate;
    private Context context;

    public DeleteInputLicenceDialog(Context context) {
        super(context, R.style.NobackDialog);
        this.context = context;
        setContentView(R.layout.dialog_delete_input_licence);

        initViews();

        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            getWindow().setGravity(Gravity.CENTER);
            // -1 is MATCH_PARENT, so the dialog window fills the screen both ways.
            attributes.width = -1;
            attributes.height = -1;
            getWindow().setAttributes(attributes);
        }
    }

    public void initViews() {
        mContentView = findViewById(R.id.content);

        mLayoutInput = (LinearLayout) findViewById(R.id.layoutInput);
        // Returning true consumes every touch on the base layout, so those touches are not passed
        // up to its parent views.
        findViewById(R.id.layoutBase).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here first closes the keyboard popup if it is open; only with the popup
                // closed does it dismiss the dialog.
                if (mInputPpw != null && mInputPpw.isShowing()) {
                    mInputPpw.dissmiss();
                } else {
                    dismiss();
                }
            }
        });

        int childCount = mLayoutInput.getChildCount();
        childs = new TextView[childCount];
        for (int i = 0; i < childCount; i++) {
            // The cast requires every child of layoutInput to be a TextView.
            childs[i] = (TextView) mLayoutInput.getChildAt(i);
        }

        Listener listener = new Listener();
        mLayoutInput.setOnClickListener(listener);
        mLayoutInput.setOnFocusChangeListener(listener);

        findViewById(R.id.tvCfm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plate shorter than LICENSE_LENGTH, e.g. "AB12", shows the invalid-licence
                // toast and keeps the dialog open.
                if (TextUtils.isEmpty(mLicense) || mLicense.length() < LICENSE_LENGTH) {
                    UiTools.showToast(getContext(), getContext().getResources().getString(R.string.license_vaild));
                    return;
                }

                if (mCallback != null) {
                    mCallback.onLicenceInput(mLicense);
                }
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback){
        mCallback = callback;
    }

    private class Listener implements View.OnClickListener, View.OnFocusChangeListener {

        @Override
        public void onClick(View v) {
            // showPopupWindow must run first, because the panels triggerPlate toggles are only
            // looked up when the popup is first built.
            showPopupWindow();
            triggerPlate();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showPopupWindow();
                triggerPlate();
            } else {
                if (mInputPpw != null) {
                    mInputPpw.dissmiss();
                }
            }
        }
    }


    private void showPopupWindow() {
        // The popup is built once and reused, so the panels keep their state between showings.
        if (mInputPpw == null) {
            View view = View.inflate(context, R.layout.widget_dialog_ios_style, null);
            mInputPpw = new CustomPopWindow.PopupWindowBuilder(context).setView(view).setOutsideTouchable(true)
                    .size(-1, -2).create();

            // The shared iOS-style dialog layout becomes a keyboard sheet by hiding its title,
            // negative button and right icon and filling its container with the plate keyboard.
            view.findViewById(R.id.title).setVisibility(View.GONE);
            view.findViewById(R.id.btn_negative).setVisibility(View.GONE);
            view.findViewById(R.id.img_righticon).setVisibility(View.GONE);

            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.view_container);
            View inputView = LayoutInflater.from(context).inflate(R.layout.layout_input_truck_license, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Uses the outer view's layout params if it has any, otherwise full width and
            // wrap-content height.
            frameLayout.addView(inputView, view.getLayoutParams() != null ? new FrameLayout.LayoutParams(view.getLayoutParams()) : layoutParams);

            TextView tvOk = (TextView) view.findViewById(R.id.btn_positive);
            tvOk.setText(android.R.string.ok);
            tvOk.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            // OK only closes the popup; the plate is committed by the dialog's confirm button.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInputPpw != null) {
                        mInputPpw.dissmiss();
                    }
                }
            });
            prefixPlate = inputView.findViewById(R.id.plate_prefix);
            suffixPlate = inputView.findViewById(R.id.plate_suffix);
            setAllChildOnclickListener(prefixPlate);
            setAllChildOnclickListener(suffixPlate);
        }
        mInputPpw.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Walks the view tree depth-first and attaches keyClickL to every clickable view, so keys need
     * no individual wiring; non-clickable containers are only descended into.
     */
    private void setAllChildOnclickListener(View view) {
        if (view == null) {
            return;
        }
        if (view.isClickable()) {
            view.setOnClickListener(keyClickL);
        }
        if (view instanceof ViewGroup) {
            for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                View child = ((ViewGroup) view).getChildAt(j);
                setAllChildOnclickListener(child);
            }
        }
    }

    private View.OnClickListener keyClickL = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null || !(tag instanceof String)) {
                return;
            }
            String content = (String) tag;

            int length = mLicense.length();
            if (KEYWORD_DELETE.equals(content)) {
                // Delete on an empty plate does nothing: "AB" becomes "A", then "", then stays "".
                if (length > 0) {
                    mLicense = mLicense.substring(0, length - 1);
                }
            } else {
                if (length < LICENSE_LENGTH) {
                    mLicense = new StringBuilder(mLicense).append(content).toString();
                }
            }
            // Switches back to the first-character panel when a delete empties the plate, and to
            // the other panel after the first append.
            triggerPlate();

            // 刷新输入框内容
            char[] keys = mLicense.toCharArray();
            // Boxes past the plate's length are cleared, e.g. "AB" fills boxes 0 and 1 and empties
            // the rest.
            for (int i = 0; i < childs.length; i++) {
                childs[i].setText((i < keys.length) ? String.valueOf(keys[i]) : "");
            }
        }
    };

    /**
     * 输入第一字符默认显示省份键盘，
     * 若删除内容为空，则返回至省份输入。
     */
    private void triggerPlate() {
        // The panels exist only after the popup was first shown, so earlier calls do nothing.
        if (prefixPlate == null || suffixPlate == null) return;
        if (TextUtils.isEmpty(mLicense)) {
            prefixPlate.setVisibility(View.VISIBLE);
            suffixPlate.setVisibility(View.INVISIBLE);
        } else {
            prefixPlate.setVisibility(View.INVISIBLE);
            suffixPlate.setVisibility(View.VISIBLE);
        }
    }

    public interface Callback {
        void onLicenceInput(String licence);
    }
}
