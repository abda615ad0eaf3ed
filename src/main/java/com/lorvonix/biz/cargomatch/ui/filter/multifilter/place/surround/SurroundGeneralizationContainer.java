/*
 * Shows a titled four-column grid of nearby cities for the chosen destinations and reports which
 * ones the user picked. A host calls init with a page name before refresh. refresh reads the
 * page's last start city and posts a request with the destination codes, the adapter's current
 * picks and the previous server answer. On reply it fills the grid and re-picks the server's
 * chosen ids. Taps are tracked and then forwarded to OnItemClickListener, and getResult turns the
 * picks and the last server data into JSON for the caller.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.CommonPlaceAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCityHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SurroundGeneralizationContainer extends LinearLayout {

    private RecyclerView mPlaceRv;
    private CommonPlaceAdapter mPlaceAdapter;
    private OnItemClickListener mItemClickListener;
    /**
     * Last server answer that held at least one city. It is sent back as lastChosenSurroundingArea
     * on the next refresh and read for allLine in getResult, and it stays null until such a reply
     * arrives.
     */
    private SurroundingGeneralizationData lastServerData;
    /**
     * Set only by init. refresh throws and getResult returns null while it is empty.
     */
    private String mPageName;

    private List<Integer> lastSelectedCodes;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public SurroundGeneralizationContainer(Context context) {
        this(context, null);
    }

    public SurroundGeneralizationContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurroundGeneralizationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setPadding(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), 0);

        TextView titleTv = new TextView(getContext());
        titleTv.setText("周边城市");
        titleTv.setTextSize(14);
        titleTv.setTextColor(0xFF333333);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 10));
        titleTv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(titleTv);

        mPlaceRv = new RecyclerView(getContext());
        // The column count of 4 appears in both the layout manager and the divider decoration, so
        // change them together or the 10dp gaps land in the wrong places.
        mPlaceRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPlaceRv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPlaceRv.addItemDecoration(new GridDividerItemDecoration(getContext(), 4, DensityUtil.dip2px(getContext(), 10), android.R.color.transparent, false));
        mPlaceAdapter = new CommonPlaceAdapter(getContext());
        mPlaceRv.setAdapter(mPlaceAdapter);
        mPlaceAdapter.setOnItemClickListener(new CommonPlaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Tracking runs before the listener null check, so taps are logged even when no
                // listener is set.
                CMModuleHelper.getTracker()
                        .tap(mPageName, "nearbycity")
                        .param("choose_city", mPlaceAdapter.getItem(position).getShortName())
                        .track();

                if (mItemClickListener == null) return;
                // Passes the clicked view's selection state as it is when the adapter calls back,
                // plus the tapped city's code.
                mItemClickListener.onItemClicked(view.isSelected(), mPlaceAdapter.getItem(position).getCode());

            }
        });
        addView(mPlaceRv);
    }

    public void init(String pageName) {
        this.mPageName = pageName;
    }

    /**
     * mPageName must already be set by init or this throws, while the pageName argument chooses
     * whose last start city is read. The section hides itself when the new nearby-place mode is
     * off, when no start city is remembered, when the reply has no data, or when both id lists
     * yield no places.
     */
    public void refresh(String pageName, List<Integer> selectedDestCodes) {
        if (TextUtils.isEmpty(mPageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        if (!NearbyPlaceParams.isNewType) {
            setVisibility(View.GONE);
            return;
        }

        lastSelectedCodes = selectedDestCodes;

        PlacePickResult lastStartPlaceIntentData = StartCityHelper.INSTANCE.getLastStartCity(pageName);
        if (lastStartPlaceIntentData == null || CollectionUtil.isEmpty(lastStartPlaceIntentData.places)) {
            setVisibility(View.GONE);
            return;
        }

        SurroundingGeneralizationRequest request = new SurroundingGeneralizationRequest();
        // Only the first remembered start place is sent as the start city.
        request.startCityId = String.valueOf(lastStartPlaceIntentData.places.get(0).getCode());
        request.endCityIds = ListConvertHelper.INSTANCE.convertInt2String(selectedDestCodes);
        request.flag = SurroundGeneralizationHelper.INSTANCE.isSurroundingGeneralizationRecommendOpened(pageName);
        request.lastChosenSurroundingArea = lastServerData == null ? null : lastServerData.chosenSurroundingArea;
        // Current picks are read before loadData replaces the grid, so the server sees what was
        // ticked in the grid shown so far.
        request.chosenSurroundingAreaIds = ListConvertHelper.INSTANCE.convertInt2String(mPlaceAdapter.getSelectedPlaceCodes());
        CMModuleHelper.getNetwork()
                .getService(CMApi.class)
                .surroundingAreaGeneralization(request)
                .enqueue(new BizSafeCallback<BizObjResponse<SurroundingGeneralizationData>>(getContext()) {
                    @Override
                    public void onBizSuccess(BizObjResponse<SurroundingGeneralizationData> data) {
                        if (data.getData() == null) {
                            setVisibility(View.GONE);
                            return;
                        }
                        // Chosen places come first and new ones are appended. For example, chosen
                        // ["1"] and new ["2","3"] give places 1, 2, 3, with only 1 re-picked
                        // below.
                        List<Place> result = ListConvertHelper.INSTANCE.convertStrCodes2Places(data.getData().chosenSurroundingAreaIds);
                        if (CollectionUtil.isEmpty(result)) {
                            // Replaced with a fresh list so the new places below have a list to be
                            // added to.
                            result = new ArrayList<>();
                        }
                        List<Place> result2 = ListConvertHelper.INSTANCE.convertStrCodes2Places(data.getData().newSurroundingAreaIds);
                        if (CollectionUtil.isNotEmpty(result2)) {
                            result.addAll(result2);
                        }
                        if (CollectionUtil.isEmpty(result)) {
                            setVisibility(View.GONE);
                            return;
                        }
                        CMModuleHelper.getTracker()
                                .exposure(mPageName, "destination_nearbycity")
                                .track();

                        setVisibility(View.VISIBLE);
                        // Saved only after the reply is known to hold cities, so a reply with no
                        // data or no places keeps the previous answer for the next request.
                        lastServerData = data.getData();
                        mPlaceAdapter.loadData(result);
                        // Re-picks only the server's chosen ids, so newly suggested cities start
                        // unpicked.
                        mPlaceAdapter.pickPlacesByCodes(ListConvertHelper.INSTANCE.convertString2Int(data.getData().chosenSurroundingAreaIds));
                    }
                });

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every hide, including the early returns in refresh, also passes null to the adapter's
        // pickPlacesByCodes.
        if (visibility == View.GONE) {
            mPlaceAdapter.pickPlacesByCodes(null);
        }
    }

    // Builds a JSON summary of the surrounding-city selection for the current page.
    public String getResult() {
        // Without a page name the enable flag cannot be looked up, so no JSON is built.
        if (TextUtils.isEmpty(mPageName)) {
            return null;
        }
        JsonObject object = new JsonObject();
        object.addProperty("enable", SurroundGeneralizationHelper.INSTANCE.isSurroundingGeneralizationRecommendOpened(mPageName));
        StringBuilder builder = new StringBuilder();
        List<Integer> selects = mPlaceAdapter.getSelectedPlaceCodes();
        if (CollectionUtil.isNotEmpty(selects)) {
            for (Integer item : selects) {
                builder.append(item).append(",");
            }
            builder.substring(0, builder.length() - 1);
        }
        // Drops the trailing comma. For example, picks 12 and 34 build "12,34," and give "12,34",
        // and with no picks the property is null.
        object.addProperty("hitEndCity", builder.length() > 0 ?
                builder.substring(0, builder.length() - 1) : null);

        // Stays null until a reply has been stored by refresh.
        object.addProperty("allLine", lastServerData != null ? lastServerData.allExpandLine : null);

        return object.toString();
    }

    public interface OnItemClickListener {
        void onItemClicked(boolean isSelected, int place);
    }
}
