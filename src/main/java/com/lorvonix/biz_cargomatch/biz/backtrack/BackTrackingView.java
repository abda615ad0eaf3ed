/*
 * Shows a return-journey banner that stays hidden until setData receives non-null data, then fills
 * its texts and image. Tapping the home-place area opens the back-home route with the stored home
 * city code. Tapping the banner body opens the same route without it. The delete icon sends a
 * delete request and, on success, posts a refresh event on the default EventBus. Every tracking
 * call uses pageName, so setPageName should come before setData for the exposure event to carry
 * it.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.backtrack.model.BackTrackingDelRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.BackTrackRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.util.listener.BackTrackListener;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;

public class BackTrackingView extends LinearLayout {
    private TextView vContent;
    private TextView vGohome;
    private ImageView vGohomeImg;
    private TextView vJumpHome;
    private RelativeLayout vLayout;
    private ImageView vDel;
    private LinearLayout vGohomeLayout;
    private Context mContext;
    private int routeAction = -1;
    private SubscribeModel subscribeModel = new SubscribeModel();
    private String pageName;
    /**
     * Set only by a non-null setData, which is also what makes the view visible; the home-place
     * click reads homeCode from it without a null check.
     */
    private CargoesWithRecommendsResponse.ReturnJourneyTop mData;

    public BackTrackingView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BackTrackingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BackTrackingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * All three constructors end here: it inflates the layout into this view, binds the children,
     * attaches the three click handlers and hides the view.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.layout_backtrack_component, this);
        mContext = context;
        vContent = findViewById(R.id.tv_backtrack_name);
        vGohomeLayout = findViewById(R.id.place_layout);
        vGohome = findViewById(R.id.tv_place);
        vGohomeImg = findViewById(R.id.gohomeimg);
        vJumpHome = findViewById(R.id.gohome);
        vLayout = findViewById(R.id.filter_container);
        vDel = findViewById(R.id.backtrack_deleted);
        vDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                del();
            }
        });
        vGohomeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated taps are dropped by the shared fast-click check, with 1000 passed
                // as its interval, before tracking or routing happens.
                if (ConfigableFastClickUtil.isCanClick(1000)) {
                    CMModuleHelper.getTracker().tap(pageName, "change_home").track();
                    // The home code is turned into text with String.valueOf, so the route receives
                    // endcityid, from=1 and commonjump=true.
                    Uri uri = Uri.parse("ymm://cargomatch/backhome")
                            .buildUpon()
                            .appendQueryParameter("endcityid", String.valueOf(mData.homeCode))
                            .appendQueryParameter("from", "1")
                            .appendQueryParameter("commonjump", "true")
                            .build();
                    XRouter.resolve(getContext(), uri.toString()).start(getContext());
                }
            }
        });
        vLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConfigableFastClickUtil.isCanClick(1000)) {
                    CMModuleHelper.getTracker().tap(pageName, "return_line_banner").track();
                    // Same back-home route as the home-place click, but with only from=1 and no
                    // city or commonjump parameter.
                    Uri uri = Uri.parse("ymm://cargomatch/backhome")
                            .buildUpon()
                            .appendQueryParameter("from", "1")
                            .build();
                    XRouter.resolve(getContext(), uri.toString()).start(getContext());
                }
            }
        });
        // Starts hidden so an empty banner never shows before data arrives.
        setVisibility(GONE);
    }


    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Null hides the banner and returns early, leaving any earlier mData in place.
     */
    public void setData(CargoesWithRecommendsResponse.ReturnJourneyTop data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        mData = data;
        setVisibility(VISIBLE);
        // Exposure is logged on each non-null call, so calling setData again logs the exposure
        // again.
        CMModuleHelper.getTracker().exposure(pageName, "return_line_banner_view").track();
        vContent.setText(mData.content);
        vGohome.setText(mData.home);
        vJumpHome.setText(mData.goHome);
        ImageLoader.with(mContext).load(mData.goHomeImgUrl).into(vGohomeImg);
    }

    /**
     * Does not hide the banner itself; any change after a delete depends on whoever handles
     * BackTrackRefreshEvent.
     */
    private void del() {
        BackTrackingDelRequest request = new BackTrackingDelRequest();
        request.setScene("returnRecommendationTopEntrance");
        CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
        cmApi.backTrackingDel(request).enqueue(new BizCallback<BizObjResponse<BaseResponse>>() {
            @Override
            public void onBizSuccess(BizObjResponse<BaseResponse> response) {
                // The close tap and the refresh event happen only when the response reports
                // success.
                if (response.isSuccess()) {
                    CMModuleHelper.getTracker().tap(pageName, "return_line_banner_close").track();
                    EventBus.getDefault().post(new BackTrackRefreshEvent());
                }
                // Logged with code 0 after every business callback, even when isSuccess returned
                // false.
                BackTrackListener.track(0, "cargomatch.backhome.searchcondition.closealert");
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // Runs the base error handling first, then reports code 201 with the error text
                // under the same close-alert key.
                super.onError(call, error);
                BackTrackListener.trackError(201, "接口异常", error.toString(), "cargomatch.backhome.searchcondition.closealert");
            }
        });
    }
}
