/*
 * Opens a place multi-picker seeded with the caller's current places. When the user confirms, it
 * returns those places plus the newly picked ones as its result. buildIntent fixes the title,
 * style and must-select flag and stores the current list; onCreate restores that list and installs
 * a pick listener that merges new picks and caps the total at MAX_COUNT.
 */
package com.lorvonix.biz.cargo.impl.consignor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.PlaceMultiPickerActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceMultiPickerViewImpl;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加货主常跑线路地点选择页面，本地需求带回选择结果到调用方
 */
public class RoutineLinePlacePickerActivity extends PlaceMultiPickerActivity {
	private static final String EXTRA_PLACE_LIST = "extra_place_list";
	private static final int MAX_COUNT = 30;

	private ArrayList<Place> mPlaceList;

	public static void enterForResult(Activity ctx, ArrayList<Place> currentList) {
		// Started with request code 100, which the caller must match in onActivityResult.
		ctx.startActivityForResult(buildIntent(ctx, currentList), 100);
	}

	public static Intent buildIntent(Activity ctx, ArrayList<Place> currentList) {
		Intent intent = new Intent(ctx, RoutineLinePlacePickerActivity.class);
		PlaceMultiPickerParams params = new PlaceMultiPickerParams();
		params.title = "添加常跑地点";
		params.requiredStyle = 6;
		params.mustSelect = true;
		intent.putExtra(EXTRA_PARAMS, params);
		intent.putExtra(EXTRA_PLACE_LIST, currentList);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPlaceList = (ArrayList<Place>) getIntent().getSerializableExtra(EXTRA_PLACE_LIST);
		// A missing extra starts from an empty list, so the pick listener can use it directly.
		if (mPlaceList == null) mPlaceList = new ArrayList<>();

		mViewImpl.setOnPickListener(new PlaceMultiPickerViewImpl.OnPickListener() {
			@Override
			public boolean onPick(List<Place> placeList) {
				List<Place> addList = new ArrayList<Place>();
				for (int i = 0; i < placeList.size(); i++) {
					Place place = placeList.get(i);
					// Places already in the list, compared with equals, are skipped so they are
					// not counted twice.
					if (mPlaceList.contains(place)) continue;
					addList.add(place);
				}
				// The cap counts existing plus new places. With 28 held, 2 new places make 30 and
				// pass; 3 new would make 31, so the toast shows, nothing is added, and false is
				// returned without a result or finish.
				if (mPlaceList.size() + addList.size() > MAX_COUNT) {
					UiTools.showToast(RoutineLinePlacePickerActivity.this, getString(R.string.alert_routine_place_max, MAX_COUNT));
					return false;
				}
				mPlaceList.addAll(addList);

				Intent intent = new Intent();
				// The extra holds the whole merged list, not only the new places.
				intent.putExtra("result_place_list", mPlaceList);
				setResult(RESULT_OK, intent);
				finish();
				return true;
			}
		});
	}
}
