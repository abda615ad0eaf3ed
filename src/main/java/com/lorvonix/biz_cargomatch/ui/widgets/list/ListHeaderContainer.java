/*
 * Hosts an advert banner above an advert marquee and requests both for a page, keyed by city.
 * City-based requests go through show, which resolves the city, skips the refresh when the city
 * equals the one last shown, and otherwise stores it in lastCityId. showWithoutPlaces requests by
 * scene with city -1 and bypasses that check. In both paths the banner's state callback drives the
 * marquee, which is made visible only when the banner reports it is not showing.
 */
package com.lorvonix.biz_cargomatch.ui.widgets.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.AdvertBanner;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.AdvertMarquee;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.OnAdvertStateChangedListener;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListHeaderContainer extends LinearLayout {

	private AdvertMarquee mScrollAm;
	private AdvertBanner mBannerAb;
	/**
	 * Holds -1 until the first successful show and is never reset, so a repeat of the same city
	 * skips the request even if pageName differs.
	 */
	private int lastCityId = -1;

	public ListHeaderContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		AppMethodBeat.i(219419);
		init();
		AppMethodBeat.o(219419);
	}

	public ListHeaderContainer(Context context) {
		this(context, null);
	}

	public ListHeaderContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init() {
		AppMethodBeat.i(219420);
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.view_list_header_container, this);
		setBackgroundColor(0xFF234568);
		mScrollAm = findViewById(R.id.am_scroll);
		mBannerAb = findViewById(R.id.ab_banner);
		AppMethodBeat.o(219420);
	}

	public void showWithPlaces(String pageName, List<Place> cityPlaces) {
		AppMethodBeat.i(219421);
		if (CollectionUtil.isEmpty(cityPlaces)) {
			AppMethodBeat.o(219421);
			return;
		}
		List<Integer> cityIds = new ArrayList<>();
		for (Place place : cityPlaces) {
			// show resolves the city from the first element only.
			cityIds.add(place.getCode());
		}
		show(pageName, cityIds);
		AppMethodBeat.o(219421);
	}

	public void showWithoutPlaces(String pageName, String sceneName) {
		AppMethodBeat.i(219422);
		showBannerWithoutCloseIcon(new AdvertBanner.Param(pageName, sceneName, -1));
		AppMethodBeat.o(219422);
	}

	public void show(String pageName, List<Integer> cityIds) {
		AppMethodBeat.i(219423);
		// An empty or null list falls back to -1, which getCity turns into the last city stored by
		// CommonService.
		int cityId = getCity(CollectionUtil.isEmpty(cityIds) ? -1 : cityIds.get(0));
		// A city that cannot be resolved, or the one already shown, ends here with no request and
		// leaves lastCityId unchanged.
		if (cityId == -1 || lastCityId == cityId) {
			AppMethodBeat.o(219423);
			return;
		}
		lastCityId = cityId;
		showBanner(new AdvertBanner.Param(pageName, cityId));
		AppMethodBeat.o(219423);
	}

	/**
	 * 请求并显示广告Banner(无关闭条)
	 */
	private void showBannerWithoutCloseIcon(final AdvertBanner.Param param) {
		AppMethodBeat.i(219424);
		mBannerAb.refreshWithoutCloseIcon(true, param, new OnAdvertStateChangedListener() {
			@Override
			public void onStateChanged(boolean banner, HashMap<String, String> params) {
				AppMethodBeat.i(219417);
				// Negating banner makes the marquee the fallback: a shown banner hides the
				// marquee, and a banner that is not shown makes it visible.
				showMarquee(!banner, new AdvertMarquee.Param(param.pageName, param.sceneName, param.cityId));
				AppMethodBeat.o(219417);
			}
		});
		AppMethodBeat.o(219424);
	}

	/**
	 * 请求并显示广告Banner(有关闭条)
	 */
	private void showBanner(final AdvertBanner.Param param) {
		AppMethodBeat.i(219425);
		mBannerAb.refresh(true, param, new OnAdvertStateChangedListener() {
			@Override
			public void onStateChanged(boolean banner, HashMap<String, String> params) {
				AppMethodBeat.i(219418);
				showMarquee(!banner, new AdvertMarquee.Param(param.pageName, param.sceneName, param.cityId));
				AppMethodBeat.o(219418);
			}
		});
		AppMethodBeat.o(219425);
	}

	/**
	 * 请求并显示广告跑马灯
	 */

	private void showMarquee(boolean visible, AdvertMarquee.Param param) {
		AppMethodBeat.i(219426);
		mScrollAm.refresh(visible, param, new OnAdvertStateChangedListener() {
			@Override
			public void onStateChanged(boolean visible, HashMap<String, String> params) {//暂未用到params
			}
		});
		AppMethodBeat.o(219426);
	}

	/**
	 * 获取城市编号(如果当前选中的城市是区县层级,返回其城市编号;否则不变)
	 */
	private int getCity(int cityId) {
		AppMethodBeat.i(219427);
		// With no chosen city, the last city id from CommonService is cast to int and returned
		// without the depth check.
		if (cityId == -1) {
			int lastCity = (int) ApiManager.getImpl(CommonService.class).getLastCityId();
			AppMethodBeat.o(219427);
			return lastCity;
		}

		Place place = PlaceManager.getInstance(ContextUtil.get()).getPlace(cityId);
		// A depth-3 place is replaced by its parent's code, so a depth-3 place whose parent has
		// code 100 gives 100; a missing parent gives -1, which makes show stop.
		if (place.getDepth() == 3) {
			Place parent = PlaceManager.getInstance(ContextUtil.get()).getParent(place);
			cityId = parent != null ? parent.getCode() : -1;
			AppMethodBeat.o(219427);
			return cityId;
		} else {
			AppMethodBeat.o(219427);
			return cityId;
		}
	}
}
