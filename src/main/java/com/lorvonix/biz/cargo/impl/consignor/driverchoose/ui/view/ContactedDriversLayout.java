/*
 * A list of drivers already contacted for one cargo message, which stays hidden until show() is
 * called. show() logs a page view, picks a list adapter by cargo kind, adds a tap-to-load-more
 * footer and fetches the first page. Each call to getCalledDrivers sends the stored offset, isAll
 * and a page size of 10. A non-empty reply replaces the list (offset 0) or appends to it, then
 * stores the server's isAll and offset for the next call; an empty reply shows the empty view.
 * guideItemInfo is attached to the first item of each fetched page, and updateDataByGuideChanged
 * can re-apply it; mActivity and calledAdapter exist only after show(), so every other method
 * needs show() first.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.DriverChooseBiz;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.CalledDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.CalledDriverResp;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.GuideItemModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.VirtualAssginModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.rapid_cargo.RapidCargoDriverChooseAdapter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.IDriverChooseDelegate;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter.BaseDriverChooseAdapter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter.RegisteredDriverAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class ContactedDriversLayout extends FrameLayout {
    /**
     * Used as the logging page name for every entry type except 3.
     */
    public static final String PAGE_NAME = "designate_contacted";
    protected ListView lvDrivers;
    protected BaseDriverChooseAdapter calledAdapter;
    protected View loadFooter;
    protected long messageId;
    protected CommonCargoActivity mActivity;
    /**
     * Paging flag echoed back to the server on the next request; the value 1 (HAS_NEXT_PAGE) makes
     * the load-more footer visible.
     */
    private int isAll;
    /**
     * Offset returned by the last reply and sent with the next request; 0 means the reply replaces
     * the list instead of extending it.
     */
    private int offset;
    private static final int HAS_NEXT_PAGE = 1;

    private XwEmptyLayout emptyLayout;

    /**
     * Attached to the first driver item of fetched data; it may be null if setGuideItemInfo was
     * never called.
     */
    private GuideItemModel guideItemInfo;

    /**
     * Copied into the adapter and into every request, so it must be set in show() before the first
     * fetch.
     */
    private int mEntryType;

    public ContactedDriversLayout(Context context) {
        this(context, null);
    }

    public ContactedDriversLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactedDriversLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        // Starts hidden; show() is what makes the list visible.
        setVisibility(GONE);
        inflate(context, R.layout.contacted_drivers, this);
        lvDrivers = findViewById(R.id.list_driver);
        emptyLayout = findViewById(R.id.empty_driver_search);
    }

    public void show(boolean isRapidCargo, CommonCargoActivity activity, IDriverChooseDelegate driverChooseDelegate, long messageId, int entryType) {
        setVisibility(VISIBLE);
        mEntryType = entryType;
        this.messageId = messageId;
        // Entry type 3 logs under its own page name; all other values log under PAGE_NAME, both
        // carrying the cargo id.
        if (entryType == 3) {
            YmmLogger.commonLog()
                    .page("retain_shippers")
                    .elementPageView()
                    .view()
                    .param("cargo_id", messageId)
                    .enqueue();
        } else {
            YmmLogger.commonLog().page(PAGE_NAME).elementPageView()
                    .view()
                    .param("cargo_id", messageId)
                    .enqueue();
        }
        mActivity = activity;
        // Rapid cargo rows sit flush with a 0 divider; other rows get 8dp converted to pixels for
        // the current screen density.
        if (isRapidCargo) {
            calledAdapter = new RapidCargoDriverChooseAdapter(getContext(), messageId);
            lvDrivers.setDividerHeight(DensityUtil.dip2px(getContext(), 0));
        } else {
            lvDrivers.setDividerHeight(DensityUtil.dip2px(getContext(), 8));
            calledAdapter = new RegisteredDriverAdapter(getContext(), messageId, 1, 1);
        }
        calledAdapter.setEntryType(entryType);
        calledAdapter.setDriverOpDelegate(driverChooseDelegate);
        lvDrivers.setAdapter(calledAdapter);
        // Inflated with no parent so the ListView can own it. Each tap fetches again using the
        // offset stored by the previous reply.
        loadFooter = LayoutInflater.from(getContext()).inflate(R.layout.item_load_more, null);
        loadFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getCalledDrivers();
            }
        });
        lvDrivers.addFooterView(loadFooter);
        // On a fresh instance offset and isAll are both 0, so this first call fetches from the
        // start and replaces the adapter data.
        getCalledDrivers();
    }


    protected void getCalledDrivers() {
        mActivity.showLoading();
        // Page size is fixed at 10; offset and isAll are the values left by the previous reply.
        CalledDriverRequest request = new CalledDriverRequest(messageId, offset, isAll, 10);
        request.entryType = mEntryType;
        DriverChooseBiz.getCalledDrivers(request)
                .enqueue(new YmmBizCallback<CalledDriverResp>(getContext()) {
                    @Override
                    public void onComplete(Call call) {
                        // Hides the loading indicator that was shown at the start of this request.
                        mActivity.hideLoading();
                        super.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(CalledDriverResp result) {
                        // A null or empty list takes the else branch, which clears the adapter
                        // even when earlier pages are already shown.
                        if (result.getList() != null && result.getList().size() > 0) {

                            // 重新拼接司机引导条数据
                            if (calledAdapter != null) {
                                updateGuideInfo(result.getList());
                            }

                            // Example: the first reply returns offset 10; a footer tap sends 10,
                            // so offset > 0 and the new page is appended.
                            if (offset > 0) {
                                calledAdapter.appendData(result.getList());
                            } else {
                                calledAdapter.updateData(result.getList());
                            }
                            isAll = result.getIsAll();
                            if (isAll == HAS_NEXT_PAGE) {
                                loadFooter.setVisibility(VISIBLE);
                            } else {
                                loadFooter.setVisibility(GONE);
                            }
                            // The next offset is taken from the server, not computed locally from
                            // the list size.
                            offset = result.getOffset();
                            emptyLayout.setVisibility(GONE);
                        } else {
                            loadFooter.setVisibility(GONE);
                            calledAdapter.clear();
                            emptyLayout.setVisibility(VISIBLE);
                            emptyLayout.getImageView().setVisibility(GONE);
                            emptyLayout.getTextView1().setText(getResources().getString(R.string.empty_contacted_driver_tip));
                            emptyLayout.setDescription(getResources().getString(R.string.empty_contacted_driver));
                        }
                    }

                    @Override
                    public void onError(Call<CalledDriverResp> call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                    }
                });
    }

    // 直接用传入的司机列表拼接数据，不重新请求
    protected void getCalledWhenDelDrivers(final VirtualAssginModel model) {
        // Adds the given drivers without a request. isAll is set to 0, so the footer is always
        // hidden here, and offset is reset to 0, so the next getCalledDrivers replaces the list. A
        // null or empty driver list clears the adapter and shows the empty view instead.
        if (model.drivers != null && model.drivers.size() > 0) {
            calledAdapter.appendData(model.drivers);
            isAll = 0;
            if (isAll == HAS_NEXT_PAGE) {
                loadFooter.setVisibility(VISIBLE);
            } else {
                loadFooter.setVisibility(GONE);
            }
            offset = 0;
            emptyLayout.setVisibility(GONE);
        } else {
            loadFooter.setVisibility(GONE);
            calledAdapter.clear();
            emptyLayout.setVisibility(VISIBLE);
            emptyLayout.getImageView().setVisibility(GONE);
            emptyLayout.getTextView1().setText(getResources().getString(R.string.empty_contacted_driver_tip));
            emptyLayout.setDescription(getResources().getString(R.string.empty_contacted_driver));
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise only the item at index 0 of the given list
     * receives the current guideItemInfo.
     */
    private void updateGuideInfo(List<DriverSearchItem> result) {
        if (result == null || result.size() == 0)
            return;

        // 只取第一条为引导条
        result.get(0).setGuideItemInfo(guideItemInfo);
    }

    /**
     * 更新引导条的信息
     */
    public void updateDataByGuideChanged() {
        // Re-applies the current guideItemInfo to the adapter's first item and redraws;
        // calledAdapter is null until show() runs.
        updateGuideInfo(calledAdapter.getDatas());
        calledAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the model; it takes effect on the next fetch or on updateDataByGuideChanged.
     */
    public void setGuideItemInfo(GuideItemModel model) {
        this.guideItemInfo = model;
    }
}
