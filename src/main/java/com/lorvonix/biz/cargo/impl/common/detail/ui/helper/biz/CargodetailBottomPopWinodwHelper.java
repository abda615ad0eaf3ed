package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * The bubble over a bottom-bar button of the detail page. At most one is shown; it goes away after
 * showSecond seconds (when positive), on the next show, or on hidePopWindow.
 */
public class CargodetailBottomPopWinodwHelper extends CargoDetailBaseHelper {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PopupWindow mPopupWindow;

    public void showBottomRightBtnPopWindow(final View anchor, String text, int showSecond, String icon, String type) {
        if (anchor == null || TextUtils.isEmpty(text) || !LifecycleUtils.isActive(getContext())) {
            return;
        }
        hidePopWindow();
        View contentView = LinearLayout.inflate(anchor.getContext(), R.layout.layout_cargo_detail_bottom_pop_arrow_down, null);
        TextView tvPopContent = contentView.findViewById(R.id.tv_pop_content);
        ImageView imgPopIcon = contentView.findViewById(R.id.img_pop_icon);
        tvPopContent.setText(text);
        if (TextUtils.isEmpty(icon)) {
            imgPopIcon.setVisibility(View.GONE);
        } else {
            imgPopIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(anchor.getContext()).load(icon).into(imgPopIcon);
        }
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(wSpec, wSpec);
        final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        // Centred over the button and lifted 5dp above it.
        int x = position[0] + (anchor.getWidth() - contentView.getMeasuredWidth()) / 2;
        int y = position[1] - contentView.getMeasuredHeight() - ConvertUtil.dp2px(5);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, Math.max(x, 0), y);
        mPopupWindow = popupWindow;
        if (showSecond > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPopupWindow == popupWindow) {
                        hidePopWindow();
                    }
                }
            }, showSecond * 1000L);
        }
    }

    public void hidePopWindow() {
        if (mPopupWindow != null) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPopupWindow = null;
        }
    }

    @Override
    public void onDestory() {
        mHandler.removeCallbacksAndMessages(null);
        hidePopWindow();
        super.onDestory();
    }
}
