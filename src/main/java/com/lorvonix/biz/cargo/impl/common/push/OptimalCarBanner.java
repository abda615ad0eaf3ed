/*
 * Shows a push message as a banner whose content is a React Native page. The banner keeps the
 * activity, the message and a flag. Its holder first takes the container from the inflated view in
 * initViews. In initData it then obtains an RN view, adds it sized from the screen width, and
 * loads one of two pages with the message wrapped under the data key. The holder hides the banner
 * when the container reports a touch-to-top gesture or loses a child, so the RN page going away
 * also closes the banner.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.view.CargoDriverMsgLayout;
import com.lorvonix.lib.appbanner.BannerHolder;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.IBannerView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.IRNView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OptimalCarBanner extends BaseBanner {

    private Activity mActivity;

    private String mPushMessage;

    /**
     * Chooses the page: true loads the preferred-cargo page and false the add-price page. The
     * holder reads this field from the enclosing banner that created it, not from the data passed
     * to initData.
     */
    private boolean mExcellent = false;

    public OptimalCarBanner(final Activity activity, String pushMessage, boolean excellent) {
        this.mActivity = activity;
        this.mPushMessage = pushMessage;
        this.mExcellent = excellent;
    }

    @Override
    public BannerHolder getBannerHolder() {
        AppMethodBeat.i(224142);
        // The holder is an inner class, so it keeps a reference to this banner and reads its flag
        // directly.
        OptimalCarBannerHolder holder = new OptimalCarBannerHolder(mActivity);
        AppMethodBeat.o(224142);
        return holder;
    }


    class OptimalCarBannerHolder extends BannerHolder<OptimalCarBanner> {

        private static final String MODULE_NAME = "global-business";
        private static final String PAGE_NAME = "cargoaddprice";
        private static final String PAGE_EXCELLENT_NAME = "preferredcargorecommend";
        private static final String DATA = "data";
        private static final String RESPONSE = "response";
        private static final String VIEW_TYPE = "optimalCar";

        private IRNView irnView;
        private Activity mActivity;

        IBannerView bannerView;

        private CargoDriverMsgLayout mContainerFl;

        /**
         * Extra height in dp added below the square RN area. For a screen 1080 pixels wide, the RN
         * view is added 1080 wide and 1080 plus the converted value of 50 high.
         */
        private int itemHeight = 50;

        public OptimalCarBannerHolder(Activity activity) {
            this.mActivity = activity;
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_optimal_car_dialog;
        }

        @Override
        public void initViews(View view) {
            AppMethodBeat.i(224139);
            bannerView = (IBannerView) view;
            mContainerFl = view.findViewById(R.id.fl_rn_container);
            AppMethodBeat.o(224139);
        }

        @Override
        public void initData(OptimalCarBanner data) {
            AppMethodBeat.i(224140);
            // Without an activity there is nothing to host the RN view, so the banner stays empty.
            // The same holds when no plugin controller or RN service is registered.
            if (mActivity == null) {
                AppMethodBeat.o(224140);
                return;
            }

            IPluginController ipc = ApiManager.getImpl(IPluginController.class);
            if (ipc == null) {
                AppMethodBeat.o(224140);
                return;
            }
            if(mActivity != null && ApiManager.getImpl(IRNService.class)!=null){
                IRNService service = ApiManager.getImpl(IRNService.class);

                irnView = service.getRNView(mActivity);

                if (irnView != null) {
                    // RN view is screen-wide and one item row taller than it is wide
                    int width = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
                    mContainerFl.addView((View)irnView, width, width + ConvertUtil.dp2px(itemHeight));

                    // The page receives one bundle entry under the data key: a HashMap with the
                    // push message under the response key, passed as Serializable, which HashMap
                    // is.
                    Bundle bundle = new Bundle();
                    try {
                        Map map = new HashMap();
                        map.put(RESPONSE, data.mPushMessage);
                        bundle.putSerializable(DATA, (Serializable) map);

                        if (mExcellent) {
                            irnView.load(MODULE_NAME, PAGE_EXCELLENT_NAME, bundle);
                        } else {
                            irnView.load(MODULE_NAME, PAGE_NAME, bundle);
                        }
                    } catch (Exception e) {
                        Ymmlog.i("RNView load error:", e.getMessage());
                        e.printStackTrace();
                    }
                }

                // Registered whether or not an RN view was obtained, as long as the RN service
                // exists.
                mContainerFl.setOnTouchToTopListener(new CargoDriverMsgLayout.onTouchToTopListener() {
                    @Override
                    public void onTouchToTop() {
                        AppMethodBeat.i(224137);
                        if (bannerView != null) {
                            Ymmlog.i("RNView load error:", "toptouch");
                            bannerView.hide();
                        }
                        AppMethodBeat.o(224137);
                    }
                });

                mContainerFl.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {

                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        AppMethodBeat.i(224138);
                        if (bannerView != null) {
                            Ymmlog.i("RNView load error:", "remove");
                            bannerView.hide();
                        }
                        AppMethodBeat.o(224138);
                    }
                });
            }
            AppMethodBeat.o(224140);
        }

        @Override
        public void initEvent(IBannerView bannerView, Context context) {

        }

        @Override
        public String getViewViewType() {
            return VIEW_TYPE;
        }
    }
}
