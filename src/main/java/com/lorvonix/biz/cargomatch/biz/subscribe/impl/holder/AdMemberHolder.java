/*
 * Fills one row with either a scrolling membership guide or a marquee ad held in a nested
 * AdScrollTextHolder. fetchGuide first rewrites the first city code in the optional list.
 * Logged-in consignor clients then request a guide from CargoService, and everyone else goes
 * straight to the ad. The guide response is cached and fetched again only after a config-center
 * interval; a missing guide or a request error falls back to the ad. One DataReadyCallback is
 * shared with the nested holder, and the context stored by fetchGuide is later used by navigate
 * for click routing.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.AutoScrollTextView;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMemberGuideRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMemberGuideResponse;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.util.List;

public class AdMemberHolder extends ViewHolder {
    public static Generator<AdMemberHolder> GENERATOR = new Generator.RFL<>(AdMemberHolder.class, R.layout.adv_layout_member_guide);

    private RelativeLayout rlMemberGuide;
    private AutoScrollTextView tvMemberInfo;
    private TextView tvUrl;
    /**
     * Built over the rl_ad view inside this layout, so the ad and the guide share one row.
     */
    public AdScrollTextHolder adHolder;
    private Context context;

    /**
     * The last guide response, reused while the interval has not passed; it is null before the
     * first reply and after an error.
     */
    private GetMemberGuideResponse cachedResponse;
    private long thresholdMillis;
    /**
     * Starts at 0, so the first call requests a guide whenever the adjusted clock is already past
     * the interval.
     */
    private long lastReqMillis;
    private AdScrollTextHolder.DataReadyCallback mCallback;
    /**
     * Stored by fetchGuide and read by fetchAd to decide whether the shared callback hears
     * onFailed.
     */
    private int mMemberPos;
    /**
     * An ad position meaning no ad: fetchAd then hides the whole row instead of loading one.
     */
    private static final int POS_NO_AD = -1;

    protected AdMemberHolder(View itemView) {
        super(itemView);
        init();
    }

    private void init() {
        rlMemberGuide = (RelativeLayout) findViewById(R.id.rl_member_guide);
        tvMemberInfo = (AutoScrollTextView) findViewById(R.id.tv_member_guide);
        tvUrl = (TextView) findViewById(R.id.tv_member_jump);
        // The interval that follows defaults to 1800 seconds, which becomes 1,800,000 ms.
        adHolder = (AdScrollTextHolder) AdScrollTextHolder.GENERATOR.generate(findViewById(R.id.rl_ad));
        // configured interval is in seconds
        thresholdMillis = (int) ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo", "memberGuideInterval", 1800) * 1000;

    }
    public void bindMarqueeLifeCycle(Activity activity) {
        if (adHolder != null) {
            adHolder.bindMarqueeLifeCycle(activity);
        }
    }

    public void setMainTabPageName(String pageName) {
        if(adHolder != null){
            adHolder.setMainTabPageName(pageName);
        }
    }

    public void setAdvertisementImageViewManualVisible(boolean manualVisible) {
        if (adHolder != null) {
            adHolder.setAdvertisementImageViewManualVisible(manualVisible);
        }
    }

    public void fetchGuide(Context context, int memberPos) {
        fetchGuide(context, memberPos, POS_NO_AD);
    }

    public void fetchGuide(Context context, int memberPos, int adPos) {
        fetchGuide(context, memberPos, adPos, null);
    }

    /**
     * The list is changed in place, and only its first entry is examined; a null or empty list
     * skips the rewrite.
     */
    public void fetchGuide(Context context, int memberPos, int adPos, List<Integer> list) {
        this.context = context;
        mMemberPos = memberPos;
        if (CollectionUtil.isNotEmpty(list)) {
            //全国
            if(list.get(0) == 0){
                int cityId = (int)((CommonService) ApiManager.getImpl(CommonService.class)).getLastCityId();
                list.clear();
                list.add(cityId);
            }else{
                Place place = PlaceManager.getInstance(context).getPlace(list.get(0));
                // a district is replaced by its parent place
                if (place.getDepth() == 3) {
                    place = PlaceManager.getInstance(context).getParent(place);
                    // If the district has no parent, the list keeps its original codes; other
                    // depths are left unchanged.
                    if (place != null) {
                        list.clear();
                        list.add(place.getCode());
                    }
                }
            }
        }
        // Only a logged-in user on the consignor client goes down the guide path.
        if (GuestTools.isLogin(context) && ClientUtil.isConsignorClient()) {
            fetchMemberGuide(memberPos, adPos, list);
        } else {
            fetchAd(adPos, list);
        }
    }

    /**
     * Called with a non-null entity from both the network reply and the cache.
     */
    private void showMemberGuide(int memberPos, GetMemberGuideResponse.CommentEntity commentEntity) {
        setVisibility(View.VISIBLE);
        rlMemberGuide.setVisibility(View.VISIBLE);
        // Only position 1 hides the nested ad; at other positions the ad keeps whatever visibility
        // it already had.
        if (memberPos == 1) {
            adHolder.setVisibility(View.GONE);
        }
        tvMemberInfo.setText(commentEntity.guideComment);
        // The scroll view is given the window manager before scrolling starts.
        tvMemberInfo.init((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        tvMemberInfo.startScroll();
        tvUrl.setText(commentEntity.buttonComment + ">");
        // Both listeners are replaced on each call and capture this entity, so clicks always open
        // the most recent button URL.
        rlMemberGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportItemClick(memberPos);
                navigate(commentEntity.buttonUrl);
            }
        });
        tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUrlClick(memberPos);
                navigate(commentEntity.buttonUrl);
            }
        });
    }

    public void hideMemberGuide() {
        setVisibility(View.GONE);
    }

    /**
     * Any string starting with "http", https included, opens as a web page; everything else is
     * parsed as a scheme Uri. When the router returns no intent, nothing happens.
     */
    private void navigate(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = null;
            if (url.startsWith("http")) {
                intent = Router.route(context, UriFactory.web(url, ""));
            } else {
                intent = Router.route(context, Uri.parse(url));
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public void fetchAd(int adPos) {
        fetchAd(adPos, null);
    }

    /**
     * Besides the guide fallback, callers can also use this directly to show only the ad.
     */
    public void fetchAd(int adPos, List<Integer> list) {
        if (adPos == POS_NO_AD) {
            hideMemberGuide();
        } else {
            setVisibility(View.VISIBLE);
            rlMemberGuide.setVisibility(View.GONE);
            tvMemberInfo.stopScroll();
            // For member positions other than 2 and 3, the shared callback first hears onFailed;
            // the ad load may then report onSuccess or onFailed through the same callback.
            if (mCallback != null && !(mMemberPos == 2 || mMemberPos == 3)) {
                mCallback.onFailed();
            }
            adHolder.setData(adPos, list);
        }
    }

    public void scrollAdState(boolean scroll) {
        // The marquee only starts or stops while this row's own view is visible.
        if (adHolder != null && getView().getVisibility() == View.VISIBLE) {
            adHolder.scrollAdState(scroll);
        }
    }

    /**
     * Logs a tap on the guide's button, with page and element chosen by member position; positions
     * other than 1 to 3 log nothing.
     */
    private void reportUrlClick(int memberPos) {
        String memberLevel = ApiManager.getImpl(MembershipStoreService.class).getMembershipLevel();
        switch (memberPos) {
            case 1:
                YmmLogger.commonLog()
                        .page("publishing")
                        .elementId("plus1goods_leadButton")
                        .param("member_type", memberLevel)
                        .tap()
                        .enqueue();
                break;
            case 2:
                YmmLogger.commonLog()
                        .page("cargolist")
                        .elementId("vipcard_leadButton")
                        .param("member_type", memberLevel)
                        .tap()
                        .enqueue();
                break;
            case 3:
                YmmLogger.commonLog()
                        .page("subscribe_hall")
                        .elementId("subscribeHall_leadButton")
                        .param("member_type", memberLevel)
                        .tap()
                        .enqueue();
                break;
        }
    }

    /**
     * Logs a tap on the guide row itself, using the same position mapping as reportUrlClick but
     * with the "leadNoun" elements.
     */
    private void reportItemClick(int memberPos) {
        String memberLevel = ApiManager.getImpl(MembershipStoreService.class).getMembershipLevel();
        switch (memberPos) {
            case 1:
                YmmLogger.commonLog()
                        .page("publishing")
                        .elementId("plus1goods_leadNoun")
                        .param("member_type", memberLevel)
                        .tap()
                        .enqueue();
                break;
            case 2:
                YmmLogger.commonLog()
                        .page("cargolist")
                        .elementId("vipcard_leadNoun")
                        .param("member_type", memberLevel)
                        .tap()
                        .enqueue();
                break;
            case 3:
                YmmLogger.commonLog()
                        .page("subscribe_hall")
                        .elementId("subscribeHall_leadNoun")
                        .param("member_type", memberLevel)
                        .tap()
                        .enqueue();
                break;
        }
    }

    /**
     * The same callback goes to both holders, so it hears the outcome from whichever path shows
     * content.
     */
    public void setDataReadyCallback(AdScrollTextHolder.DataReadyCallback callback) {
        mCallback = callback;
        adHolder.setDataReadyCallback(callback);
    }


    /**
     * The time is stamped before the request is sent, so calls made while it is in flight take the
     * cache branch. Example: with 1,800,000 ms and a request at T, a call at T+60,000 reuses
     * cachedResponse.
     */
    private void fetchMemberGuide(int memberPos, int adPos, List<Integer> starts) {
        // request again only after the configured interval, otherwise reuse the cached response
        if (AdjustTime.get() - lastReqMillis > thresholdMillis) {
            lastReqMillis = AdjustTime.get();
            ServiceManager.getService(CargoService.class)
                    .getMemberGuide(new GetMemberGuideRequest(memberPos))
                    .enqueue(new YmmSilentCallback<GetMemberGuideResponse>() {
                        @Override
                        public void onBizSuccess(GetMemberGuideResponse response) {
                            if (response != null && response.getCommentDTO() != null) {
                                showMemberGuide(memberPos, response.getCommentDTO());
                                if (mCallback != null) {
                                    mCallback.onSuccess();
                                }
                            } else {
                                fetchAd(adPos, starts);
                            }
                            // A reply with no comment entity is still cached, so cached calls
                            // within the interval go straight to the ad.
                            cachedResponse = response;
                        }

                        @Override
                        public void onError(Call<GetMemberGuideResponse> call, ErrorInfo info) {
                            super.onError(call, info);
                            fetchAd(adPos, starts);
                            // The stamp is left in place after an error, so no retry happens until
                            // the interval passes; until then calls fall through to the ad.
                            cachedResponse = null;
                        }
                    });
        } else {
            if (cachedResponse != null && cachedResponse.getCommentDTO() != null) {
                showMemberGuide(memberPos, cachedResponse.getCommentDTO());
                if (mCallback != null) {
                    mCallback.onSuccess();
                }
            } else {
                fetchAd(adPos, starts);
            }
        }
    }

}
