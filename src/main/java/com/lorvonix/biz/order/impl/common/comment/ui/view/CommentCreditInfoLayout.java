/*
 * Shows a hidden-by-default credit entry card that appears once setData receives info, fills two
 * text views and opens the info's credit level URL when tapped. The card can be dragged
 * vertically: onTouchEvent moves it with setY, keeps it clear of a 48dp title bar at the top and
 * the same margin at the bottom, and decides on ACTION_UP whether the gesture was a tap or a drag.
 * The last vertical position is written to the key-value store on each ACTION_UP and read back in
 * the constructor, so a new instance reopens where the user left it.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.solnorix.utils.app.ScreenUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.ui.CommentManagerTracker;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.comment.model.CommentCreditInfo;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

/**
 * 征信入口
 *
 */
public class CommentCreditInfoLayout extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "CommentCreditInfoLayout";

    private static final String KEY_COMMENT_CREDIT_POSITION_Y = "KEY_COMMENT_CREDIT_POSITION_Y";

    private CommentCreditInfo info;

    private final TextView tvTitle, tvDesc;

    // 屏幕高度
    private final int screenHeight;
    // ActionBar的height
    private final int actionBarSize;
    // 标题栏的height
    private final int titleBarSize;

    private float positionY, positionX;
    private float lastTouchY, lastTouchX;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean isTriggerClick;

    public CommentCreditInfoLayout(Context context) {
        this(context, null);
    }

    public CommentCreditInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentCreditInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stays hidden until setData supplies non-null info.
        setVisibility(GONE);

        screenHeight = getScreenHeight();
        actionBarSize = getActionBarSize();
        titleBarSize = ScreenUtil.dp2px(getContext(), 48);

        LayoutInflater.from(context).inflate(R.layout.layout_comment_credit_info, this, true);
        tvTitle = findViewById(R.id.credit_title);
        tvDesc = findViewById(R.id.credit_desc);

        float lastSavedPositionY = KVStoreHelper.getFloat(KEY_COMMENT_CREDIT_POSITION_Y);
        Ymmlog.d(TAG, "lastSavedPositionY = " + lastSavedPositionY);
        // A stored value of zero or less falls back to 160dp below the 48dp title bar; at density
        // 3 that is 480 + 144 = 624 pixels.
        float y = lastSavedPositionY <= 0 ? ScreenUtil.dp2px(getContext(), 160) + titleBarSize : lastSavedPositionY;
        setTranslationY(y);
        Ymmlog.d(TAG, "screenHeight = " + screenHeight);
        Ymmlog.d(TAG, "actionBarSize = " + actionBarSize);
        Ymmlog.d(TAG, "actionBarSize(dp) = " + (actionBarSize / getResources().getDisplayMetrics().density));
    }

    public void setData(CommentCreditInfo info) {
        this.info = info;
        if (info == null) {
            setVisibility(GONE);
            setOnClickListener(null);
        } else {
            setVisibility(VISIBLE);
            setOnClickListener(this);
            tvTitle.setText(info.goodCommentText);
            tvDesc.setText(info.creditText);
            CommentManagerTracker.reportView("credit_show", "credit_show");
        }
    }

    @Override
    public void onClick(View v) {
        if (info != null) {
            CommentManagerTracker.reportClick("credit_click", "credit_click");
            jumpUrl(info.creditLevelUrl);
        }
    }

    /**
     * Web URLs are wrapped by UriFactory.web, and any other string is parsed as a URI. Router
     * decides the target, and a null intent does nothing. Any exception is printed and swallowed,
     * so a bad URL never crashes the tap.
     */
    private void jumpUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
            Intent intent = Router.route(getContext(), uri);
            if (intent != null) {
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 触点可能被点击, ACTION_UP的时候再进行确认
                isTriggerClick = true;

                final int index = MotionEventCompat.getActionIndex(event);
                final float x = MotionEventCompat.getX(event, index);
                final float y = MotionEventCompat.getY(event, index);
                // Remember where we started (for dragging)
                lastTouchX = x;
                lastTouchY = y;
                // Save the ID of this pointer (for dragging)
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                final float x = MotionEventCompat.getX(event, pointerIndex);
                final float y = MotionEventCompat.getY(event, pointerIndex);
                // Calculate the distance moved
                final float dx = x - lastTouchX;
                final float dy = y - lastTouchY;

                // Only vertical movement counts. A purely horizontal move leaves the click armed
                // and does not update lastTouchX.
                if (dy != 0) {
                    // 发生了位移, 则bypass点击事件
                    isTriggerClick = false;
                } else {
                    break;
                }

                positionX += dx;
                positionY += dy;
                // 限制在标题栏下方, 距离底部预留 titleBarSize
                float targetY = getY() + dy;
                targetY = Math.max(titleBarSize, targetY);
                // Clamps the top edge to [titleBarSize, screenHeight - height - titleBarSize].
                // With screenHeight 2340, height 200 and titleBar 144, that range is [144, 1852],
                // so a target of 1900 becomes 1852.
                targetY = Math.min(targetY, screenHeight - getHeight() - titleBarSize);
                // The event's y is relative to this view, so the view's own move is taken off it.
                float movedY = targetY - getY();
                setY(targetY);

                Ymmlog.d(TAG, "targetY = " + targetY + ", selfHeight = " + getHeight() + ", screenHeight = " + screenHeight + ", titleBarSize = " + titleBarSize + ", actionBarSize =" + actionBarSize);

                // Remember this touch position for the next move event
                lastTouchX = x;
                // Example: lastTouchY 50, y 70, getY 300. Then dy is 20, the view moves to 320 and
                // movedY is 20, so lastTouchY stays 50. The finger now reads 50 in the moved view,
                // and a still finger gives dy 0 on the next event.
                lastTouchY = y - movedY;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                isTriggerClick = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_UP:
                if (isTriggerClick) {
                    performClick();
                }

                isTriggerClick = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                // Saved after every gesture, taps included, so the position survives recreation of
                // the view.
                KVStoreHelper.save(KEY_COMMENT_CREDIT_POSITION_Y, getY());
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = MotionEventCompat.getX(event, newPointerIndex);
                    lastTouchY = MotionEventCompat.getY(event, newPointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                }
                break;
            }
        }

        // Consuming every event keeps the tap-or-drag decision here. Clicks fire only through
        // performClick on ACTION_UP.
        return true;
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    private int getActionBarSize() {
        float actionBarSize;

        // Reads the theme's actionBarSize attribute, and the TypedArray is recycled even if
        // reading fails.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            actionBarSize = array.getDimension(0, 0);
        } finally {
            array.recycle();
        }

        int size = (int) actionBarSize;
        if (size <= 0) {
            // 取不到时默认 56dp
            size = (int) (56 * getResources().getDisplayMetrics().density);
        }

        return size;
    }
}
