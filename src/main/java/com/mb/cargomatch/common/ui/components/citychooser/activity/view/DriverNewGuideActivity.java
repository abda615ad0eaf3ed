/*
 * Shows a full-screen guide overlay, one step at a time. The caller passes a list of on-screen
 * ViewLocation points and a guide type, and each step places one guide image at the next point.
 * initViews draws step 0. Each tap on the root layout logs a tap event, advances position and
 * draws the next step through setLayout and generateLayout, and finish runs once the steps run
 * out. The type in mType picks the images, sizes, hint views and analytics events, and for the two
 * share-truck types a ten-second timer also closes the guide. The finish override posts a
 * NewGuideNotifyEvent carrying the type on the default EventBus.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.NewGuideNotifyEvent;
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DriverNewGuideActivity extends YmmCompatActivity {
    /**
     * Guide type values, matched against the GUIDE_VIEW_TYPE extra; the two share-truck types draw
     * their pictures from the resource arrays below and close on a timer.
     */
    public static final String GUIDE_TYPE_SHARE_TRUCK_TOP_ENTRANCE = "share_truck_top_entrance";
    public static final String GUIDE_TYPE_SHARE_TRUCK_CROSS_ENTRANCE = "share_Truck_Cross_Entrance";
    public static final String SHOULD_SHOW_NEWDRIVER_CALL_GUIDE = "should_show_newdriver_call_guide";
    public static final String SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE = "should_show_newdriver_cargo_guide";
    /**
     * Intent extra keys that buildIntent writes and onCreate reads back.
     */
    public static final String GUIDE_VIEW_LOCATIONS = "guide_view_locations";
    public static final String GUIDE_VIEW_TYPE = "guide_view_type";
    private RelativeLayout mRlGuide;
    private ImageView mIvGuide;
    private TextView mTvNotify;
    private ImageView mIvFinger;

    /**
     * Target points, one per guide step. onCreate replaces this list with the one from the intent,
     * which may be null, so every read goes through a CollectionUtil check.
     */
    private ArrayList<ViewLocation> mViewLocations = new ArrayList<>();
    /**
     * Index of the current step; it starts at 0 and only nextGuide changes it, always upward.
     */
    private int position;
    private String mType;
    private int mFilterWidth;
    /**
     * Page name attached to every analytics event this screen logs.
     */
    private String PAGENAME = "new_user_guide";

    /**
     * Background pictures for the share-truck top-entrance guide, indexed by step position, so
     * this type holds two steps.
     */
    private int[] shareTruckTopEntranceResIds = new int[]{
            R.drawable.guide_share_truck_entrance_1, R.drawable.guide_share_truck_entrance_2
    };

    /**
     * Same role for the cross-entrance guide: step 0 has its own picture, and step 1 shares the
     * second picture with the top-entrance guide.
     */
    private int[] shareTruckCrossEntranceResIds = new int[]{
            R.drawable.guide_share_truck_entrance_0, R.drawable.guide_share_truck_entrance_2
    };

    /**
     * Builds the launch intent for the caller to start; the locations travel as a parcelable array
     * list extra.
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
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("DriverNewGuideActivityBiz");
        setContentView(R.layout.pop_driver_new_guide_container);
        // Both extras are read before initViews, because drawing step 0 needs the locations and
        // the type.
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
            // Drops a pending auto-close so the timer cannot call finish after the activity is
            // destroyed.
            mIvGuide.removeCallbacks(mRunable);
        }
        super.onDestroy();
    }

    private void initViews() {
        mRlGuide = (RelativeLayout) findViewById(R.id.rl_guide);
        mIvGuide = findViewById(R.id.iv_guide);
        mTvNotify = (TextView) findViewById(R.id.tv_notifi);
        mIvFinger = (ImageView) findViewById(R.id.iv_guide_finger);
        // A tap anywhere on the overlay root advances the guide.
        mRlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextGuide();
            }
        });
        // position is still 0 here, so the first location is drawn.
        setLayout(position);
    }

    /**
     * Logs the tap for the step being left, then draws the next location, or finishes when none
     * remain. With three locations, taps move position from 0 to 1 to 2, and the third tap makes
     * it 3, which ends the guide.
     */
    private void nextGuide() {
        // Clears the old picture first so it does not linger at the new position during the 200 ms
        // before generateLayout sets the next one.
        mIvGuide.setImageDrawable(null);
        mIvGuide.setBackground(null);
        addTapEvent(position);
        position++;
        if (CollectionUtil.isNotEmpty(mViewLocations) && position < mViewLocations.size()) {
            setLayout(position);
        } else {
            finish();
        }
    }

    /**
     * Fetches the step's location and shifts it down 44 dp for types other than share-truck. It
     * then places the guide image with the status bar height subtracted and logs an exposure
     * event; a position past the end draws nothing.
     */
    private void setLayout(final int position) {
        if (getViewLocation(position) == null) {
        } else {
            ViewLocation viewLocation = getViewLocation(position);
            if (viewLocation == null) {
                return;
            }
            // Guides other than the share-truck entrances sit below a 44dp bar
            if (!GUIDE_TYPE_SHARE_TRUCK_TOP_ENTRANCE.equals(mType) && !GUIDE_TYPE_SHARE_TRUCK_CROSS_ENTRANCE.equals(mType)) {
                // Changes top on the list entry itself; each position is drawn only once, because
                // position only increases.
                viewLocation.top += ConvertUtil.dp2px(44);
            }
            generateLayout(
                    mIvGuide,
                    viewLocation.left,
                    viewLocation.top,
                    getStatusBarHeight(this),
                    position
            );
            addViewEvent(viewLocation.tag);
        }
    }

    /**
     * Logs an exposure only for the call and cargo guide types; the share-truck types log nothing
     * here or on tap.
     */
    private void addViewEvent(String tag) {
        if (SHOULD_SHOW_NEWDRIVER_CALL_GUIDE.equals(mType)) {
            YmmLogger.commonLog().page(PAGENAME).elementId("call_shipper_exp").view().enqueue();
        } else if (SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE.equals(mType)) {
            YmmLogger.commonLog().page(PAGENAME).elementId("cargo_detail_exp").view().enqueue();
        }
    }

    private void addTapEvent(int position) {
        if (SHOULD_SHOW_NEWDRIVER_CALL_GUIDE.equals(mType)) {
            YmmLogger.commonLog().page(PAGENAME).elementId("call_shipper_click").tap().enqueue();
        } else if (SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE.equals(mType)) {
            YmmLogger.commonLog().page(PAGENAME).elementId("cargo_detail_click").tap().enqueue();
        }
    }


    @Override
    public void finish() {
        // Both close paths that reach finish, tapping past the last step and the auto-close timer,
        // notify subscribers with the guide type before the activity closes.
        EventBus.getDefault().post(new NewGuideNotifyEvent(mType));
        super.finish();
    }

    /**
     * Sets the image margins to left and to top minus the status bar height, then applies the
     * sizing for the current type. Pictures are set 200 ms later through the view's message queue,
     * so they appear after the new layout params have been requested.
     */
    private void generateLayout(final ImageView view, int left, int top, int status, final int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top - status;
        if (SHOULD_SHOW_NEWDRIVER_CALL_GUIDE.equals(mType)) {
            params.width = DeviceUtils.getScreenWidth(this);
            // Full-width strip with a 139:360 height-to-width ratio; on a 1080 px wide screen the
            // height is 1080 * 139 / 360 = 417 px.
            params.height = DeviceUtils.getScreenWidth(this) * 139 / 360;
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The HCB app variant gets its own picture.
                    if (AppClientUtil.isHCBApp()) {
                        view.setImageResource(R.drawable.icon_new_guide_call_hcb);
                    } else {
                        view.setImageResource(R.drawable.icon_new_guide_call);
                    }
                }
            }, 200);
            mIvFinger.setVisibility(View.GONE);
            mTvNotify.setVisibility(View.GONE);
        } else if (SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE.equals(mType)) {
            params.width = DeviceUtils.getScreenWidth(this);
            params.height = DeviceUtils.getScreenWidth(this) * 139 / 360;
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams fingerParams = (RelativeLayout.LayoutParams) mIvFinger.getLayoutParams();
            fingerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Puts the finger 26 dp above the image's bottom edge. With topMargin 200, height 417
            // and 26 dp = 78 px at density 3, the finger's topMargin is 200 + 417 - 78 = 539.
            fingerParams.topMargin = params.topMargin + params.height - ConvertUtil.dp2px(26);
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
                    // Finger and hint text become visible together with the image, after the same
                    // delay.
                    mIvFinger.setVisibility(View.VISIBLE);
                    mTvNotify.setVisibility(View.VISIBLE);
                }
            }, 200);
        } else if (GUIDE_TYPE_SHARE_TRUCK_TOP_ENTRANCE.equals(mType)) {
            params.width = DeviceUtils.getScreenWidth(this);
            // Height wraps the background picture so it keeps its own proportions.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundResource(shareTruckTopEntranceResIds[position]);
                    // Each share-truck step restarts the ten-second timer, so the guide closes 10
                    // s after the latest picture appears unless it is tapped through first.
                    countDown(10000);
                }
            }, 200);
            mIvFinger.setVisibility(View.GONE);
            mTvNotify.setVisibility(View.GONE);
        } else if (GUIDE_TYPE_SHARE_TRUCK_CROSS_ENTRANCE.equals(mType)) {
            params.width = DeviceUtils.getScreenWidth(this);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundResource(shareTruckCrossEntranceResIds[position]);
                    countDown(10000);
                }
            }, 200);
            mIvFinger.setVisibility(View.GONE);
            mTvNotify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (CollectionUtil.isEmpty(mViewLocations)) {
            return;
        }
        // Calls finish here only once position has moved past the last location.
        if (position >= mViewLocations.size()) {
            finish();
        }

    }

    @Override
    protected void onPause() {
        // Turns off the transition animation whenever the guide leaves the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Reads the platform status_bar_height dimension in pixels.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        result = res.getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Returns null for a null or empty list or for a position at or past the end, which setLayout
     * treats as nothing to draw.
     */
    private ViewLocation getViewLocation(int position) {
        if (CollectionUtil.isNotEmpty(mViewLocations) && position < mViewLocations.size()) {
            return mViewLocations.get(position);
        }
        return null;
    }

    /**
     * Shared auto-close task, kept in a field so that countDown and onDestroy remove the same
     * instance.
     */
    private Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    // Closes the guide automatically after the given delay, restarting any pending timer
    private void countDown(int time) {
        if (mIvGuide == null) {
            return;
        }
        mIvGuide.removeCallbacks(mRunable);
        mIvGuide.postDelayed(mRunable, time);
    }

}
