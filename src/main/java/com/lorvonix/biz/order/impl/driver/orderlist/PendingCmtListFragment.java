/*
 * Shows a paged list of orders waiting for a comment, plus the taps and page-view tracking around
 * it. Arguments from either getInstance factory are read in beforeViewCreated and set the page
 * name, comment scene and referring spm. The adapter and each request use those values. onRequest
 * fetches ten rows at a time, using the last row's createTime as the cursor. In scene 1 it also
 * hands the response to the hosting CommentImproveActivity and the adapter. An
 * OrderListRefreshEvent on EventBus reloads the list and notifies a SubListListener parent.
 * Visibility and pause callbacks drive page-view and duration tracking.
 */
package com.lorvonix.biz.order.impl.driver.orderlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.comment.improve.CommentImproveActivity;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvent;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.comment.model.PendingCmtRequest;
import com.lorvonix.biz.order.impl.common.tab.base.ConfigableFastClickUtil;
import com.lorvonix.biz.order.impl.common.tab.common.TrackerPageView;
import com.lorvonix.biz.order.impl.common.tab.model.SubListListener;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.consignor.ConsignorOrderBiz;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PendingCmtListFragment extends PtrPagerFragment<OrderListItem> implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<OrderListItem>, IPage {

    public static final int REQUEST_CODE_REFRESH = 0x112;

    private PendingCmtListAdapter mPendingCmtListAdapter;
    /**
     * Keeps the default "evaluate_list" unless the arguments carry "pageName"; it serves as the
     * tracking page, the page alias and an adapter argument.
     */
    private String PAGE_NAME = "evaluate_list";
    private String referSPM;
    /**
     * Stays 0 unless the arguments set it; scene 1 switches the title and dialog handling, the
     * empty label and the comment-tap logging.
     */
    private int commentScene;
    private TrackerPageView trackerPageView;
    /**
     * Starts false; onPresent reloads the list only when it is true.
     */
    private boolean firstLoad = false;

    /**
     * This factory stores no "commentScene", so such a fragment runs with scene 0.
     */
    public static PendingCmtListFragment getInstance(String pageName, String spmId) {
        AppMethodBeat.i(206235);
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        bundle.putString("spm", spmId);
        PendingCmtListFragment fragment = new PendingCmtListFragment();
        fragment.setArguments(bundle);
        AppMethodBeat.o(206235);
        return fragment;
    }

    /**
     * This factory stores no "spm", so referSPM stays null unless setReferSPM is called.
     */
    public static PendingCmtListFragment getInstance(String pageName, int commentScene) {
        AppMethodBeat.i(206236);
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        bundle.putInt("commentScene", commentScene);
        PendingCmtListFragment fragment = new PendingCmtListFragment();
        fragment.setArguments(bundle);
        AppMethodBeat.o(206236);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206237);
        super.onCreate(savedInstanceState);
        // trackerPageView is created only here, so callbacks that can run before onCreate, such as
        // setUserVisibleHint, must check it for null.
        trackerPageView = new TrackerPageView(MBModule.of(this).tracker(this), this);
        AppMethodBeat.o(206237);
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(206238);
        // Values are copied into fields here, before the adapter is built from commentScene and
        // PAGE_NAME.
        if (getArguments() != null) {
            PAGE_NAME = getArguments().getString("pageName", PAGE_NAME);
            commentScene = getArguments().getInt("commentScene", 0);
            referSPM = getArguments().getString("spm", null);
        }
        AppMethodBeat.o(206238);
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(206239);
        super.afterViewCreated(view, inflater, container, savedInstanceState);
        // Row taps open the order detail, and button taps inside a row go to onItemBtnClick.
        getDataAdapter().setItemBtnClickListener(this);
        getRefreshView().setOnItemClickListener(this);
        AppMethodBeat.o(206239);
    }

    @Override
    protected OrderListResp onRequest(int action, OrderListItem firstItem, OrderListItem lastItem) {
        AppMethodBeat.i(206240);
        OrderService service = ConsignorOrderBiz.getHttpService();
        PendingCmtRequest mChangeRequest = new PendingCmtRequest();
        // The cursor asks for rows with before 0 and after just below Long.MAX_VALUE. For a
        // next-page load (action 2), after becomes the last row's createTime T, so the server
        // returns up to 10 rows older than T.
        mChangeRequest.before = 0;
        mChangeRequest.after = Long.MAX_VALUE - 10;
        mChangeRequest.commentScene = commentScene;
        // action 2 loads the next page after the last item
        if (action == 2 && lastItem != null) {
            mChangeRequest.after = lastItem.createTime;
        }
        mChangeRequest.count = 10;
        Call<OrderListResp> info = service.getConsignorPendingCmtList(mChangeRequest);
        try {
            // execute() is a blocking call and returns the response body, which may be null.
            OrderListResp resp = info.execute().body();
            int executeCount = commentScene;
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
            if (resp != null) {
                // In scene 1 each successful page updates the host title and passes the
                // bottom-dialog data to the adapter.
                if(commentScene == 1){
                    setTitle(resp);
                    if (mPendingCmtListAdapter != null) {
                        /**
                         * 每次请求完，control的数据  给adapter
                         */
                        mPendingCmtListAdapter.setImproveCommentBottomDialog(resp.improveCommentBottomDialog);
                    }
                }
            } else {
                CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
            }
            AppMethodBeat.o(206240);
            return resp;
        } catch (IOException e) {
            e.printStackTrace();
            if (getDataAdapter().getDatas() == null || getDataAdapter().getDatas().isEmpty()) {
                CommonUiOperation.setNetWorkError(this, getEmptyLayout());
            }
        }
        AppMethodBeat.o(206240);
        return null;
    }

    @Override
    protected PendingCmtListAdapter onCreateDataAdapter() {
        AppMethodBeat.i(206241);
        getXListView().setDividerHeight(0);
        // The adapter is kept in a field so onRequest can pass it the dialog data after each load.
        mPendingCmtListAdapter = new PendingCmtListAdapter(getOutterContext(), commentScene, PAGE_NAME);
        AppMethodBeat.o(206241);
        return mPendingCmtListAdapter;
    }

    @Override
    public void onItemBtnClick(long id, int position, OrderListItem item) {
        AppMethodBeat.i(206242);
        // Ignores null rows and repeated taps on the same view id that FastClickUtil reports as a
        // fast double click.
        if(item == null || FastClickUtil.isFastDoubleClick(id)){
            AppMethodBeat.o(206242);
            return;
        }
        // Only the comment button is handled; its tap is logged and starts no screen here.
        if(id == R.id.tv_comment_order){
            //评价订单按钮
            reportComment(item, item.orderId, position);
        }
        AppMethodBeat.o(206242);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
        AppMethodBeat.i(206243);
        // Drops the tap when the 1000 window check reports that clicks are not yet allowed.
        if(!ConfigableFastClickUtil.isCanClick(1000)){
            AppMethodBeat.o(206243);
            return;
        }
        int position = rawPosition;
        OrderListItem item = getDataAdapter().getItem(position);
        // Rows without a detail URL do nothing when tapped.
        if (item == null || TextUtils.isEmpty(item.orderDetailUrl)) {
            AppMethodBeat.o(206243);
            return;
        }
        // The detail tap is logged only for rows that have a comment button, with different
        // element ids for the driver and shipper clients.
        if (item.commentBtn != null) {
            if (ClientUtil.isDriverClient()) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("dianjidingdanjinxiangqing").param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "dianjidingdanjinxiangqing")).tap().enqueue();
            } else {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("shipper_check_orderdetail").param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "shipper_check_orderdetail")).tap().enqueue();
            }
        }
        String url = item.orderDetailUrl;
        // The page's spm is added to the URL before the Router turns it into an Intent. A null
        // Intent means the URL cannot be routed, and the tap does nothing.
        url = ConfigUtil.addPvSPM(url, PAGE_NAME);
        Intent intent = Router.route(getActivity(), Uri.parse(url));
        if (intent != null) {
            // The referring spm goes on the Intent so the detail page can report where it was
            // opened from; a failure to start it is caught and printed.
            ReferUtil.referPVSpm(intent, this.referSPM);
            try {
                getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(206243);
    }

    private void notifyParentRefresh() {
        AppMethodBeat.i(206244);
        // Lets a parent fragment that implements SubListListener react when this list reloads or
        // becomes visible.
        if (getParentFragment() != null && getParentFragment() instanceof SubListListener) {
            ((SubListListener) getParentFragment()).onSubListRefresh();
        }
        AppMethodBeat.o(206244);
    }

    private void reportComment(OrderListItem item, long orderId, int rawPosition) {
        AppMethodBeat.i(206245);
        // Picks the tracking event from the scene and the button type. Scene 1 separates invite
        // taps from plain comment taps. Otherwise a detail-comment button adds an spm only on the
        // "tab_comment" page, and any other button logs "evaluate" with the order id and row
        // position.
        if(commentScene == 1){
            //运单列表面前改版首页评价中心
            if("inviteCommentButton".equals(item.commentBtn.buttonType)){
                //邀请点评
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("invite_comment")
                        .tap().enqueue();
            }else {
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("evaluate_btn")
                        .tap().enqueue();
            }

        }else {
            if("toOrderDetailCommentButton".equals(item.commentBtn.buttonType)){
                if(!TextUtils.isEmpty(PAGE_NAME) && PAGE_NAME.equals("tab_comment")){
                    // 已改版首页评价中心埋点平台化
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("dingdanxiangqingpingjia")
                            .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "dingdanxiangqingpingjia"))
                            .tap().enqueue();
                }else {//司机老版评价中心
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("dingdanxiangqingpingjia")
                            .tap().enqueue();
                }
            }
            else {
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("evaluate")
                        .tap()
                        .param("order_id", orderId + "")
                        .param("index", rawPosition + "")
                        .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "evaluate")).enqueue();
            }
        }
        AppMethodBeat.o(206245);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(206246);
        super.onResume();
        // Rows are redrawn on resume, so changes made while another screen was on top show up.
        getDataAdapter().notifyDataSetChanged();
        if(trackerPageView != null){
            trackerPageView.pv();
        }
        AppMethodBeat.o(206246);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(206247);
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregistering in onDestroyView. Registering the same
        // subscriber twice would make EventBus throw an exception.
        EventBus.getDefault().register(this);
        AppMethodBeat.o(206247);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(206248);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(206248);
    }

    /**
     * Runs on the main thread because refreshData works on the list views.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEvent event){
        AppMethodBeat.i(206249);
        refreshData();
        notifyParentRefresh();
        AppMethodBeat.o(206249);
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyView) {
        AppMethodBeat.i(206250);
        super.onFindEmptyLayout(emptyView);
        if(emptyView != null){
            // The empty label depends on the scene.
            emptyView.setLabel(commentScene == 1?"暂无" : "暂无待评价");
        }
        // A tap on the empty view retries the load.
        CommonUiOperation.setEmptyView(emptyView,  getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206234);
                refreshData();
                AppMethodBeat.o(206234);
            }
        });
        AppMethodBeat.o(206250);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(206251);
        // Showing the page starts a page view and tells the parent; hiding it records the view
        // duration.
        super.setUserVisibleHint(isVisibleToUser);
        if(trackerPageView != null){
            trackerPageView.isVisibleToUser = isVisibleToUser;
        }
        if(isVisibleToUser){
            notifyParentRefresh();
            if(trackerPageView != null){
                trackerPageView.pv();
            }
        } else{
            if(trackerPageView != null){
                trackerPageView.pvDuration();
            }
        }
        AppMethodBeat.o(206251);
    }

    /**
     * 设置orderListResp的东西
     */
    private void setTitle(OrderListResp response) {
        AppMethodBeat.i(206252);
        if (response != null) {
            FragmentActivity activity = getActivity();
            // The title is set only when the host is a CommentImproveActivity that LifecycleUtils
            // reports as active.
            if (LifecycleUtils.isActive(activity) && activity instanceof CommentImproveActivity) {
                ((CommentImproveActivity) activity).setTitle(response);
            }
        }
        AppMethodBeat.o(206252);
    }

    @Override
    public void onPresent() {
        AppMethodBeat.i(206253);
        super.onPresent();
        if (firstLoad)
            refreshData();
        AppMethodBeat.o(206253);
    }

    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    public String getYmmLoggerPageName() {
        return PAGE_NAME;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(206254);
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(206254);
    }

    @Override
    public String getPageAlias() {
        return PAGE_NAME;
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        AppMethodBeat.i(206255);
        // Tracking attributes this page to the "trade" module.
        TrackerModuleInfo moduleInfo = TrackerModuleInfo.create("trade");
        AppMethodBeat.o(206255);
        return moduleInfo;
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(206256);
        super.onPause();
        if(trackerPageView != null){
            // Pausing records the duration of the current page view.
            trackerPageView.onPausePVDuration();
        }
        AppMethodBeat.o(206256);
    }
}
