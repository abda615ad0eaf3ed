/*
 * Shows a full-screen popup that animates a time picker content panel in over a dimmed backdrop,
 * with Cancel and Submit text buttons. The constructor inflates the layout once and wires both
 * buttons; a caller registers an OnSureClickListener and then calls show, which toggles the popup
 * open or closed. Submit reports to the listener and closes the popup only when a listener is set,
 * while Cancel always closes it.
 */
package com.lorvonix.ymmpicker.TimePicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.ymmpicker.R;

import java.lang.reflect.Field;

public class YmmTimePickerView extends PopupWindow {
    private Context mContext;
    private TextView tv_Cancel;
    private TextView tv_Submit;
    private View layout_ymm_timepicker;
    private OnSureClickListener mOnSureClickListener;

    public YmmTimePickerView(Context context) {
        super(context);
        AppMethodBeat.i(216996);
        mContext = context;
        init(context);
        AppMethodBeat.o(216996);
    }

    private void init(Context context) {
        AppMethodBeat.i(216997);
        // Inflated with no parent, so the root layout's own layout params are not applied; the
        // MATCH_PARENT width and height set below decide the popup's size.
        layout_ymm_timepicker = LayoutInflater.from(context).inflate(R.layout.ymmlayout_ymm_timepicker, null);//最底层布局
        this.setContentView(layout_ymm_timepicker);
        // Called before any show so that on API 21 and up the popup may lay out under the status
        // bar.
        this.fitPopupWindowOverStatusBar(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Semi-transparent black covers the whole screen behind the content panel, since the popup
        // matches the parent in both directions.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        tv_Cancel = (TextView) layout_ymm_timepicker.findViewById(R.id.tv_Cancel);
        tv_Submit = (TextView) layout_ymm_timepicker.findViewById(R.id.tv_Submit);
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(216994);
                dismiss();
                AppMethodBeat.o(216994);
            }
        });
        tv_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(216995);
                // Without a listener the tap is ignored and the popup stays open.
                if (mOnSureClickListener != null){
                    mOnSureClickListener.onSureClick();
                    dismiss();
                }
                AppMethodBeat.o(216995);
            }
        });
        AppMethodBeat.o(216997);
    }

    public void show(View parent) {
        AppMethodBeat.i(216998);
        // Calling show while the popup is visible closes it instead, so repeated calls alternate
        // between open and closed.
        if (!isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            this.enter();
        } else {
            this.dismiss();
        }
        AppMethodBeat.o(216998);
    }

    /**
     * 进入时弹窗动画
     */
    private void enter() {
        AppMethodBeat.i(216999);
        View contentView = layout_ymm_timepicker.findViewById(R.id.content);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.contact_more_enter_animation);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after keeps the content at the animation's final state instead of snapping back
        // when it ends.
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        AppMethodBeat.o(216999);
    }

    /**
     * 适配5.0以上状态栏
     */
    public void fitPopupWindowOverStatusBar(boolean layoutInScreenEnabled) {
        AppMethodBeat.i(217000);
        // The do-while(false) block lets the version check break out early to the closing trace
        // call without a second exit path.
        do {
            if (Build.VERSION.SDK_INT < 21) {
                break;
            }
            try {
                // Sets PopupWindow's private mLayoutInScreen field by reflection; if the field is
                // absent or inaccessible, the stack trace is printed and the popup keeps its
                // default layout.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, layoutInScreenEnabled);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } while (false);
        AppMethodBeat.o(217000);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClick();
    }

}
