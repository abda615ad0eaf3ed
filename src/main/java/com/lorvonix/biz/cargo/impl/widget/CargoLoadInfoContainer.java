/*
 * A vertical block for a cargo's loading information: a list of stop rows, a loading-method label,
 * a distance line and an optional address-protection tip. setData fills the list with
 * CargoInfoAddressWidget rows. setSpecialLineData fills it with CargoSpecialLineInfoAddressWidget
 * rows separated by thin dividers and hides the loading-method label. Both then pass the distances
 * to setTotalDistance and setCurrentDistance. LoadData and its nested AdInfo carry the values in.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class CargoLoadInfoContainer extends LinearLayout {

    protected TextView mTvLoadingMethod;
    private TextView mTvCurrentDistance;
    protected LinearLayout mContainerAddress;
    private LinearLayout mLlTip;
    private TextView mTvTip;
    private OnCargoLoadInfoListener mOnCargoLoadInfoListener;

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnCargoLoadInfoListener(OnCargoLoadInfoListener onCargoLoadInfoListener) {
        mOnCargoLoadInfoListener = onCargoLoadInfoListener;
    }

    public interface OnCargoLoadInfoListener {
        void onShowMapClick(View v);
    }


    public CargoLoadInfoContainer(Context context) {
        this(context, null);
    }

    public CargoLoadInfoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoLoadInfoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.container_cargo_info_load, this);
        mTvLoadingMethod = (TextView) findViewById(R.id.tv_loadingMethod);
        mTvCurrentDistance = (TextView) findViewById(R.id.tv_currentDistance);
        mContainerAddress = (LinearLayout) findViewById(R.id.container_content);
        mLlTip = (LinearLayout) findViewById(R.id.ll_address_protection_tip);
        mTvTip = (TextView) findViewById(R.id.tv_address_protection_tip);

        // This orientation makes the rows and dividers added later stack from top to bottom.
        mContainerAddress.setOrientation(VERTICAL);
    }

    /**
     * Stop rows are rebuilt only when the list is non-empty; a null or empty list keeps the rows
     * from the previous call, and an empty loading type keeps the previous label text.
     */
    public void setData(LoadData mLoadData) {
        if (mLoadData == null) {
            return;
        }
        String loadType = mLoadData.getLoadType();
        String totalDistance = mLoadData.getTotalDistance();
        String currentDistance = mLoadData.getCurrentDistance();
        List<LoadData.AdInfo> data = mLoadData.getAdListData();

        if (CollectionUtil.isNotEmpty(data)) {
            // Clearing first keeps a repeated call from appending a second copy of the rows.
            mContainerAddress.removeAllViews();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                LoadData.AdInfo mAdInfo = data.get(i);
                // One new row per AdInfo, in list order.
                CargoInfoAddressWidget mCargoInfoAddressWidget = new CargoInfoAddressWidget(getContext());
                mCargoInfoAddressWidget.setData(mAdInfo);
                mContainerAddress.addView(mCargoInfoAddressWidget);
            }
        }

        if (!StringUtil.isEmpty(loadType)) {
            mTvLoadingMethod.setText(loadType);
        }
        setTotalDistance(totalDistance);
        setCurrentDistance(currentDistance);
    }

    /**
     * For example, three stops produce five children: row, divider, row, divider, row. As in
     * setData, a null or empty list keeps the old rows.
     */
    public void setSpecialLineData(LoadData mLoadData) {
        if (mLoadData == null) {
            return;
        }
        mLoadData.getLoadType();
        String totalDistance = mLoadData.getTotalDistance();
        String currentDistance = mLoadData.getCurrentDistance();
        List<LoadData.AdInfo> data = mLoadData.getAdListData();

        if (CollectionUtil.isNotEmpty(data)) {
            mContainerAddress.removeAllViews();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                LoadData.AdInfo mAdInfo = data.get(i);
                // These rows turn a trailing 自提 or 自送 in the place name into a tag, unlike the
                // plain rows built by setData.
                CargoSpecialLineInfoAddressWidget mCargoInfoAddressWidget = new CargoSpecialLineInfoAddressWidget(getContext());
                mCargoInfoAddressWidget.setData(mAdInfo);
                mContainerAddress.addView(mCargoInfoAddressWidget);
                // No divider follows the last row.
                if (i != size - 1) {
                    // The divider is one pixel high and full width, indented 24dp on the left,
                    // with 18dp of space below it before the next row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 24);
                    layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 18);
                    View line = new View(getContext());
                    line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_line));
                    mContainerAddress.addView(line, layoutParams);
                }
            }
        }
        // The label stays hidden afterwards, because setData only sets its text and never makes it
        // visible again.
        mTvLoadingMethod.setVisibility(GONE);
        setTotalDistance(totalDistance);
        setCurrentDistance(currentDistance);
    }

    /**
     * The tip shows only when the model marks the cargo as address-protected and carries non-empty
     * tip text; otherwise it is hidden. A null model leaves the tip as it was.
     */
    public void setDetailAddressProtectionTips(CargoDetailModel cargoDetailModel) {
        if (cargoDetailModel == null) {
            return;
        }
        if (cargoDetailModel.isDetailAddressProtectionCargo() && !TextUtils.isEmpty(cargoDetailModel.detailAddressProtectionTips)) {
            mLlTip.setVisibility(VISIBLE);
            mTvTip.setText(cargoDetailModel.detailAddressProtectionTips);
        } else {
            mLlTip.setVisibility(GONE);
        }
    }

    /**
     * An empty value keeps the previous text. Otherwise the value is appended to a fixed
     * six-character prefix and styled from its first occurrence to the end. For "12km" the value
     * is found at index 6, so the style covers indices 6 to 10.
     */
    public void setCurrentDistance(String currentDistance) {
        if (!StringUtil.isEmpty(currentDistance)) {
            String s = "距装货地约 " + currentDistance;
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            TextAppearanceSpan span = new TextAppearanceSpan(getContext(), R.style.style_cargo_info);
            int i = builder.toString().indexOf(currentDistance);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading onto text inserted at either
            // edge of the range.
            builder.setSpan(span, i, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCurrentDistance.setText(builder);
        }
    }

    public void setTotalDistance(String totalDistance) {
    }

    /**
     * Value holder passed to setData and setSpecialLineData; each constructor leaves the fields it
     * does not take null.
     */
    public static class LoadData {
        private String mLoadingMethod;
        private String mTotalDistance;
        private String mCurrentDistance;
        private List<AdInfo> mAdListData;

        public LoadData() {
        }

        public LoadData(String loadType) {
            mLoadingMethod = loadType;
        }

        public LoadData(String loadType, String totalDistance, String currentDistance) {
            mLoadingMethod = loadType;
            mTotalDistance = totalDistance;
            mCurrentDistance = currentDistance;
        }

        public LoadData(String loadType, String totalDistance, String currentDistance, List<AdInfo> data) {
            this.mLoadingMethod = loadType;
            this.mTotalDistance = totalDistance;
            this.mCurrentDistance = currentDistance;
            this.mAdListData = data;
        }

        public String getLoadType() {
            return mLoadingMethod;
        }

        public void setLoadType(String mLoadingMethod) {
            this.mLoadingMethod = mLoadingMethod;
        }

        public String getTotalDistance() {
            return mTotalDistance;
        }

        public void setTotalDistance(String mTotalDistance) {
            this.mTotalDistance = mTotalDistance;
        }

        public String getCurrentDistance() {
            return mCurrentDistance;
        }

        public void setCurrentDistance(String mCurrentDistance) {
            this.mCurrentDistance = mCurrentDistance;
        }

        public List<AdInfo> getAdListData() {
            return mAdListData;
        }

        public void setAdListData(List<AdInfo> mAdListData) {
            this.mAdListData = mAdListData;
        }

        /**
         * One stop of the route, read by the address widgets. Every constructor takes an address
         * and a place name. The date and icon are optional and stay null or 0 when omitted.
         */
        public static class AdInfo {
            private String mAddress;   //地址
            private String mPoiName;   //地点名称（可能以自提、自送结尾）
            private String mDateTime;  //时间
            private int mRes;  //地址类型图标
            //没时间
            public AdInfo(String address, String type) {
                this.mAddress = address;
                this.mPoiName = type;
            }
            //没时间
            public AdInfo(int res, String address, String type) {
                this.mRes = res;
                this.mAddress = address;
                this.mPoiName = type;
            }
            //无地址类型
            public AdInfo(String dateTime, String address, String type) {
                this.mDateTime = dateTime;
                this.mAddress = address;
                this.mPoiName = type;
            }
            public AdInfo(String dateTime, int res, String address,String type) {
                this.mDateTime = dateTime;
                this.mRes = res;
                this.mAddress = address;
                this.mPoiName = type;
            }

            public String getDateTime() {
                return mDateTime;
            }

            public void setDateTime(String mDateTime) {
                this.mDateTime = mDateTime;
            }

            public int getRes() {
                return mRes;
            }

            public void setRes(int mRes) {
                this.mRes = mRes;
            }

            public String getAddress() {
                return mAddress;
            }

            public void setAddress(String mAddress) {
                this.mAddress = mAddress;
            }

            public String getPoiName() {
                return mPoiName;
            }

            public void setPoiName(String mPoiName) {
                this.mPoiName = mPoiName;
            }
        }

    }
}
