/*
 * Renders rows of upstream orders in a list and wires each row's contact and action controls.
 * getView reuses or inflates a row, keeps its child views in an UpstreamViewHolder stored as the
 * view's tag, and fills every part from the UpstreamOrderListItem at that position. A row with
 * driver info hands contact entry to ContactsConsignorAndDriverView, whose callbacks build a
 * ContactInfo and open a ContactsMorePopWindow. Otherwise the row shows its own chat and call
 * icons for the enterprise contact. Server-supplied buttons fill up to three slots and run
 * publish, assign or refuse actions through UpstreamOrderModel; the host should set the publish
 * and refuse listeners before rows are tapped, since the success paths call them directly.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.UpstreamOrderDetailActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.ICallListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.IContactImListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.UpstreamOrderModel;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.CallInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ContactInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ImInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderListItem;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget.ContactsConsignorAndDriverView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget.ContactsMorePopWindow;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Items come from SimpleListAdapter's getItem; this class only supplies the row view and its
 * behaviour.
 */
public class UpstreamOrderListAdapter extends SimpleListAdapter<UpstreamOrderListItem> {

    /**
     * Used to start activities, build dialogs, show toasts and load images;
     * LifecycleUtils.isActive checks it before the call dialog is shown.
     */
    private Context mContext;
    // 是否显示im沟通入口
    private boolean mIsShowIm;
    /**
     * Caller-supplied inflater, used only when getView has no recycled view to reuse.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Filled on first use by getAvatarPlaceholder and then shared by every logo load.
     */
    private Drawable mAvatarPlaceholder;
    private PlaceManager mPlaceManager;
    /**
     * Handed to each ContactsMorePopWindow as it is at the moment the popup opens, so a listener
     * set later only affects popups opened afterwards.
     */
    private ICallListener mCallListener;
    /**
     * Passed to each popup the same way as mCallListener, together with the order id and contact.
     */
    private IContactImListener mContactImListener;

    public static final String ARG_CARGO_ID = "arg_cargo_id";

    /**
     * Called only after the server confirms a refuse, so the host can reload the list.
     */
    private RefuseUpstreamOrderClickListener onRefuseUpstreamOrderClickListener;

    /**
     * Called only after the server confirms a publish.
     */
    private PublishUpstreamOrderClickListener onPublishUpstreamOrderClickListener;

    /**
     * Holds the most recent refuse confirmation dialog; each REJECT tap replaces it.
     */
    private XWAlertDialog dialog;

    /**
     * Sent as the "upstreamOrderType" extra to the detail screen and into every ContactInfo built
     * here.
     */
    private int mOrderType;

    /**
     * getView and showContactPopWindow read the flag at bind or tap time, so the change applies to
     * rows bound and popups opened after this call.
     */
    public void setShowIm(boolean showIm) {
        isShowIm = showIm;
    }

    /**
     * Starts false and only setShowIm changes it; the constructor's isShowIm argument goes into
     * mIsShowIm instead, which the shown rendering code does not read.
     */
    private boolean isShowIm;

    /**
     * Stores the context, inflater and order type for later binds and fetches the PlaceManager
     * instance for this context.
     */
    public UpstreamOrderListAdapter(Context context, LayoutInflater layoutInflater, int mOrderType, boolean isShowIm) {
        super(context);
        // Each AppMethodBeat.i is paired with an o carrying the same id to mark method entry and
        // exit for Matrix tracing; every exit path, including early returns, calls o first.
        AppMethodBeat.i(225184);
        this.mContext = context;
        this.mLayoutInflater = layoutInflater;
        this.mOrderType = mOrderType;
        mPlaceManager = PlaceManager.getInstance(context);
        this.mIsShowIm = isShowIm;
        AppMethodBeat.o(225184);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(225185);
        UpstreamViewHolder mUpstreamViewHolder = null;
        // Child views are looked up once per inflated row and cached in the holder, avoiding
        // repeated findViewById calls when the view is reused.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_upstream_orderlist, parent, false);
            mUpstreamViewHolder = new UpstreamViewHolder();
            mUpstreamViewHolder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            mUpstreamViewHolder.tv_path = (TextView) convertView.findViewById(R.id.tv_path);
            mUpstreamViewHolder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            mUpstreamViewHolder.tv_trade_desc = (TextView) convertView.findViewById(R.id.tv_trade_desc);
            mUpstreamViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            mUpstreamViewHolder.tv_publish = (TextView) convertView.findViewById(R.id.tv_publish);
            mUpstreamViewHolder.tv_appoint = (TextView) convertView.findViewById(R.id.tv_appoint);
            mUpstreamViewHolder.tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);
            mUpstreamViewHolder.iv_company_logo = (ImageView) convertView.findViewById(R.id.iv_company_logo);
            mUpstreamViewHolder.iv_manyunbao_logo = (ImageView) convertView.findViewById(R.id.iv_manyunbao_logo);
            mUpstreamViewHolder.iv_chat = (ImageView) convertView.findViewById(R.id.iv_chat);
            mUpstreamViewHolder.tv_chat_count = (TextView) convertView.findViewById(R.id.tv_chat_count);
            mUpstreamViewHolder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call);
            mUpstreamViewHolder.ll_buttons = (LinearLayout) convertView.findViewById(R.id.ll_buttons);
            mUpstreamViewHolder.contacts_tab = (ContactsConsignorAndDriverView) convertView.findViewById(R.id.layout_contacts);
            // The tag is what the else branch reads back on reuse, so it must be set before the
            // view is returned.
            convertView.setTag(mUpstreamViewHolder);
        } else {
            mUpstreamViewHolder = (UpstreamViewHolder) convertView.getTag();
        }
        // Every listener created below captures this item, and each bind installs new listeners,
        // so a reused row never acts on the item it showed earlier.
        UpstreamOrderListItem item = getItem(position);
        // Tapping anywhere on the row opens the detail screen with the order id and this adapter's
        // order type as extras.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(225171);
                Ymmlog.i("UpstreamOrderListAdapter", "clickItem jump to UpstreamOrderDetailActivity");
                Intent intent = new Intent(mContext, UpstreamOrderDetailActivity.class);
                intent.putExtra("upstreamOrderId", item.getUpstreamOrderId());
                intent.putExtra("upstreamOrderType", mOrderType);
                mContext.startActivity(intent);
                AppMethodBeat.o(225171);
            }
        });

        // Anonymous classes need an effectively final reference, and mUpstreamViewHolder is
        // reassigned above.
        UpstreamViewHolder finalMUpstreamViewHolderHolder = mUpstreamViewHolder;
        mUpstreamViewHolder.contacts_tab.setOnContactsMoreClickListListener(new ContactsConsignorAndDriverView.ContactsMoreClickListListener() {
            @Override
            public void onIM_PhoneClick_list_1(UpstreamOrderListItem.EnterpriseInfoBean enterpriseInfoBean) {
                AppMethodBeat.i(225172);
                // Guarded by FastClickUtil keyed on the tab's view id, so a quick repeated tap
                // does not open a second popup.
                if (!FastClickUtil.isFastDoubleClick(finalMUpstreamViewHolderHolder.contacts_tab.getId())) {
                    // Enterprise contact: the role label, name and phone come from the enterprise
                    // bean, and IM state, disable reason and IM username come from its imObj.
                    ContactInfo contactInfo = new ContactInfo(mOrderType);
                    contactInfo.setRoleName("企业联系人");
                    contactInfo.setName(enterpriseInfoBean.getName());
                    CallInfo callInfo = new CallInfo(enterpriseInfoBean.getPhone());
                    ImInfo imInfo = new ImInfo();
                    imInfo.setImEnabled(enterpriseInfoBean.getImObj().isImEnable());
                    imInfo.setImDisableReason(enterpriseInfoBean.getImObj().getImDisableReason());
                    imInfo.setUserId(enterpriseInfoBean.getUserId());
                    imInfo.setImUsername(enterpriseInfoBean.getImObj().imUsername);
                    imInfo.setCallInfo(callInfo);
                    // No chat payload is attached here; the popup receives only the contact, call
                    // and IM fields set above.
                    imInfo.setChatData(null);
                    contactInfo.setCallInfo(callInfo);
                    contactInfo.setImInfo(imInfo);
                    showContactPopWindow(finalMUpstreamViewHolderHolder.contacts_tab, contactInfo, item.getUpstreamOrderId());
                }
                AppMethodBeat.o(225172);
            }

            @Override
            public void onIM_PhoneClick_list_2(UpstreamOrderListItem.DriverInfoBean driverInfoBean) {
                AppMethodBeat.i(225173);
                if (!FastClickUtil.isFastDoubleClick(finalMUpstreamViewHolderHolder.contacts_tab.getId())) {
                    ContactInfo contactInfo = new ContactInfo(mOrderType);
                    contactInfo.setRoleName("承运司机");
                    contactInfo.setName(driverInfoBean.getName());
                    CallInfo callInfo = new CallInfo(driverInfoBean.getPhone());
                    ImInfo imInfo = new ImInfo();
                    imInfo.setImEnabled(driverInfoBean.getImObj().isImEnable());
                    imInfo.setImDisableReason(driverInfoBean.getImObj().getImDisableReason());
                    imInfo.setUserId(driverInfoBean.getUserId());
                    imInfo.setImUsername(driverInfoBean.getImObj().getImUsername());
                    imInfo.setCallInfo(callInfo);
                    imInfo.setChatData(null);
                    contactInfo.setCallInfo(callInfo);
                    contactInfo.setImInfo(imInfo);
                    showContactPopWindow(finalMUpstreamViewHolderHolder.contacts_tab, contactInfo, item.getUpstreamOrderId());
                }
                AppMethodBeat.o(225173);
            }
        });

        // With driver info, contact entry moves to the contacts tab and the row's own chat, call
        // and badge views are hidden.
        if(item.getDriverInfo() != null){
            // 初始化按钮组
            mUpstreamViewHolder.iv_chat.setVisibility(View.GONE);
            mUpstreamViewHolder.iv_call.setVisibility(View.GONE);
            mUpstreamViewHolder.contacts_tab.setVisibility(View.VISIBLE);
            // Hidden here, but the buttons block below shows the group again whenever the item has
            // at least one button.
            mUpstreamViewHolder.ll_buttons.setVisibility(View.GONE);
            mUpstreamViewHolder.tv_chat_count.setVisibility(View.GONE);
            // The tab gets both contacts, the order id and the current isShowIm flag, so its IM
            // entry follows the same switch as the row icons.
            mUpstreamViewHolder.contacts_tab.setData_List(item.getDriverInfo(), item.getEnterpriseInfo(), item.getUpstreamOrderId(), isShowIm);
        }else {
            // 初始化按钮组
            if (isShowIm) {
                mUpstreamViewHolder.tv_chat_count.setVisibility(View.VISIBLE);
                // The unread count is read only when enterprise info and its imObj are present.
                // Otherwise the badge is hidden.
                if (item.getEnterpriseInfo() != null && item.getEnterpriseInfo().getImObj() != null) {
                    // The badge is set visible first and getImInfo then shows or hides it by the
                    // unread count for the enterprise IM user id.
                    getImInfo(item.getEnterpriseInfo().getImObj().userId, mUpstreamViewHolder.tv_chat_count);
                } else {
                    mUpstreamViewHolder.tv_chat_count.setVisibility(View.GONE);
                }
                mUpstreamViewHolder.iv_chat.setVisibility(View.VISIBLE);
                // IM按钮
                mUpstreamViewHolder.iv_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(225175);
                        // Chat opens only when imObj exists and imEnable is true; otherwise a
                        // dialog shows the disable reason (null when the info is missing) and
                        // offers a phone call instead.
                        if (item.getEnterpriseInfo() != null && item.getEnterpriseInfo().getImObj() != null && item.getEnterpriseInfo().getImObj().imEnable) {
                            // Router.route may return null, in which case nothing opens, but the
                            // IM tap is still logged.
                            Intent intent = Router.route(mContext, UriFactory.chat(item.getEnterpriseInfo().getUserId()));
                            if (intent != null) {
                                // The chat title is the IM role label for value 1 followed by the
                                // enterprise name.
                                intent.putExtra("chat_title", ContactInfo.getImRoleName(1) + item.getEnterpriseInfo().getName());
                                // 跳转到聊天界面
                                intent.putExtra("entrance", ChatEntrance.ENTRANCE_ORDER_LIST);
                                mContext.startActivity(intent);
                            }
                            YmmLogger.commonLog()
                                    .page("upstream_order_list")
                                    .elementId("contact_company")
                                    .tap()
                                    .param("type", "im")
                                    .param("upstreamOrderId", item.getUpstreamOrderId())
                                    .enqueue();
                        } else {
                            new XWAlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage(item.getEnterpriseInfo() != null && item.getEnterpriseInfo().getImObj() != null ? item.getEnterpriseInfo().getImObj().getImDisableReason() : null)
                                    .setCancelable(false)
                                    .setMessageGravity(Gravity.CENTER)
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppMethodBeat.i(225174);
                                            // Rechecked when the dialog button is pressed, so a
                                            // missing or empty phone leads to no call and no log
                                            // entry.
                                            if (item.getEnterpriseInfo() != null && !TextUtils.isEmpty(item.getEnterpriseInfo().getPhone())) {
                                                UiTools.sendToCall(mContext, item.getEnterpriseInfo().getPhone());
                                                YmmLogger.commonLog()
                                                        .page("upstream_order_list")
                                                        .elementId("contact_company")
                                                        .tap()
                                                        .param("type", "call")
                                                        .param("upstreamOrderId", item.getUpstreamOrderId())
                                                        .enqueue();
                                            }
                                            AppMethodBeat.o(225174);
                                        }
                                    })
                                    .setPositiveTextColor(mContext.getResources().getColor(R.color.dlg_ok_btn_textcolor))
                                    .show();

                        }

                        AppMethodBeat.o(225175);
                    }
                });

            } else {
                mUpstreamViewHolder.iv_chat.setVisibility(View.GONE);
            }

            // 电话
            if (item.getEnterpriseInfo() != null && !TextUtils.isEmpty(item.getEnterpriseInfo().getPhone())) {
                mUpstreamViewHolder.iv_call.setVisibility(View.VISIBLE);
                mUpstreamViewHolder.iv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(225177);
                        // The dialog is built only while the context is active, so taps reaching a
                        // finishing screen show nothing.
                        if (LifecycleUtils.isActive(mContext)) {
                            String s = item.getEnterpriseInfo().phone;
                            // Only 11-character numbers are split into 3-4-4 groups for display,
                            // e.g. 12345678901 becomes "123 4567 8901"; any other length is shown
                            // unchanged and the raw value is what gets dialed.
                            if (!TextUtils.isEmpty(s) && s.length() == 11) {
                                s = s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7);
                            }
                            new XWAlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage(s)
                                    .setCancelable(false)
                                    .setMessageGravity(Gravity.CENTER)
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppMethodBeat.i(225176);
                                            // The dial action reads the phone again from the item
                                            // rather than the formatted display string, so the
                                            // spaces added above never reach the dialer.
                                            if (item.getEnterpriseInfo() != null && !TextUtils.isEmpty(item.getEnterpriseInfo().phone)) {
                                                UiTools.sendToCall(mContext, item.getEnterpriseInfo().phone);
                                                YmmLogger.commonLog()
                                                        .page("upstream_order_list")
                                                        .elementId("contact_company")
                                                        .tap()
                                                        .param("type", "call")
                                                        .param("upstreamOrderId", item.getUpstreamOrderId())
                                                        .enqueue();
                                            }
                                            AppMethodBeat.o(225176);
                                        }
                                    })
                                    .setPositiveTextColor(mContext.getResources().getColor(R.color.dlg_ok_btn_textcolor))
                                    .show();
                        }
                        AppMethodBeat.o(225177);
                    }
                });
            } else {
                mUpstreamViewHolder.iv_call.setVisibility(View.GONE);
            }

            // The button group is shown here and then hidden by the buttons block below if the
            // item has no buttons.
            mUpstreamViewHolder.ll_buttons.setVisibility(View.VISIBLE);
            mUpstreamViewHolder.contacts_tab.setVisibility(View.GONE);

        }

        // Buttons come from the server and are matched to slots by position, not by id; the id
        // only decides what a tap does.
        List<UpstreamOrderListItem.UpstreamOrderButtonsBean> buttons = item.getUpstreamOrderButtons();
        if (buttons != null && buttons.size() > 0) {
            mUpstreamViewHolder.ll_buttons.setVisibility(View.VISIBLE);
            // 把有数据的按钮显示出来
            List<TextView> textViews = new ArrayList<>();
            textViews.add(mUpstreamViewHolder.tv_publish);
            textViews.add(mUpstreamViewHolder.tv_appoint);
            textViews.add(mUpstreamViewHolder.tv_refuse);
            // All three slots are hidden first so slots left over from a previous item disappear;
            // with two buttons, for example, only the first two slots end up visible.
            for (TextView textView : textViews) {
                textView.setVisibility(View.GONE);
            }
            for (int i = 0; i < buttons.size(); i++) {// 按钮点击事件
                final UpstreamOrderListItem.UpstreamOrderButtonsBean upstreamOrderButtonsBean = buttons.get(i);
                textViews.get(i).setVisibility(View.VISIBLE);
                // Button text is parsed as HTML so styling in the server text is rendered, and
                // enablement follows the bean's isEnable.
                textViews.get(i).setText(Html.fromHtml(upstreamOrderButtonsBean.getText()));
                textViews.get(i).setEnabled(upstreamOrderButtonsBean.isEnable());
                // A HAS_PUBLISHED button hides the third slot at that point in the loop; a later
                // button at index 2 would show it again.
                if (upstreamOrderButtonsBean.getId().trim().equals("HAS_PUBLISHED")) {
                    mUpstreamViewHolder.tv_refuse.setVisibility(View.GONE);
                }

                final UpstreamViewHolder finalHolder = mUpstreamViewHolder;
                textViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(225183);
                        // Ids are trimmed before comparison, so surrounding whitespace in the
                        // server id still matches.
                        if (upstreamOrderButtonsBean.getId().trim().equals("PUBLISH")) {// 发布上游单
                            Ymmlog.i("UpstreamOrderListAdapter", "getPublishUpstreamOrderData excute");
                            UpstreamOrderModel.getPublishUpstreamOrderData(mContext, item.getUpstreamOrderId(), new UpstreamOrderModel.PublishUpstreamOrderDataCallBack() {
                                @Override
                                public void onSuccessFetch(BaseResponse baseResponse) {
                                    AppMethodBeat.i(225178);
                                    Toast.makeText(mContext, "恭喜，发布成功！请在小黑板-发货中查看", Toast.LENGTH_SHORT).show();
                                    // Notifies the host before the refuse slot is hidden and the
                                    // tap is logged.
                                    onPublishUpstreamOrderClickListener.onPublishUpstreamOrderClick();
                                    // The refuse slot is hidden after a successful publish and
                                    // shown again on failure, through the holder captured at bind
                                    // time.
                                    finalHolder.tv_refuse.setVisibility(View.GONE);
                                    YmmLogger.commonLog()
                                            .page("upstream_order_list")
                                            .elementId("publish")
                                            .tap()
                                            .param("upstreamOrderId", item.getUpstreamOrderId())
                                            .enqueue();
                                    Ymmlog.i("UpstreamOrderListAdapter", "getPublishUpstreamOrderData succeed");
                                    AppMethodBeat.o(225178);
                                }

                                @Override
                                public void onFailFetch(ErrorInfo errorInfo) {
                                    AppMethodBeat.i(225179);
                                    finalHolder.tv_refuse.setVisibility(View.VISIBLE);
                                    // The failure toast shows the server's error message and the
                                    // log line adds the error type.
                                    Toast.makeText(mContext, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                                    Ymmlog.i("UpstreamOrderListAdapter", "getPublishUpstreamOrderData failed : errorType = " + ((errorInfo != null) ? errorInfo.getErrorType() : ""));
                                    AppMethodBeat.o(225179);
                                }
                            });
                        } else if (upstreamOrderButtonsBean.getId().trim().equals("ASING_DRIVER")) {// 指派司机
                            // The assign target comes from the button's jumpSchema; an unroutable
                            // schema ends the tap early with the trace exit recorded first.
                            Intent intent = Router.route(mContext, Uri.parse(upstreamOrderButtonsBean.getJumpSchema()));
                            if (intent == null) {
                                AppMethodBeat.o(225183);
                                return;
                            }
                            // "assign_scene" = 1 is sent with every assign launch from this list.
                            intent.putExtra("assign_scene", 1);
                            mContext.startActivity(intent);
                            YmmLogger.commonLog()
                                    .page("upstream_order_list")
                                    .elementId("assign")
                                    .tap()
                                    .param("upstreamOrderId", item.getUpstreamOrderId())
                                    .enqueue();
                        } else if (upstreamOrderButtonsBean.getId().trim().equals("REJECT")) {
                            // Refusing asks for confirmation first; the server call runs only when
                            // the positive button is pressed, and the negative button just closes
                            // the dialog.
                            dialog = (XWAlertDialog) new XWAlertDialog.Builder(mContext)
                                    .setMessage("拒绝此单后，您将失去一次赚取佣金的机会哦")
                                    .setDialogName("delCollectorDialog")
                                    .setPositiveTextColor(mContext.getResources().getColor(R.color.dlg_ok_btn_textcolor))
                                    .setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppMethodBeat.i(225182);
                                            Ymmlog.i("UpstreamOrderListAdapter", "getRefuseUpstreamOrderData excute");
                                            UpstreamOrderModel.getRefuseUpstreamOrderData(mContext, item.getUpstreamOrderId(), new UpstreamOrderModel.RefuseUpstreamOrderDataCallBack() {
                                                @Override
                                                public void onSuccessFetch(BaseResponse baseResponse) {
                                                    AppMethodBeat.i(225180);
                                                    // On success the host is told to refresh; this
                                                    // adapter changes no row state itself.
                                                    onRefuseUpstreamOrderClickListener.onRefuseUpstreamOrderClick();

                                                    YmmLogger.commonLog()
                                                            .page("upstream_order_list")
                                                            .elementId("refuse")
                                                            .tap()
                                                            .param("upstreamOrderId", item.getUpstreamOrderId())
                                                            .enqueue();
                                                    Ymmlog.i("UpstreamOrderListAdapter", "getRefuseUpstreamOrderData succeed");
                                                    AppMethodBeat.o(225180);
                                                }

                                                @Override
                                                public void onFailFetch(ErrorInfo errorInfo) {
                                                    AppMethodBeat.i(225181);
                                                    Toast.makeText(mContext, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                                                    Ymmlog.i("UpstreamOrderListAdapter", "getRefuseUpstreamOrderData failed : errorType = " + ((errorInfo != null) ? errorInfo.getErrorType() : ""));
                                                    AppMethodBeat.o(225181);
                                                }
                                            });
                                            AppMethodBeat.o(225182);
                                        }
                                    })
                                    .setNegativeButton("再考虑一下", null)
                                    .show();

                        } else if (upstreamOrderButtonsBean.getId().trim().equals("HAS_PUBLISHED")) {// 已发布

                        }
                        AppMethodBeat.o(225183);
                    }
                });
            }
        } else {// 不显示，隐藏整组点击事件
            // A null or empty button list hides the whole group, including in the non-driver case
            // where it had just been shown.
            mUpstreamViewHolder.ll_buttons.setVisibility(View.GONE);
        }

        // A non-empty logo path is resolved through ConfigUtil's file server and loaded with a
        // rounded-corner transform and the cached placeholder; without a path the logo view is
        // hidden.
        if (!TextUtils.isEmpty(item.getEnterpriseLogo())) {
            mUpstreamViewHolder.iv_company_logo.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(item.getEnterpriseLogo()))
                    .centerCrop()
                    .transform(BmpTransformCompat.RoundCorner(mContext, 2))
                    .placeHolder(getAvatarPlaceholder())
                    .into(mUpstreamViewHolder.iv_company_logo);
        } else {
            mUpstreamViewHolder.iv_company_logo.setVisibility(View.GONE);
        }

        // 满运宝logo
        ImageLoader.with(mContext)
                .load(ConfigUtil.getFileServerUrl(item.getOrderTypeMYBCompUrl()))
                .centerCrop()
                .into(mUpstreamViewHolder.iv_manyunbao_logo);

        // Route text is the start city, an arrow, then the end city.
        mUpstreamViewHolder.tv_company_name.setText(item.getEnterpriseName());
        mUpstreamViewHolder.tv_path.setText(item.getStartCityName() + " → " + item.getEndCityName());

        // 设置调单状态 0:待处理 1:调车中 2：运输中 3：已完成 4：已取消 5:失效 6:已拒绝
        String upstreamStatus = "";
        // Status codes 0 to 6 each set a label, text colour and background: 0 to 2 share the
        // orange style, 3 uses green, and 4 to 6 use grey. Any other code leaves an empty label
        // and keeps the colour and background the recycled view already had.
        if (item.getUpstreamStatus() == 0) {
            upstreamStatus = "待处理";
            mUpstreamViewHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.orange_yellow));
            mUpstreamViewHolder.tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status);
        } else if (item.getUpstreamStatus() == 1) {
            upstreamStatus = "调车中";
            mUpstreamViewHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.orange_yellow));
            mUpstreamViewHolder.tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status);
        } else if (item.getUpstreamStatus() == 2) {
            upstreamStatus = "运输中";
            mUpstreamViewHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.orange_yellow));
            mUpstreamViewHolder.tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status);
        } else if (item.getUpstreamStatus() == 3) {
            upstreamStatus = "已完成";
            mUpstreamViewHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.ymm_color_3CBCA3));
            mUpstreamViewHolder.tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_green);
        } else if (item.getUpstreamStatus() == 4) {
            upstreamStatus = "已取消";
            mUpstreamViewHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.grey_text_color));
            mUpstreamViewHolder.tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_grary);
        } else if (item.getUpstreamStatus() == 5) {
            upstreamStatus = "已失效";
            mUpstreamViewHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.grey_text_color));
            mUpstreamViewHolder.tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_grary);
        } else if (item.getUpstreamStatus() == 6) {
            upstreamStatus = "已拒绝";
            mUpstreamViewHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.grey_text_color));
            mUpstreamViewHolder.tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_grary);
        }
        mUpstreamViewHolder.tv_order_status.setText(upstreamStatus);

        // Truck requirement and cargo type are joined with one space, whatever either holds.
        mUpstreamViewHolder.tv_trade_desc.setText(item.getRequiredTruckInfo() + " " + item.getCargoTypeInfo());
        // createTime is treated as epoch milliseconds and shown as yyyy-MM-dd in the device's
        // default time zone; a new formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mUpstreamViewHolder.tv_time.setText(sdf.format(new Date(item.getCreateTime())));

        AppMethodBeat.o(225185);
        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag by getView.
     */
    private class UpstreamViewHolder {

        TextView tv_company_name;// 公司名称
        TextView tv_path;// 始发地 - 目的地
        TextView tv_order_status;// 调单状态
        TextView tv_trade_desc;// 交易描述
        TextView tv_time;// 时间
        TextView tv_publish;// 发布
        TextView tv_appoint;// 指派
        TextView tv_refuse;// 拒绝
        ImageView iv_company_logo;// 公司头像
        ImageView iv_manyunbao_logo;// 满运宝Logo
        ImageView iv_chat;// IM聊天
        /**
         * Unread-message badge beside the chat icon, set by getImInfo.
         */
        TextView tv_chat_count;
        ImageView iv_call;// 电话
        LinearLayout ll_buttons;// 按钮组

        /**
         * Contact area used instead of the chat and call icons when the item has driver info.
         */
        ContactsConsignorAndDriverView contacts_tab;
    }

    /**
     * Loads the drawable on first call and returns the same instance afterwards, so every logo
     * load shares one placeholder.
     */
    private Drawable getAvatarPlaceholder() {
        AppMethodBeat.i(225186);
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.placeholder_company_logo);
        }
        Drawable drawable = mAvatarPlaceholder;
        AppMethodBeat.o(225186);
        return drawable;
    }

    /**
     * Opens the contact popup anchored to the tapped view, passing the current call and IM
     * listeners with the order id and contact so their callbacks can tell which order the action
     * belongs to.
     */
    private void showContactPopWindow(View parentView, ContactInfo contactInfo, long upstreamOrderId) {
        AppMethodBeat.i(225187);
        ContactsMorePopWindow window = new ContactsMorePopWindow(getContext(),
                contactInfo,
                isShowIm);
        window.setCallListener(this.mCallListener, upstreamOrderId, contactInfo);
        window.setContactListener(this.mContactImListener, upstreamOrderId, contactInfo);
        window.show(parentView);
        AppMethodBeat.o(225187);
    }

    /**
     * Asks the IM service found through ApiManager for the unread count of this user and updates
     * the badge in place during the bind.
     */
    private void getImInfo(long userId, TextView tv_imcount) {
        AppMethodBeat.i(225188);
        int userUnreadMsgCount = ApiManager.getImpl(IChatDataSourceService.class).getUserUnreadMsgCount(userId);
        if (userUnreadMsgCount > 0) {
            // 如果有红点显示红点数，红点显示数量为unreadMsgCount
            tv_imcount.setVisibility(View.VISIBLE);
            // Counts from 1 to 99 are shown as-is and larger counts as "99+": 5 shows "5", 150
            // shows "99+"; zero or less hides the badge.
            tv_imcount.setText((userUnreadMsgCount > 0 && userUnreadMsgCount <= 99) ? String.valueOf(userUnreadMsgCount) : "99+");
        } else {
            tv_imcount.setVisibility(View.GONE);
        }
        AppMethodBeat.o(225188);
    }

    /**
     * Stored for popups opened after this call.
     */
    public void setCallListener(ICallListener callListener) {
        this.mCallListener = callListener;
    }

    /**
     * Stored for popups opened after this call.
     */
    public void setContactImListener(IContactImListener contactImListener) {
        this.mContactImListener = contactImListener;
    }

    /**
     * The listener is called from the refuse success callback.
     */
    public void setOnRefuseUpstreamOrderClickListener(RefuseUpstreamOrderClickListener onRefuseUpstreamOrderClickListener) {
        this.onRefuseUpstreamOrderClickListener = onRefuseUpstreamOrderClickListener;
    }

    /**
     * Implemented by the host to react to a confirmed refuse, typically by reloading data.
     */
    public interface RefuseUpstreamOrderClickListener {
        public void onRefuseUpstreamOrderClick();
    }

    /**
     * The listener is called from the publish success callback.
     */
    public void setOnPublishUpstreamOrderClickListener(PublishUpstreamOrderClickListener onPublishUpstreamOrderClickListener) {
        this.onPublishUpstreamOrderClickListener = onPublishUpstreamOrderClickListener;
    }

    /**
     * Implemented by the host to react to a confirmed publish.
     */
    public interface PublishUpstreamOrderClickListener {
        public void onPublishUpstreamOrderClick();
    }
}
