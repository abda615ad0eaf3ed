/*
 * Screen for adding or editing a subscribed route: the driver picks one or more start and end
 * places, a truck-using type and truck lengths and types, then saves. onViewCreated runs initView,
 * initEvent and initData in that order, because initData fills in views that initView has just
 * looked up. Places come from a full-screen address activity or an inline single picker, depending
 * on index 0 of the dynamic integrate-change config. Confirm validates both place lists, then
 * adds, updates or, when opened from the RN address page, returns the route as a JSON result
 * without calling the server. Picker screens report back through onActivityResult with request
 * codes 1000 to 1003.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.address.SelectAddressActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.PlaceSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadProvinceRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ListenedScrollView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerDialog;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckUsingTypePickerDialog;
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

/**
 * Fragment that owns the form state. The truck lists, the using type and the two place views are
 * read together when the form is submitted.
 */
public class AddSubscribeFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key; only the two-argument newInstance sets it, always to true, so a fragment built
     * that way updates rather than adds.
     */
    public static final String EXTRA_IS_EDITING = "extra_is_editing";
    public static final String EXTRA_SUBSCRIBE_LINE = "extra_subscribe_line";
    public static final String EXTRA_BACK_FIRSTPAGE = "extra_back_firstpage";
    /**
     * Extra under which SelectAddressActivity returns the chosen places for request codes 1001 and
     * 1002.
     */
    public static final String RESULT_SELECT_PLACE_LIST = "result_select_place_list";
    /**
     * Extra holding the chosen type returned for request code 1003.
     */
    public static final String EXTRA_TRUCK_USING_TYPE = "extra_truck_using_type";
    private static final String TAG = AddSubscribeFragment.class.getSimpleName();

    /**
     * Line being edited. It is null for a new subscription, and then updateSubscribe does nothing.
     */
    private SubscribeLine mSubscribeLine;
    private boolean isEditing;
    /**
     * When true, a successful update routes to another page before this one finishes.
     */
    private boolean backFirstpage;

    private ListenedScrollView mScrollView;
    /**
     * Spacer below the form. It is stretched to the scroll view's height so the end-place view can
     * scroll to the top, and shrunk back in scrollToTop.
     */
    private View mPlaceHolderView;
    private AddSubscribeEditView mStartPlaceView;
    private AddSubscribeEditView mEndPlaceView;
    private TextView mTruckUsingTypeTv;
    private TextView mTruckLengthAndTypeTv;
    private View mConfirmBtn;

    private PlaceSinglePickerHelper mPlaceSinglePickerHelper;
    private static final int EDITING_START_PLACE = 1;
    private static final int EDITING_END_PLACE = 2;
    /**
     * Either EDITING_START_PLACE or EDITING_END_PLACE. It tells the shared picker's onPick which
     * view receives the place, so it must be set before the picker is toggled.
     */
    private int currentEditing;//当前正在编辑的地址
    /**
     * True from the moment the end picker starts scrolling the end view up until scrollToTop has
     * brought the view back to 0. While it is true, the scroll view swallows touches.
     */
    private boolean adjustLayout;//是否调整布局

    private SubscribeModel subscribeModel = new SubscribeModel();
    /**
     * Lengths sent to the server: TruckLengthOptValue items become a comma list, and a
     * TruckLengthOptInterval supplies the upper bound.
     */
    private ArrayList<TruckLengthOpt> mTruckLengths = new ArrayList<>();
    private ArrayList<Integer> mTruckTypes = new ArrayList<>();
    /**
     * Created lazily by showLoading and reused for every request.
     */
    private YmmProgressDialog dialog;
    // 从RN地址页进入时，结果返回给RN页面
    private boolean isFromRnDriverUploadAddress;

    /**
     * Chosen truck-using type. It starts at -1, is taken from the line only when editing, and is
     * replaced by the 1003 result.
     */
    private int mTruckUsingType = -1;

    public static AddSubscribeFragment newInstance() {
        return new AddSubscribeFragment();
    }

    /**
     * Builds an edit-mode fragment. The line is parcelled into the arguments and EXTRA_IS_EDITING
     * is forced to true.
     */
    public static AddSubscribeFragment newInstance(SubscribeLine subscribeLine, boolean backFirstpage) {
        AddSubscribeFragment fragment = new AddSubscribeFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_SUBSCRIBE_LINE, subscribeLine);
        args.putBoolean(EXTRA_IS_EDITING, true);
        args.putBoolean(EXTRA_BACK_FIRSTPAGE, backFirstpage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the single place picker shared by both place views. It is set up here, before any
     * view exists, with the activity as both context and the helper's third argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.filterValidPlace = true;
        params.requiredStyle = 6;
        mPlaceSinglePickerHelper = new PlaceSinglePickerHelper(getActivity(), params, getActivity());
        mPlaceSinglePickerHelper.setOnPickListener(new PlaceSinglePickerHelper.OnPickListener() {
            @Override
            public void onPick(Place place) {
                // A null place is passed through to the view, while a place whose code is 0 is
                // dropped. Which view receives it depends on currentEditing.
                if (place == null || place.getCode() != 0) {
                    if (currentEditing == EDITING_START_PLACE) {
                        mStartPlaceView.addSelectedPlace(place);
                    } else if (currentEditing == EDITING_END_PLACE) {
                        mEndPlaceView.addSelectedPlace(place);
                    }
                }
            }

            @Override
            public void onShow() {
            }

            // Clears any remembered selection so the next toggle starts empty, then undoes the
            // end-view scroll adjustment if one is active.
            @Override
            public void onDismiss() {
                if (mPlaceSinglePickerHelper.getSelectedPlace() != null) {
                    mPlaceSinglePickerHelper.clear();
                }
                scrollToTop();
            }
        });
    }

    /**
     * Fills the form from the arguments. It must run after initView, since it writes to the place
     * views and text views.
     */
    private void initData() {
        Bundle args = getArguments();
        // No arguments means a fresh add, so only the using-type label is refreshed from the
        // default -1.
        if (args == null) {
            setTruckUsingType(mTruckUsingType);
            return;
        }
        mSubscribeLine = args.getParcelable(EXTRA_SUBSCRIBE_LINE);
        isEditing = args.getBoolean(EXTRA_IS_EDITING);
        backFirstpage = args.getBoolean(EXTRA_BACK_FIRSTPAGE);

        if (mSubscribeLine != null) {
            // An upper length of exactly 4.2 is shown as cancelled with a toast and reset to 0
            // before the lists below are built, so it never reaches getTruckLengthList or the
            // label.
            if (mSubscribeLine.getTruckLengthUpper() == 4.2f) {
                Toast.makeText(getActivity(), "<4.2米的设置已取消", Toast.LENGTH_SHORT).show();
                mSubscribeLine.setTruckLengthUpper(0f);
            }

            mStartPlaceView.setSelectedPlaces(mSubscribeLine.getStarts());
            mEndPlaceView.setSelectedPlaces(mSubscribeLine.getEnds());
        }
        // A null line (arguments without one) is handled like a fresh add; the truck lists stay
        // empty.
        if (mSubscribeLine == null) {
            setTruckUsingType(mTruckUsingType);
            return;
        }

        List<TruckLengthOpt> truckLengthList = TruckLengthAndTypeUtils.getTruckLengthList(mSubscribeLine.getTruckLengths(), mSubscribeLine.getTruckLengthUpper());
        List<Integer> truckTypeList = TruckLengthAndTypeUtils.getTruckTypeList(mSubscribeLine.getTruckTypes());
        if (CollectionUtil.isNotEmpty(truckLengthList)) {
            mTruckLengths.addAll(truckLengthList);
        }
        if (CollectionUtil.isNotEmpty(truckTypeList)) {
            mTruckTypes.addAll(truckTypeList);
        }

        // A copied, non-editing line still gives its places and truck lists, but the using type
        // falls back to -1.
        mTruckUsingType = isEditing ? mSubscribeLine.getLclType() : -1;
        setTruckUsingType(mTruckUsingType);

        // The label is built from the line's raw values, while mTruckLengths holds the converted
        // options, so the two sources must describe the same selection.
        mTruckLengthAndTypeTv.setText(TruckLengthAndTypeUtils.formatTruckLengthAndType(mSubscribeLine.getTruckLengthUpper(),
                mSubscribeLine.getTruckLengths(), mSubscribeLine.getTruckTypes(), false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's context and no parent; the view is attached by the fragment
        // manager after this returns.
        View inflate = inflater.cloneInContext(getActivity()).inflate(R.layout.fragment_add_subscribe, null);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
        // RN mode applies only when the host is AddSubscribeActivity and its refer page name is
        // "rn_address". In that mode the truck length and type row is hidden, because setRnResult
        // sends no truck data.
        isFromRnDriverUploadAddress = getActivity() instanceof AddSubscribeActivity && "rn_address".equals(((AddSubscribeActivity) getActivity()).getReferPageName());
        mTruckLengthAndTypeTv.setVisibility(isFromRnDriverUploadAddress ? View.GONE : View.VISIBLE);
    }

    private void initEvent() {
        // While the end view is scrolled up for the inline picker, any touch on the scroll view is
        // consumed and starts the scroll back to the top instead of reaching the children.
        mScrollView.setOnInterceptTouchListener(new ListenedScrollView.OnInterceptTouchListener() {
            @Override
            public boolean onIntercept(MotionEvent ev) {
                if (adjustLayout) {
                    scrollToTop();
                    return true;
                } else {
                    return false;
                }
            }
        });

        mStartPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(View view) {
                YmmLogger.commonLog()
                         .page("add_subscribe")
                         .elementId("choose_departure")
                         .tap()
                         .enqueue();
                YmmLogger.commonLog()
                         .page("add_sub_ltlgoods")
                         .elementId("add_subline_from")
                         .tap()
                         .enqueue();
                // With config index 0 equal to "1", places come from SelectAddressActivity under
                // request 1001, seeded with the current list. The cast requires
                // getSelectedPlaceList to return an ArrayList. Otherwise the inline picker opens,
                // anchored to the tapped view.
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    startActivityForResult(SelectAddressActivity.buildIntent(getActivity(), true, (ArrayList<Place>) mStartPlaceView.getSelectedPlaceList()), 1001);
                } else {
                    currentEditing = EDITING_START_PLACE;
                    mPlaceSinglePickerHelper.toggle(view);
                }
            }

            // Fired when the first start place changes. It refreshes the nearby-city suggestions
            // for that place's code, or clears them when no place is left.
            @Override
            public void onFirstItemChanged(Place place) {
                if (place == null) {
                    mStartPlaceView.setNearbyPlaceList(null);
                    return;
                }
                // In address-activity mode no nearby lookup is made, and the current suggestions
                // are left as they are.
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    return;
                }
                subscribeModel.getNearbyCityList(getActivity(), String.valueOf(place.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                    @Override
                    public void onPostData(SubscribeModel.NearbyCityResp data) {
                        // The response holds city codes as strings; PlaceManager maps them to
                        // Place objects for the suggestion row.
                        List<String> nearbyList = data.getCitys();
                        List<Place> nearbyPlaceList = PlaceManager.getInstance(getActivity()).getPlaceList(nearbyList);
                        mStartPlaceView.setNearbyPlaceList(nearbyPlaceList);
                    }

                    @Override
                    public void onPostError(ErrorInfo errorInfo) {
                        mStartPlaceView.setNearbyPlaceList(null);
                    }

                    @Override
                    public void onPostComplete() {

                    }
                });
            }
        });

        mEndPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(final View addView) {
                YmmLogger.commonLog()
                         .page("add_subscribe")
                         .elementId("choose_destination")
                         .tap()
                         .enqueue();
                YmmLogger.commonLog()
                         .page("add_sub_ltlgoods")
                         .elementId("add_subline_to")
                         .tap()
                         .enqueue();
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    startActivityForResult(SelectAddressActivity.buildIntent(getActivity(), false, (ArrayList<Place>) mEndPlaceView.getSelectedPlaceList()), 1002);
                } else {
                    // Inline mode for the end place: the spacer is made as tall as the scroll view
                    // so there is enough content below for the end view to reach the top of the
                    // viewport.
                    adjustLayout = true;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScrollView.getHeight());
                    mPlaceHolderView.setLayoutParams(params);
                    ViewTreeObserver vto = mPlaceHolderView.getViewTreeObserver();
                    // The pre-draw callback waits until the new spacer height has been laid out,
                    // because scrolling before then could be clamped to the old content height.
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed at once so this callback runs only for the first frame after
                            // the resize.
                            mPlaceHolderView.getViewTreeObserver().removeOnPreDrawListener(this);
                            mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {

                                // Guard that lets the picker open once per scroll, since
                                // onScrollChanged can report the same offset more than once.
                                boolean isStop;

                                @Override
                                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                                    // The picker opens only when the scroll offset equals the end
                                    // view's top exactly. For example, with getTop() at 480, the
                                    // picker is toggled when t first reaches 480.
                                    if (t == mEndPlaceView.getTop() && !isStop) {
                                        isStop = !isStop;
                                        currentEditing = EDITING_END_PLACE;
                                        mPlaceSinglePickerHelper.toggle(addView);
                                    }
                                }
                            });
                            mScrollView.smoothScrollTo(0, mEndPlaceView.getTop());
                            // Returning true lets the pending frame draw; the scroll itself is
                            // animated afterwards.
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFirstItemChanged(Place place) {
                if (place == null) {
                    mEndPlaceView.setNearbyPlaceList(null);
                    return;
                }
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    return;
                }
                subscribeModel.getNearbyCityList(getActivity(), String.valueOf(place.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                    @Override
                    public void onPostData(SubscribeModel.NearbyCityResp data) {
                        List<String> nearbyList = data.getCitys();
                        List<Place> nearbyPlaceList = PlaceManager.getInstance(getActivity()).getPlaceList(nearbyList);
                        mEndPlaceView.setNearbyPlaceList(nearbyPlaceList);
                    }

                    @Override
                    public void onPostError(ErrorInfo errorInfo) {
                        mEndPlaceView.setNearbyPlaceList(null);
                    }

                    @Override
                    public void onPostComplete() {

                    }
                });
            }
        });

        mTruckUsingTypeTv.setOnClickListener(this);
        mTruckLengthAndTypeTv.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        // The start view's toast styling and both titles follow config index 0, like the choice
        // between the address activity and the inline picker.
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
     * Reverses the end-view adjustment. It does nothing unless adjustLayout is set, which only the
     * inline end-place flow does.
     */
    private void scrollToTop() {
        if (!adjustLayout) return;
        // The listener is installed before smoothScrollTo so the frame where the offset reaches 0
        // is seen. It replaces the listener set by the end-place flow.
        mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {

            boolean isStop;

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The reset happens only when the scroll reaches 0: adjustLayout is cleared, which
                // stops touch interception, and the spacer returns to wrap_content.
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
                     .tap()
                     .enqueue();
            // Index 1 of the integrate-change config chooses the dialog builder over the activity
            // builder. Both preload the current selections, use choice mode 2 for lengths and
            // types, and allow range filtering; only the dialog sets truck length editing to
            // false. The result arrives under request 1000.
            Intent intent = "1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(1)) ?
                    new TruckLengthAndTypePickerDialog.Builder(getActivity())
                            .withTruckLength(mTruckLengths)
                            .withTruckType(mTruckTypes)
                            .setTruckTypeChoiceMode(2)
                            .setTruckLengthChoiceMode(2)
                            .setTruckLengthSupportRangeFilter(true)
                            .setTruckLengthEditable(false)
                            .build()
                    : new TruckLengthAndTypePickerActivity.Builder(getActivity())
                    .withTruckLength(mTruckLengths)
                    .withTruckType(mTruckTypes)
                    .setTruckTypeChoiceMode(2)
                    .setTruckLengthChoiceMode(2)
                    .setTruckLengthSupportRangeFilter(true)
                    .build();

            startActivityForResult(intent, 1000);
        } else if (v.getId() == R.id.confirm_btn) {
            // Nothing is logged or sent unless both place lists are non-empty.
            if (!checkParams()) {
                return;
            }

            YmmLogger.commonLog()
                     .page("add_subscribe")
                     .elementId("submit")
                     .param("refer_button", isEditing ? "edit" : "add")
                     .tap()
                     .enqueue();

            YmmLogger.commonLog()
                     .page("add_sub_ltlgoods")
                     .elementId("add_subline_confirm")
                     .tap()
                     .enqueue();

            // RN mode returns the route to the caller and skips the server, whether or not the
            // fragment is editing.
            if (isFromRnDriverUploadAddress) {
                setRnResult();
                return;
            }

            if (isEditing) {
                updateSubscribe();
            } else {
                addSubscribe();
            }

        } else if (v.getId() == R.id.edit_truck_using_type_btn) {
            YmmLogger.commonLog().page("add_sub_ltlgoods").elementId("select_cargo_type").tap().enqueue();
            // Opens the using-type picker with the current value preselected; the result returns
            // under request 1003.
            Intent intent = TruckUsingTypePickerDialog.buildIntent(getActivity(), mTruckUsingType);
            startActivityForResult(intent, 1003);
        }
    }

    /**
     * The start list is checked first, so when both lists are empty only the start-place toast
     * appears. The toast wording follows config index 0.
     */
    private boolean checkParams() {
        List<Place> mStartPlaces = mStartPlaceView.getSelectedPlaceList();
        List<Place> mEndPlaces = mEndPlaceView.getSelectedPlaceList();
        if (CollectionUtil.isEmpty(mStartPlaces)) {
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_load_empty_alert));
            } else {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_place_empty_alert));
            }
            return false;
        } else if (CollectionUtil.isEmpty(mEndPlaces)) {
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
     * Creates a new subscription. Selected TruckLengthOptValue values are joined with commas. If
     * an interval is present, the last interval's upper bound is sent; otherwise the bound is 0.
     * Other option types are skipped. For example, the values a and b plus an interval with upper
     * 9.6 give "a,b" and 9.6, and empty lists give "" and 0.
     */
    private void addSubscribe() {
        showLoading();
        float upper = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mTruckLengths.size(); i++) {
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                // A comma is added before every item except the first; the builder's emptiness
                // marks the first item.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                upper = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }
        }
        // Truck types are joined the same way, so [1, 3] becomes "1,3".
        StringBuilder truckTypeBuilder = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(truckTypeBuilder)) {
                truckTypeBuilder.append(",");
            }
            truckTypeBuilder.append(mTruckTypes.get(i));
        }
        subscribeModel.subscribe(getActivity(),
                mTruckUsingType,
                formatPlaceIds(mStartPlaceView.getSelectedPlaceList()),
                formatPlaceIds(mEndPlaceView.getSelectedPlaceList()),
                truckTypeBuilder.toString(),
                stringBuilder.toString(),
                "", upper,
                new SimpleDataStream<JsonResult<SubscribeData>>(getActivity()) {
                    @Override
                    public void onPostData(JsonResult<SubscribeData> data) {
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_success));
                        // Two events go out: one tells listeners to reload the subscribed lines,
                        // and a sticky one carries the response, so a subscriber that registers
                        // after this activity finishes still receives it.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                        EventBus.getDefault().postSticky(new SubscribeSuccessEvent(data));

                        getActivity().finish();
                    }

                    @Override
                    public void onPostComplete() {
                        // Runs after success or failure, so the blocking dialog is always hidden
                        // once the request ends.
                        hideLoading();
                    }

                    @Override
                    public void onPostError(ErrorInfo errorInfo) {
                        super.onPostError(errorInfo);
                    }
                });
    }

    /**
     * Saves changes to mSubscribeLine by its search ids and group id. It returns before showing
     * the dialog when there is no line, so the loading dialog is not left open. The length and
     * type strings are built exactly as in addSubscribe.
     */
    private void updateSubscribe() {
        if (mSubscribeLine == null) return;
        showLoading();
        float upper = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mTruckLengths.size(); i++) {
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                upper = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }
        }
        StringBuilder truckTypeBuilder = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(truckTypeBuilder)) {
                truckTypeBuilder.append(",");
            }
            truckTypeBuilder.append(mTruckTypes.get(i));
        }
        subscribeModel.updateSubscribe(getActivity(),
                mTruckUsingType,
                mSubscribeLine.getSearchIds(),
                mSubscribeLine.getGroupId(),
                formatPlaceIds(mStartPlaceView.getSelectedPlaceList()),
                formatPlaceIds(mEndPlaceView.getSelectedPlaceList()),
                truckTypeBuilder.toString(),
                stringBuilder.toString(),
                upper,
                new SimpleDataStream<JsonResult>(getActivity()) {
                    @Override
                    public void onPostData(JsonResult data) {
                        // Detached means getActivity and getString can no longer be used, so a
                        // late response is ignored.
                        if (!isAdded()) {
                            return;
                        }
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_update_success));
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());

                        // When leaving for the first page, the subscribed-list route is the
                        // default. In the HCB app, a driver goes there only if that combined
                        // screen is showing; otherwise a driver, or any shipper, is sent to the
                        // main page at the tab index registered for the driver or shipper
                        // find-cargo service.
                        if (backFirstpage) {
                            Intent intent = Router.route(getActivity(), UriFactory.subscribed());
                            if (AppClientUtil.isHCBApp()) {
                                if (ClientUtil.isDriverClient()) {
                                    if (HCBDriverSubscribeAndCargoesActivity.isShow) {
                                        intent = Router.route(getActivity(), UriFactory.subscribed());
                                    } else {
                                        int tabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos(
                                                "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                                                "mainViewOptV2");
                                        // -1 means the tab was not found, so index 1 is used. For
                                        // example, a missing tab gives a main route whose index
                                        // query parameter is 1.
                                        if (tabPos == -1) tabPos = 1;
                                        Uri uri = new Uri
                                                .Builder()
                                                .scheme("ymm")
                                                .authority("main")
                                                .path("main")
                                                .appendQueryParameter("index", String.valueOf(tabPos))
                                                .build();
                                        intent = Router.route(getActivity(), uri);
                                    }
                                } else {
                                    int tabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos(
                                            "com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService",
                                            "mainViewOptV2");
                                    if (tabPos == -1) tabPos = 1;
                                    Uri uri = new Uri
                                            .Builder()
                                            .scheme("ymm")
                                            .authority("main")
                                            .path("main")
                                            .appendQueryParameter("index", String.valueOf(tabPos))
                                            .build();
                                    intent = Router.route(getActivity(), uri);
                                }

                            }
                            // If routing fails, the method returns here, so the activity is not
                            // finished in that case.
                            if (intent == null) {
                                return;
                            }
                            startActivity(intent);
                        }
                        // Reached when no redirect is needed, or after the redirect activity has
                        // been started.
                        getActivity().finish();
                    }

                    @Override
                    public void onPostComplete() {
                        hideLoading();
                    }
                });

    }

    /**
     * Joins place codes with commas in list order, for example codes 310000 and 320100 become
     * "310000,320100". An empty list gives "", and the list must not be null.
     */
    private String formatPlaceIds(List<Place> places) {
        StringBuilder stringBuilder = new StringBuilder();

        for (Place place : places) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append(place.getCode());
        }
        return stringBuilder.toString();
    }

    /**
     * Reuses a single dialog that the user cannot cancel, so it stays up until hideLoading is
     * called from onPostComplete.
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
     * 将所选线路作为结果返回给RN页面
     */
    private void setRnResult() {
        JSONObject resultParams = new JSONObject();
        //县级地址转换为所属城市
        List<Place> startList = getUploadCityProvice(mStartPlaceView.getSelectedPlaceList());
        List<Place> endList = getUploadCityProvice(mEndPlaceView.getSelectedPlaceList());
        String lineStr = SubscribeUtils.formatLineString(getContext(), formatPlaceIds(startList), formatPlaceIds(endList));
        try {
            resultParams.put("starts", formatPlaceIds(mStartPlaceView.getSelectedPlaceList()));
            resultParams.put("ends", formatPlaceIds(mEndPlaceView.getSelectedPlaceList()));
            resultParams.put("routeText", lineStr);
            resultParams.put("startList", getRnUploadList(startList));
            resultParams.put("endList", getRnUploadList(endList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        // The whole result travels as one JSON string under "params", followed by RESULT_OK and
        // finish.
        data.putExtra("params", resultParams.toString());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }


    /**
     * Serializes provinces and cities for the RN page. Depth 1 gives a province bean with its
     * code. Depth 2 gives a city bean with its parent's code, or -1 when no parent is found, plus
     * its own code. Any other depth is left out.
     */
    private String getRnUploadList(List<Place> list) {
        List<DriverUploadProvinceRnBean> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (Place place : list) {
                DriverUploadProvinceRnBean rnBean = null;
                if (place.getDepth() == 1) {
                    // 省
                    rnBean = new DriverUploadProvinceRnBean(place.getCode());
                } else if (place.getDepth() == 2) {
                    // 城市
                    Place parent = PlaceManager.getInstance(getContext()).getParentCity(place);
                    rnBean = new DriverUploadRnBean(parent != null ? parent.getCode() : -1, place.getCode());
                }
                if (rnBean != null) {
                    result.add(rnBean);
                }
            }
        }
        return JsonUtil.toJson(result);
    }

    /**
     * Replaces each depth-3 place with its parent city and keeps other places unchanged. A county
     * with no parent city is dropped, and two counties of one city give that city twice. A null or
     * empty input gives an empty list.
     */
    private List<Place> getUploadCityProvice(List<Place> list) {
        List<Place> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (Place place : list) {
                //县退到市
                if (place.getDepth() == 3) {
                    Place parent = PlaceManager.getInstance(getContext()).getParentCity(place);
                    if (parent != null) {
                        result.add(parent);
                    }
                } else {
                    result.add(place);
                }
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results without data are ignored, so the previous selections stay
        // in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1000) {
                // Both truck lists are replaced by the picker's lists rather than merged, and the
                // label is rebuilt from them.
                mTruckLengths = data.getParcelableArrayListExtra("extra_truck_length");
                mTruckTypes = (ArrayList<Integer>) data.getSerializableExtra("extra_truck_type");
                mTruckLengthAndTypeTv.setText(TruckLengthAndTypeUtils.formatTruckLengthAndType(mTruckLengths, mTruckTypes));
            } else if (requestCode == 1001) {
                ArrayList<Place> list = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mStartPlaceView.setSelectedPlaceList(list);
            } else if (requestCode == 1002) {
                ArrayList<Place> list = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mEndPlaceView.setSelectedPlaceList(list);
            } else if (requestCode == 1003) {
                // If the picker sends no type, the no-limit key is used, and setTruckUsingType
                // then clears the label.
                mTruckUsingType = data.getIntExtra(EXTRA_TRUCK_USING_TYPE, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
                setTruckUsingType(mTruckUsingType);
            }
        }
    }

    /**
     * Shows the display text of the bean whose attribute equals mTruckUsingType, but only when the
     * passed type is greater than the no-limit key. Otherwise the label is cleared. If no bean
     * matches, the old text stays. Every caller passes mTruckUsingType, so the parameter and the
     * field agree.
     */
    private void setTruckUsingType(int type) {
        List<FilterAttrBean<Integer>> filterAttrBeanList = PluginCargoConfiguration.getInstance().getTruckUsingType();
        if (type > (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key) {
            for (FilterAttrBean<Integer> filterAttrBean : filterAttrBeanList) {
                if (filterAttrBean.getAttr() == mTruckUsingType) {
                    mTruckUsingTypeTv.setText(filterAttrBean.getDisplayText());
                    break;
                }
            }
        } else {
            mTruckUsingTypeTv.setText("");
        }
    }
}
