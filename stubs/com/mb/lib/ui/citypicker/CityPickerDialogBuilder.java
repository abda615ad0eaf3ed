// Stand-in for the maker's city-picker library class com.mb.lib.ui.citypicker.CityPickerDialogBuilder: a
// dialog with a title, an optional search box, a SinglePickerView and confirm and cancel buttons.
package com.mb.lib.ui.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.ui.citypicker.widget.single.SinglePickerView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogBuilder {
    private final Context mContext;
    private String mTitle;
    private int mSelectLevel = 3;
    private int mSelectType = 1;
    private boolean mCanceledOnTouchOutside = true;
    private int mDefaultPlaceId;
    private AbsPlacePickerEventListener mListener;
    private boolean mSearchEnable;
    private boolean mAllCityEnable;
    private boolean mAllProvinceEnable;
    private boolean mAllNationEnable;
    private List<PlaceBean> mPlaces = new ArrayList<>();

    public CityPickerDialogBuilder(Context context) {
        mContext = context;
    }

    public CityPickerDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    /** How deep a pick goes: 1 province, 2 city, 3 district. */
    public CityPickerDialogBuilder setSelectLevel(int level) {
        mSelectLevel = level;
        return this;
    }

    /** 1 picks one place. */
    public CityPickerDialogBuilder setSelectType(int type) {
        mSelectType = type;
        return this;
    }

    public CityPickerDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    public CityPickerDialogBuilder setDefaultPlaceId(int placeId) {
        mDefaultPlaceId = placeId;
        return this;
    }

    public CityPickerDialogBuilder setEventListener(AbsPlacePickerEventListener listener) {
        mListener = listener;
        return this;
    }

    public CityPickerDialogBuilder setSearchEnable(boolean enable) {
        mSearchEnable = enable;
        return this;
    }

    public CityPickerDialogBuilder setAllCityEnable(boolean enable) {
        mAllCityEnable = enable;
        return this;
    }

    public CityPickerDialogBuilder setAllProvinceEnable(boolean enable) {
        mAllProvinceEnable = enable;
        return this;
    }

    public CityPickerDialogBuilder setAllNationEnable(boolean enable) {
        mAllNationEnable = enable;
        return this;
    }

    public CityPickerDialogBuilder setPlaceData(List<PlaceBean> places) {
        mPlaces = places == null ? new ArrayList<PlaceBean>() : places;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        final SinglePickerView picker = new SinglePickerView(mContext);
        picker.setAllCityEnable(mAllCityEnable || mAllProvinceEnable);
        picker.setAllNationEnable(mAllNationEnable);
        picker.setDefault(mDefaultPlaceId);
        if (mSearchEnable) {
            EditText search = new EditText(mContext);
            search.setHint("搜索城市");
            search.setSingleLine();
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    picker.bindData(mSelectLevel, filter(mPlaces, s.toString().trim()));
                }
            });
            root.addView(search);
        }
        int height = (int) (320 * mContext.getResources().getDisplayMetrics().density);
        root.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        picker.bindData(mSelectLevel, mPlaces);

        LinearLayout buttons = new LinearLayout(mContext);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.cancel());
        Button confirm = new Button(mContext);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            List<PlaceBean> result = picker.getSelectResult();
            if (result.isEmpty()) {
                return;
            }
            dialog.dismiss();
            if (mListener != null) {
                mListener.onCompleted(result);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.setOnCancelListener(d -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        dialog.setOnShowListener(d -> {
            if (mListener != null) {
                mListener.onShow();
            }
        });
        return dialog;
    }

    /** The provinces that hold a place whose name holds the key, keeping only the matching line. */
    private static List<PlaceBean> filter(List<PlaceBean> places, String key) {
        if (key.isEmpty()) {
            return places;
        }
        List<PlaceBean> kept = new ArrayList<>();
        for (PlaceBean place : places) {
            if (place.getName().contains(key) || contains(place.getChildren(), key)) {
                kept.add(place);
            }
        }
        return kept;
    }

    private static boolean contains(List<PlaceBean> places, String key) {
        for (PlaceBean place : places) {
            if (place.getName().contains(key) || contains(place.getChildren(), key)) {
                return true;
            }
        }
        return false;
    }
}
