/*
 * Shows one upstream order's details and lets the user act on it. onCreate reads the order id from
 * the intent, starts the detail request and binds the views. When the request succeeds, the
 * response is stored in the response field and initData fills the page, registers the contact,
 * call and IM handlers, asks for route mileage by the start and end city codes, and wires the
 * server-supplied action buttons. A contact tap builds a ContactInfo and opens a
 * ContactsMorePopWindow, which calls back through the call or IM listener that initData stored.
 * Publishing or refusing re-runs the detail request, so the whole page, listeners included, is
 * rebuilt from the new response.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.consignor.MileageModel;
import com.lorvonix.biz.cargo.impl.common.consignor.QueryMileageRequest;
import com.lorvonix.biz.cargo.impl.common.consignor.QueryMileageResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.ICallListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.IContactImListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.UpstreamOrderModel;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.CallInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ContactInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ImInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderDetailResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget.ContactsConsignorAndDriverView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget.ContactsMorePopWindow;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SplitSpanBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.UiTools;
import com.lorvonix.lib.util.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上游订单详情
 */

public class UpstreamOrderDetailActivity extends PluginInterceptActivity {

    /**
     * Boxed order id read from the launching intent; it is -1 when the extra is absent. It goes
     * with every detail, publish and refuse request and with every tracking event.
     */
    private Long upstreamOrderId;
    /**
     * Read from the intent with a default of -1; buildIntent does not put this extra, so intents
     * built there always yield -1.
     */
    private int upstreamOrderType;
    /**
     * Container for the three action views; initData sets its visibility from the response's
     * button list.
     */
    private LinearLayout ll_buttons;
    /**
     * The three action views are filled by position from the response's button list: the first
     * entry goes to tv_publish, the second to tv_appoint and the third to tv_refuse.
     */
    private TextView tv_publish, tv_appoint, tv_refuse;
    private TextView tv_compant_name, tv_manyunbao_text, view_map_tv;
    /**
     * Holds the most recent refuse-confirmation dialog built by the REJECT button handler.
     */
    private XWAlertDialog dialog;
    // 上游订单详情
    public UpstreamOrderDetailResp response;
    private TextView tv_order_status_desc, tv_order_status, tv_publish_time, tv_path, tv_name_loading_info, tv_truck_info, tv_cargo_info, tv_mileage;
    /**
     * Last mileage in whole kilometres as text, written by the mileage callback before it updates
     * tv_mileage.
     */
    private String mileage;
    /**
     * Set by initData and handed to every contact pop-up; it stays null until the first detail
     * response arrives.
     */
    private ICallListener mCallListener;
    private IContactImListener mContactImListener;
    /**
     * Loaded on first use by getAvatarPlaceholder and reused for both the logo and the guarantee
     * image.
     */
    private Drawable mAvatarPlaceholder;
    private ImageView iv_company_logo, iv_manyunbao_pic;
    private TextView tv_note;
    private ContactsConsignorAndDriverView layout_contacts;

    /**
     * Only assigned in this declaration, so showCheckMap always attaches the map click handler.
     */
    private boolean isTruckParam = false;

    /**
     * Builds the launch intent carrying only the order id, under the same key onCreate reads; the
     * caller starts it.
     */
    public static Intent buildIntent(Context context, long upstreamOrderId) {
        Intent intent = new Intent(context, UpstreamOrderDetailActivity.class);
        intent.putExtra("upstreamOrderId", upstreamOrderId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upstream_order_detail);

        // Missing extras fall back to -1 for both values.
        upstreamOrderId = getIntent().getLongExtra("upstreamOrderId", -1);
        upstreamOrderType = getIntent().getIntExtra("upstreamOrderType", -1);
        // The request starts before initViews. initData reads the view fields, so the page relies
        // on the success callback arriving after initViews has bound them.
        getUpstreamOrderDetailData();
        initViews();
    }


    /**
     * 获取上游订单详情
     */
    private void getUpstreamOrderDetailData() {
        // Requests the detail for upstreamOrderId. On success it logs a page view, stores the
        // response and rebuilds the page through initData, so calling this again refreshes
        // everything. The failure callback has an empty body.
        UpstreamOrderModel.getUpstreamOrderDetailData(this, upstreamOrderId,
                new UpstreamOrderModel.UpstreamOrderDetialDataCallBack() {
                    @Override
                    public void onSuccessFetch(UpstreamOrderDetailResp upstreamOrderDetailResp) {
                        YmmLogger.commonLog()
                                .page("upstream_order_detail")
                                .elementId("pageview")
                                .view()
                                .enqueue();
                        // Stored before initData runs, so handlers that read the field later, such
                        // as showContactPopWindow and the map click, see the latest response.
                        response = upstreamOrderDetailResp;
                        initData(upstreamOrderDetailResp);
                    }

                    @Override
                    public void onFailFetch() {

                    }
                });
    }

    /**
     * Binds the title bar and every view field that initData fills; it holds no order data itself.
     */
    private void initViews() {
        CargoCommonTitleBar cargoCommonTitleBar = findViewById(R.id.common_title_bar);
        cargoCommonTitleBar.setLeftBack(this);
        cargoCommonTitleBar.setTitle("上游订单详情");

        tv_publish = findViewById(R.id.tv_publish);
        tv_appoint = findViewById(R.id.tv_appoint);
        tv_refuse = findViewById(R.id.tv_refuse);
        iv_manyunbao_pic = findViewById(R.id.iv_manyunbao_pic);
        tv_manyunbao_text = findViewById(R.id.tv_manyunbao_text);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_order_status_desc = findViewById(R.id.tv_order_status_desc);
        tv_compant_name = findViewById(R.id.tv_compant_name);
        iv_company_logo = findViewById(R.id.iv_company_logo);
        view_map_tv = findViewById(R.id.view_map_tv);

        tv_path = findViewById(R.id.tv_path);
        tv_publish_time = findViewById(R.id.tv_publish_time);
        tv_mileage = findViewById(R.id.tv_mileage);
        tv_truck_info = findViewById(R.id.tv_truck_info);
        tv_cargo_info = findViewById(R.id.tv_cargo_info);
        tv_name_loading_info = findViewById(R.id.tv_name_loading_info);
        tv_note = findViewById(R.id.tv_note);
        ll_buttons = findViewById(R.id.ll_buttons);
        layout_contacts = findViewById(R.id.layout_contacts);
    }

    /**
     * Fills the page from one detail response and registers every handler. It runs once per
     * successful fetch, so listeners are replaced and a new mileage request is sent each time. The
     * parameter shadows the response field: handlers created here capture this response, while
     * showContactPopWindow and the map click read the field.
     */
    private void initData(UpstreamOrderDetailResp response) {
        layout_contacts.setOnContactsMoreClickListener(new ContactsConsignorAndDriverView.ContactsMoreClickListener() {
            @Override
            public void onIM_PhoneClick_1(UpstreamOrderDetailResp.EnterpriseInfoBean enterpriseInfoBean) {
                // The double-click guard is keyed on the contacts layout id, which both contact
                // callbacks share, so a quick second tap on either contact is ignored.
                if (!FastClickUtil.isFastDoubleClick(layout_contacts.getId())) {
                    // Builds the enterprise contact. The role name is also the value the call and
                    // IM listeners compare to pick tracking ids and the chat title. The same
                    // CallInfo is put on the contact and on its ImInfo, so the IM-disabled dialog
                    // can still offer a call.
                    ContactInfo contactInfo = new ContactInfo(response.getUpstreamOrderStatus());
                    contactInfo.setRoleName("企业联系人");
                    contactInfo.setName(enterpriseInfoBean.getName());

                    CallInfo callInfo = new CallInfo(enterpriseInfoBean.getPhone());

                    ImInfo imInfo = new ImInfo();
                    // getImObj is dereferenced directly, so the enterprise info must carry an IM
                    // object.
                    imInfo.setImEnabled(enterpriseInfoBean.getImObj().isImEnable());
                    imInfo.setImDisableReason(enterpriseInfoBean.getImObj().getImDisableReason());
                    imInfo.setUserId(enterpriseInfoBean.getUserId());
                    imInfo.setImUsername(enterpriseInfoBean.getImObj().getImUsername());
                    imInfo.setCallInfo(callInfo);
                    imInfo.setChatData(null);

                    contactInfo.setCallInfo(callInfo);
                    contactInfo.setImInfo(imInfo);
                    showContactPopWindow(layout_contacts, contactInfo);
                }
            }

            @Override
            public void onIM_PhoneClick_2(UpstreamOrderDetailResp.DriverInfoBean driverInfoBean) {
                if (!FastClickUtil.isFastDoubleClick(layout_contacts.getId())) {
                    // Same construction as the enterprise case but with the driver role name. That
                    // name sends tracking to contact_driver and takes role index 2 for the chat
                    // title; the driver info must also carry an IM object.
                    ContactInfo contactInfo = new ContactInfo(response.getUpstreamOrderStatus());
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
                    showContactPopWindow(layout_contacts, contactInfo);
                }
            }
        });
        // Call listener used by the pop-up. It shows the number in a dialog that can't be
        // cancelled and dials only when the user taps the positive button.
        setCallListener(new ICallListener() {
            @Override
            public void call(CallInfo callInfo, long orderId, String role) {
                // Skips the dialog when the callInfo is null or the activity is no longer active,
                // so no window is shown on a finishing page.
                if (callInfo != null && LifecycleUtils.isActive(UpstreamOrderDetailActivity.this)) {
                    String message = callInfo.otherSideTelephone;
                    // 11 位手机号按 3-4-4 分段显示
                    if (!TextUtils.isEmpty(message) && message.length() == 11) {
                        // Example: 12345678901 becomes 123 4567 8901; a number of any other length
                        // is shown unchanged. Only the displayed text is split; dialling uses the
                        // raw otherSideTelephone.
                        message = message.substring(0, 3) + " " + message.substring(3, 7) + " " + message.substring(7);
                    }
                    new XWAlertDialog.Builder(UpstreamOrderDetailActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setMessageGravity(Gravity.CENTER)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (callInfo != null && !TextUtils.isEmpty(callInfo.otherSideTelephone)) {
                                        UiTools.sendToCall(UpstreamOrderDetailActivity.this, callInfo.otherSideTelephone);
                                        // role must be non-null; any role other than the
                                        // enterprise label is logged as a driver contact.
                                        if (role.equals("企业联系人")) {
                                            YmmLogger.commonLog()
                                                    .page("upstream_order_detail")
                                                    .elementId("contact_company")
                                                    .tap()
                                                    .param("type", "call")
                                                    .param("upstreamOrderId", orderId)
                                                    .param("type", "call")
                                                    .enqueue();

                                        } else {
                                            YmmLogger.commonLog()
                                                    .page("upstream_order_detail")
                                                    .elementId("contact_driver")
                                                    .tap()
                                                    .param("type", "call")
                                                    .param("upstreamOrderId", orderId)
                                                    .param("type", "call")
                                                    .enqueue();
                                        }
                                    }
                                }
                            }).setPositiveTextColor(getResources().getColor(R.color.dlg_ok_btn_textcolor)).show();
                }
            }
        });

        // IM listener. When IM is enabled it routes to the chat page for the contact's user id.
        // Otherwise it shows the disable reason and offers a phone call instead.
        setContactImListener(new IContactImListener() {
            @Override
            public void contactIm(ImInfo imInfo, long orderId, String role) {
                if (imInfo.isImEnabled()) {
                    // The router may return null; then no page opens, but the tap is still logged.
                    Intent intent = Router.route(UpstreamOrderDetailActivity.this, UriFactory.chat(imInfo.getUserId()));
                    if (role.equals("企业联系人")) {
                        if (intent != null) {
                            // The chat title is the label from getImRoleName followed by the role
                            // text, using index 1 for the enterprise and 2 for the driver.
                            intent.putExtra("chat_title", ContactInfo.getImRoleName(1) + role);
                            intent.putExtra("entrance", ChatEntrance.ENTRANCE_ORDER_LIST);
                            startActivity(intent);
                        }
                        YmmLogger.commonLog()
                                .page("upstream_order_detail")
                                .elementId("contact_company")
                                .tap()
                                .param("type", "im")
                                .param("upstreamOrderId", orderId)
                                .param("type", "im")
                                .enqueue();
                    } else {
                        if (intent != null) {
                            intent.putExtra("chat_title", ContactInfo.getImRoleName(2) + role);
                            intent.putExtra("entrance", ChatEntrance.ENTRANCE_ORDER_LIST);
                            startActivity(intent);
                        }
                        YmmLogger.commonLog()
                                .page("upstream_order_detail")
                                .elementId("contact_driver")
                                .tap()
                                .param("type", "im")
                                .param("upstreamOrderId", orderId)
                                .param("type", "im")
                                .enqueue();

                    }
                } else {
                    // The fallback dialog appears only while the activity is active.
                    if (imInfo != null && LifecycleUtils.isActive(UpstreamOrderDetailActivity.this)) {
                        new XWAlertDialog.Builder(UpstreamOrderDetailActivity.this)
                                .setTitle("提示").setMessage(imInfo.getImDisableReason()).setCancelable(false).setMessageGravity(Gravity.CENTER)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Uses the CallInfo attached in the contact callbacks, so
                                        // getCallInfo must return non-null here.
                                        if (imInfo != null && !TextUtils.isEmpty(imInfo.getCallInfo().otherSideTelephone)) {
                                            UiTools.sendToCall(UpstreamOrderDetailActivity.this, imInfo.getCallInfo().otherSideTelephone);
                                            if (role.equals("企业联系人")) {
                                                YmmLogger.commonLog()
                                                        .page("upstream_order_detail")
                                                        .elementId("contact_company")
                                                        .tap()
                                                        .param("type", "call")
                                                        .param("upstreamOrderId", orderId)
                                                        .param("type", "call")
                                                        .enqueue();
                                            } else {
                                                YmmLogger.commonLog()
                                                        .page("upstream_order_detail")
                                                        .elementId("contact_driver")
                                                        .tap()
                                                        .param("type", "call")
                                                        .param("upstreamOrderId", orderId)
                                                        .param("type", "call")
                                                        .enqueue();
                                            }

                                        }
                                    }
                                }).setPositiveTextColor(getResources().getColor(R.color.dlg_ok_btn_textcolor)).show();
                    }
                }
            }
        });

        // Mileage comes from a separate request keyed by the start and end city codes, so it may
        // finish before or after the rest of this method.
        new MileageModel().getMileage(new QueryMileageRequest(response.getStartCityCode(), response.getEndCityCode())).enqueue(new YmmSilentCallback<QueryMileageResp>() {
            @Override
            public void onBizSuccess(QueryMileageResp response) {
                super.onBizSuccess(response);
                // This parameter shadows the detail response; it is the mileage reply.
                String mileage = response.mileage;

                if (!TextUtils.isEmpty(mileage)) {
                    // parseFloatSafely returns 0 for text that is not a number, so such a value
                    // reaches setMileage and shows as 0km rather than the failure text.
                    float mileageFl = parseFloatSafely(mileage);
                    if (mileageFl >= 0) {
                        // Rounds to whole kilometres: 123.6 gives 124 and 123.4 gives 123.
                        UpstreamOrderDetailActivity.this.mileage = String.valueOf(Math.round(mileageFl));
                        setMileage(UpstreamOrderDetailActivity.this.mileage);
                        return;
                    }
                }

                // Reached for an empty mileage or a negative parsed value such as -5.
                showMileageFail();
            }
        });
        // The contacts widget receives both parties, the order id and the IM flag; its click
        // callbacks were registered above.
        layout_contacts.setData(response.getDriverInfo(), response.getEnterpriseInfo(), upstreamOrderId, response.isInstantMsgFlag());
        if (response.getDriverInfo() != null) {
            ll_buttons.setVisibility(View.GONE);
        } else {
            ll_buttons.setVisibility(View.VISIBLE);
        }
        // The logo is shown only when the response has a path. It is resolved against the file
        // server and drawn with rounded corners; otherwise the view is hidden.
        if (!TextUtils.isEmpty(response.getEnterpriseLogo())) {
            iv_company_logo.setVisibility(View.VISIBLE);
            ImageLoader.with(this)
                    .load(ConfigUtil.getFileServerUrl(response.getEnterpriseLogo()))
                    .centerCrop()
                    .transform(BmpTransformCompat.RoundCorner(this, 2)).placeHolder(getAvatarPlaceholder())
                    .into(iv_company_logo);
        } else {
            iv_company_logo.setVisibility(View.GONE);
        }

        // The guarantee image loads only when guaranteed-trade info exists. Its text below is set
        // from HTML only when the description is non-empty.
        if (response.getGuaranteedTrade() != null) {
            ImageLoader.with(this)
                    .load(ConfigUtil.getFileServerUrl(response.getGuaranteedTrade().getImgList()))
                    .centerCrop()
                    .transform(BmpTransformCompat.RoundCorner(this, 2)).placeHolder(getAvatarPlaceholder())
                    .into(iv_manyunbao_pic);
        }

        if (response.getGuaranteedTrade() != null && !TextUtils.isEmpty(response.getGuaranteedTrade().getDes())) {
            tv_manyunbao_text.setText(Html.fromHtml(response.getGuaranteedTrade().getDes()));
        }
        // The click handler is attached even without guaranteed-trade info and then returns at
        // once. With info it opens the link as a web page and logs the tap only after starting it.
        tv_manyunbao_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.getGuaranteedTrade() == null) {
                    return;
                }
                Intent intent;
                intent = Router.route(UpstreamOrderDetailActivity.this, UriFactory.web(response.getGuaranteedTrade().getLinkUrl(), ""));
                if (intent == null) {
                    return;
                }
                startActivity(intent);
                YmmLogger.commonLog()
                        .page("upstream_order_detail")
                        .elementId("manyunbao")
                        .tap()
                        .enqueue();
            }
        });
        // The company name goes straight from the response, with no empty check.
        tv_compant_name.setText(response.getEnterpriseName());
        List<UpstreamOrderDetailResp.UpstreamOrderButtonsBean> buttons = response.getUpstreamOrderButtons();
        // The layout is shown only when the server sends at least one button; a null or empty list
        // hides it. Button i maps to the i-th view, so the list must hold at most three entries.
        if (buttons != null && buttons.size() > 0) {
            ll_buttons.setVisibility(View.VISIBLE);
            List<TextView> button_list = new ArrayList<>();
            button_list.add(tv_publish);
            button_list.add(tv_appoint);
            button_list.add(tv_refuse);
            for (int i = 0; i < buttons.size(); i++) {
                UpstreamOrderDetailResp.UpstreamOrderButtonsBean upstreamOrderButtonsBean = buttons.get(i);
                button_list.get(i).setVisibility(View.VISIBLE);
                // Text is parsed as HTML, and the enabled state comes from the server for each
                // button.
                button_list.get(i).setText(Html.fromHtml(upstreamOrderButtonsBean.getText()));
                button_list.get(i).setEnabled(upstreamOrderButtonsBean.isEnable());
                // Each click handler captures its own button bean, and the action is chosen by the
                // trimmed id. PUBLISH sends the publish request, ASING_DRIVER follows the server
                // jump scheme and REJECT asks for confirmation. Any other id, HAS_PUBLISHED
                // included, does nothing.
                button_list.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发布
                        if (upstreamOrderButtonsBean.getId().trim().equals("PUBLISH")) {
                            Ymmlog.i("UpstreamOrderDetailActivity", "getPublishUpstreamOrderData excute");
                            // Publishes the order. Success shows a toast, fetches the detail again
                            // to rebuild the page and hides the refuse view; failure shows the
                            // server message and shows the refuse view again.
                            UpstreamOrderModel.getPublishUpstreamOrderData(UpstreamOrderDetailActivity.this, upstreamOrderId, new UpstreamOrderModel.PublishUpstreamOrderDataCallBack() {
                                @Override
                                public void onSuccessFetch(BaseResponse response) {
                                    Toast.makeText(UpstreamOrderDetailActivity.this, "恭喜，发布成功！请在小黑板-发货中查看", Toast.LENGTH_SHORT).show();
                                    getUpstreamOrderDetailData();
                                    // Hidden right after the refetch starts; the refetch's own
                                    // initData runs later and sets it visible again if the new
                                    // response lists a third button.
                                    tv_refuse.setVisibility(View.GONE);
                                    YmmLogger.commonLog()
                                            .page("upstream_order_detail")
                                            .elementId("publish")
                                            .tap()
                                            .param("upstreamOrderId", upstreamOrderId.longValue())
                                            .enqueue();
                                    Ymmlog.i("UpstreamOrderDetailActivity", "getPublishUpstreamOrderData succeed");
                                }

                                @Override
                                public void onFailFetch(ErrorInfo errorInfo) {
                                    tv_refuse.setVisibility(View.VISIBLE);
                                    Toast.makeText(UpstreamOrderDetailActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                                    Ymmlog.i("UpstreamOrderDetailActivity", "getPublishUpstreamOrderData failed : errorType = " + (errorInfo != null ? errorInfo.getErrorType() : ""));
                                }
                            });
                        }
                        //指派
                        else if (upstreamOrderButtonsBean.getId().trim().equals("ASING_DRIVER")) {
                            // The target is the scheme supplied by the server. The intent is
                            // tagged with assign_scene 1 before starting, and a null route returns
                            // without logging.
                            Uri schemeUri = Uri.parse(upstreamOrderButtonsBean.getJumpSchema());
                            Intent intent = Router.route(UpstreamOrderDetailActivity.this, schemeUri);
                            if (intent == null) {
                                return;
                            }

                            intent.putExtra("assign_scene", 1);
                            startActivity(intent);
                            YmmLogger.commonLog()
                                    .page("upstream_order_detail")
                                    .elementId("assign")
                                    .tap()
                                    .param("upstreamOrderId", upstreamOrderId.longValue())
                                    .enqueue();
                        }
                        //拒绝
                        else if (upstreamOrderButtonsBean.getId().trim().equals("REJECT")) {
                            // The refuse request is sent only from the dialog's positive button;
                            // the negative button has no listener.
                            dialog = (XWAlertDialog) new XWAlertDialog.Builder(UpstreamOrderDetailActivity.this)
                                    .setMessage("拒绝此单后，您将失去一次赚取佣金的机会哦")
                                    .setDialogName("delCollectorDialog")
                                    .setPositiveTextColor(getResources().getColor(R.color.dlg_ok_btn_textcolor))
                                    .setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Ymmlog.i("UpstreamOrderDetailActivity", "getRefuseUpstreamOrderData excute");
                                            UpstreamOrderModel.getRefuseUpstreamOrderData(UpstreamOrderDetailActivity.this, upstreamOrderId,
                                                    new UpstreamOrderModel.RefuseUpstreamOrderDataCallBack() {
                                                        @Override
                                                        public void onSuccessFetch(BaseResponse response) {
                                                            // A successful refusal fetches the detail again, so
                                                            // the status and buttons reflect the new state.
                                                            getUpstreamOrderDetailData();
                                                            YmmLogger.commonLog()
                                                                    .page("upstream_order_detail")
                                                                    .elementId("refuse")
                                                                    .tap()
                                                                    .param("upstreamOrderId", upstreamOrderId.longValue())
                                                                    .enqueue();
                                                            Ymmlog.i("UpstreamOrderDetailActivity", "getRefuseUpstreamOrderData excute");
                                                        }

                                                        @Override
                                                        public void onFailFetch(ErrorInfo errorInfo) {
                                                            // On failure the server message is shown and the
                                                            // page is left unchanged.
                                                            Toast.makeText(UpstreamOrderDetailActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                                                            Ymmlog.i("UpstreamOrderDetailActivity", "getRefuseUpstreamOrderData failed : errorType = " + (errorInfo != null ? errorInfo.getErrorType() : ""));
                                                        }
                                                    });
                                        }
                                    })
                                    .setNegativeButton("再考虑一下", null)
                                    .show();
                        } else if (upstreamOrderButtonsBean.getId().trim().equals("HAS_PUBLISHED")) {
                            //已发布
                        }
                    }
                });
            }
        } else {
            ll_buttons.setVisibility(View.GONE);
        }
        String upstreamOrderStatusStr = "";
        // Status codes 0 to 6 map to a label and a colour scheme: 0 to 2 use orange, 3 uses green,
        // and 4 to 6 use grey. Any other code leaves the label empty and keeps the earlier colour
        // and background.
        if (response.getUpstreamOrderStatus() == 0) {
            tv_order_status.setTextColor(getResources().getColor(R.color.orange_yellow));
            tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status);
            upstreamOrderStatusStr = "待处理";
        } else if (response.getUpstreamOrderStatus() == 1) {
            tv_order_status.setTextColor(getResources().getColor(R.color.orange_yellow));
            tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status);
            upstreamOrderStatusStr = "调车中";
        } else if (response.getUpstreamOrderStatus() == 2) {
            tv_order_status.setTextColor(getResources().getColor(R.color.orange_yellow));
            tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status);
            upstreamOrderStatusStr = "运输中";
        } else if (response.getUpstreamOrderStatus() == 3) {
            tv_order_status.setTextColor(getResources().getColor(R.color.ymm_color_3CBCA3));
            tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_green);
            upstreamOrderStatusStr = "已完成";
        } else if (response.getUpstreamOrderStatus() == 4) {
            tv_order_status.setTextColor(getResources().getColor(R.color.grey_text_color));
            tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_grary);
            upstreamOrderStatusStr = "已取消";
        } else if (response.getUpstreamOrderStatus() == 5) {
            tv_order_status.setTextColor(getResources().getColor(R.color.grey_text_color));
            tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_grary);
            upstreamOrderStatusStr = "已失效";
        } else if (response.getUpstreamOrderStatus() == 6) {
            tv_order_status.setTextColor(getResources().getColor(R.color.grey_text_color));
            tv_order_status.setBackgroundResource(R.drawable.bg_upstream_status_grary);
            upstreamOrderStatusStr = "已拒绝";
        }
        tv_order_status.setText(upstreamOrderStatusStr);

        // The description line is hidden when the server sends no text.
        if (!TextUtils.isEmpty(response.getUpstreamOrderStatusDes())) {
            tv_order_status_desc.setVisibility(View.VISIBLE);
            tv_order_status_desc.setText(response.getUpstreamOrderStatusDes());
        } else {
            tv_order_status_desc.setVisibility(View.GONE);
        }
        // Attaches the map handler, which reads the response field at click time.
        showCheckMap();
        tv_publish_time.setText(response.getCreateTime());
        // Example: start city A and end city B give the text A → B.
        tv_path.setText(response.getStartCityName() + " → " + response.getEndCityName());
        tv_truck_info.setText(response.getTruckInfo());
        tv_cargo_info.setText(response.getCargoInfo());
        tv_name_loading_info.setText(response.getLoadingUnloadingInfoTag());
        // The note line is the freight text tinted with cargo_common_ob__color, followed by the
        // other description tag, joined by the builder set up with a space.
        SplitSpanBuilder builder = new SplitSpanBuilder(" ", 0);
        builder.append(response.getFreightFeeText(), ContextCompat.getColor(UpstreamOrderDetailActivity.this, R.color.cargo_common_ob__color));
        builder.append(response.getOtherDescriptionTag());
        tv_note.setText(builder.build());
    }

    /**
     * Opens the contact pop-up anchored at the view and passes it the stored call and IM listeners
     * with the order id. It reads the response field for the IM flag, so it must run after a
     * detail response has been stored.
     */
    private void showContactPopWindow(View view, ContactInfo contactInfo) {
        ContactsMorePopWindow contactsMorePopWindow = new ContactsMorePopWindow(this, contactInfo, response.isInstantMsgFlag());
        contactsMorePopWindow.setCallListener(mCallListener, upstreamOrderId, contactInfo);
        contactsMorePopWindow.setContactListener(mContactImListener, upstreamOrderId, contactInfo);
        contactsMorePopWindow.show(view);
    }

    /**
     * Stores the listener that showContactPopWindow hands to the pop-ups it creates after this
     * call.
     */
    public void setCallListener(ICallListener callListener) {
        this.mCallListener = callListener;
    }

    public void setContactImListener(IContactImListener contactImListener) {
        this.mContactImListener = contactImListener;
    }

    /**
     * Loads the company placeholder on first use and returns the cached drawable after that.
     */
    private Drawable getAvatarPlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(this, R.drawable.placeholder_company_logo);
        }
        return mAvatarPlaceholder;
    }

    /**
     * A default of 0 means empty or unparsable text reads as 0.
     */
    public static float parseFloatSafely(String str) {
        return parseFloatSafely(str, 0);
    }

    /**
     * Returns defValue for null or empty text and for text Float.valueOf rejects, logging the bad
     * input. For example, 12.5 gives 12.5 and abc gives defValue.
     */
    public static float parseFloatSafely(String str, float defValue) {
        if (TextUtils.isEmpty(str)) {
            return defValue;
        }
        try {
            // Float.valueOf ignores surrounding whitespace and accepts exponent forms, so 1e3
            // gives 1000.
            return Float.valueOf(str);
        } catch (NumberFormatException e) {
            LogUtils.e("can't parse " + str + " to a number.");
        }
        return defValue;
    }

    /**
     * Appends the km unit to the already rounded value; for example, 124 becomes 124km.
     */
    protected void setMileage(String mileage) {
        tv_mileage.setText(mileage + "km");
    }

    /**
     * Shown when the mileage reply is empty or its parsed value is negative.
     */
    protected void showMileageFail() {
        tv_mileage.setText("无法计算");
    }

    /**
     * Attaches the map click only while isTruckParam is false. The click opens cargoNavigationUrl
     * through the router when both the response and the URL are present.
     */
    private void showCheckMap() {
        if (!isTruckParam) {
            view_map_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (response != null && !TextUtils.isEmpty(response.cargoNavigationUrl)) {
                        Ymmlog.i("devlog", "showCheckMap:" + response.cargoNavigationUrl);
                        // The URL is parsed as a URI and routed; a null intent means no page
                        // opens.
                        Intent intent = Router.route(UpstreamOrderDetailActivity.this, Uri.parse(response.cargoNavigationUrl));
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

}
