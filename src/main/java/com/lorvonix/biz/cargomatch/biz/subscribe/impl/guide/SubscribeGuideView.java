/*
 * A full-screen FrameLayout that inflates a layout holding sample subscribe views and uses them as
 * anchors for guide overlays. Each show method makes this view visible, picks or fills its anchor
 * view, then posts the SubscribeGuideHelper call so it runs on a later turn of the UI thread's
 * message queue, after the visibility change. Tapping the highlighted anchor posts an EventBus
 * event and hides this view; skip only hides it. SubscribeGuideHandler calls both show methods.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.AddSubscribeLineEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;

import org.greenrobot.eventbus.EventBus;

public class SubscribeGuideView extends FrameLayout {

    public SubscribeGuideView(Context context) {
        this(context, null);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeGuideView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#A6000000"));
        // Inflating with this as root attaches the layout as children, so the later findViewById
        // calls search inside it.
        inflate(context, R.layout.layout_subscribe_new_driver_guide, this);
    }


    /**
     * 展示添加订阅的引导
     */
    public void showAddLineGuide() {
        setVisibility(VISIBLE);
        // The add anchor is not made visible here, unlike the line anchor in showSeeLineGuide, so
        // its visibility comes from the layout.
        View subscribeAddView = findViewById(R.id.view_subscribe_add);
        post(new Runnable() {
            @Override
            public void run() {
                // Casts the context to Activity, so this view must be created with an Activity
                // context or the cast throws ClassCastException; the returned helper is ignored,
                // and this view is hidden only by the two listeners below.
                SubscribeGuideHelper.show(
                        ((Activity) getContext()),
                        0,
                        subscribeAddView,
                        IGuideComponent.Companion.getALIGN_CENTER(),
                        IGuideComponent.Companion.getANCHOR_BOTTOM(),
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts with showGuide true; the no-argument constructor would
                                // leave it false.
                                EventBus.getDefault().post(new AddSubscribeLineEvent(true));
                                // 隐藏自己
                                setVisibility(GONE);
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setVisibility(GONE);
                            }
                        });
            }
        });
    }

    /**
     * 展示看订阅的引导
     *
     * @param subscribeLine 订阅数据，根据订阅数据，进行view组装
     */
    public void showSeeLineGuide(final SubscribeLine subscribeLine) {
        setVisibility(VISIBLE);
        // Declared final so the posted Runnable can capture it, and made visible only on this
        // path, before its child views are filled.
        final View subscribeLineView = findViewById(R.id.view_subscribe_line);
        subscribeLineView.setVisibility(VISIBLE);
        TextView tvStartEnd = subscribeLineView.findViewById(R.id.tv_start_end);
        // Shows the given line's starts and ends in the sample row so the highlighted anchor
        // mirrors the real subscription.
        tvStartEnd.setText(SubscribeUtils.formatLine(getContext(), subscribeLine.getStarts(), subscribeLine.getEnds()));
        String truckLengthAndType = TruckLengthAndTypeUtils.formatTruckLengthAndType(subscribeLine.getTruckLengthUpper(), subscribeLine.getTruckLengths(), subscribeLine.getTruckTypes(), false);
        TextView truckLengthAndTypeTv = subscribeLineView.findViewById(R.id.tv_truck_length_and_type);
        // The truck row is hidden when the formatter returns null or empty.
        if (TextUtils.isEmpty(truckLengthAndType)) {
            truckLengthAndTypeTv.setVisibility(GONE);
        } else {
            truckLengthAndTypeTv.setVisibility(VISIBLE);
            truckLengthAndTypeTv.setText(truckLengthAndType);
        }
        NumberBadger badger = subscribeLineView.findViewById(R.id.net_tip1);
        // The badge shows only for a positive subCount; for example 3 shows a badge of 3, while 0
        // hides it.
        if (subscribeLine.getSubCount() > 0) {
            badger.setBadgerNumber(subscribeLine.getSubCount());
            badger.setVisibility(VISIBLE);
        } else {
            badger.setVisibility(GONE);
        }
        post(new Runnable() {
            @Override
            public void run() {
                SubscribeGuideHelper.show(
                        ((Activity) getContext()),
                        3,
                        subscribeLineView,
                        IGuideComponent.Companion.getALIGN_CENTER(),
                        IGuideComponent.Companion.getANCHOR_BOTTOM(),
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the same subscribeLine along with true.
                                EventBus.getDefault().post(new SubscribeLineHolder.SubscribeLineEvent(subscribeLine, true));
                                // 隐藏自己
                                setVisibility(GONE);
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setVisibility(GONE);
                            }
                        });
            }
        });
    }
}
