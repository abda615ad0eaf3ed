/*
 * Lets the user build a route subscription from one or more start places, one or more end places,
 * a truck-using type and a set of truck lengths and types. On confirm it either creates a new
 * subscription, updates the one passed in through the arguments, or hands the selection back to
 * the hosting activity as JSON. Place picking follows one of two flows, chosen by the dynamic
 * config flag at index 0: a separate address screen reached through startActivityForResult, or an
 * in-page single picker driven by scroll and layout tricks. Results from every launched picker
 * come back through onActivityResult into fields that the submit methods later join into
 * comma-separated strings. The views must be bound by initView before initData writes the edited
 * line into them.
 */
package com.mb.cargomatch.biz.search.subscribe.impl;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.AddSubscribeActivity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadProvinceRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddSubscribeEditView;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.ListenedScrollView;
import com.mb.cargomatch.common.list.list.filter.FilterAttrBean;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypePickerActivity;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypePickerDialog;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.mb.cargomatch.common.list.list.filter.TruckUsingTypePickerDialog;
import com.mb.cargomatch.common.ui.address.SelectAddressActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.PlaceSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.bean.IDataStream;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSubscribeFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in initData. EXTRA_TRUCK_USING_TYPE is
     * instead the key of the using-type picker's result, read in onActivityResult for request
     * 1003.
     */
    public static final String EXTRA_IS_EDITING = "extra_is_editing";
    public static final String EXTRA_SUBSCRIBE_LINE = "extra_subscribe_line";
    public static final String EXTRA_BACK_FIRSTPAGE = "extra_back_firstpage";
    public static final String EXTRA_TRUCK_USING_TYPE = "extra_truck_using_type";
    private static final String TAG = AddSubscribeFragment.class.getSimpleName();
    /**
     * Result key under which the address screen returns its ArrayList of places for requests 1001
     * and 1002.
     */
    public static final String RESULT_SELECT_PLACE_LIST = "result_select_place_list";

    private ListenedScrollView mScrollView;
    private View mPlaceHolderView;
    private AddSubscribeEditView mStartPlaceView;
    private AddSubscribeEditView mEndPlaceView;
    private TextView mTruckUsingTypeTv;
    private TextView mTruckLengthAndTypeTv;
    private View mConfirmBtn;

    /**
     * Issues the network calls for nearby cities, new subscriptions and subscription updates.
     */
    private SubscribeModel subscribeModel = new SubscribeModel();
    /**
     * currentEditing holds one of these two values and tells the shared picker's onPick which view
     * receives the picked place. It must be set before the picker is toggled.
     */
    private static final int EDITING_START_PLACE = 1;
    private static final int EDITING_END_PLACE = 2;
    private int currentEditing;
    private PlaceSinglePickerHelper mPlaceSinglePickerHelper;
    /**
     * True while the placeholder is stretched to the scroll view's height so the end-place view
     * can be scrolled to the top. scrollToTop clears it once the scroll is back at offset 0.
     */
    private boolean adjustLayout;
    private SubscribeLine mSubscribeLine;
    /**
     * Holds a mix of TruckLengthOptValue entries (single lengths) and TruckLengthOptInterval
     * entries (ranges). The picker result in onActivityResult replaces the whole list.
     */
    private ArrayList<TruckLengthOpt> mTruckLengths = new ArrayList<>();
    private ArrayList<Integer> mTruckTypes = new ArrayList<>();
    private boolean isEditing;
    private YmmProgressDialog dialog;
    private boolean backFirstpage;
    private boolean isFromRnDriverUploadAddress;
    /**
     * -1 means no type has been chosen yet. setTruckUsingType shows a label only for values above
     * the no-limit key.
     */
    private int mTruckUsingType = -1;

    /**
     * Add mode: with no arguments initData finds a null bundle and only clears the using-type
     * label.
     */
    public static AddSubscribeFragment newInstance() {
        AddSubscribeFragment fragment = new AddSubscribeFragment();
        return fragment;
    }

    /**
     * Edit mode: isEditing is always true here, and backFirstpage decides where the user lands
     * after a successful update.
     */
    public static AddSubscribeFragment newInstance(SubscribeLine subscribeLine, boolean backFirstpage) {
        AddSubscribeFragment fragment = new AddSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SUBSCRIBE_LINE, subscribeLine);
        bundle.putBoolean(EXTRA_IS_EDITING, true);
        bundle.putBoolean(EXTRA_BACK_FIRSTPAGE, backFirstpage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The single-place picker is built once per fragment, before any view exists, so the onAdd
        // handlers can toggle it later.
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.filterValidPlace = true;
        params.requiredStyle = 6;
        mPlaceSinglePickerHelper = new PlaceSinglePickerHelper(getActivity(), params, getActivity());
        mPlaceSinglePickerHelper.setOnPickListener(new PlaceSinglePickerHelper.OnPickListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Clears any leftover selection so the next opening starts empty, then undoes the
                // stretched layout if the end-place flow set it up.
                if (mPlaceSinglePickerHelper.getSelectedPlace() != null) {
                    mPlaceSinglePickerHelper.clear();
                }
                scrollToTop();
            }

            @Override
            public void onPick(Place place) {
                // A place with code 0 is dropped. If currentEditing is still its default 0, the
                // place goes to neither view.
                if (place != null && place.getCode() == 0) {
                    return;
                }
                if (currentEditing == EDITING_START_PLACE) {
                    mStartPlaceView.addSelectedPlace(place);
                } else if (currentEditing == EDITING_END_PLACE) {
                    mEndPlaceView.addSelectedPlace(place);
                }
            }
        });
    }

    /**
     * Copies the arguments into fields and the views. With no bundle or no line, only the
     * using-type label is set and the truck lists stay empty.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            setTruckUsingType(mTruckUsingType);
            return;
        }
        mSubscribeLine = bundle.getParcelable(EXTRA_SUBSCRIBE_LINE);
        isEditing = bundle.getBoolean(EXTRA_IS_EDITING);
        backFirstpage = bundle.getBoolean(EXTRA_BACK_FIRSTPAGE);

        if (mSubscribeLine != null) {
            // Exact float match: an edited line whose upper length is 4.2 gets a toast and has its
            // upper reset to 0. This happens before the lengths and the label are derived below,
            // so those use 0.
            if (4.2f == mSubscribeLine.getTruckLengthUpper()) {
                Toast.makeText(getActivity(), "<4.2米的设置已取消", Toast.LENGTH_SHORT).show();
                mSubscribeLine.setTruckLengthUpper(0f);
            }
            // The start and end views are filled before the null check below, which returns early
            // without touching the truck fields.
            mStartPlaceView.setSelectedPlaces(mSubscribeLine.getStarts());
            mEndPlaceView.setSelectedPlaces(mSubscribeLine.getEnds());
        }
        if (mSubscribeLine == null) {
            setTruckUsingType(mTruckUsingType);
            return;
        }
        // The utility turns the line's stored lengths and upper bound into picker options. These
        // seed the lists that the picker dialog opens with.
        List<TruckLengthOpt> truckLengths = TruckLengthAndTypeUtils.getTruckLengthList(mSubscribeLine.getTruckLengths(), mSubscribeLine.getTruckLengthUpper());
        List<Integer> truckTypes = TruckLengthAndTypeUtils.getTruckTypeList(mSubscribeLine.getTruckTypes());
        if (CollectionUtil.isNotEmpty(truckLengths)) {
            mTruckLengths.addAll(truckLengths);
        }
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            mTruckTypes.addAll(truckTypes);
        }
        // The line's LCL type is used only in edit mode, otherwise -1. Both newInstance paths that
        // carry a line set isEditing to true.
        mTruckUsingType = isEditing ? mSubscribeLine.getLclType() : -1;
        setTruckUsingType(mTruckUsingType);
        mTruckLengthAndTypeTv.setText(TruckLengthAndTypeUtils.formatTruckLengthAndType(
                mSubscribeLine.getTruckLengthUpper(), mSubscribeLine.getTruckLengths(),
                mSubscribeLine.getTruckTypes(), false));

    }

    /**
     * Inflates with a clone of the inflater bound to the activity, so the layout resolves
     * resources and theme through the activity. With a null root, no container layout params are
     * applied.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.cloneInContext(getActivity()).inflate(R.layout.fragment_add_subscribe, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: initView binds the views, initEvent attaches listeners to them, and
        // initData then writes the edited line into those same views.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        initData();
    }

    private void initView(View view) {
        mScrollView = view.findViewById(R.id.scrollView);
        mPlaceHolderView = view.findViewById(R.id.placeholder_view);
        mStartPlaceView = view.findViewById(R.id.start_place_addSubscribeView);
        mEndPlaceView = view.findViewById(R.id.end_place_addSubscribeView);
        mTruckUsingTypeTv = view.findViewById(R.id.edit_truck_using_type_btn);
        mTruckLengthAndTypeTv = view.findViewById(R.id.edit_truck_length_and_type_btn);
        mConfirmBtn = view.findViewById(R.id.confirm_btn);
        // True only when the host is AddSubscribeActivity with refer page "rn_address". In that
        // case the truck selector is hidden and confirm returns a result instead of calling the
        // network.
        isFromRnDriverUploadAddress = getActivity() instanceof AddSubscribeActivity &&
                "rn_address".equals(((AddSubscribeActivity) getActivity()).getReferPageName());
        mTruckLengthAndTypeTv.setVisibility(isFromRnDriverUploadAddress ? View.GONE : View.VISIBLE);
    }

    private void initEvent() {
        // While the layout is stretched, any touch scrolls back to the top, and returning true
        // consumes the event.
        mScrollView.setOnInterceptTouchListener(new ListenedScrollView.OnInterceptTouchListener() {
            @Override
            public boolean onIntercept(MotionEvent event) {
                if (adjustLayout) {
                    scrollToTop();
                    return true;
                }
                return false;
            }
        });
        mStartPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(View view) {
                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("choose_departure")
                        .tap().enqueue();
                YmmLogger.commonLog()
                        .page("add_sub_ltlgoods")
                        .elementId("add_subline_from")
                        .tap().enqueue();
                // When the flag at index 0 is "1", the address screen opens with the current start
                // list under request 1001. Otherwise the in-page picker opens at once, since the
                // start view needs no scrolling.
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    //跳转新界面
                    startActivityForResult(SelectAddressActivity.buildIntent(getActivity(), true, (ArrayList<Place>) mStartPlaceView.getSelectedPlaceList()), 1001);
                } else {
                    currentEditing = EDITING_START_PLACE;
                    mPlaceSinglePickerHelper.toggle(view);
                }
            }

            @Override
            public void onFirstItemChanged(final Place firstPlace) {
                // When the first start place is cleared, the nearby-city suggestions are cleared
                // too.
                if (firstPlace == null) {
                    mStartPlaceView.setNearbyPlaceList(null);
                    return;
                }
                // The new address flow shows no nearby suggestions, so no request is made.
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    return;
                }
                // Asks for cities near the first place's code and turns the returned city codes
                // into Place objects for the suggestion list. On error the suggestions are
                // cleared.
                subscribeModel.getNearbyCityList(getActivity(), String.valueOf(firstPlace.getCode()),
                        new IDataStream<SubscribeModel.NearbyCityResp>() {
                            @Override
                            public void onPostData(SubscribeModel.NearbyCityResp data) {
                                List<String> citys = data.getCitys();
                                List<Place> places = PlaceManager.getInstance(getActivity()).getPlaceList(citys);
                                mStartPlaceView.setNearbyPlaceList(places);
                            }

                            @Override
                            public void onPostComplete() {
                            }

                            @Override
                            public void onPostError(ErrorInfo errorInfo) {
                                mStartPlaceView.setNearbyPlaceList(null);
                            }
                        });
            }
        });
        mEndPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(final View view) {
                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("choose_destination")
                        .tap().enqueue();
                YmmLogger.commonLog()
                        .page("add_sub_ltlgoods")
                        .elementId("add_subline_to")
                        .tap().enqueue();
                // Mirrors the start-place handler, with request code 1002 for the end list.
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    //跳转新界面
                    startActivityForResult(SelectAddressActivity.buildIntent(getActivity(), false, (ArrayList<Place>) mEndPlaceView.getSelectedPlaceList()), 1002);
                } else {
                    // Stretches the placeholder to the scroll view's height so there is room to
                    // scroll the end view to the top, and flags the layout as adjusted.
                    adjustLayout = true;
                    mPlaceHolderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScrollView.getHeight()));
                    // Waits one pre-draw so the new placeholder height is laid out before
                    // scrolling. The listener removes itself so this runs once, and returning true
                    // lets the frame draw.
                    mPlaceHolderView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mPlaceHolderView.getViewTreeObserver().removeOnPreDrawListener(this);
                            mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
                                boolean isStop;

                                @Override
                                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                                    // The picker opens only when the scroll offset equals the end
                                    // view's top exactly. For example, with the view's top at 480
                                    // it opens at t == 480, and isStop stops a second toggle from
                                    // the same listener.
                                    if (t == mEndPlaceView.getTop() && !isStop) {
                                        isStop = !isStop;
                                        currentEditing = EDITING_END_PLACE;
                                        mPlaceSinglePickerHelper.toggle(view);
                                    }
                                }
                            });
                            mScrollView.smoothScrollTo(0, mEndPlaceView.getTop());

                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFirstItemChanged(final Place firstPlace) {
                // Same nearby-city handling as the start view, applied to the end view.
                if (firstPlace == null) {
                    mEndPlaceView.setNearbyPlaceList(null);
                    return;
                }
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    return;
                }
                subscribeModel.getNearbyCityList(getActivity(), String.valueOf(firstPlace.getCode()),
                        new IDataStream<SubscribeModel.NearbyCityResp>() {
                            @Override
                            public void onPostData(SubscribeModel.NearbyCityResp data) {
                                List<String> citys = data.getCitys();
                                List<Place> places = PlaceManager.getInstance(getActivity()).getPlaceList(citys);
                                mEndPlaceView.setNearbyPlaceList(places);
                            }

                            @Override
                            public void onPostComplete() {
                            }

                            @Override
                            public void onPostError(ErrorInfo errorInfo) {
                                mEndPlaceView.setNearbyPlaceList(null);
                            }
                        });
            }
        });
        mTruckUsingTypeTv.setOnClickListener(this);
        mTruckLengthAndTypeTv.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        // The same index-0 flag picks the titles and the toast style of the start view, matching
        // the place flow chosen in onAdd.
        if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
            mStartPlaceView.setToastGray(false);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_plea));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_plea));
        } else {
            mStartPlaceView.setToastGray(true);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_start));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_end));
        }
    }

    /**
     * Does nothing unless the layout was stretched. Otherwise it scrolls to 0 and, once offset 0
     * is reported, clears adjustLayout and shrinks the placeholder to wrap content. Until then,
     * touches keep being intercepted.
     */
    private void scrollToTop() {
        if (!adjustLayout) {
            return;
        }
        mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            boolean isStop;

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t == 0 && !isStop) {
                    isStop = !isStop;
                    adjustLayout = false;
                    mPlaceHolderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_truck_length_and_type_btn) {
            YmmLogger.commonLog()
                    .page("add_sub_ltlgoods")
                    .elementId("select_vehicle_type")
                    .tap().enqueue();
            // The flag at index 1 picks a dialog or a full activity. Both use request 1000, the
            // current lists and choice mode 2, but only the dialog also turns off length editing.
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(1))) {
                //弹窗形式
                Intent intent = new TruckLengthAndTypePickerDialog.Builder(getActivity())
                        .withTruckLength(mTruckLengths)
                        .withTruckType(mTruckTypes)
                        .setTruckTypeChoiceMode(2)
                        .setTruckLengthChoiceMode(2)
                        .setTruckLengthSupportRangeFilter(true)
                        .setTruckLengthEditable(false)
                        .build();
                startActivityForResult(intent, 1000);
            } else {
                startActivityForResult(new TruckLengthAndTypePickerActivity.Builder(getActivity())
                        .withTruckLength(mTruckLengths)
                        .withTruckType(mTruckTypes)
                        .setTruckTypeChoiceMode(2)
                        .setTruckLengthChoiceMode(2)
                        .setTruckLengthSupportRangeFilter(true)
                        .build(), 1000);
            }
        } else if (v.getId() == R.id.confirm_btn) {
            // Ignores repeated taps on confirm that the fast-click utility reports as too quick
            // for this view id.
            if (ConfigableFastClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Only after both place lists pass validation are the taps logged and one of three
            // outcomes chosen: an RN result, an update, or a new subscription.
            if (checkParams()) {
                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("submit")
                        .param("refer_button", isEditing ? "edit" : "add")
                        .tap().enqueue();
                YmmLogger.commonLog()
                        .page("add_sub_ltlgoods")
                        .elementId("add_subline_confirm")
                        .tap().enqueue();
                if (isFromRnDriverUploadAddress) {
                    setRnResult();
                } else {
                    if (isEditing) {
                        updateSubscribe();
                    } else {
                        addSubscribe();
                    }
                }
            }
        } else if (v.getId() == R.id.edit_truck_using_type_btn) {
            YmmLogger.commonLog()
                    .page("add_sub_ltlgoods")
                    .elementId("select_cargo_type")
                    .tap().enqueue();
            // The picker opens with the current type preselected and answers on request 1003.
            Intent intent = TruckUsingTypePickerDialog.buildIntent(getActivity(), mTruckUsingType);
            startActivityForResult(intent, 1003);
        }
    }

    /**
     * Checks the start list first, so when both lists are empty only the start-place toast
     * appears. The message wording follows the same index-0 flag as the titles.
     */
    private boolean checkParams() {
        List<Place> startPlaceList = mStartPlaceView.getSelectedPlaceList();
        List<Place> endPlaceList = mEndPlaceView.getSelectedPlaceList();
        if (CollectionUtil.isEmpty(startPlaceList)) {
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_load_empty_alert));
            } else {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_place_empty_alert));
            }
            return false;
        } else if (CollectionUtil.isEmpty(endPlaceList)) {
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_end_noload_empty_alert));
            } else {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_end_place_empty_alert));
            }
            return false;
        }
        return true;
    }

    /**
     * Shows the loading dialog first, and onPostComplete hides it. Value lengths are joined with
     * commas, while each interval sets only the upper bound, so the last interval wins. For
     * example, [6.8, interval with upper 4.2, 9.6] sends "6.8,9.6" with an upper of 4.2.
     */
    private void addSubscribe() {
        showLoading();
        StringBuilder truckLengths = new StringBuilder();
        float truckLengthUpper = 0f;
        for (int i = 0; i < mTruckLengths.size(); i++) {
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                // A comma goes in only once the builder already holds text, so the string has no
                // leading comma.
                if (!TextUtils.isEmpty(truckLengths)) {
                    truckLengths.append(",");
                }
                truckLengths.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                truckLengthUpper = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }
        }
        StringBuilder truckTypes = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(truckTypes)) {
                truckTypes.append(",");
            }
            truckTypes.append(mTruckTypes.get(i));
        }
        // Places are sent as comma-separated codes, and the seventh argument is always passed as
        // an empty string.
        subscribeModel.subscribe(getActivity(), mTruckUsingType,
                formatPlaceIds(mStartPlaceView.getSelectedPlaceList()),
                formatPlaceIds(mEndPlaceView.getSelectedPlaceList()),
                truckTypes.toString(), truckLengths.toString(), "", truckLengthUpper,
                new SimpleDataStream<JsonResult<SubscribeData>>(getActivity()) {
                    @Override
                    public void onPostData(JsonResult<SubscribeData> jsonResult) {
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_success));
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                        // Posted sticky so that a subscriber registering after this activity
                        // finishes still receives the result.
                        EventBus.getDefault().postSticky(new SubscribeSuccessEvent(jsonResult));
                        getActivity().finish();
                    }

                    @Override
                    public void onPostError(ErrorInfo errorInfo) {
                        // Falls back to the default error handling of SimpleDataStream.
                        super.onPostError(errorInfo);
                    }

                    @Override
                    public void onPostComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Needs the line passed in through the arguments. Without it, the method returns before the
     * loading dialog is shown. The truck strings are built exactly as in addSubscribe.
     */
    private void updateSubscribe() {
        if (mSubscribeLine == null) {
            return;
        }
        showLoading();
        StringBuilder truckLengths = new StringBuilder();
        float truckLengthUpper = 0f;
        for (int i = 0; i < mTruckLengths.size(); i++) {
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                if (!TextUtils.isEmpty(truckLengths)) {
                    truckLengths.append(",");
                }
                truckLengths.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                truckLengthUpper = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }
        }
        StringBuilder truckTypes = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(truckTypes)) {
                truckTypes.append(",");
            }
            truckTypes.append(mTruckTypes.get(i));
        }

        // Sends the original line's search ids and group id together with the newly chosen places
        // and truck settings.
        subscribeModel.updateSubscribe(getActivity(),  mTruckUsingType,
                mSubscribeLine.getSearchIds(),
                mSubscribeLine.getGroupId(),
                formatPlaceIds(mStartPlaceView.getSelectedPlaceList()),
                formatPlaceIds(mEndPlaceView.getSelectedPlaceList()),
                truckTypes.toString(), truckLengths.toString(), truckLengthUpper,
                new SimpleDataStream<JsonResult>(getActivity()) {
                    @Override
                    public void onPostData(JsonResult jsonResult) {
                        // Skips all UI work if the fragment is no longer attached when the
                        // response arrives.
                        if (!isAdded()) {
                            return;
                        }
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_update_success));
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());

                        // When backFirstpage is set, the default target is the subscribed page. In
                        // the HCB app it is instead the main screen, at the cargo tab of the
                        // driver or shipper service.
                        if (backFirstpage) {
                            Intent intent = Router.route(getActivity(), UriFactory.subscribed());
                            if (AppClientUtil.isHCBApp()) {
                                if (ClientUtil.isDriverClient()) {
                                    int pos = ApiManager.getImpl(MaintabService.class).getMainTabPos(
                                        "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "mainViewOptV2");
                                    if (pos == -1) {
                                        pos = 1;
                                    }
                                    Uri uri = new Uri.Builder().scheme("ymm").authority("main").path("main")
                                            .appendQueryParameter("index", String.valueOf(pos))
                                        .build();
                                    intent = Router.route(getActivity(), uri);
                                } else {
                                    int pos = ApiManager.getImpl(MaintabService.class).getMainTabPos(
                                            "com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService", "mainViewOptV2");
                                    if (pos == -1) {
                                        pos = 1;
                                    }
                                    Uri uri = new Uri.Builder().scheme("ymm").authority("main").path("main")
                                            .appendQueryParameter("index", String.valueOf(pos))
                                            .build();
                                    intent = Router.route(getActivity(), uri);
                                }
                            }
                            // If routing gives no intent, the method returns here and finish() is
                            // not called.
                            if (intent == null) {
                                return;
                            }
                            startActivity(intent);
                        }
                        getActivity().finish();
                    }

                    @Override
                    public void onPostComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Joins the place codes with commas in list order. For example, codes 110000 and 310000 give
     * "110000,310000", and an empty list gives "".
     */
    private String formatPlaceIds(List<Place> placeList) {
        StringBuilder placesEsb = new StringBuilder();
        for (Place place : placeList) {
            if (!TextUtils.isEmpty(placesEsb)) {
                placesEsb.append(",");
            }
            placesEsb.append(place.getCode());
        }
        return placesEsb.toString();
    }

    /**
     * Creates one non-cancelable dialog on first use and reuses it on later calls.
     */
    public void showLoading() {
        if (dialog == null) {
            dialog = new YmmProgressDialog(getActivity());
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 把选中的地址回传给 RN 页面
     */
    private void setRnResult() {
        // "starts" and "ends" carry the codes exactly as selected. "startList", "endList" and
        // "routeText" use the lists in which depth-3 places are replaced by their parent city.
        final JSONObject jsonObject = new JSONObject();
        List<Place> startList = getUploadCityProvice(mStartPlaceView.getSelectedPlaceList());
        List<Place> endList = getUploadCityProvice(mEndPlaceView.getSelectedPlaceList());

        String line = SubscribeUtils.formatLineString(getContext(), formatPlaceIds(startList), formatPlaceIds(endList));
        try {
            jsonObject.put("starts", formatPlaceIds(mStartPlaceView.getSelectedPlaceList()));
            jsonObject.put("ends", formatPlaceIds(mEndPlaceView.getSelectedPlaceList()));
            jsonObject.put("routeText", line);
            jsonObject.put("startList", getRnUploadList(startList));
            jsonObject.put("endList", getRnUploadList(endList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // The JSON goes back under "params" with RESULT_OK, and the activity then finishes.
        intent.putExtra("params", jsonObject.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Depth 1 becomes a province bean holding the code. Depth 2 becomes a bean with the parent
     * city code (or -1 if none) and its own code. All other depths are dropped before the list is
     * serialized to JSON.
     */
    private String getRnUploadList(List<Place> uploadProvinces) {
        List<Object> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(uploadProvinces)) {
            for (Place place : uploadProvinces) {
                Object object = null;
                switch (place.getDepth()) {
                    case 1:
                        object = new DriverUploadProvinceRnBean(place.getCode());
                        break;
                    case 2:
                        Place parent = PlaceManager.getInstance(getContext()).getParentCity(place);
                        object = new DriverUploadRnBean(parent != null ? parent.getCode() : -1, place.getCode());
                        break;
                    default:
                        object = null;
                        break;
                }
                if (object != null) {
                    list.add(object);
                }
            }
        }
        return JsonUtil.toJson(list);
    }

    /**
     * Keeps depth-1 and depth-2 places, replaces each depth-3 place with its parent city (or drops
     * it if it has none), and keeps any other depth unchanged. Two districts of the same city
     * therefore add that city twice.
     */
    private List<Place> getUploadCityProvice(List<Place> places) {
        List<Place> uploadProvinces = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(places)) {
            for (Place place : places) {
                switch (place.getDepth()) {
                    case 1:
                        uploadProvinces.add(place);
                        break;
                    case 2:
                        uploadProvinces.add(place);
                        break;
                    case 3:
                        Place parent = PlaceManager.getInstance(getContext()).getParentCity(place);
                        if (parent != null) {
                            uploadProvinces.add(parent);
                        }
                        break;
                    default:
                        uploadProvinces.add(place);
                        break;
                }
            }
        }
        return uploadProvinces;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are applied.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1000) {
                // Request 1000 replaces both truck lists with the picker's output and redraws the
                // summary label from them.
                mTruckLengths = data.getParcelableArrayListExtra("extra_truck_length");
                mTruckTypes = (ArrayList<Integer>) data.getSerializableExtra("extra_truck_type");
                mTruckLengthAndTypeTv.setText(TruckLengthAndTypeUtils.formatTruckLengthAndType(mTruckLengths, mTruckTypes));
            } else if (requestCode == 1001) {
                ArrayList<Place> selectedPlaces = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mStartPlaceView.setSelectedPlaceList(selectedPlaces);
            } else if (requestCode == 1002) {
                ArrayList<Place> selectedPlaces = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mEndPlaceView.setSelectedPlaceList(selectedPlaces);
            } else if (requestCode == 1003) {
                // Request 1003 falls back to the no-limit key when the extra is missing, which
                // clears the label.
                mTruckUsingType = data.getIntExtra(EXTRA_TRUCK_USING_TYPE, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
                setTruckUsingType(mTruckUsingType);
            }
        }
    }

    /**
     * Looks up the display text in the configured using-type list by matching the attr against
     * mTruckUsingType; every caller here passes that field. Values at or below the no-limit key
     * blank the label, and if nothing matches the label is left unchanged.
     */
    private void setTruckUsingType(int truckUsingType){
        List<FilterAttrBean<Integer>> truckUsingTypes =  PluginCargoConfiguration.getInstance().getTruckUsingType();
        if(truckUsingType > ((Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key).intValue()){
            for(FilterAttrBean<Integer> attrBean: truckUsingTypes){
                if(attrBean.getAttr().intValue() == mTruckUsingType){
                    mTruckUsingTypeTv.setText(attrBean.getDisplayText());
                    break;
                }
            }
        }else {
            mTruckUsingTypeTv.setText("");
        }
    }

}
