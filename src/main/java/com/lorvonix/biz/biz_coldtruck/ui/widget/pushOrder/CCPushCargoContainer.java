package com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCardInfoResp;
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCargoItem;
import com.lorvonix.biz.biz_coldtruck.model.resp.Recommend;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cold tab's pushed cargo cards above the list, one card per pushed cargo. While cards show,
 * the page is asked to fetch them again after the interval that the answer gives. The fetches
 * carry this container's request id until the page asks for a new one.
 */
public class CCPushCargoContainer extends LinearLayout {
    private String randomUUID = UUID.randomUUID().toString();
    private Function0<Unit> refreshTrigger;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (refreshTrigger != null) {
                refreshTrigger.invoke();
            }
        }
    };

    public CCPushCargoContainer(Context context) {
        this(context, null);
    }

    public CCPushCargoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshTrigger(Function0<Unit> refreshTrigger) {
        this.refreshTrigger = refreshTrigger;
    }

    public String getRandomUUID() {
        return randomUUID;
    }

    public void generateRandomUUID() {
        randomUUID = UUID.randomUUID().toString();
    }

    /**
     * Shows one card per cargo, reusing the cards already there; no cargo hides the container and
     * stops the refresh.
     */
    public void setData(PushOrderCardInfoResp resp) {
        removeCallbacks(refreshRunnable);
        List<PushOrderCargoItem> cargoList = resp == null ? null : resp.getCargoList();
        if (cargoList == null || cargoList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        while (getChildCount() > cargoList.size()) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < cargoList.size(); i++) {
            CCPushCargoItemView item;
            if (i < getChildCount()) {
                item = (CCPushCargoItemView) getChildAt(i);
            } else {
                item = new CCPushCargoItemView(getContext());
                // The card sets up its tap as inflation finishes, which a card built here needs
                // too.
                item.onFinishInflate();
                addView(item);
            }
            item.setData(cargoList.get(i));
            if (isShown()) {
                CCPushCargoReporter.INSTANCE.trackerItemView(cargoList.get(i), CCPushCargoReporter.STATUS_EXPAND);
            }
        }
        Recommend recommend = resp.getRecommendData();
        Long interval = recommend == null ? null : recommend.getInterval();
        if (interval != null && interval > 0) {
            postDelayed(refreshRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(refreshRunnable);
    }
}
