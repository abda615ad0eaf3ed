/*
 * Wraps a single-choice place picker in a popup and keeps the last chosen place as a
 * PlacePickResult. initView loads the full place list once and wires the confirm and outer-area
 * clicks. On confirm, the first selected PlaceBean becomes a one-element place list, is stored
 * without rebinding, and TYPE_CONFIRM is sent before the popup hides. onShow sizes the picker,
 * sends the shown event, and binds the list, with the stored city preselected if there is one.
 * checkAndSave is the shared store path: it ignores null and redraws the picker only when isResume
 * is true and the view exists.
 */
package com.mb.cargomatch.common.ui.filter.picker.sharetruck;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.mb.lib.ui.citypicker.PlaceBean;
import com.mb.lib.ui.citypicker.data.CityPickerDataHelper;
import com.mb.lib.ui.citypicker.widget.single.SinglePickerView;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SinglePlacePickerHelper extends BasePickerHelper implements IPickerHelperView<PlacePickResult> {
	/**
	 * 弹框事件类型
	 */
	public static final int TYPE_DIALOG_SHOWN = 1;
	public static final int TYPE_DIALOG_DISMISS = 2;
	public static final int TYPE_CONFIRM = 3;

	private SinglePickerView mSinglePickerView;
	private List<PlaceBean> placeBeanList;

	public PlacePickResult mCurrentData;

	private DataChangeListener mListener;

	public String mPageName;

	/**
	 * Throws IllegalArgumentException when pageName is null or empty, so every instance has a page
	 * name.
	 */
	public SinglePlacePickerHelper(Context context, String pageName) {
		super(context);
		if (TextUtils.isEmpty(pageName)) {
			throw new IllegalArgumentException("pagename should not be null...");
		}
		mPageName = pageName;
	}

	@Override
	protected ListenedDrawLinearLayout createContentView() {
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.view_picker_single_place, null);
		initView(contentView);
		return (ListenedDrawLinearLayout) contentView;
	}

	private void initView(View view) {
		// Loaded once per content view and reused by every later bindData call.
		placeBeanList = CityPickerDataHelper.getAllPlaceBeanList();
		mSinglePickerView = (SinglePickerView)view.findViewById(R.id.singlePickView);
		mSinglePickerView.setAllCityEnable(true);
		view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List selectList = mSinglePickerView.getSelectResult();
				if (selectList != null && selectList.size() > 0) {
					// Only the first element of the raw list is used; any others are ignored.
					PlaceBean placeBean = (PlaceBean) selectList.get(0);
					PlacePickResult pickResult = new PlacePickResult();
					// The Place gets the bean's id and level, with its name used for two fields;
					// the remaining arguments are fixed constants.
					pickResult.places = Collections.singletonList(new Place(placeBean.getId(),-1,placeBean.getName(),placeBean.getName(),placeBean.getLevel(),0,0));
					// isResume false stores the result without calling setDefault or bindData,
					// because the picker already shows this choice.
					checkAndSave(pickResult,false);
				}
				// The confirm event and hide also happen when nothing is selected; in that case
				// mCurrentData keeps its earlier value.
				onListenerCalled(TYPE_CONFIRM, null);
				hideView();
			}
		});
		view.findViewById(R.id.view_outer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideView();
			}
		});
	}

	@Override
	protected void onShow() {
		ViewGroup.LayoutParams layoutParams = mSinglePickerView.getLayoutParams();
		// The picker height is the popup height minus CMUtil's dip2px(112); for example, if that
		// returns 336 for a 1920-pixel popup, the picker gets 1584.
		layoutParams.height = mPopupWindow.getHeight() - CMUtil.INSTANCE.dip2px(112);
		mSinglePickerView.setLayoutParams(layoutParams);
		onListenerCalled(TYPE_DIALOG_SHOWN, null);
		// With stored data, the bindData call inside checkAndSave is used instead, so the list is
		// bound once either way.
		if (mCurrentData == null) {
			mSinglePickerView.bindData(3, placeBeanList);
		}
		checkAndSave(mCurrentData,true);
	}

	@Override
	protected void onDismiss() {
		onListenerCalled(TYPE_DIALOG_DISMISS, null);
	}

	@Override
	public PlacePickResult getSelectedData() {
		return mCurrentData;
	}

	@Override
	public void setSelectedData(PlacePickResult data) {
		// A null argument is ignored, so the previous choice survives.
		if (data == null) {
			return;
		}
		checkAndSave(data,true);
	}

	@Override
	public void setDataChangedListener(DataChangeListener listener) {
		mListener = listener;
	}

	private void checkAndSave(PlacePickResult data, boolean isResume) {
		if (data == null) {
			return;
		}
		mCurrentData = data;
		// When the view is not yet built, only the value is stored; the next onShow applies it.
		if (!isResume || mSinglePickerView == null) {
			return;
		}
		// setDefault is called before bindData, so the rebind already has the stored city as its
		// default.
		mSinglePickerView.setDefault(data.getCityId());
		mSinglePickerView.bindData(3, placeBeanList);
	}

	private void onListenerCalled(int type, Map<String, String> data) {
		if (mListener == null) {
			return;
		}

		mListener.OnDataChanged(type, data);
	}
}
