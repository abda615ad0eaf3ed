/*
 * Renders one collector card from a CollectorInfoItem. It shows a status icon chosen by code, an
 * optional server-styled type tag, and the collection period. It also shows the avatar, loaded
 * through the file-server URL with rounded corners and a placeholder, plus the name and phone, an
 * optional action button and a rejection reason. The view is filled again on each setCollectorInfo
 * call. Every field that can be absent is explicitly shown or hidden, except the status icon for
 * unknown codes and the tag when its label is null. The button's click handling comes from
 * setActionListener, which the fragment uses to send the action codes.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.ActionButton;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectorInfoItem;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.loader.ImageLoader;

public class CollectorInfoDiv extends BaseDiv {

    /**
     * Codes 0 to 6 each select one status drawable. The range check in setCollectorInfo relies on
     * 0 and 6 being the ends.
     */
    private static final int TYPE_STATUS_COLLECTING = 0;
    private static final int TYPE_STATUS_REVIEWING = 1;
    private static final int TYPE_STATUS_NOT_PASS = 2;
    private static final int TYPE_STATUS_REMOVING = 3;
    private static final int TYPE_STATUS_REMOVED = 4;
    private static final int TYPE_STATUS_REVIEWING_AGAIN = 5;
    private static final int TYPE_STATUS_EXPIRED = 6;

    /**
     * 未显示
     */
    private static final int TYPE_STATUS_NO_SHOW = -1;

    private ImageView mIvStatus;
    private TextView mTvTag;
    private TextView mTvPeriod;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvPhoneNum;
    private TextView mTvActionBtn;
    private TextView mTvFailedReason;

    /**
     * Loaded on first use by getAvatarPlaceholder and then reused for every avatar load on this
     * view.
     */
    private Drawable mAvatarPlaceholder;

    public CollectorInfoDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.div_collector_info, this);
        mIvStatus = (ImageView) findViewById(R.id.iv_status);
        mTvTag = (TextView) findViewById(R.id.tv_tag);
        mTvPeriod = (TextView) findViewById(R.id.tv_period);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhoneNum = (TextView) findViewById(R.id.tv_phone_num);
        mTvActionBtn = (TextView) findViewById(R.id.tv_action_btn);
        mTvFailedReason = (TextView) findViewById(R.id.tv_failed_reason);
    }

    public void setCollectorInfo(CollectorInfoItem collectorInfo) {
        // 委托状态 (-1=未显示，0=委托中，1=审核中，2=未通过，3=解除中，4=已解除, 5=重新委托审核中, 6=已过期
        if (collectorInfo.status.code >= TYPE_STATUS_COLLECTING && collectorInfo.status.code <= TYPE_STATUS_EXPIRED) {
            mIvStatus.setVisibility(VISIBLE);
        }
        if (collectorInfo.status.code == TYPE_STATUS_NO_SHOW) {
            // -1 hides the icon. Codes 0 to 6 show it and swap the drawable, and any other code
            // leaves the icon as it was.
            mIvStatus.setVisibility(GONE);
        } else if (collectorInfo.status.code == TYPE_STATUS_COLLECTING) {
            mIvStatus.setImageResource(R.drawable.icon_collecting);
        } else if (collectorInfo.status.code == TYPE_STATUS_REVIEWING) {
            mIvStatus.setImageResource(R.drawable.icon_reviewing);
        } else if (collectorInfo.status.code == TYPE_STATUS_NOT_PASS) {
            mIvStatus.setImageResource(R.drawable.icon_not_pass);
        } else if (collectorInfo.status.code == TYPE_STATUS_REMOVING) {
            mIvStatus.setImageResource(R.drawable.icon_removing);
        }else if (collectorInfo.status.code == TYPE_STATUS_REMOVED) {
            mIvStatus.setImageResource(R.drawable.icon_removed);
        } else if (collectorInfo.status.code == TYPE_STATUS_REVIEWING_AGAIN) {
            mIvStatus.setImageResource(R.drawable.icon_reviewing_again);
        } else if (collectorInfo.status.code == TYPE_STATUS_EXPIRED) {
            mIvStatus.setImageResource(R.drawable.icon_expired);
        }

        // A null label leaves the tag's text and background from the previous fill unchanged.
        // Empty colour strings fall back to #FFFFFF.
        ActionButton label = collectorInfo.collectTypeLabel;
        if (label != null) {
            mTvTag.setText(label.text);
            mTvTag.setTextColor(!TextUtils.isEmpty(label.textColor) ?
                    Color.parseColor(label.textColor) : Color.parseColor("#FFFFFF"));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(dp(1));
            gradientDrawable.setStroke(1,!TextUtils.isEmpty(label.borderColor) ?
                    Color.parseColor(label.borderColor) : Color.parseColor("#FFFFFF"));
            gradientDrawable.setColor(!TextUtils.isEmpty(label.backgroundColor) ?
                    Color.parseColor(label.backgroundColor) : Color.parseColor("#FFFFFF"));
            mTvTag.setBackground(gradientDrawable);
        }
        mTvPeriod.setText(collectorInfo.collectionPeriod);

        // The placeholder shows until the image loads. The loaded bitmap is centre-cropped and
        // then given corners with radius argument 5.
        ImageLoader.with(getContext())
                .load(ConfigUtil.getFileServerUrl(collectorInfo.userAvatar))
                .centerCrop()
                .transform(BmpTransformCompat.RoundCorner(getContext(), 5))
                .placeHolder(getAvatarPlaceholder())
                .into(mIvAvatar);
        mTvName.setText(collectorInfo.userName);
        mTvPhoneNum.setText(collectorInfo.phone);
        ActionButton actionButton = collectorInfo.actionButton;

        // Without an actionButton the button is GONE, so the listener set through
        // setActionListener cannot be tapped.
        if (actionButton != null) {
            mTvActionBtn.setVisibility(VISIBLE);
            mTvActionBtn.setText(actionButton.text);
            mTvActionBtn.setTextColor(!TextUtils.isEmpty(actionButton.textColor) ?
                    Color.parseColor(actionButton.textColor) : Color.parseColor("#FFFFFF"));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(dp(2));
            gradientDrawable.setStroke(1,!TextUtils.isEmpty(actionButton.borderColor) ?
                    Color.parseColor(actionButton.borderColor) : Color.parseColor("#FFFFFF"));
            gradientDrawable.setColor(!TextUtils.isEmpty(actionButton.backgroundColor) ?
                    Color.parseColor(actionButton.backgroundColor) : Color.parseColor("#FFFFFF"));
            mTvActionBtn.setBackground(gradientDrawable);

        } else {
            mTvActionBtn.setVisibility(GONE);
        }

        // The rejection row appears only for a non-empty reason. A null or "" reason hides it.
        if (!TextUtils.isEmpty(collectorInfo.auditRejectReason)){
            mTvFailedReason.setVisibility(View.VISIBLE);
            mTvFailedReason.setText(collectorInfo.auditRejectReason);
        } else {
            mTvFailedReason.setVisibility(GONE);
        }

    }

    /**
     * Reading the drawable once per view avoids a resource lookup on every refill.
     */
    private Drawable getAvatarPlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(getContext(), R.drawable.order_avatar_placeholder);
        }
        return mAvatarPlaceholder;
    }

    /**
     * A TextView holds a single click listener, so each call replaces the previous one.
     */
    public void setActionListener(OnClickListener onClickListener) {
        mTvActionBtn.setOnClickListener(onClickListener);
    }
}
