/*
 * Offers, as a banner, to widen short-distance cargo filtering. The holder loads a Davinci dynamic
 * view asynchronously into its container and feeds it the banner's content as JSON. It binds two
 * click actions: one that just dismisses, and one that resets the filter selection, shows the
 * toast text, records a persisted flag, broadcasts an event and dismisses. initViews must run
 * before initData because the load uses the container's context. Each path logs view or tap events
 * under the same page name.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.ShortAdressExpendEvent;
import com.lorvonix.biz.cargomatch.common.list.list.model.SelectItemsCacheRequest;
import com.lorvonix.lib.appbanner.BannerHolder;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.IBannerView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.IActionEventProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShortDistanceExpandAdressBanner extends BaseBanner {

    /**
     * content reaches the dynamic view through getData; toastContent is shown only after the
     * expand action.
     */
    public String content;
    public String toastContent;

    /**
     * Wraps content as a single content property; under Gson's rules a null content becomes a JSON
     * null.
     */
    public JsonObject getData() {
        AppMethodBeat.i(224158);
        JsonObject data = new JsonObject();
        data.addProperty("content", content);
        AppMethodBeat.o(224158);
        return data;
    }

    @Override
    public BannerHolder getBannerHolder() {
        AppMethodBeat.i(224159);
        ShortDistanceExpandAdressBannerHolder holder = new ShortDistanceExpandAdressBannerHolder();
        AppMethodBeat.o(224159);
        return holder;
    }

    /**
     * Static nested class, so it reaches the banner only through the data passed to initData.
     */
    public static class ShortDistanceExpandAdressBannerHolder extends BannerHolder<ShortDistanceExpandAdressBanner> {

        IBannerView bannerView;
        ViewGroup container;

        @Override
        public int getLayoutId() {
            return R.layout.banner_short_distance_expand;
        }

        @Override
        public void initViews(View view) {
            AppMethodBeat.i(224155);
            container = view.findViewById(R.id.container);
            // The inflated root itself is the banner view, which both actions hide.
            bannerView = (IBannerView) view;
            AppMethodBeat.o(224155);
        }

        @Override
        public void initData(ShortDistanceExpandAdressBanner data) {
            AppMethodBeat.i(224156);
            DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
            // Loaded by module and view name. The result arrives later in the callback, and on a
            // failed load the container is left untouched.
            davinciService.loadAsyncView(container.getContext(), "cargo_match", "shortDistanceExpandBanner", new DavinciLoadCallback() {
                @Override
                public void onLoadResult(ILoadResult result) {
                    AppMethodBeat.i(224154);
                    if (!result.isSuccess()) {
                        AppMethodBeat.o(224154);
                        return;
                    }
                    // Clearing first keeps at most one loaded view in the container if this
                    // callback runs more than once.
                    container.removeAllViews();
                    container.addView(result.getView());
                    YmmLogger.commonLog()
                            .page("ShortD_Filter_Popup")
                            .elementId("pageview")
                            .view()
                            .enqueue();
                    Ymmlog.i("ShortDistanceExpandAdressBannerHolder", "addview");
                    IViewModel viewModel = result.getViewModel();
                    // Binding happens after the view is attached: the model gets the content JSON,
                    // then the native handlers for the two click actions.
                    viewModel.update(data.getData());
                    // The dismiss action hides the banner and logs a cancel tap plus a
                    // stay-duration view event.
                    viewModel.registerNativeActionEvent("donwant", ActionType.TYPE_CLICK, new IActionEventProxy() {
                        @Override
                        public boolean execute(View view, Map<String, Object> map) {
                            AppMethodBeat.i(224152);
                            if (bannerView != null) {
                                bannerView.hide();
                            }
                            YmmLogger.commonLog()
                                    .page("ShortD_Filter_Popup")
                                    .elementId("ShortD_FilterPopup_Cancel")
                                    .tap()
                                    .enqueue();
                            YmmLogger.commonLog()
                                    .page("ShortD_Filter_Popup")
                                    .elementId("pageview_stay_duration")
                                    .view()
                                    .enqueue();
                            AppMethodBeat.o(224152);
                            return true;
                        }
                    });
                    viewModel.registerNativeActionEvent("expend", ActionType.TYPE_CLICK, new IActionEventProxy() {
                        @Override
                        public boolean execute(View view, Map<String, Object> map) {
                            AppMethodBeat.i(224153);
                            // Sets the loading time, distance and truck use filters to -1, the
                            // loading time as the string "-1" and the other two as integers, and
                            // passes them to SelectItemsCacheRequest.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("loadDateTimeType", "-1");
                            params.put("distance", -1);
                            params.put("truckUsedType", -1);
                            new SelectItemsCacheRequest().excute(params);
                            // An empty or null toast text shows nothing and is only logged.
                            if(!TextUtils.isEmpty(data.toastContent)){
                                ToastUtil.newToast(container.getContext(),data.toastContent).show();
                            }else{
                                Ymmlog.i("bannerShortAdress",data.toastContent);
                            }
                            // Persists the shortAddressExpend flag in the default MMKV store
                            // before posting the event, so subscribers that read the flag already
                            // see true.
                            MMKV.defaultMMKV().putBoolean("shortAddressExpend",true);
                            EventBus.getDefault().post(new ShortAdressExpendEvent());
                            if (bannerView != null)
                                bannerView.hide();
                            YmmLogger.commonLog()
                                    .page("ShortD_Filter_Popup")
                                    .elementId("ShortD_FilterPopup_Conform")
                                    .tap()
                                    .enqueue();

                            YmmLogger.commonLog()
                                    .page("ShortD_Filter_Popup")
                                    .elementId("pageview_stay_duration")
                                    .view()
                                    .enqueue();
                            AppMethodBeat.o(224153);

                            return true;
                        }
                    });
                    AppMethodBeat.o(224154);
                }
            });
            AppMethodBeat.o(224156);
        }

        @Override
        public String getViewViewType() {
            return "shortAddressExpand";
        }

        @Override
        public void initEvent(IBannerView bannerView, Context context) {

        }
    }
}
