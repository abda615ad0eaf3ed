/*
 * Lays out a horizontal bar of filter selectors in this order: start city, transfer toggle,
 * destination, empty-upload and preference, followed by a voice selector. Every change from these
 * selectors is funnelled into one outside DataChangeListener as type -1 with null data. init must
 * run once after construction, because it creates every selector and assigns each selector field;
 * other calls before that will dereference null fields. getSelectedData and setSelectedData
 * translate between one combined FilterSelectedData and the selectors' own data objects. Voice
 * results are turned into city, truck length and truck type selections.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlEmptyUploadData;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlPreferenceData;
import com.lorvonix.biz.cargomatch.ui.filter.selector.VoiceSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.emptyupload.LtlEmptyUploadSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.LtlDestinationSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.start.LtlStartCitySelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.preference.LtlPreferenceSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.transfer.TransferView;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LtlFilterView extends LinearLayout implements IFilterView {
    /**
     * Set at the start of init, before any init* helper runs, so every selector's init receives
     * this value.
     */
    private String mPageName;

    private ISelectorView<PlacePickResult> mStartIfv;
    private ISelectorView<LtlEmptyUploadData> mEmptyUploadIfv;
    /**
     * Placed between the start and end selectors and linked to both in init; both city listeners
     * and setSelectedData reset it with check(false).
     */
    private ITransferView mTransferIfv;
    private ISelectorView<PlacePickResult> mEndIfv;
    private ISelectorView<LtlPreferenceData> mLtlPreferenceIfv;
    /**
     * Can be null; onListenerCalled then drops every change notification.
     */
    private DataChangeListener mDataChangeListener;

    public LtlFilterView(Context context) {
        this(context, null);
    }

    public LtlFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only styles the bar; no children exist until init. The 15dp end padding is converted to
     * pixels for the current screen density.
     */
    public LtlFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int paddingEnd = DensityUtil.dip2px(getContext(), 15f);
        setPadding(0, 0, paddingEnd, 0);
    }

    /**
     * addView appends, so the order of these calls fixes the left-to-right order of the children.
     * The transfer view is linked last because mStartIfv and mEndIfv are only non-null after both
     * city selectors are built. Calling init a second time would append another full set of
     * children.
     */
    public void init(String pageName) {
        mPageName = pageName;
        initStartCity();
        initTransfer();
        initEndCity();
        initEmptyUpload();
        initPreference();
        initVoice();
        mTransferIfv.init(mPageName, mStartIfv, mEndIfv);
    }


    /**
     * Width 0 with weight 1 makes the start, end, empty-upload and preference selectors split the
     * width left after the fixed-size children.
     */
    private void initStartCity() {
        LtlStartCitySelector startCityIfv = new LtlStartCitySelector(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        startCityIfv.setLayoutParams(params);
        addView(startCityIfv);
        startCityIfv.init(mPageName);
        mStartIfv = startCityIfv;

       // A start-city change first resets the transfer view, then reports a generic change. The
       // selector's own type and params are not passed on. mTransferIfv is read when the callback
       // fires, and init has assigned it by then.
       startCityIfv.setDataChangedListener(new DataChangeListener() {
           @Override
           public void OnDataChanged(int type, Map<String, String> params) {
               mTransferIfv.check(false);
               onListenerCalled(-1, null);
           }
       });
    }

    private void initEndCity() {
        LtlDestinationSelector endCityIfv = new LtlDestinationSelector(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        endCityIfv.setLayoutParams(params);
        endCityIfv.init(mPageName);
        mEndIfv = endCityIfv;
        addView(endCityIfv);
        // Same rule as the start city: a destination change resets the transfer view before the
        // generic change is reported.
        mEndIfv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> params) {
                mTransferIfv.check(false);
                onListenerCalled(-1, null);
            }
        });
    }

    /**
     * Fixed 25dp width and no weight, so the transfer view never competes for the shared width.
     * Its height wraps its content instead of filling the bar.
     */
    private void initTransfer() {
        TransferView transferView = new TransferView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            DensityUtil.dip2px(getContext(), 25f), ViewGroup.LayoutParams.WRAP_CONTENT);
        transferView.setLayoutParams(params);
        addView(transferView);
        mTransferIfv = transferView;
        // A click only reports a change; this class does not read or toggle the transfer state
        // here.
        transferView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onListenerCalled(-1, null);
            }
        });
    }

    private void initEmptyUpload() {
        LtlEmptyUploadSelector emptyUploadSelector = new LtlEmptyUploadSelector(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        emptyUploadSelector.setLayoutParams(params);
        emptyUploadSelector.init(mPageName);
        addView(emptyUploadSelector);
        mEmptyUploadIfv = emptyUploadSelector;
        // Unlike the city selectors, an empty-upload change leaves the transfer view untouched.
        emptyUploadSelector.setDataChangedListener(new DataChangeListener() {
            @Override public void OnDataChanged(int type, Map<String, String> params) {
                onListenerCalled(-1, null);
            }
        });
    }

    private void initPreference() {
        LtlPreferenceSelector ltlPreferenceSelector = new LtlPreferenceSelector(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        ltlPreferenceSelector.setLayoutParams(params);
        ltlPreferenceSelector.init(mPageName);
        addView(ltlPreferenceSelector);
        mLtlPreferenceIfv = ltlPreferenceSelector;
        // Preference changes also only forward a generic notification.
        ltlPreferenceSelector.setDataChangedListener(new DataChangeListener() {
            @Override public void OnDataChanged(int type, Map<String, String> params) {
                onListenerCalled(-1, null);
            }
        });
    }

    /**
     * No layout params are set, so addView gives this view LinearLayout's default wrap-content
     * params.
     */
    private void initVoice() {
        VoiceSelector voiceSelector = new VoiceSelector(getContext());
        voiceSelector.init(mPageName);
        voiceSelector.setOnVoiceResultListener(new VoiceSelector.OnVoiceResultListener() {
            // Example: an option that updates the start city and types [1, 2]. The start selector
            // gets the single place looked up by code, and the transfer view is reset. The
            // preference data is read or created, its truckTypeList becomes ["1", "2"], and it is
            // written back. The listener then fires once.
            @Override public void onGetResult(VoiceToOptionModel.Option option) {
                boolean hasUpdateData = false;

                if (option.isShouldUpdateStart()) {
                    // The start result always holds exactly one place, the one returned for the
                    // option's start code.
                    Place startPlace = PlaceManager.getInstance(getContext()).getPlace(option.getStartCode());
                    PlacePickResult startResult = new PlacePickResult();
                    startResult.places = new ArrayList<>();
                    startResult.places.add(startPlace);
                    mStartIfv.setSelectedData(startResult);
                    hasUpdateData = true;
                }

                if (option.isShouldUpdateEnd()) {
                    List<Place> endPlaces = option.getEndPlaces();
                    PlacePickResult endResult = new PlacePickResult();
                    endResult.places = endPlaces;
                    mEndIfv.setSelectedData(endResult);
                    hasUpdateData = true;
                }

                // Checked before the length and type blocks run, so only a start or end change
                // resets the transfer view.
                if (hasUpdateData) {
                    mTransferIfv.check(false);
                }

                // The current preference data is changed in place, so its cargo type survives a
                // voice update. A fresh object is used only when the selector returns null.
                LtlPreferenceData ltlPreferenceData = mLtlPreferenceIfv.getSelectedData();

                if (ltlPreferenceData == null) {
                    ltlPreferenceData = new LtlPreferenceData();
                }

                if (option.isShouldUpdateLength()) {
                    if (ltlPreferenceData.truckLengthResult == null) {
                        ltlPreferenceData.truckLengthResult = new TruckLengthResult();
                    }
                    // The length list is replaced, not appended to. Only TruckLengthOptValue
                    // entries are kept, stored as strings of their values, so other option kinds
                    // are dropped and the list can end up empty.
                    ltlPreferenceData.truckLengthResult.truckLengthList = new ArrayList<>();
                    for (TruckLengthOpt lengthOpt : option.getTruckLenthOpts()) {
                        if(lengthOpt instanceof TruckLengthOptValue) {
                            ltlPreferenceData.truckLengthResult.truckLengthList.add(String.valueOf(((TruckLengthOptValue) lengthOpt).getValue()));
                        }
                    }

                    hasUpdateData = true;
                }

                if (option.isShouldUpdateTypes()) {
                    if (ltlPreferenceData.truckTypeResult == null) {
                        ltlPreferenceData.truckTypeResult = new TruckTypeResult();
                    }
                    // The type list is likewise replaced, and each Integer code becomes its
                    // decimal string.
                    ltlPreferenceData.truckTypeResult.truckTypeList = new ArrayList<>();
                    option.getTruckTypes();
                    for (Integer truckType : option.getTruckTypes()) {
                        ltlPreferenceData.truckTypeResult.truckTypeList.add(String.valueOf(truckType));
                    }
                    hasUpdateData = true;
                }

                // The preference selector is only written back when length or type changed. A
                // city-only result leaves it as it was.
                if (option.isShouldUpdateLength() || option.isShouldUpdateTypes()) {
                    mLtlPreferenceIfv.setSelectedData(ltlPreferenceData);
                }

                // One notification per voice result, however many parts changed.
                if (hasUpdateData) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(voiceSelector);
    }

    /**
     * Event type 1 just reports a change. Event type 2 is forwarded as SelectorViewEvent(1) to the
     * empty-upload selector, but only when pickerPosition is 3. Every other type or position is
     * ignored.
     */
    @Override public void sendEvents(FilterViewEvent filterViewEvent) {
        switch (filterViewEvent.eventType) {
            case 1:
                onListenerCalled(-1, null);
                break;
            case 2:
                if (filterViewEvent.pickerPosition == 3) {
                    mEmptyUploadIfv.sendEvents(new SelectorViewEvent(1));
                }
                break;
        }
    }

    /**
     * A null argument changes nothing. Otherwise both cities are always overwritten, even with
     * null results, and the transfer view is reset.
     */
    @Override public void setSelectedData(FilterSelectedData filterSelectedData) {
        if (filterSelectedData == null) {
            return;
        }
        mStartIfv.setSelectedData(filterSelectedData.startCityResult);
        mEndIfv.setSelectedData(filterSelectedData.endCityResult);
        mTransferIfv.check(false);

        // Empty-upload selection is replaced only when load time, volume or weight is present; with
        // all null it keeps its current state.
        if (filterSelectedData.cargoVolumeResult != null || filterSelectedData.cargoWeightResult != null
                || filterSelectedData.loadTimeResult != null) {
            LtlEmptyUploadData emptyUploadData = new LtlEmptyUploadData();
            emptyUploadData.loadTimeResult = filterSelectedData.loadTimeResult;
            emptyUploadData.cargoVolumeResult = filterSelectedData.cargoVolumeResult;
            emptyUploadData.cargoWeightResult = filterSelectedData.cargoWeightResult;
            mEmptyUploadIfv.setSelectedData(emptyUploadData);
        }

        // Same rule as empty-upload: the preference selector keeps its current state unless cargo
        // type, truck type or truck length is present. If it is replaced, any of those three that
        // is null becomes null.
        if (filterSelectedData.cargoTypeResult != null || filterSelectedData.truckTypeResult != null
                || filterSelectedData.truckLengthResult != null) {
            LtlPreferenceData preferenceData = new LtlPreferenceData();
            preferenceData.cargoTypeResult = filterSelectedData.cargoTypeResult;
            preferenceData.truckTypeResult = filterSelectedData.truckTypeResult;
            preferenceData.truckLengthResult = filterSelectedData.truckLengthResult;
            mLtlPreferenceIfv.setSelectedData(preferenceData);
        }
    }

    /**
     * Builds a new FilterSelectedData on each call and assigns the selectors' result objects
     * directly, without copying them. When a selector returns null, its three fields stay null.
     */
    @Override public FilterSelectedData getSelectedData() {
        FilterSelectedData filterSelectedData = new FilterSelectedData();
        filterSelectedData.startCityResult = mStartIfv.getSelectedData();
        filterSelectedData.endCityResult = mEndIfv.getSelectedData();

        LtlEmptyUploadData emptyUploadData = mEmptyUploadIfv.getSelectedData();
        if (emptyUploadData != null) {
            filterSelectedData.loadTimeResult = emptyUploadData.loadTimeResult;
            filterSelectedData.cargoWeightResult = emptyUploadData.cargoWeightResult;
            filterSelectedData.cargoVolumeResult = emptyUploadData.cargoVolumeResult;
        }

        LtlPreferenceData preferenceData = mLtlPreferenceIfv.getSelectedData();
        if (preferenceData != null) {
            filterSelectedData.truckLengthResult = preferenceData.truckLengthResult;
            filterSelectedData.truckTypeResult = preferenceData.truckTypeResult;
            filterSelectedData.cargoTypeResult = preferenceData.cargoTypeResult;
        }
        return filterSelectedData;
    }

    /**
     * Replaces any earlier listener; passing null stops all notifications.
     */
    @Override public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.mDataChangeListener = dataChangeListener;
    }

    /**
     * Passes dataType and data through unchanged. Every caller in this class sends -1 and null.
     */
    private void onListenerCalled(int dataType, HashMap<String, String> data) {
        if (mDataChangeListener == null) {
            return;
        }

        mDataChangeListener.OnDataChanged(dataType, data);
    }

    //零担暂不支持快捷筛选
    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutList) {

    }
}
