/*
 * Shows a paged, pull-to-refresh list of drivers previously traded with for one cargo, built on
 * PtrPagerFragment, which calls onRequest with an offset and the first and last loaded items.
 * onRequest asks for 10 drivers; for the next page it sets `after` to the last item's
 * lastTradeTime, and it blocks on the network call. Guide info stored by setGuideInfo is attached
 * to the first item of each fetched page, or by updateDataByGuideChanged to the adapter's current
 * first item. Tapping a row routes to that driver's page.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.DriverChooseBiz;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.TradedDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.TradedDriverResp;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.GuideItemModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradedDriverItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter.TradedDriverListAdapter;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;

import java.io.IOException;
import java.util.List;

public class TradedDriverFragment
        extends PtrPagerFragment<TradedDriverItem>
        implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<TradedDriverItem> {

    /**
     * Argument keys written by getInstance and read in onCreate.
     */
    protected static final String MESSAGE_ID = "message_id";
    protected static final String USER_CARGO_TYPE = "user_cargo_type";
    protected long mMessageId = 0;
    protected int mUserCargoType;

    public static final String PAGE_NAME = "designate_traded";

    private GuideItemModel guideItemInfo;

    public static TradedDriverFragment getInstance(long messageId, int userCargoType) {
        TradedDriverFragment frag = new TradedDriverFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(MESSAGE_ID, messageId);
        bundle.putInt(USER_CARGO_TYPE, userCargoType);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as getInstance does; otherwise getArguments() returns null
        // and this line throws a NullPointerException.
        mMessageId = getArguments().getLong(MESSAGE_ID);
        mUserCargoType = getArguments().getInt(USER_CARGO_TYPE);

        YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view().param("cargo_id", mMessageId).enqueue();
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLazyLoad(false);
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(view, inflater, container, savedInstanceState);

        // The cast relies on onCreateDataAdapter having created a TradedDriverListAdapter.
        this.getRefreshView().setOnItemClickListener(this);
        ((TradedDriverListAdapter) this.getDataAdapter()).setItemBtnClickListener(this);
    }

    @Override
    protected TradedDriverResp onRequest(int offset,
                                         TradedDriverItem item_first,
                                         TradedDriverItem item_last) {
        long before = 0;
        // First loads and refreshes send this before/after pair unchanged; only a next-page
        // request replaces after.
        long after = 9223372036854775797L;

        TradedDriverRequest tradedDriverRequest = new TradedDriverRequest();
        tradedDriverRequest.cargoType = mUserCargoType;
        tradedDriverRequest.cargoId = mMessageId;
        tradedDriverRequest.before = before;
        tradedDriverRequest.after = after;
        // 2: loading the next page
        if (offset == 2) {
            // With no last item, the defaults stay, so the request matches a first-page request.
            if (item_last != null) {
                tradedDriverRequest.after = item_last.lastTradeTime;
            }
        }
        // Page size sent to the server for every request.
        tradedDriverRequest.count = 10;

        Call<TradedDriverResp> tradedDrivers = DriverChooseBiz.getTradedDrivers(tradedDriverRequest);
        TradedDriverResp resp = null;
        try {
            // execute() blocks the calling thread until the response arrives; its body is cast to
            // the response type.
            resp = (TradedDriverResp) tradedDrivers.execute().body();
            // Guide info is applied only after the adapter exists and a response was parsed.
            if (tradedDriverListAdapter != null && resp != null) {
                updateGuideInfo(resp.getListData());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Assigned in onCreateDataAdapter and null before it runs.
     */
    private TradedDriverListAdapter tradedDriverListAdapter;

    @Override
    protected TradedDriverListAdapter onCreateDataAdapter() {
        // Sets a 10 dp gap between rows before the adapter is returned.
        this.getXListView().setDividerHeight(DensityUtil.dip2px(getContext(), 10));
         tradedDriverListAdapter = new TradedDriverListAdapter(getActivity());
        return tradedDriverListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Returns early, opening nothing, when ConfigableFastClickUtil.isCanClick(1000) rejects
        // the click.
        if (!ConfigableFastClickUtil.isCanClick(1000)) {
            return;
        }

        TradedDriverItem item = ((TradedDriverListAdapter) getDataAdapter()).getItem(position);
        if (item != null) {

            Intent intent;
            // Virtual-contact items route with the "virtualcontactcargo" argument and get no
            // extra_refer; other items get the refer extra.
            if (item.virtualContactCargo) {
                intent = Router.route(getContext(), UriFactory.driver(item.driverUserId, "virtualcontactcargo"));
                // Router.route may return null; then nothing is started.
                if (intent == null) {
                    return;
                }
            } else {
                intent = Router.route(getContext(), UriFactory.driver(item.driverUserId));
                if (intent == null) {
                    return;
                }
                intent.putExtra("extra_refer", PageStore.referDriver(item.driverUserId));
            }
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onItemBtnClick(long id, int position, TradedDriverItem item) {

    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);

        // Blanks the empty view's image and label.
        if (emptyLayout != null) {
            emptyLayout.setImage("");
            emptyLayout.setLabel("");
        }
    }

    /**
     * Only index 0 receives the guide info, which may be null; null or empty lists are left
     * untouched.
     */
    private void updateGuideInfo(List<TradedDriverItem> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        datas.get(0).setGuideItemInfo(guideItemInfo);
    }

    /**
     * Requires the adapter to exist, since tradedDriverListAdapter is used without a null check;
     * it re-tags the first shown item and redraws the list.
     */
    public void updateDataByGuideChanged() {
        updateGuideInfo(tradedDriverListAdapter.getDatas());
        tradedDriverListAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the value; it reaches the list on the next fetched page or on
     * updateDataByGuideChanged.
     */
    public void setGuideInfo(GuideItemModel guideItemInfo) {
        this.guideItemInfo = guideItemInfo;
    }
}
