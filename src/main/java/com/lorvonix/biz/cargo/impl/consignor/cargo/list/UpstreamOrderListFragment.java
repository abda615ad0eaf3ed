/*
 * Shows a paged, pull-to-refresh list of upstream orders of one list type, fetched in onRequest
 * through RequestService and displayed by UpstreamOrderListAdapter. getInstance stores the type in
 * the fragment arguments, and beforeViewCreated reads it back before any request is built.
 * refreshData reloads the list on every resume, on any UpstreamOrderListItem posted to the default
 * EventBus, on the adapter's publish and refuse clicks, and on most activity results. The
 * adapter's call and IM callbacks show confirmation dialogs, start the dialer or chat screen, and
 * log the tap. A static, weakly held listener is told on each pull refresh so that order counts
 * can be refreshed elsewhere.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.adapter.UpstreamOrderListAdapter;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.ICallListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.IContactImListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.RequestService;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.UpstreamOrderListRequest;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.CallInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ContactInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ImInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderListItem;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderListResp;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.UiTools;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpstreamOrderListFragment extends PtrPagerFragment<UpstreamOrderListItem>
        implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<UpstreamOrderListItem> {

    /**
     * Sent as listType in every request and used by showEmpty to pick the label; it falls back to
     * 1 when the argument is missing.
     */
    private int mUpstreamOrderType;
    /**
     * Holds the value from the most recent non-null response; it is passed to the adapter on
     * creation and pushed again through setShowIm after each response.
     */
    private boolean instantMsgFlag; // 即时通信标志

    /**
     * For this request code, onActivityResult reloads only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_DETAIL = 275;
    /**
     * Any request code other than REQUEST_CODE_DETAIL, this one included, makes onActivityResult
     * reload regardless of the result code.
     */
    public static final int REQUEST_CODE_REFRESH = 274;

    // 刷新订单数量的监听
    private static WeakReference<RefreshOrderCountListener> mRefreshOrderCountListener;
    private Context mContext;
    private View view;


    /**
     * Delegates to createDataAdapter, where every adapter callback is wired.
     */
    @Override
    protected UpstreamOrderListAdapter onCreateDataAdapter() {
        return createDataAdapter();
    }

    /**
     * The key "UpstreamOrderType" must match the one read in beforeViewCreated, or the type
     * silently falls back to 1.
     */
    public static UpstreamOrderListFragment getInstance(int upstreamOrderType) {
        Bundle args = new Bundle();
        args.putInt("UpstreamOrderType", upstreamOrderType);

        UpstreamOrderListFragment fragment = new UpstreamOrderListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns this for chaining; the outer context set here is what createDataAdapter and every
     * dialog use.
     */
    public UpstreamOrderListFragment setSubOutContext(Context context) {
        setOutterContext(context);
        return this;
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the type before the view exists, so it is set before onRequest or showEmpty need
        // it.
        mUpstreamOrderType = getArguments().getInt("UpstreamOrderType", 1);
        setLazyLoad(true);
    }

    @Override
    public void onPresent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so receiveMessage fires only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UpstreamOrderListItem posted to the default bus triggers a full reload on the main
     * thread; the payload itself is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(UpstreamOrderListItem upstreamOrderListItem) {
        refreshData();
    }

    @Override
    protected UpstreamOrderListResp onRequest(int requestPage, UpstreamOrderListItem firstItem, UpstreamOrderListItem lastItem) {
        Ymmlog.i("UpstreamOrderListFragment", "getUpstreamOrderList excute");
        // The call is executed synchronously below, so this method blocks its calling thread until
        // the response or an IOException arrives.
        RequestService upstreamOrderListService = ServiceManager.getService(RequestService.class);
        UpstreamOrderListRequest request = new UpstreamOrderListRequest();
        // The first page asks for the full range, from 0 up to a value close to Long.MAX_VALUE.
        request.before = 0;
        request.after = Long.MAX_VALUE - 10;

        // When requestPage is 2 and a last item exists, the next batch is bounded by that item's
        // creation time; for example, a last item with createTime 1000 sends after = 1000.
        if (requestPage == 2 && lastItem != null) {
            request.after = lastItem.getCreateTime();
        }
        // Each request asks for 10 items.
        request.count = 10;
        request.listType = mUpstreamOrderType;
        Call<UpstreamOrderListResp> call = upstreamOrderListService.getUpstreamOrderList(request);
        UpstreamOrderListResp upstreamOrderListResp = null;
        try {
            // A null body returns null without touching instantMsgFlag; an IOException is logged
            // and also yields null, while other exceptions propagate.
            upstreamOrderListResp = call.execute().body();
            if (upstreamOrderListResp != null) {
                Ymmlog.i("UpstreamOrderListFragment", "getUpstreamOrderList succeed");
                instantMsgFlag = upstreamOrderListResp.instantMsgFlag;
                // The adapter may not exist yet when the first request runs, so the flag is
                // applied only when it does.
                if(getDataAdapter()!=null){
                    ((UpstreamOrderListAdapter) getDataAdapter()).setShowIm(instantMsgFlag);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Ymmlog.i("UpstreamOrderListFragment", "getUpstreamOrderList failed : exception = " + e.getMessage());
        }
        return upstreamOrderListResp;
    }

    /**
     * Built with the outer context and inflater; instantMsgFlag here is false (the Java default)
     * until a response has set it.
     */
    protected UpstreamOrderListAdapter createDataAdapter() {
        Context context = getOutterContext();
        LayoutInflater inflater = getOutterInflater();
        UpstreamOrderListAdapter adapter = new UpstreamOrderListAdapter(context, inflater, mUpstreamOrderType, instantMsgFlag);

        // Publishing or refusing an order changes the list, so both callbacks reload it.
        adapter.setOnPublishUpstreamOrderClickListener(new UpstreamOrderListAdapter.PublishUpstreamOrderClickListener() {
            @Override
            public void onPublishUpstreamOrderClick() {
                refreshData();
            }
        });
        adapter.setOnRefuseUpstreamOrderClickListener(new UpstreamOrderListAdapter.RefuseUpstreamOrderClickListener() {
            @Override
            public void onRefuseUpstreamOrderClick() {
                refreshData();
            }
        });
        // 拨打电话
        adapter.setCallListener(new ICallListener() {
            @Override
            public void call(final CallInfo callInfo, final long upstreamOrderId, final String roleName) {
                // Returns without a dialog when there is no call info or the outer context is no
                // longer active, since the dialog is built on that context.
                if (callInfo == null || !LifecycleUtils.isActive(getOutterContext())) {
                    return;
                }
                String phone = callInfo.otherSideTelephone;
                String formatPhoneNumber;
                // Only an 11-character number is grouped 3-4-4, so "12345678901" becomes "123 4567
                // 8901"; any other length, empty or null, is shown unchanged.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    formatPhoneNumber = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
                } else {
                    formatPhoneNumber = phone;
                }
                // The dialog cannot be dismissed by tapping outside; the negative button has no
                // listener and only closes it.
                XWAlertDialog.Builder builder = new XWAlertDialog.Builder(getOutterContext())
                        .setTitle("提示")
                        .setMessage(formatPhoneNumber)
                        .setCancelable(false)
                        .setMessageGravity(Gravity.CENTER)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The number is checked again before dialing, so an empty number
                                // starts no call and logs nothing.
                                if (callInfo != null && !TextUtils.isEmpty(callInfo.otherSideTelephone)) {
                                    UiTools.sendToCall(getOutterContext(), callInfo.otherSideTelephone);
                                    // roleName must be non-null because equals is called on it;
                                    // "企业联系人" logs as contact_company, every other role as
                                    // contact_driver.
                                    if (roleName.equals("企业联系人")) {
                                        YmmLogger.commonLog().page("upstream_order_list")
                                                .elementId("contact_company").tap()
                                                .param("type", "call").param("upstreamOrderId", upstreamOrderId)
                                                .param("type", "call")
                                                .enqueue();
                                    } else {
                                        YmmLogger.commonLog().page("upstream_order_list")
                                                .elementId("contact_driver").tap()
                                                .param("type", "call").param("upstreamOrderId", upstreamOrderId)
                                                .param("type", "call")
                                                .enqueue();
                                    }
                                }
                            }
                        });
                // The positive button colour comes from the outer context's resources, so that
                // context must still be valid here.
                builder.setPositiveTextColor(getOutterContext().getResources().getColor(R.color.dlg_ok_btn_textcolor));
                builder.show();
            }
        });

        // 即时通讯
        adapter.setContactImListener(new IContactImListener() {
            @Override
            public void contactIm(final ImInfo imInfo, final long upstreamOrderId, final String roleName) {
                // imEnabled 为true，则开启即时通讯
                if (imInfo != null && imInfo.isImEnabled()) {
                    // Router.route may return null; in that case no screen starts, but the tap is
                    // still logged below.
                    Intent intent = Router.route(getOutterContext(), UriFactory.chat(imInfo.getUserId()));
                    if (roleName.equals("企业联系人")) {
                        if (intent != null) {
                            // The chat title is prefixed with getImRoleName(1) for the company
                            // contact and with getImRoleName(2) for every other role.
                            intent.putExtra("chat_title", ContactInfo.getImRoleName(1) + roleName);
                            startActivity(intent);
                        }
                        YmmLogger.commonLog().page("upstream_order_list")
                                .elementId("contact_company").tap()
                                .param("type", "im").param("upstreamOrderId", upstreamOrderId)
                                .param("type", "im")
                                .enqueue();
                    } else {
                        if (intent != null) {
                            intent.putExtra("chat_title", ContactInfo.getImRoleName(2) + roleName);
                            startActivity(intent);
                        }
                        YmmLogger.commonLog().page("upstream_order_list")
                                .elementId("contact_driver").tap()
                                .param("type", "im").param("upstreamOrderId", upstreamOrderId)
                                .param("type", "im")
                                .enqueue();
                    }
                } else { // imEnabled 为false，提示即时通讯不可用的原因，并提供去打电话的选择
                    // A null imInfo or an inactive context shows nothing at all.
                    if (!(imInfo == null) && LifecycleUtils.isActive(getOutterContext())) {
                        XWAlertDialog.Builder builder = new XWAlertDialog.Builder(getOutterContext())
                                .setTitle("提示")
                                .setMessage(imInfo.getImDisableReason())
                                .setCancelable(false)
                                .setMessageGravity(Gravity.CENTER)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // getCallInfo() must be non-null here, because
                                        // otherSideTelephone is read from it without a check.
                                        if (imInfo != null && !TextUtils.isEmpty(imInfo.getCallInfo().otherSideTelephone)) {
                                            UiTools.sendToCall(getOutterContext(), imInfo.getCallInfo().otherSideTelephone);
                                            if (roleName.equals("企业联系人")) {
                                                YmmLogger.commonLog().page("upstream_order_list")
                                                        .elementId("contact_company").tap()
                                                        .param("type", "call").param("upstreamOrderId", upstreamOrderId)
                                                        .param("type", "call")
                                                        .enqueue();
                                            } else {
                                                YmmLogger.commonLog().page("upstream_order_list")
                                                        .elementId("contact_driver").tap()
                                                        .param("type", "call").param("upstreamOrderId", upstreamOrderId)
                                                        .param("type", "call")
                                                        .enqueue();
                                            }
                                        }
                                    }
                                });
                        builder.setPositiveTextColor(getOutterContext().getResources().getColor(R.color.dlg_ok_btn_textcolor));
                        builder.show();
                    }
                }
            }
        });
        return adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
    }

    @Override
    public void onItemBtnClick(long itemId, int btnId, UpstreamOrderListItem upstreamOrderListItem) {
    }

    /**
     * 空状态显示文字
     */
    @Override
    public void showEmpty() {
        // Type 1 gets the "no new orders" label and type 2 the "none in transit" label; every
        // other value gets the "none finished" label.
        super.showEmpty();
        XwEmptyLayout xwEmptyLayout = getEmptyLayout();
        if (mUpstreamOrderType == 1) {
            xwEmptyLayout.setLabel("暂无新的上游订单哦！");
        } else if (mUpstreamOrderType == 2) {
            xwEmptyLayout.setLabel("暂无运输中的上游订单哦！");
        } else {
            xwEmptyLayout.setLabel("暂无已结束的上游订单哦！");
        }
    }


    @Override
    public void onRefresh(View view) {
        // After the base refresh, the static listener is told to refresh order counts; if its
        // referent has been collected, only a debug line is logged.
        super.onRefresh(view);
        // 刷新订单量
        if (mRefreshOrderCountListener != null) {
            RefreshOrderCountListener tt = mRefreshOrderCountListener.get();
            if (tt != null) {
                tt.onRefreshOrderCountListener();
            } else {
                Ymmlog.d("UpstreamOrderListFragment", "引用已被回收");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the adapter already exists, then reloads the list on every resume, including the
        // first.
        getDataAdapter().notifyDataSetChanged();
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the detail screen, only RESULT_OK reloads; any other result returns without a
        // reload.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (requestCode == REQUEST_CODE_DETAIL) {
            return;
        } else {
            refreshData();
        }
    }

    /**
     * Implemented by whatever must update order counts when any instance is pulled to refresh.
     */
    public interface RefreshOrderCountListener {
        void onRefreshOrderCountListener();
    }


    /**
     * The reference is static, so the last listener set is shared by all instances; it is held
     * weakly, so the caller must keep its own strong reference or notifications stop, and passing
     * null leads only to the log path.
     */
    public static void setOnRefreshOrderCountListener(RefreshOrderCountListener listenner) {
        mRefreshOrderCountListener = new WeakReference<RefreshOrderCountListener>(listenner);
    }

}
