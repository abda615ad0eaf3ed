/*
 * Shows a full-screen guide overlay that walks through on-screen spots passed in as ViewLocation
 * entries, one step per tap. onCreate reads the locations and the guide type from the intent, and
 * initViews wires the tap handler and draws step 0. Each tap in nextGuide logs a tap, advances
 * position and calls setLayout, which places mIvGuide through generateLayout and logs an exposure;
 * once the steps run out, finish() closes the overlay. The guide type chooses the drawing branch:
 * filter guides place a highlight, a finger and a text per step, call and cargo guides show a
 * full-width banner, and share-truck guides swap backgrounds and close themselves after ten
 * seconds. For cargo guides, isShowGuide set by a delayed runnable diverts the next tap to a
 * one-time history hint tracked in MMKV.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.NewGuideNotifyEvent;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HistoryConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DriverNewGuideActivity extends YmmCompatActivity {

    /**
     * Guide type values matched against mType; each selects a logging branch and a layout branch,
     * and only the filter type gets per-step finger and text placement.
     */
    public static final String SHOULD_SHOW_NEWDRIVER_FILTER_GUIDE = "should_show_newdriver_filter_guide";
    public static final String SHOULD_SHOW_NEWDRIVER_CALL_GUIDE = "should_show_newdriver_call_guide";
    public static final String SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE = "should_show_newdriver_cargo_guide";

    /**
     * Share-truck types log nothing, skip the 44dp top shift, and use the step index to pick from
     * a two-entry drawable array.
     */
    public static final String GUIDE_TYPE_SHARE_TRUCK_TOP_ENTRANCE = "share_truck_top_entrance";
    public static final String GUIDE_TYPE_SHARE_TRUCK_CROSS_ENTRANCE = "share_Truck_Cross_Entrance";

    /**
     * Intent extra keys written by buildIntent and read back in onCreate.
     */
    public static final String GUIDE_VIEW_LOCATIONS = "guide_view_locations";
    public static final String GUIDE_VIEW_TYPE = "guide_view_type";

    private String mType;

    /**
     * Set true only by the cargo-guide delayed runnable when the gray config is on and the history
     * flag is not yet stored; while true, a tap takes the history branch in nextGuide instead of
     * advancing.
     */
    private boolean isShowGuide = false;
    private RelativeLayout mRlGuide;
    private ImageView mIvGuide;
    private ImageView mIvFinger;
    private TextView mTvNotify;
    private ImageView mHisGuide;
    /**
     * Distance between the left edges of locations 1 and 2, used as the highlight width for every
     * filter step; stays 0, so generateLayout falls back to 80dp, when either location is missing.
     */
    private int mFilterWidth;

    /**
     * Steps of the guide, one ViewLocation per tap; onCreate replaces this list with the intent
     * extra, which may be null.
     */
    private ArrayList<ViewLocation> mViewLocations = new ArrayList<>();
    /**
     * Index of the step on screen; starts at 0 and grows by one per tap.
     */
    private int position;

    private String PAGENAME = "new_user_guide";
    /**
     * Backgrounds for the share-truck guides, indexed by the step position.
     */
    private int[] shareTruckTopEntranceResIds = new int[]{R.drawable.guide_share_truck_entrance_1, R.drawable.guide_share_truck_entrance_2};
    private int[] shareTruckCrossEntranceResIds = new int[]{R.drawable.guide_share_truck_entrance_0, R.drawable.guide_share_truck_entrance_2};

    /**
     * Packs the locations and guide type into the extras onCreate reads; the caller starts the
     * activity with the returned intent.
     */
    public static Intent buildIntent(Context context, ArrayList<ViewLocation> viewLocations, String type) {
        Intent intent = new Intent(context, DriverNewGuideActivity.class);
        intent.putParcelableArrayListExtra(GUIDE_VIEW_LOCATIONS, viewLocations);
        intent.putExtra(GUIDE_VIEW_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_driver_new_guide_container);
        // The extras must be read before initViews, which computes mFilterWidth and draws step 0
        // from them.
        mViewLocations = getIntent().getParcelableArrayListExtra(GUIDE_VIEW_LOCATIONS);
        mType = getIntent().getStringExtra(GUIDE_VIEW_TYPE);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mIvGuide != null) {
            // Drops a pending auto-close from countDown so it cannot call finish after the
            // activity is destroyed.
            mIvGuide.removeCallbacks(mRunable);
        }
        super.onDestroy();
    }

    private void initViews() {
        mRlGuide = findViewById(R.id.rl_guide);
        mIvGuide = findViewById(R.id.iv_guide);
        mTvNotify = findViewById(R.id.tv_notifi);
        mHisGuide = findViewById(R.id.guide_history);
        mIvFinger = findViewById(R.id.iv_guide_finger);
        mRlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextGuide();
            }
        });

        // Example: location 1 at left 200px and location 2 at left 380px give a 180px highlight
        // width.
        if (SHOULD_SHOW_NEWDRIVER_FILTER_GUIDE.equals(mType) && getViewLocation(1) != null && getViewLocation(2) != null) {
            mFilterWidth = getViewLocation(2).left - getViewLocation(1).left;
        }

        // position is still 0 here, so the first step is drawn at once.
        setLayout(position);
    }

    private void nextGuide() {
        // Clears the previous step's image and background so nothing stale shows while the next
        // step's delayed drawable is pending.
        mIvGuide.setImageDrawable(null);
        mIvGuide.setBackground(null);
        // In this branch position does not advance: the guide views are hidden, the history image
        // is shown, the overlay closes after 3 seconds and the stored flag keeps the hint from
        // showing again; if the flag is already set or the config is off, the tap does nothing.
        if (isShowGuide) {
            if (HistoryConfig.getConfig() != null && HistoryConfig.getConfig().hitGray) {
                if (!MMKV.defaultMMKV().decodeBool("KEY_HISTORY_FRIST")) {
                    mIvFinger.setVisibility(View.GONE);
                    mTvNotify.setVisibility(View.GONE);
                    mIvGuide.setVisibility(View.GONE);
                    mHisGuide.setVisibility(View.VISIBLE);
                    isShowGuide = false;
                    mRlGuide.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000L);

                    MMKV.defaultMMKV().encode("KEY_HISTORY_FRIST", true);
                }
            }

        } else {
            // The tap is logged against the step being left, before position moves on.
            addTapEvent(position);

            position++;
            // When position reaches the list size, or the list is null or empty, finish closes the
            // overlay and posts the event.
            if (CollectionUtil.isNotEmpty(mViewLocations) && position < mViewLocations.size()) {
                setLayout(position);
            } else {
                finish();
            }
        }
    }

    /**
     * Draws the step at position if it exists; an index past the end leaves the screen unchanged.
     */
    private void setLayout(final int position) {
        ViewLocation viewLocation;
        if (getViewLocation(position) != null) {
            viewLocation = getViewLocation(position);
            if (viewLocation != null) {
                // Types other than filter and share-truck get their top moved down by 44dp, and
                // the shift is written into the stored ViewLocation itself.
                if (!SHOULD_SHOW_NEWDRIVER_FILTER_GUIDE.equals(mType)
                        && !GUIDE_TYPE_SHARE_TRUCK_TOP_ENTRANCE.equals(mType)
                        && !GUIDE_TYPE_SHARE_TRUCK_CROSS_ENTRANCE.equals(mType)) {
                    viewLocation.top += ConvertUtil.dp2px(44);
                }
                // The status bar height is passed so generateLayout can turn the screen top into a
                // margin inside the overlay.
                generateLayout(mIvGuide, viewLocation.left, viewLocation.top, getStatusBarHeight(this), position);
                addViewEvent(viewLocation.tag);
            }
        }

    }

    /**
     * Exposure log per guide type; the filter guide also records the step's tag as picker_name.
     */
    private void addViewEvent(String tag) {
        if (SHOULD_SHOW_NEWDRIVER_FILTER_GUIDE.equals(mType)) {
            YmmLogger.commonLog()
                    .page(PAGENAME)
                    .elementId("search_cond_exp")
                    .param("picker_name", tag)
                    .view().enqueue();
        } else if (SHOULD_SHOW_NEWDRIVER_CALL_GUIDE.equals(mType)) {
            YmmLogger.commonLog()
                    .page(PAGENAME)
                    .elementId("call_shipper_exp")
                    .view().enqueue();
        } else if (SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE.equals(mType)) {
            YmmLogger.commonLog()
                    .page(PAGENAME)
                    .elementId("cargo_detail_exp")
                    .view().enqueue();
        }
    }

    /**
     * Tap log per guide type; the filter guide sends an empty tag when the step has no location.
     */
    private void addTapEvent(final int position) {
        if (SHOULD_SHOW_NEWDRIVER_FILTER_GUIDE.equals(mType)) {
            ViewLocation viewLocation;
            String tag = "";
            if (getViewLocation(position) != null) {
                viewLocation = getViewLocation(position);
                if (viewLocation != null) {
                    tag = viewLocation.tag;
                }
            }
            YmmLogger.commonLog()
                    .page(PAGENAME)
                    .elementId("search_cond_click")
                    .param("picker_name", tag)
                    .tap().enqueue();
        } else if (SHOULD_SHOW_NEWDRIVER_CALL_GUIDE.equals(mType)) {
            YmmLogger.commonLog()
                    .page(PAGENAME)
                    .elementId("call_shipper_click")
                    .tap().enqueue();
        } else if (SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE.equals(mType)) {
            YmmLogger.commonLog()
                    .page(PAGENAME)
                    .elementId("cargo_detail_click")
                    .tap().enqueue();
        }
    }

    @Override
    public void finish() {
        // Posting here, before super.finish, means the last tap, the auto-close timer and the
        // history timer all notify subscribers with the guide type.
        EventBus.getDefault().post(new NewGuideNotifyEvent(mType));
        super.finish();
    }

    /**
     * Sets view's margins from left and from top minus the status bar height, then sizes and fills
     * it according to mType.
     */
    private void generateLayout(final ImageView view, int left, int top, int statusBarHeight, final int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = left;
        // Example: a location top of 300px with a 72px status bar gives a top margin of 228px.
        top = top - statusBarHeight;
        params.topMargin = top;
        if (SHOULD_SHOW_NEWDRIVER_FILTER_GUIDE.equals(mType)) {
            mIvFinger.setVisibility(View.VISIBLE);
            mTvNotify.setVisibility(View.VISIBLE);
            int width = mFilterWidth == 0 ? ConvertUtil.dp2px(80) : mFilterWidth;
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);

            RelativeLayout.LayoutParams fingerParams = (RelativeLayout.LayoutParams) mIvFinger.getLayoutParams();
            RelativeLayout.LayoutParams notifyParams = (RelativeLayout.LayoutParams) mTvNotify.getLayoutParams();

            // The finger anchor sits 6dp inside the right edge on step 0 and at the centre on
            // later steps, 17dp or 20dp below the top.
            int fingerOffsetX = position == 0 ? (width - ConvertUtil.dp2px(6)) : (width / 2);
            int fingerOffsetY = position == 0 ? ConvertUtil.dp2px(17) : ConvertUtil.dp2px(20);

            // notifyMargin is the text width assumed per step, halved to centre the text under the
            // finger; it stays 0 for steps past 3.
            int notifyMargin = 0;

            view.setScaleType(ImageView.ScaleType.FIT_XY);
            if (position == 0) {
                view.setImageResource(R.drawable.icon_new_guide_start);
                notifyMargin = ConvertUtil.dp2px(90);
                mTvNotify.setText(getResources().getString(R.string.activity_driver_new_guide_start));
            } else if (position == 1) {
                notifyMargin = ConvertUtil.dp2px(90);
                view.setImageResource(R.drawable.icon_new_guide_end);
                mTvNotify.setText(getResources().getString(R.string.activity_driver_new_guide_end));
            } else if (position == 2) {
                notifyMargin = ConvertUtil.dp2px(108);
                view.setImageResource(R.drawable.icon_new_guide_order);
                mTvNotify.setText(getResources().getString(R.string.activity_driver_new_guide_order));
            } else if (position == 3) {
                notifyMargin = ConvertUtil.dp2px(130);
                view.setImageResource(R.drawable.icon_new_guide_filter);
                mTvNotify.setText(getResources().getString(R.string.activity_driver_new_guide_filter));
            }

            // The finger starts 20dp left of the anchor, clamped at 0 so it never goes past the
            // left edge.
            if (left + fingerOffsetX - ConvertUtil.dp2px(20) > 0) {
                fingerParams.leftMargin = left + fingerOffsetX - ConvertUtil.dp2px(20);
            } else {
                fingerParams.leftMargin = 0;
            }

            // The text is centred on the anchor by subtracting half of notifyMargin, also clamped
            // at 0.
            if (left + fingerOffsetX - notifyMargin / 2 > 0) {
                notifyParams.leftMargin = left + fingerOffsetX - notifyMargin / 2;
            } else {
                notifyParams.leftMargin = 0;
            }

            // Only on step 3, text that would overrun the right edge is pinned notifyMargin plus
            // 5dp from it: at density 3 on a 1080px screen, a start of 1000px leaves 80px, less
            // than 390px, so the margin becomes 1080 - 390 - 15 = 675px.
            if (position == 3 && (DeviceUtils.getScreenWidth(DriverNewGuideActivity.this) - (left + fingerOffsetX - notifyMargin / 2) < notifyMargin)) {
                notifyParams.leftMargin = DeviceUtils.getScreenWidth(DriverNewGuideActivity.this)
                        - notifyMargin - ConvertUtil.dp2px(5);
            }
            fingerParams.topMargin = top + fingerOffsetY;
            mIvFinger.setLayoutParams(fingerParams);
            mIvFinger.requestLayout();

            mTvNotify.setLayoutParams(notifyParams);
            mTvNotify.requestLayout();
        } else if (SHOULD_SHOW_NEWDRIVER_CALL_GUIDE.equals(mType)) {
            // Full-width banner with a 139:360 height ratio, so a 1080px screen gives a 417px
            // banner.
            params.width = DeviceUtils.getScreenWidth(DriverNewGuideActivity.this);
            params.height = DeviceUtils.getScreenWidth(DriverNewGuideActivity.this) * 139 / 360;
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // The drawable is set 200ms later and chosen by AppClientUtil.isHCBApp.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppClientUtil.isHCBApp()) {
                        view.setImageResource(R.drawable.icon_new_guide_call_hcb);
                    } else {
                        view.setImageResource(R.drawable.icon_new_guide_call);
                    }
                }
            }, 200L);

            mIvFinger.setVisibility(View.GONE);
            mTvNotify.setVisibility(View.GONE);
        } else if (SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE.equals(mType)) {
            params.width = DeviceUtils.getScreenWidth(DriverNewGuideActivity.this);
            int imageHeight = DeviceUtils.getScreenWidth(DriverNewGuideActivity.this) * 139 / 360;
            params.height = imageHeight;
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams fingerParams = (RelativeLayout.LayoutParams) mIvFinger.getLayoutParams();
            fingerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The finger sits 26dp above the banner's bottom, centred horizontally.
            fingerParams.topMargin = top + imageHeight - ConvertUtil.dp2px(26);
            mIvFinger.setLayoutParams(fingerParams);

            RelativeLayout.LayoutParams notifyParams = (RelativeLayout.LayoutParams) mTvNotify.getLayoutParams();
            notifyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            notifyParams.topMargin = ConvertUtil.dp2px(10);
            mTvNotify.setLayoutParams(notifyParams);
            mTvNotify.requestLayout();
            mTvNotify.setText(getResources().getString(R.string.activity_driver_new_guide_cargo));

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppClientUtil.isHCBApp()) {
                        view.setImageResource(R.drawable.icon_new_guide_cargo_hcb);
                    } else {
                        view.setImageResource(R.drawable.icon_new_guide_cargo);
                    }
                    mIvFinger.setVisibility(View.VISIBLE);
                    mTvNotify.setVisibility(View.VISIBLE);
                    // isShowGuide is armed only once the image appears, so a tap within the first
                    // 200ms still advances normally.
                    if (HistoryConfig.getConfig() != null && HistoryConfig.getConfig().hitGray) {
                        if (!MMKV.defaultMMKV().decodeBool("KEY_HISTORY_FRIST")) {
                            isShowGuide = true;
                        }
                    }
                }
            }, 200L);
        } else if (GUIDE_TYPE_SHARE_TRUCK_TOP_ENTRANCE.equals(mType)) {
            params.width = DeviceUtils.getScreenWidth(DriverNewGuideActivity.this);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // countDown restarts the 10-second auto-close each time a step appears, so the
                    // overlay closes 10 seconds after the latest step unless tapped.
                    view.setBackgroundResource(shareTruckTopEntranceResIds[position]);
                    countDown(10000);
                }
            }, 200L);
            mIvFinger.setVisibility(View.GONE);
            mTvNotify.setVisibility(View.GONE);
        } else if (GUIDE_TYPE_SHARE_TRUCK_CROSS_ENTRANCE.equals(mType)) {
            params.width = DeviceUtils.getScreenWidth(DriverNewGuideActivity.this);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundResource(shareTruckCrossEntranceResIds[position]);
                    countDown(10000);
                }
            }, 200L);
            mIvFinger.setVisibility(View.GONE);
            mTvNotify.setVisibility(View.GONE);
        }

    }

    /**
     * Beyond the default back handling, finish is called explicitly only once every step has been
     * passed; a null or empty list returns early.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (CollectionUtil.isEmpty(mViewLocations)) {
            return;
        }
        if (position >= mViewLocations.size()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Zero transition animations so the overlay leaves without motion when paused.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Bounds-checked step lookup; returns null for a null or empty list or an index at or past the
     * end.
     */
    private ViewLocation getViewLocation(int position) {
        if (CollectionUtil.isNotEmpty(mViewLocations) && position < mViewLocations.size()) {
            return mViewLocations.get(position);
        }
        return null;
    }

    /**
     * A single shared instance so countDown and onDestroy remove the same pending callback.
     */
    private Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Removing before posting keeps at most one auto-close pending; returns quietly if mIvGuide is
     * not set.
     */
    private void countDown(int millis) {
        if (mIvGuide == null) return;

        mIvGuide.removeCallbacks(mRunable);
        mIvGuide.postDelayed(mRunable, millis);
    }
}
