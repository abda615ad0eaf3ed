/*
 * Wraps a cold-cargo destination city picker view in a popup that BasePickerHelper shows and
 * hides, and keeps the current PlacePickResult. The selection starts as a single place taken from
 * PlaceManager index 0. Data set from outside and data read by callers both pass through a JSON
 * round-trip copy. On show, the stored server filter data and the current selection are pushed
 * into the view. When the view reports a change, the popup hides, the selection is stored and
 * TYPE_CONFIRM goes to the listener. The listener also gets TYPE_DIALOG_SHOWN and
 * TYPE_DIALOG_DISMISS, always with null params.
 */
package com.lorvonix.biz_cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.pickview.DestinationPickViewResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.pickerview.ColdDestinationCityPickView;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 *  目的地选择器
 */
public class ColdDestinationPickerHelper extends BasePickerHelper implements IPickerHelperView {

    /**
     * Null until createContentView runs; until then checkAndSave only stores data and cannot push
     * it to the view.
     */
    private ColdDestinationCityPickView mDestinationDcpv;
    /** 当前数据 */
    public PlacePickResult mCurrentData;
    /** 需要显示的原始数据 */
    private List<SpecialOfferRouteData.CityObj> mServerFilterData; // NOSONAR
    /** 调用popupWindow 的页面名称 主要是为了区分 */
    public String             mPageName;
    /** popup 被展示了 */
    public static final int TYPE_DIALOG_SHOWN     = 1;
    /** 被隐藏了 */
    public static final int TYPE_DIALOG_DISMISS   = 2;
    /** 操作被确认 包含了隐藏 */
    public static final int TYPE_CONFIRM          = 3;

    private DataChangeListener mListener;

    public ColdDestinationPickerHelper(Context context, String pageName) {
        super(context);

        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.mPageName = pageName;

        // The initial selection is a one-element list holding PlaceManager's place for index 0.
        PlacePickResult initData = new PlacePickResult();
        initData.places = new ArrayList<>(
            Arrays.asList(
                PlaceManager.getInstance(context).getPlace(0)
            )
        );
        // No view exists yet, so the data is only stored.
        checkAndSave(initData,false);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_cold_picker_end_city, null);
        initDestinationView(view);
        // The inflated layout's root must be a ListenedDrawLinearLayout, or this cast throws
        // ClassCastException.
        return (ListenedDrawLinearLayout) view;
    }

    /**
     * init destinationselector
     * @param container
     */
    private void initDestinationView(View container) {
        mDestinationDcpv  = container.findViewById(R.id.dcpv_destination);

        if (mDestinationDcpv != null) {
            mDestinationDcpv.setServerFilterData(mServerFilterData);
        }
        mDestinationDcpv.init(mPageName);
        mDestinationDcpv.setDataChangedListener(new DataChangeListener() {
            // actionId and extraData from the view are ignored; any change is treated as a
            // confirm.
            @Override
            public void OnDataChanged(int actionId, Map<String, String> extraData) {
                hideView();

                DestinationPickViewResult newData = mDestinationDcpv.getSelectedData();
                // A new result holding only places and surrounding-generalization info is stored,
                // without pushing it back to the view that produced it.
                PlacePickResult copy = new PlacePickResult();
                copy.places = newData.places;
                copy.surroundingGeneralizationInfo = newData.surroundingGeneralizationInfo;
                // 内部用来展示的数据 内外互不影响所以需要加上拷贝过程
                checkAndSave(copy, false);

                // Fired after mCurrentData is updated, so a listener that calls getSelectedData
                // gets the new selection.
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
    }

    @Override
    protected void onShow() {
        if (mDestinationDcpv != null) {
            mDestinationDcpv.setServerFilterData(mServerFilterData);
        }
        // The shown event is sent before the current selection is pushed into the view.
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // 用当前数据刷新展示
        checkAndSave(mCurrentData, true);
        // Logs a page view through the dialog manager's tracker each time the popup shows.
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200415);
    }

    @Override
    protected void onDismiss() {
        // Only reports the event; the stored selection is not changed.
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    /**
     * 获取选择的结果
     */
    public PlacePickResult getSelectedData_2() {
        // 外部取用数据 内外互不影响所以需要加上拷贝过程
        return JsonUtil.fromJson(JsonUtil.toJson(this.mCurrentData), PlacePickResult.class);
    }

    /**
     * 设置选中的结果
     */
    public void setSelectedData(PlacePickResult placeData) {
        // A null argument keeps the current selection.
        if (placeData == null) {
            return;
        }
        // 外部传入数据 内外互不影响所以需要加上拷贝过程
        checkAndSave(JsonUtil.fromJson(JsonUtil.toJson(placeData), PlacePickResult.class), true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener l) {
        this.mListener = l;
    }

    /**
     * 检查是否需要保存 以及是否需要更新当前展示数据
     * @param result
     * @param needUpdateShown
     */
    private void checkAndSave(PlacePickResult result, boolean needUpdateShown) {
        if (result == null) {
            return;
        }
        // Stored without a copy; every caller passes an object that was already copied or newly
        // built.
        mCurrentData  = result;

        if (!needUpdateShown) {
            return;
        }

        if (mDestinationDcpv != null) {
            DestinationPickViewResult setter = new DestinationPickViewResult();
            // Only places reach the view; surroundingGeneralizationInfo stays in mCurrentData.
            setter.places = mCurrentData.places;
            mDestinationDcpv.setSelectedData(setter);
        }
    }

    private void onListenerCalled(int eventType, Map<String, String> params) {
        if (this.mListener == null) {
            return;
        }
        this.mListener.OnDataChanged(eventType, params);
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> data) {
        // Takes effect at the next view creation or show, not on a view that is already showing.
        this.mServerFilterData = data;
    }

    @Override
    public Object getSelectedData() {
        return getSelectedData_2();
    }

    @Override
    public void setSelectedData(Object data) {
        // A null argument reaches the typed overload and is ignored; any type other than
        // PlacePickResult throws ClassCastException.
        setSelectedData((PlacePickResult)data);
    }
}
