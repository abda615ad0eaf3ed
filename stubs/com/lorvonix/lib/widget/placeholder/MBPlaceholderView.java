// Stand-in for the maker's widget library class com.lorvonix.lib.widget.placeholder.MBPlaceholderView: the
// full-page placeholder of a failed or empty page: a picture, a title, a text and a refresh button,
// worded for the kind of failure and coloured for the driver or shipper app.
package com.lorvonix.lib.widget.placeholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MBPlaceholderView extends FrameLayout {

    public enum MBPlaceholderType {
        PLACEHOLDER_TYPE_COMMON, PLACEHOLDER_TYPE_NO_NETWORK
    }

    public enum MBAppTypeForBiz {
        MB_APP_TYPE_FOR_BIZ_DRIVER, MB_APP_TYPE_FOR_BIZ_Shipper
    }

    public interface OnRefreshClickListener {
        void onRefresh(View view);
    }

    private final ImageView mImageView;
    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvAction;

    public MBPlaceholderView(Context context) {
        this(context, null);
    }

    public MBPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView = new ImageView(context);
        column.addView(mImageView);
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(16);
        mTvTitle.setTextColor(0xFF333333);
        column.addView(mTvTitle);
        mTvContent = new TextView(context);
        mTvContent.setTextSize(13);
        mTvContent.setTextColor(0xFF999999);
        mTvContent.setGravity(Gravity.CENTER);
        column.addView(mTvContent);
        mTvAction = new TextView(context);
        mTvAction.setText("刷新");
        mTvAction.setTextSize(14);
        mTvAction.setGravity(Gravity.CENTER);
        int padH = (int) (24 * density);
        int padV = (int) (8 * density);
        mTvAction.setPadding(padH, padV, padH, padV);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = (int) (16 * density);
        column.addView(mTvAction, actionParams);
        setMbPlaceholderTypeWithoutStyle(MBPlaceholderType.PLACEHOLDER_TYPE_COMMON);
        setMbAppTypeForBizWithoutStyle(MBAppTypeForBiz.MB_APP_TYPE_FOR_BIZ_DRIVER);
    }

    /** Words the placeholder for an error or for a missing network. */
    public void setMbPlaceholderTypeWithoutStyle(MBPlaceholderType type) {
        if (type == MBPlaceholderType.PLACEHOLDER_TYPE_NO_NETWORK) {
            mTvTitle.setText("网络未连接");
            mTvContent.setText("请检查网络设置后刷新");
        } else {
            mTvTitle.setText("出错了");
            mTvContent.setText("请稍后刷新重试");
        }
    }

    /** Colours the refresh button for the driver app (orange) or the shipper app (blue). */
    public void setMbAppTypeForBizWithoutStyle(MBAppTypeForBiz type) {
        int color = type == MBAppTypeForBiz.MB_APP_TYPE_FOR_BIZ_DRIVER ? 0xFFFA871E : 0xFF3D7BFF;
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(18 * getResources().getDisplayMetrics().density);
        shape.setStroke((int) getResources().getDisplayMetrics().density, color);
        mTvAction.setBackground(shape);
        mTvAction.setTextColor(color);
    }

    public void setOnRefreshClickListener(final OnRefreshClickListener listener) {
        mTvAction.setOnClickListener(listener == null ? null : v -> listener.onRefresh(v));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvContent() {
        return mTvContent;
    }

    public TextView getTvAction() {
        return mTvAction;
    }
}
