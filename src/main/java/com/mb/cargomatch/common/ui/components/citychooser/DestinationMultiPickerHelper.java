/*
 * Builds a popup filter with two panes: a multi-choice list of transport distances and a
 * multi-select destination city picker. CityPickerType decides whether both panes appear behind a
 * tab bar or only one appears. Selections made before the popup's content view exists are kept in
 * mOriginalPlaces and mOriginalDistance. createContentView then sets isInitData and replays them
 * through switchPickerType. A pick in one pane clears the other, is reported to OnPickListener as
 * a PickResult and hides the popup. A dismiss not marked manual restores the panes, and the city
 * types fall back to the nation root place when no original place exists.
 */
package com.mb.cargomatch.common.ui.components.citychooser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.DistancePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerNewPresenter;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.DistancePickerViewImpl;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.PlaceMultiPickerNewViewImpl;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.lorvonix.biz.cargo.impl.common.citychooser.BasePickerHelper;

/**
 * 终点城市和路程距离筛选
 */
public class DestinationMultiPickerHelper extends BasePickerHelper {
	/**
	 * Tab indices also multiply the indicator width to give its translationX, so the distance tab
	 * sits at the left (0) and the city tab one indicator width to the right (1).
	 */
	private static final int INDEX_DISTANCE_FILTER = 0;
	private static final int INDEX_CITY_FILTER = 1;
	private Handler mHandler = new Handler();
	private CityPickerType type;
	private LayoutInflater mInflater;

	//城市筛选
	private PlaceMultiPickerParams mPickerParams;
	private PlaceMultiPickerNewPresenter mPresenter;
	private PlaceMultiPickerNewViewImpl mViewImpl;

	//路程筛选
	private DistancePickerPresenter<String> mDistancePresenter;
	private DistancePickerViewImpl<String> mDistanceViewImpl;

	private View mTabLayout;
	private TextView mTabDistance;
	private View mTabIndicator;
	private TextView mTabCity;
	/**
	 * Only a starting value; switchPickerType overwrites it once the content view is built.
	 */
	private int curTab = INDEX_DISTANCE_FILTER;
	/**
	 * Half the screen width, set in createContentView; on a 1080 px wide screen this is 540, so
	 * the city tab's indicator sits at translationX 540.
	 */
	private int indicatorWidth;
	private OnPickListener mOnPickListener;
	private FrameLayout mOptionsContainer;
	/**
	 * view是否已初始化，初始化后就设置默认的选项
	 */
	private boolean isInitData;

	/**
	 * 从外面传递过来的原始地址
	 */
	private List<Place> mOriginalPlaces = new ArrayList<>();
	/**
	 * Distance keys given from outside; the pickDistance and pickPlace methods empty the other
	 * list, so after one of them runs only one kind of selection is held.
	 */
	private List<String> mOriginalDistance = new ArrayList<>();

	public DestinationMultiPickerHelper(Context context, CityPickerType type,
		PlaceMultiPickerParams params, Activity activity, String pageName) {
		super(context, activity, pageName);
		this.type = type;
		// Clones the inflater so createContentView inflates with an inflater bound to the given
		// context.
		mInflater = LayoutInflater.from(context).cloneInContext(context);

		//城市多选相关
		mPickerParams = params;
		mPresenter = new PlaceMultiPickerNewPresenter(context, params);
		mViewImpl = new PlaceMultiPickerNewViewImpl(context, mPresenter, params, pageName);
		mPresenter.attach(mViewImpl);
		// A city pick clears the distance pane so only one filter kind stays active, reports the
		// places with null distances, then hides the popup.
		mViewImpl.setOnPickListener(new PlaceMultiPickerNewViewImpl.OnPickListener() {
			@Override
			public boolean onPick(List<Place> selectedPlaces) {
				clearDistancePicker();
				if (mOnPickListener != null) {
					mOnPickListener.onPick(new PickResult(selectedPlaces, null));
				}
				hideView();
				return false;
			}
		});

		//路程距离
		mDistancePresenter = new DistancePickerPresenter<>(context);
		mDistanceViewImpl = new DistancePickerViewImpl<>(context, pageName);
		mDistanceViewImpl.setChoiceMode(2);
		mDistancePresenter.attach(mDistanceViewImpl);
		// Distance options are read from configuration once, here, so later configuration changes
		// are not picked up by this instance.
		mDistancePresenter.refreshSourceData(getTransportDistanceData());
		mDistanceViewImpl.setOnPickListener(new DistancePickerViewImpl.OnPickListener<String>() {
			@Override
			public void onPick(List<String> distances) {
				clearCityPicker();
				if (mOnPickListener != null) {
					mOnPickListener.onPick(new PickResult(null, distances));
				}
				hideView();
			}
		});
		//distanceView空白部分点击关闭弹窗
		mDistanceViewImpl.getBackground().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
	}

	public PlaceMultiPickerNewViewImpl getViewImpl() {
		return mViewImpl;
	}

	public void setOnPickListener(OnPickListener listener) {
		mOnPickListener = listener;
	}

	/**
	 * 获取当前选择的城市筛选类型
	 */
	public CityPickerType getPickerType() {
		return type;
	}

	/**
	 * Converts each configured AttributeBean into a FilterAttrBean with its key as attr and its
	 * val as display text; the list is raw, so an element that is not an AttributeBean throws
	 * ClassCastException.
	 */
	private List<FilterAttrBean<String>> getTransportDistanceData() {
		List data = PluginCargoConfiguration.transportDistanceApi().attributeBeans();
		List<FilterAttrBean<String>> configData = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			FilterAttrBean<String> bean = new FilterAttrBean<>();
			AttributeBean attributeBean = (AttributeBean) data.get(i);
			bean.setAttr((String) attributeBean.key);
			bean.setDisplayText((String) attributeBean.val);
			// Only the entry whose key matches the configured all-distances key gets type 2; every
			// other entry keeps the bean's default type.
			if (((String) PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key).equals(attributeBean.key)) {
				bean.setType(2);
			}
			configData.add(bean);
		}
		return configData;
	}

	/**
	 * 设置页面名，用于埋点
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * 切换筛选类型
	 */
	public void switchPickerType(CityPickerType type) {
		// The type is stored even before initialization so createContentView applies it later.
		this.type = type;

		//还没初始化view的情况下，不用执行这些逻辑，初始化完后会自动调用的
		if (!isInitData) {
			return;
		}

		//设置显示城市筛选
		if (isShowCityPicker()) {
			// Checking indexOfChild avoids adding the same view twice, which Android rejects for a
			// view that already has a parent.
			if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) == -1) {
				mOptionsContainer.addView(mViewImpl.getContentView());
			}
		} else {
			if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) != -1) {
				mOptionsContainer.removeView(mViewImpl.getContentView());
			}
			// Clearing the hidden pane stops its old selection from coming back if the type is
			// switched to show it again.
			clearCityPicker();
		}

		//设置显示路程距离筛选
		if (isShowDistancePicker()) {
			if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) == -1) {
				mOptionsContainer.addView(mDistanceViewImpl.getContentView());
			}
		} else {
			if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) != -1) {
				mOptionsContainer.removeView(mDistanceViewImpl.getContentView());
			}
			clearDistancePicker();
		}

		//同时显示距离筛选和城市筛选
		if (type == CityPickerType.TYPE_SHOW_ALL) {
			mTabLayout.setVisibility(View.VISIBLE);
			//进来优先看路程距离筛选是否有数据，而不是城市有数据，自行优先
			if (CollectionUtil.isNotEmpty(mOriginalDistance)) {
				clearCityPicker();
				mDistancePresenter.pickDistance(mOriginalDistance);
				curTab = INDEX_DISTANCE_FILTER;
			} else {
				clearDistancePicker();
				mPresenter.pickPlace(mOriginalPlaces);
				curTab = INDEX_CITY_FILTER;
			}
		} else {
			// With a single pane, the tab bar is hidden and curTab is set to that pane, so
			// switchTab below makes its content visible.
			mTabLayout.setVisibility(View.GONE);
			if (isShowCityPicker()) {
				mPresenter.pickPlace(mOriginalPlaces);
				curTab = INDEX_CITY_FILTER;
			}
			if (isShowDistancePicker()) {
				mDistancePresenter.pickDistance(mOriginalDistance);
				curTab = INDEX_DISTANCE_FILTER;
			}
		}
		// Sets the indicator and pane visibility directly, without the animation that
		// tryToSwitchTab uses.
		switchTab(curTab);
	}

	/**
	 * Ignores the current tab; before the layout exists it only records curTab. Otherwise it
	 * slides the indicator over 200 ms to tab times its measured width, and flips pane visibility
	 * and curTab only when the animation ends, so a cancelled animation leaves them unchanged.
	 */
	private void tryToSwitchTab(final int tab) {
		if (tab == curTab) {
			return;
		}

		if (mTabIndicator == null) {
			curTab = tab;
			return;
		}

		int tabIndicatorWidth = mTabIndicator.getWidth();
		int tabTranslationX = tabIndicatorWidth * tab;
		ViewCompat.animate(mTabIndicator).setDuration(200).translationX(tabTranslationX)
			.setListener(new ViewPropertyAnimatorListener() {
				@Override
				public void onAnimationStart(View view) {
				}

				@Override
				public void onAnimationEnd(View view) {
					switchTab(tab);
				}

				@Override
				public void onAnimationCancel(View view) {

				}
			}).start();
	}

	private void switchTab(int pos) {
		switch (pos) {
			case INDEX_DISTANCE_FILTER://切换到路程距离筛选
				// Uses the stored half-screen width, which matches the indicator's width since
				// createContentView sets its layout width to the same value.
				ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * pos);
				mTabDistance.setSelected(true);
				mTabCity.setSelected(false);
				if (mDistanceViewImpl != null) {
					mDistanceViewImpl.getContentView().setVisibility(View.VISIBLE);
				}
				if (mViewImpl != null) {
					mViewImpl.getContentView().setVisibility(View.GONE);
				}
				break;
			case INDEX_CITY_FILTER://切换到终点城市筛选
				ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * pos);
				mTabDistance.setSelected(false);
				mTabCity.setSelected(true);
				if (mDistanceViewImpl != null) {
					mDistanceViewImpl.getContentView().setVisibility(View.GONE);
				}
				if (mViewImpl != null) {
					mViewImpl.getContentView().setVisibility(View.VISIBLE);
				}
				break;
		}
		curTab = pos;
	}

	/**
	 * Before initialization the stored list itself is returned whether or not the pane is shown;
	 * after it, the view's selection is returned, or a new empty list when the distance pane is
	 * hidden.
	 */
	public List<String> getSelectedDistances() {
		if (isShowDistancePicker()) {
			return isInitData ? mDistanceViewImpl.getSelectedDistance() : mOriginalDistance;
		}
		return isInitData ? new ArrayList<String>() : mOriginalDistance;
	}

	public List<Place> getSelectedPlaces() {
		if (isShowCityPicker()) {
			return isInitData ? mViewImpl.getSelectedPlaces() : mOriginalPlaces;
		}
		return isInitData ? new ArrayList<Place>() : mOriginalPlaces;
	}

	/**
	 * 清空路程距离筛选的选择结果
	 */
	public void clearDistancePicker() {
		// Only the view is cleared; mOriginalDistance keeps its keys for a later switchPickerType.
		mDistanceViewImpl.clear();
	}

	/**
	 * 清空城市筛选的选择结果
	 */
	public void clearCityPicker() {
		// Nulls the presenter's original places, which onDismiss reads to choose between restoring
		// them and falling back to the nation root, then resets the list, history and selected
		// views.
		mPresenter.setOriginalPlaces(null);
		mViewImpl.clearSelectedPlaces();
		mViewImpl.resetPlaceList();
		mViewImpl.refreshHistory();
		mViewImpl.refreshSelectedViews();
	}

	public void pickDistance(List<String> distance) {
		// An empty list leaves both stored lists and the panes untouched.
		if (CollectionUtil.isEmpty(distance)) {
			return;
		}

		mOriginalDistance.clear();
		mOriginalPlaces.clear();
		//多选结果
		mOriginalDistance.addAll(distance);

		if (!isInitData) {
			return;
		}

		// The keys stay stored even when the distance pane is hidden, so switching to a type that
		// shows it replays them.
		if (!isShowDistancePicker()) {
			return;
		}

		clearCityPicker();
		mDistancePresenter.pickDistance(distance);
		tryToSwitchTab(INDEX_DISTANCE_FILTER);
	}

	public void pickPlace(int placeId) {
		mOriginalPlaces.clear();
		mOriginalDistance.clear();
		// The id is resolved through PlaceManager and the result is stored as the only original
		// place.
		mOriginalPlaces.add(PlaceManager.getInstance(mContext).getPlace(placeId));

		if (!isInitData) {
			return;
		}

		if (!isShowCityPicker()) {
			return;
		}

		clearDistancePicker();
		mPresenter.pickPlace(placeId);
		tryToSwitchTab(INDEX_CITY_FILTER);
	}

	public void pickPlace(Place place) {
		mOriginalPlaces.clear();
		mOriginalDistance.clear();
		mOriginalPlaces.add(place);

		if (!isInitData) {
			return;
		}

		if (!isShowCityPicker()) {
			return;
		}

		clearDistancePicker();
		mPresenter.pickPlace(place);
		tryToSwitchTab(INDEX_CITY_FILTER);
	}

	public void pickPlace(List<Place> places) {
		if (CollectionUtil.isEmpty(places)) {
			return;
		}

		// The identity check stops a caller passing mOriginalPlaces itself from emptying it:
		// clearing first and then adding all from the same list would leave it empty.
		if (mOriginalPlaces != places) {
			mOriginalPlaces.clear();
			mOriginalDistance.clear();
			mOriginalPlaces.addAll(places);
		}

		if (!isInitData) {
			return;
		}

		if (!isShowCityPicker()) {
			return;
		}

		clearDistancePicker();
		mPresenter.pickPlace(places);
		tryToSwitchTab(INDEX_CITY_FILTER);
	}

	public void addSelectedPlace(int placeId) {
		// Appends without clearing the stored distances or earlier places; no duplicate check is
		// made here.
		mOriginalPlaces.add(PlaceManager.getInstance(mContext).getPlace(placeId));
		if (!isInitData) {
			return;
		}

		if (!isShowCityPicker()) {
			return;
		}

		mPresenter.addPlaceToPicker(placeId);
	}

	public void addSelectedPlace(Place place) {
		mOriginalPlaces.add(place);
		if (!isInitData) {
			return;
		}

		if (!isShowCityPicker()) {
			return;
		}

		mPresenter.addPlaceToPicker(place);
	}

	public void addSelectedPlaces(List<Place> places) {
		// Appends every place to the stored list even when the city pane is hidden or the view is
		// not built yet.
		mOriginalPlaces.addAll(places);
		if (!isInitData) {
			return;
		}

		if (!isShowCityPicker()) {
			return;
		}

		mPresenter.addPlaceToPicker(places);
	}

	@Override
	public void showView(View view) {
		super.showView(view);
		// Posting defers the scroll until the current main-thread task, including showView's work,
		// has finished.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mViewImpl.scrollToTop();
			}
		});
	}

	@Override
	public void hideView() {
		super.hideView();
	}

	@Override
	protected ListenedDrawRelativeLayout createContentView() {
		// Inflated with a null root, so the layout's root params are not applied by the inflater.
		View contentView = mInflater.inflate(R.layout.layout_pop_start_city_picker, null);

		mTabLayout = contentView.findViewById(R.id.tab_layout);
		mTabDistance = contentView.findViewById(R.id.tab_distance);
		mTabDistance.setText(CargoDynamicConfigDataSource.getInstance().getTransportDistanceTitle());
		mTabCity = contentView.findViewById(R.id.tab_city);
		mTabCity.setText(R.string.default_filter_end);
		mTabIndicator = contentView.findViewById(R.id.tab_indicator);
		mTabDistance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YmmLogger.commonLog().page(pageName).elementId("transport_distance").tap().enqueue();
				tryToSwitchTab(INDEX_DISTANCE_FILTER);
			}
		});
		mTabCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YmmLogger.commonLog().page(pageName).elementId("end_city").tap().enqueue();
				tryToSwitchTab(INDEX_CITY_FILTER);
			}
		});
		mOptionsContainer = contentView.findViewById(R.id.options_container);

		//设置点击背景返回，而不是消费事件
		((ListenedDrawRelativeLayout) contentView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// Example: a 720 px wide screen gives 360, and the indicator's margins are zeroed so the
		// translation lines up exactly with each half.
		indicatorWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTabIndicator.getLayoutParams();
		params.width = indicatorWidth;
		params.leftMargin = 0;
		params.rightMargin = 0;
		mTabIndicator.setLayoutParams(params);

		// Must be set before switchPickerType, which otherwise returns early and would skip adding
		// the panes and replaying the stored selection.
		isInitData = true;
		switchPickerType(type);
		return (ListenedDrawRelativeLayout) contentView;
	}

	@Override
	protected void onShow() {
		if (mOnPickListener != null) {
			mOnPickListener.onShow();
		}

		mViewImpl.onShow();
	}

	@Override
	protected void onDismiss() {
		if (mOnPickListener != null) {
			mOnPickListener.onDismiss();
		}

		// The listener's onDismiss is always called, but a manual dismiss skips restoring the
		// panes.
		if (isManualDismiss) {
			return;
		}

		// For both panes, the distance view is reset first; if its selection is non-empty and
		// lacks the all-distances key, the distance tab is kept and the city pane cleared.
		// Otherwise the city tab is shown with the stored places, or with the nation root, which
		// is also reported to the listener.
		switch (type) {
			case TYPE_SHOW_ALL:
				mDistanceViewImpl.reset();
				List<String> selectedData = mDistanceViewImpl.getSelectedDistance();
				//直接点击返回按钮，默认全国
				if (!CollectionUtil.isEmpty(selectedData) && !selectedData.contains(
					PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key)) {
					tryToSwitchTab(INDEX_DISTANCE_FILTER);
					clearCityPicker();
				} else {
					tryToSwitchTab(INDEX_CITY_FILTER);
					clearDistancePicker();

					if (CollectionUtil.isEmpty(mPresenter.getOriginalPlaces())) {
						List<Place> places = new ArrayList<>();
						places.add(mPresenter.getNationRootPlace());
						mPresenter.pickPlace(places);
						if (mOnPickListener != null) {
							mOnPickListener.onPick(new PickResult(mViewImpl.getSelectedPlaces(), null));
						}
					} else {
						List<Place> places = new ArrayList<>();
						places.addAll(mPresenter.getOriginalPlaces());
						mPresenter.pickPlace(places);
					}
				}
				break;
			// With an empty original selection the nation root is picked and reported; otherwise
			// the presenter's original places are re-picked from a copy.
			case TYPE_SHOW_CITY_ONLY:
				if (CollectionUtil.isEmpty(mPresenter.getOriginalPlaces())) {
					List<Place> places = new ArrayList<>();
					places.add(mPresenter.getNationRootPlace());
					mPresenter.pickPlace(places);
					if (mOnPickListener != null) {
						mOnPickListener.onPick(new PickResult(mViewImpl.getSelectedPlaces(), null));
					}
				} else {
					List<Place> places = new ArrayList<>();
					places.addAll(mPresenter.getOriginalPlaces());
					mPresenter.pickPlace(places);
				}
				break;
			case TYPE_SHOW_DISTANCE_ONLY:
				// Only the distance view is reset; no pick is reported.
				mDistanceViewImpl.reset();
				break;
		}
	}

	private boolean isShowDistancePicker() {
		return type == CityPickerType.TYPE_SHOW_ALL || type == CityPickerType.TYPE_SHOW_DISTANCE_ONLY;
	}

	private boolean isShowCityPicker() {
		return type == CityPickerType.TYPE_SHOW_ALL || type == CityPickerType.TYPE_SHOW_CITY_ONLY;
	}

	@Override
	protected String getPopupWdName() {
		return "DestinationMultiPicker";
	}

	public void show() {
	}

	/**
	 * 筛选结果
	 */
	public class PickResult {
		public List<Place> places;
		public List<String> distances;

		public PickResult(List<Place> places, List<String> distances) {
			this.places = places;
			this.distances = distances;
		}

		/**
		 * Distances take priority over places. For example, keys a and b are joined as the
		 * configured display text of a, a comma, and the display text of b. Places are joined by
		 * their short names the same way, and when both lists are empty the result is an empty
		 * string.
		 */
		@Override
		public String toString() {
			//优先显示路程距离筛选结果
			if (!CollectionUtil.isEmpty(distances)) {
				StringBuilder resultString = new StringBuilder();
				for (int i = 0; i < distances.size(); i++) {
					if (resultString.length() > 0) {
						resultString.append(",");
					}
					resultString.append(PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
				}
				return resultString.toString();
			}

			if (!CollectionUtil.isEmpty(places)) {
				StringBuilder resultString = new StringBuilder();
				for (int i = 0; i < places.size(); i++) {
					if (resultString.length() > 0) {
						resultString.append(",");
					}
					resultString.append(places.get(i).getShortName());
				}
				return resultString.toString();
			}
			return "";
		}
	}

	/**
	 * onShow and onDismiss come from the popup lifecycle; in every onPick call in this class one
	 * list of the PickResult is null.
	 */
	public interface OnPickListener {
		void onShow();

		void onDismiss();

		void onPick(PickResult pickResult);
	}

}
