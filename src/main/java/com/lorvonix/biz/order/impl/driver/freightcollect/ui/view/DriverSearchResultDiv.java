/*
 * Shows one driver found by a search as a row with avatar, name, phone and a checkbox, plus an
 * optional confirm button. A caller passes a DriverUserInfo to showSearchDriverResult, which fills
 * the row one way for registered drivers and another for unregistered ones. The confirm button is
 * shown and styled only for registered drivers with a real name. Tapping the row toggles the
 * checkbox, and getSelectedDriver returns the last shown driver only while it is ticked. Confirm
 * only notifies the listener, which must read the selection itself; clear just hides the view.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverUserInfo;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.ActionButton;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.ProxyLetter;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class DriverSearchResultDiv extends LinearLayout {

    /**
     * Last driver passed to showSearchDriverResult; it is kept even when unticked, but
     * getSelectedDriver hands it out only while the checkbox is ticked.
     */
    private DriverUserInfo mSearchedDriverInfo;
    /**
     * Loaded once by getAvatarPlaceholder and reused for every later registered driver.
     */
    private Drawable mAvatarPlaceholder;
    private ISearchResultListener mSearchResultListener;

    private ImageView mIvDriverImg;
    private TextView mTvDriverTitle;
    private TextView mTvDriverDes;
    private CheckBox mCbDriver;
    private TextView mConfirm;

    public DriverSearchResultDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.div_driver_search_result, this);

        mIvDriverImg = findViewById(R.id.iv_driver_img);
        mTvDriverTitle = findViewById(R.id.tv_driver_status);
        mTvDriverDes = findViewById(R.id.tv_phone);
        mCbDriver = findViewById(R.id.cb_driver);
        mConfirm = findViewById(R.id.confirm);

        mConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // The whole info row acts as a toggle, so a tap anywhere on it flips the checkbox.
        findViewById(R.id.driver_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbDriver.isChecked()) {
                    mCbDriver.setChecked(false);
                } else {
                    mCbDriver.setChecked(true);
                }
            }
        });
    }

    public void setSearchResultListener(ISearchResultListener searchResultListener) {
        this.mSearchResultListener = searchResultListener;
    }

    /**
     * Does nothing when no listener was set; the listener receives no driver and has to call
     * getSelectedDriver.
     */
    private void confirm() {
        if (mSearchResultListener != null) {
            mSearchResultListener.onConfirm();
        }
    }

    /**
     * userInfo must not be null, since isRegistered is called on it directly; each call replaces
     * the held driver and both fill paths reset the checkbox to unticked.
     */
    public void showSearchDriverResult(DriverUserInfo userInfo, String maskPhone, ProxyLetter letter, ActionButton button) {
        setVisibility(VISIBLE);
        this.mSearchedDriverInfo = userInfo;
        if (userInfo.isRegistered()) {
            showRegDriver(userInfo);
        } else {
            showUnRegDriver(userInfo, maskPhone);
        }

        // When button is null the confirm button is still shown, keeping whatever text, color and
        // background it already had from the layout or an earlier call.
        if (userInfo.isRegistered() && userInfo.hasRealName()) {
            mConfirm.setVisibility(VISIBLE);
            if (button != null) {
                if (!TextUtils.isEmpty(button.text)) {
                    mConfirm.setText(button.text);
                }
                if (!TextUtils.isEmpty(button.textColor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so the server color must be in a form it accepts, such as "#RRGGBB".
                    mConfirm.setTextColor(Color.parseColor(button.textColor));
                }
                GradientDrawable buttonNormal = new GradientDrawable();
                // 3dp corner radius converted to pixels for the screen density.
                buttonNormal.setCornerRadius(DensityUtil.dip2px(getContext(), 3.0f));
                buttonNormal.setColor(TextUtils.isEmpty(button.backgroundColor) ?
                        getResources().getColor(R.color.cff4a00) : Color.parseColor(button.backgroundColor));

                // The enabled state maps to the normal shape, and the empty state set added after
                // it matches every other state, i.e. disabled; StateListDrawable takes the first
                // matching entry, so adding the empty set first would hide the enabled shape.
                StateListDrawable disable = new StateListDrawable();
                disable.addState(new int[]{android.R.attr.state_enabled}, buttonNormal);
                GradientDrawable buttonDisabledNormal = new GradientDrawable();
                buttonDisabledNormal.setCornerRadius(DensityUtil.dip2px(getContext(), 3.0f));
                buttonDisabledNormal.setColor(TextUtils.isEmpty(button.disabledBackgroundColor) ?
                        getResources().getColor(R.color.btn_grey) : Color.parseColor(button.disabledBackgroundColor));
                disable.addState(new int[]{}, buttonDisabledNormal);

                mConfirm.setBackground(disable);
            }
        } else {
            mConfirm.setVisibility(GONE);
        }
    }

    public void clear() {
        setVisibility(GONE);
    }

    /**
     * Registered drivers show their full phone; the avatar path is turned into a file-server URL
     * and loaded center-cropped with rounded corners, with the placeholder shown while it loads.
     */
    private void showRegDriver(DriverUserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.avatar)) {
            mIvDriverImg.setImageDrawable(getAvatarPlaceholder());
        } else {
            ImageLoader.with(getContext())
                    .load(ConfigUtil.getFileServerUrl(userInfo.avatar))
                    .centerCrop()
                    .transform(BmpTransformCompat.RoundCorner(getContext(), 5))
                    .placeHolder(getAvatarPlaceholder())
                    .into(mIvDriverImg);
        }
        mTvDriverTitle.setText(userInfo.userName);
        mTvDriverDes.setText(userInfo.phone);
        mCbDriver.setChecked(false);
    }

    private Drawable getAvatarPlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(getContext(), R.drawable.order_avatar_placeholder);
        }
        return mAvatarPlaceholder;
    }

    /**
     * Unregistered drivers show the masked phone supplied by the caller and a fixed default
     * avatar, not the lazily loaded placeholder.
     */
    private void showUnRegDriver(DriverUserInfo userInfo, String maskPhone) {
        mTvDriverTitle.setText(userInfo.userName);
        mTvDriverDes.setText(maskPhone);
        mCbDriver.setChecked(false);

        mIvDriverImg.setImageResource(R.drawable.icon_avatar_default);
    }

    /**
     * Null means no driver is selected, either because the box is unticked or because no result
     * was shown yet.
     */
    public DriverUserInfo getSelectedDriver() {
        return mCbDriver.isChecked() ? mSearchedDriverInfo : null;
    }

    public interface ISearchResultListener {
        void onConfirm();
    }
}
