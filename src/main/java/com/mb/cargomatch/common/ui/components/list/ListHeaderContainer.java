/*
 * Hosts two advert slots, a marquee and a banner, stacked vertically from an inflated layout.
 * Callers show adverts for a scene with no location through showWithoutPlaces, or adverts for a
 * city through showWithPlaces or show, which first resolve one city id. The banner refreshes
 * first. Its state callback then refreshes the marquee with the opposite exposure flag, so the
 * marquee shows only when the banner does not. lastCityId is the only state kept between calls,
 * and it blocks city refreshes while the city stays the same.
 */
package com.mb.cargomatch.common.ui.components.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.AdvertBanner;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.AdvertMarquee;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.OnAdvertStateChangedListener;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列表头部容器
 * <p>
 * 1、跑马灯广告位
 * 2、横幅广告位
 */
public class ListHeaderContainer extends LinearLayout {
    private AdvertMarquee mScrollAm;
    private AdvertBanner mBannerAb;
    private int lastCityId = -1;//上次请求广告的城市id


    public ListHeaderContainer(Context context) {
        this(context, null);
    }

    public ListHeaderContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListHeaderContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor. Inflating with this view as root attaches the children, so
     * both advert views can be found right afterwards.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_list_header_container, this);
        setBackgroundColor(0xFF234568);
        mScrollAm = findViewById(R.id.am_scroll);
        mBannerAb = findViewById(R.id.ab_banner);
    }

    /**
     * 无地点事件展示（如：货源）
     *
     * @param page      真实页面（如：货源列表）
     * @param sceneName 标记
     */
    public void showWithoutPlaces(String page, String sceneName) {
        // Passes -1 as the city id, so these adverts are requested without a location.
        AdvertBanner.Param param = new AdvertBanner.Param(page, sceneName, -1);
        showBannerWithoutCloseIcon(param);
    }

    /**
     * 带有地点的事件的广告展示
     *
     * @param page   真实页面（如：货源列表）
     * @param places 地点列表
     */
    public void showWithPlaces(String page, List<Place> places) {
        // A null or empty list returns early and leaves the previous adverts in place.
        if (CollectionUtil.isEmpty(places)) {
            return;
        }
        // show uses only the first code. For example, places with codes 5 and 7 give the list [5,
        // 7], and the city is resolved from 5.
        List<Integer> cityIds = new ArrayList<>();
        for (Place place : places) {
            cityIds.add(place.getCode());
        }
        show(page, cityIds);
    }

    public void show(String page, List<Integer> cityIds) {
        // An empty list passes -1, so getCity falls back to the last city id from CommonService.
        int city = getCity(CollectionUtil.isEmpty(cityIds) ? -1 : cityIds.get(0));
        //城市未获取到或未变化，不刷新广告
        if (city == -1 || lastCityId == city) {
            return;
        }
        //城市变化刷新广告位
        lastCityId = city;
        AdvertBanner.Param bannerParam = new AdvertBanner.Param(page, city);
        showBanner(bannerParam);
    }

    /**
     * 显示不带X的广告（始终展示）
     */
    private void showBannerWithoutCloseIcon(final AdvertBanner.Param param) {
        // The marquee param is rebuilt from this banner param, so both slots target the same page,
        // scene and city.
        mBannerAb.refreshWithoutCloseIcon(true, param, new OnAdvertStateChangedListener() {
            @Override
            public void onStateChanged(boolean isExposure, HashMap<String, String> data) {
                //横幅广告曝光则跑马灯不曝光
                showMarquee(!isExposure, new AdvertMarquee.Param(param.pageName, param.sceneName, param.cityId));
            }
        });
    }

    /**
     * 显示带X的广告（可主动关闭）
     */
    private void showBanner(final AdvertBanner.Param param) {
        mBannerAb.refresh(true, param, new OnAdvertStateChangedListener() {
            @Override
            public void onStateChanged(boolean isExposure, HashMap<String, String> data) {
                //横幅广告曝光则跑马灯不曝光
                showMarquee(!isExposure, new AdvertMarquee.Param(param.pageName, param.sceneName, param.cityId));
            }
        });
    }

    /**
     * 跑马灯广告
     */
    private void showMarquee(boolean isExposure, AdvertMarquee.Param param) {
        // The marquee's own state changes are ignored, so the chain of refreshes ends here.
        mScrollAm.refresh(isExposure, param, new OnAdvertStateChangedListener() {
            @Override
            public void onStateChanged(boolean isExposure, HashMap<String, String> data) {
                //do nothing
            }
        });
    }

    /**
     * For -1, returns the last city id from CommonService, cast to int. A depth-3 place is
     * replaced by its parent's code, or by -1 when there is no parent, and show treats -1 as no
     * city. For example, a depth-3 code 7 whose parent is 5 resolves to 5, and a later call with 5
     * is skipped as unchanged.
     */
    private int getCity(int cityId) {
        if (cityId == -1) {
            return (int) ApiManager.getImpl(CommonService.class).getLastCityId();
        } else {
            Place city = PlaceManager.getInstance(ContextUtil.get()).getPlace(cityId);
            int cityCode = cityId;
            //三级地点取其上级地点
            if (city.getDepth() == 3) {
                Place province = PlaceManager.getInstance(ContextUtil.get()).getParent(city);
                cityCode = province != null ? province.getCode() : -1;
            }
            return cityCode;
        }
    }
}
