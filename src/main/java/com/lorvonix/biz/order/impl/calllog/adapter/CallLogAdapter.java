/*
 * Binds call-log entries into recycled list rows. getView inflates a row or reuses one, keeps its
 * child views in DriverCallLogViewHolder, and fills it from the item's contact and loading
 * components: avatar, status, unread badge, route, cargo text, the top, more and bottom buttons,
 * and a similar-cargo card. Click handlers capture the item and its bind-time position, send
 * analytics through CallLogYmmLoggerUtil, and navigate through BaseRouteUtil. Toggling top and
 * deleting both call the network, then change the adapter's backing list and call
 * notifyDataSetChanged. pageSource is fixed at construction and picks the logging keys and the
 * alternate row variant that dealWithPageSource applies.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.network.response.BaseResponse;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.logistics.common.uis.widgets.ptr.PtrLayout;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.lorvonix.biz.order.impl.calllog.component.CargoCardView;
import com.lorvonix.biz.order.impl.calllog.request.CalllogTopOrCancelReq;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.ui.SwipeMenuLayout;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.lorvonix.biz.order.impl.calllog.utils.CommonPopWindowActivity;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.mb.cargomatch.biz.search.calllog.utils.RequestUtil;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.BaseCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter over CallLogResponseItem that uses the classic convertView and tag pattern rather
 * than RecyclerView binding. Because rows are reused, every branch below sets visibility and text
 * itself, so one row's state does not show up in the next item bound to that view.
 */
public class CallLogAdapter extends SimpleListAdapter<CallLogResponseItem> {
    /**
     * Switch-top type meaning the item is not pinned. topOrCancelTop sends isTop true for it, and
     * refreshDataAfterTopAction writes it back when an item is unpinned.
     */
    private static final String TOP = "top";
    /**
     * Switch-top type meaning the item is currently pinned. A tap sends isTop false, and the
     * refresh turns it back into TOP and moves the item down among the unpinned entries.
     */
    private static final String CANCEL_TOP = "cancelTop";
    private static final String TAG = "CallLogAdapter";


    /**
     * Icon put on the switch button after a successful unpin, together with the TOP type.
     * TOPEDICON below goes with CANCEL_TOP after a successful pin.
     */
    private static final String TOPICON = "https://imagecdn.example/static-image/trade/b126d8bb-3364-412c-ba39-0a8515557d8c.png";
    private static final String TOPEDICON = "https://imagecdn.example/static-image/trade/96fbb18b-b9d2-4b62-a9fb-2508c6d5f027.png";


    private Context mContext;
    private OnRemarkClickListener mRemarkClickListener;

    private PtrLayout ptrLayout;
    /**
     * Set once in the constructor and passed to every analytics builder, popup and button action.
     * The value 3 turns on the alternate texts in getView, the alternate logging keys and the
     * extra layout in dealWithPageSource.
     */
    private int pageSource;

    /**
     * Adapter-wide field that each getView overwrites with the current item's value, and that the
     * setNativeMessage callback also overwrites. It is only meaningful inside the bind that just
     * set it.
     */
    private Integer unPickPhoneNum;
    private Integer unReadMessageNum;

    /**
     * The context is kept for inflating, image loading, resource strings and routing. pageSource
     * cannot change later, so one adapter always renders one variant.
     */
    public CallLogAdapter(Context context, int pageSource) {
        super(context);
        mContext = context;
        this.pageSource = pageSource;
    }

    /**
     * Gets taps on buttons of type "remarks" from both the more popup and the bottom button bar.
     * position is the button's index within that button list, not the row position, and the id is
     * the cargo id turned into a string.
     */
    public interface OnRemarkClickListener {
        void onRemarkClick(int position, String id, String jumpScheme);
    }

    /**
     * Both button handlers call this listener directly, so it has to be set before a remarks
     * button can be tapped.
     */
    public void setRemarkClickListener(OnRemarkClickListener onRemarkClickListener) {
        this.mRemarkClickListener = onRemarkClickListener;
    }

    /**
     * Returns the bound row for the position. When getItem gives null, the incoming convertView is
     * returned as it is, which can be null. The order matters: general binding runs first, then
     * dealWithPageSource overrides visibilities for the alternate variant, and the hideAllButtons
     * check runs last so it wins over the bottom adapter setup.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View contentView;
        DriverCallLogViewHolder holder = null;
        final CallLogResponseItem item = getItem(position);
        if (item != null) {
            // Logs a view event each time the row binds, so scrolling back to a row logs it again.
            // adjust_time is the wall-clock time of that bind in milliseconds.
            CallLogYmmLoggerUtil.createSpmBuilder("cargo_view", pageSource)
                    .param("user_id", item.getFromUid())
                    .param("cargo_id", item.getCargoId())
                    .param("adjust_time", System.currentTimeMillis())
                    .view().enqueue();

            // A new row is inflated without attaching it to a parent, and its holder is stored as
            // the view's tag. A recycled row takes the same holder back from the tag, so child
            // lookups happen only once per inflated view.
            if (convertView == null) {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.item_call_log_list, null, true);
                holder = new DriverCallLogViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                contentView = convertView;
                holder = (DriverCallLogViewHolder) convertView.getTag();
            }
            // A non-empty avatar path is turned into a full address by
            // ConfigUtil.getFileServerUrl. An empty one loads the default drawable through the
            // same centre-crop and 10 pixel rounded transform, which replaces any avatar left over
            // from the row's previous item.
            if (!TextUtils.isEmpty(item.getContactShipperComponent().getContactedUserInfo().getAvatar())) {
                /*acquire avatar */
                Glide.with(mContext).load(ConfigUtil.getFileServerUrl(item.getContactShipperComponent().getContactedUserInfo().getAvatar()))
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(holder.ivAvatar);
            } else {
                Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_avatar_default))
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(holder.ivAvatar);
            }

            // The party tag image is loaded from its value as given, with no file-server
            // resolution, and the view is hidden when the value is empty.
            if (!TextUtils.isEmpty(item.getContactShipperComponent().getContactedUserInfo().getPartyTagImg())) {
                holder.ivPartyLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getContactShipperComponent().getContactedUserInfo().getPartyTagImg())
                        .into(holder.ivPartyLogo);
            } else {
                holder.ivPartyLogo.setVisibility(View.GONE);
            }

            // Shown only when the component, the user info and the logo are all present.
            // finalHolder exists because the anonymous callback can only capture effectively final
            // locals. The callback loads the same logo through ImageLoader with a placeholder for
            // errors.
            if (item.getContactShipperComponent() != null
                    && item.getContactShipperComponent().getContactedUserInfo() != null
                    && !TextUtils.isEmpty(item.getContactShipperComponent().getContactedUserInfo().getCallingLogo())) {
                holder.ivContactingTag.setVisibility(View.VISIBLE);
                final DriverCallLogViewHolder finalHolder = holder;
                TradeImageUtil.setImage(
                        holder.ivContactingTag,
                        item.getContactShipperComponent().getContactedUserInfo().getCallingLogo(),
                        new TradeImageUtil.Callback() {
                            @Override
                            public void action() {
                                ImageLoader.with(mContext)
                                        .load(item.getContactShipperComponent().getContactedUserInfo().getCallingLogo())
                                        .errorPlaceHolder(R.drawable.avatar_placeholder_fore)
                                        .into(finalHolder.ivContactingTag);
                            }
                        });
            } else {
                holder.ivContactingTag.setVisibility(View.GONE);
            }


            // Type "text" renders the content as HTML in tvStatus. Type "url" loads the content as
            // an image into ivStatus. Any other type, or an empty one, leaves both views as the
            // previous bind left them.
            if (!TextUtils.isEmpty(item.getLoadingInfoComponent().getFloatCargoStatusModel().getType())) {
                if (item.getLoadingInfoComponent().getFloatCargoStatusModel().getType().equals("text")) {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.ivStatus.setVisibility(View.GONE);
                    holder.tvStatus.setText(Html.fromHtml(item.getLoadingInfoComponent().getFloatCargoStatusModel().getContent()));
                } else if (item.getLoadingInfoComponent().getFloatCargoStatusModel().getType().equals("url")) {
                    holder.tvStatus.setVisibility(View.GONE);
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getLoadingInfoComponent().getFloatCargoStatusModel().getContent())
                            .into(holder.ivStatus);
                }
            }

            //二次处理 通话类型和通话未读消息数
            if (item.getContactShipperComponent() != null
                    && item.getContactShipperComponent().getTelephoneInfo() != null
                    && !TextUtils.isEmpty(item.getContactShipperComponent().getTelephoneInfo().getMsgType())) {
                // Unread prefix for message rows. More than 99 gives the capped bracket form, 1 to
                // 99 gives the count in brackets (5 becomes "[5条]"), and null or zero gives an
                // empty string.
                String showUnreadMsgNum = "";
                String callShow = "";
                if (item.getContactShipperComponent().getTelephoneInfo().getUnReadMessageNum() != null
                        && item.getContactShipperComponent().getTelephoneInfo().getUnReadMessageNum() > 99) {
                    showUnreadMsgNum = "[99+条]";
                } else if (item.getContactShipperComponent().getTelephoneInfo().getUnReadMessageNum() != null
                        && item.getContactShipperComponent().getTelephoneInfo().getUnReadMessageNum() > 0) {
                    showUnreadMsgNum = "[" + item.getContactShipperComponent().getTelephoneInfo().getUnReadMessageNum() + "条]";
                }

                // Type "txt" wraps the content in square brackets, so "hello" becomes "[hello]".
                // Calls and every other type use the content unchanged.
                if (item.getContactShipperComponent().getTelephoneInfo().getMsgType().equals("txt")) {
                    callShow = "[" + item.getContactShipperComponent().getTelephoneInfo().getContent() + "]";
                } else if (item.getContactShipperComponent().getTelephoneInfo().getMsgType().equals("call")) {
                    callShow = item.getContactShipperComponent().getTelephoneInfo().getContent();
                } else {
                    callShow = item.getContactShipperComponent().getTelephoneInfo().getContent();
                }

                // Only an unconnected call turns the status red. Connected calls and all message
                // types use the gray colour.
                if (item.getContactShipperComponent().getTelephoneInfo().getMsgType().equals("call")
                        && item.getContactShipperComponent().getTelephoneInfo().isConnected() == false
                        ) {
                    //未接通 红色
                    holder.tvPhoneStatus.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    holder.tvPhoneStatus.setTextColor(Color.parseColor("#666666"));
                }

                // Variant 3 builds tvCommunicate. For a call, brackets are stripped from the
                // content. If it was hung up, the icon shows and the count follows the text, so
                // "Missed" with count 2 gives " Missed[2]". Otherwise the count comes first, as in
                // "[2] Missed". For messages the unread prefix is joined to the bracketed text,
                // for example "[3条][hi]".
                if (pageSource == 3) {
                    int callCount = item.getContactShipperComponent().getTelephoneInfo().getCallCounter();
                    String com = "";
                    if ("call".equals(item.getContactShipperComponent().getTelephoneInfo().getMsgType())) {
                        //通话，去掉内容中的方括号
                        callShow = callShow.replace("[", "").replace("]", "");
                        if (item.getContactShipperComponent().getTelephoneInfo().isConnected() == false
                        ) {
                            //未接通 红色
                            holder.tvCommunicate.setTextColor(Color.parseColor("#ff0000"));
                        } else {
                            holder.tvCommunicate.setTextColor(Color.parseColor("#666666"));
                        }

                        if (item.getContactShipperComponent().getTelephoneInfo().getHangUp()) {
                            holder.imgUnConnected.setVisibility(View.VISIBLE);
                            com = " " + callShow + "[" + callCount + "]";
                        } else {
                            holder.imgUnConnected.setVisibility(View.GONE);
                            com = "[" + callCount + "] " + callShow;
                        }
                    } else {
                        //消息
                        holder.tvCommunicate.setTextColor(Color.parseColor("#666666"));
                        holder.imgUnConnected.setVisibility(View.GONE);
                        com = showUnreadMsgNum + callShow;
                    }
                    // Call text always contains the bracketed count, so only a message with empty
                    // content and no unread count can hide tvCommunicate here.
                    if (TextUtils.isEmpty(com)) {
                        holder.tvCommunicate.setVisibility(View.GONE);
                    } else {
                        holder.tvCommunicate.setVisibility(View.VISIBLE);
                        holder.tvCommunicate.setText(com);
                    }
                }
                // tvPhoneStatus gets the prefixed text in every variant. dealWithPageSource later
                // hides that view again for variant 3.
                callShow = showUnreadMsgNum + callShow;
                holder.tvPhoneStatus.setText(callShow);
            }

            //二次处理未接电话数
            Ymmlog.e("司机端小红点", "onBindViewHolder");

            //未接电话数量
            unPickPhoneNum = item.getContactShipperComponent().getTelephoneInfo().getUnPickPhoneNum();
            //未读消息数量
            unReadMessageNum = item.getContactShipperComponent().getTelephoneInfo().getUnReadMessageNum();

            Ymmlog.e("未接电话数", String.valueOf(unPickPhoneNum));
            Ymmlog.e("未读消息数", String.valueOf(unReadMessageNum));

            //当前道会话id
            List<String> cid = new ArrayList<String>();
            cid.add(item.getFromUid());

            // Badge rules. With missed calls and do-not-disturb on, the badge only switches to the
            // red dot style. Without do-not-disturb, the count is shown in white and capped at
            // "99+" (150 shows "99+"). With zero missed calls, the dot shows when unread minus
            // missed is above zero, so 4 unread gives a dot. A null unread count leaves the badge
            // untouched.
            if (unPickPhoneNum != null) {
                if (unPickPhoneNum > 0) {
                    //勿扰
                    if (item.isDisturb()) {
                        setRedPointStatus(true, holder);
                    } else {
                        if (unPickPhoneNum > 99) {
                            holder.tvMsgNum.setText("99+");
                        } else {
                            holder.tvMsgNum.setText(unPickPhoneNum.toString());
                        }
                        holder.tvMsgNum.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvMsgNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    //未接电话数为0 比较未读消息数 大于0 显示小点
                    if (unReadMessageNum != null) {
                        setRedPointStatus(unReadMessageNum - unPickPhoneNum > 0, holder);
                    }
                }
            } else {
                //显示小点
                if (unReadMessageNum != null) {
                    setRedPointStatus(unReadMessageNum > 0, holder);
                }
            }

            // Joins start and end locations with the half-space and arrow resource strings on both
            // sides, giving the form "Start → End".
            String route = item.getLoadingInfoComponent().getTransportLineModel().getStartLocation()
                    + mContext.getString(R.string.space_half) + mContext.getString(R.string.arrow_right) + mContext.getString(R.string.space_half)
                    + item.getLoadingInfoComponent().getTransportLineModel().getEndLocation();
            setTextWithCheckNull(holder.tvRoute, route);
            //货源信息
            setTextWithCheckNull(holder.tvVehicleInfo, item.getLoadingInfoComponent().getCargoInfo());
            //车辆信息
            setTextWithCheckNull(holder.tvGoodsInfo, item.getLoadingInfoComponent().getCargoTruck());

            //对接名字
            setTextWithCheckNull(holder.tvName, item.getContactShipperComponent().getContactedUserInfo().getUserName());

            //订单数
            setTextWithCheckNull(holder.tvOrderNum, item.getContactShipperComponent().getTradeInfo());
            //好评率
            setTextWithCheckNull(holder.tvHighOpinion, item.getContactShipperComponent().getPraiseRate());

            //电话类型
            if (!TextUtils.isEmpty(item.getContactShipperComponent().getTelephoneInfo().getCallNumber())) {
                holder.tvPhoneType.setText(item.getContactShipperComponent().getTelephoneInfo().getCallNumber()
                        + "(" + item.getContactShipperComponent().getTelephoneInfo().getCallCounter() + ")");
            }

            //电话定位
            setTextWithCheckNull(holder.tvLocation, item.getContactShipperComponent().getTelephoneInfo().getCallNumberLocation());
            //时间信息
            setTextWithCheckNull(holder.tvTime, item.getContactShipperComponent().getDateInfo());

            // The title is rewritten from the type on every bind, so the displayed title always
            // follows the type rather than any title the server sent. The icon is still taken from
            // the button itself.
            if (item.getContactShipperComponent().getSwitchTopButton() != null) {
                holder.llUpBtn.setVisibility(View.VISIBLE);
                if (item.getContactShipperComponent().getSwitchTopButton().getType().equals(TOP)) {
                    item.getContactShipperComponent().getSwitchTopButton().setTitle("置顶");
                } else {
                    item.getContactShipperComponent().getSwitchTopButton().setTitle("已置顶");
                }
                setTextWithCheckNull(holder.tvUpIcon, item.getContactShipperComponent().getSwitchTopButton().getTitle());
                Glide.with(mContext).load(item.getContactShipperComponent().getSwitchTopButton().getIcon()).into(holder.ivUpIcon);
            } else {
                holder.llUpBtn.setVisibility(View.GONE);
            }

            // The listener is set even when the button is hidden. The logged status is 1 when the
            // type read at tap time is CANCEL_TOP, and the two variants use different event names
            // and parameters.
            holder.llUpBtn.setOnClickListener(v -> {
                topOrCancelTop(position, item);
                if (pageSource == 3) {
                    CallLogYmmLoggerUtil.createSpmBuilder("top_click", pageSource)
                            .param("status", item.getContactShipperComponent().getSwitchTopButton().getType().equals(CANCEL_TOP) ? 1 : 0)
                            .tap().enqueue();
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("top_button", pageSource)
                            .param("cargo_id", item.getCargoId())
                            .param("is_choiced", item.getContactShipperComponent().getSwitchTopButton().getType().equals(CANCEL_TOP) ? 1 : 0)
                            .tap().enqueue();
                }
            });

            // Hidden when the component is missing, when all buttons are hidden, or when the list
            // is null or empty. Short-circuit order keeps the list checks from running on a
            // missing component.
            if (item.getContactShipperComponent() == null
                    || item.getContactShipperComponent().hideAllButtons
                    || item.getContactShipperComponent().getHideButtonList() == null // 		更多按钮列表
                    || item.getContactShipperComponent().getHideButtonList().size() == 0) {
                holder.llMoreBtn.setVisibility(View.GONE);
            } else {
                holder.llMoreBtn.setVisibility(View.VISIBLE);
                final DriverCallLogViewHolder finalHolder = holder;
                // Each tap fills the shared CommonPopWindowActivity instance with this item's
                // hidden buttons and anchors it to the tapped view. The offset is minus half the
                // button height, so a 40 pixel button gives -20.
                holder.llMoreBtn.setOnClickListener(v -> {
                    CommonPopWindowActivity commonPeoPopWindowActivity = CommonPopWindowActivity.getInstance();
                    commonPeoPopWindowActivity.buildPopWindow(mContext, pageSource, item.getContactShipperComponent().getHideButtonList());
                    int offsetY = 0 - finalHolder.llMoreBtn.getHeight() / 2;
                    commonPeoPopWindowActivity.showAsDropDown(v, offsetY, 0);
                    // The item listener is replaced on each tap, so it always refers to the item
                    // whose button opened the popup. Remarks go to the remark listener, and other
                    // buttons go to CallLogBtnActionUtils with the item's ids and phone number.
                    commonPeoPopWindowActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int btnPosition, long id) {
                            Ymmlog.i("popwindow", "click:" + btnPosition);
                            if (item.getContactShipperComponent().getHideButtonList().get(btnPosition).getType().equals("remarks")) {
                                mRemarkClickListener.onRemarkClick(btnPosition, item.getCargoId() + "", item.getContactShipperComponent().getHideButtonList().get(btnPosition).getJumpSchema());
                            } else {
                                ButtonListDTO buttonListDTO = item.getContactShipperComponent().getHideButtonList().get(btnPosition);
                                if (buttonListDTO == null) {
                                    return;
                                }
                                // contactType stays null when the button has no extras, and it is
                                // passed through to the action bean as it is.
                                Integer contactType = buttonListDTO.getExtras() == null ? null : buttonListDTO.getExtras().getContactType();
                                CallLogBtnActionUtils.startBtnAction(mContext, pageSource,
                                        new StartBtnActionBean.Builder()
                                                .setItem(buttonListDTO)
                                                .setCargoId(item.getCargoId())
                                                .setFromUid(item.getFromUid())
                                                .setToUid(item.getToUid())
                                                .setTelNum(item.getContactShipperComponent().getTelephoneInfo().getCallNumber())
                                                .setContactType(contactType)
                                                .setVirtualCargoType(item.getVirtualCargoType())
                                                .setDisplayCargoStatus(item.getDisplayCargoStatus())
                                                .setOrderId(item.getOrderId())
                                                .build());
                            }
                            commonPeoPopWindowActivity.dismiss();
                        }
                    });
                    // Variant 3 logs a bare tap. Other variants attach the cargo id and the toUid
                    // as driver_id.
                    if (pageSource == 3) {
                        CallLogYmmLoggerUtil.createSpmBuilder("more_click", pageSource)
                                .tap().enqueue();
                    } else {
                        CallLogYmmLoggerUtil.createSpmBuilder("more", pageSource)
                                .param("cargo_id", item.getCargoId())
                                .param("driver_id", item.getToUid())
                                .tap().enqueue();
                    }
                });
            }

            // A new bottom adapter is built on every bind. The tip popup is reset to INVISIBLE
            // first, so a tip shown for the previous item of a recycled row does not stay visible.
            if (item.getContactShipperComponent() != null
                    && item.getContactShipperComponent() != null
                    && item.getContactShipperComponent().getShowButtonList() != null
                    && item.getContactShipperComponent().getShowButtonList().size() != 0) {
                //横向显示底部按钮
                final CallLogBottomBtnAdapter bottomAdapter = new CallLogBottomBtnAdapter(mContext, item.getContactShipperComponent().getShowButtonList());
                bottomAdapter.setPageSource(pageSource);
                holder.incPopRoot.setVisibility(View.INVISIBLE);
                final DriverCallLogViewHolder finalHolder = holder;
                // Tip requests from a bottom button are passed to showBusyPop with this row's
                // holder and item, so the tip is placed within this row.
                bottomAdapter.setOnShowPopTipsListener(new CallLogBottomBtnAdapter.OnShowPopTipsListener() {
                    @Override
                    public void onShowPop(View clickView, String tips, long vanishCount) {
                        showBusyPop(finalHolder, item, clickView, tips, vanishCount);
                    }
                });
                // Handles the same button kinds as the more popup, minus the popup dismissal.
                // btnPosition indexes getShowButtonList, not the hidden list.
                bottomAdapter.setItemClickListener(new CallLogBottomBtnAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int btnPosition) {
                        Ymmlog.i("BottomBtn", "click:" + position + "btn:" + btnPosition);
                        if (item.getContactShipperComponent().getShowButtonList().get(btnPosition).getType().equals("remarks")) {
                            mRemarkClickListener.onRemarkClick(btnPosition, item.getCargoId() + "",
                                    item.getContactShipperComponent().getShowButtonList().get(btnPosition).getJumpSchema());
                        } else {
                            ButtonListDTO buttonListDTO = item.getContactShipperComponent().getShowButtonList().get(btnPosition);
                            if (buttonListDTO == null) {
                                return;
                            }
                            Integer contactType = buttonListDTO.getExtras() == null ? null : buttonListDTO.getExtras().getContactType();
                            CallLogBtnActionUtils.startBtnAction(mContext, pageSource,
                                    new StartBtnActionBean.Builder()
                                            .setItem(buttonListDTO)
                                            .setCargoId(item.getCargoId())
                                            .setFromUid(item.getFromUid())
                                            .setToUid(item.getToUid())
                                            .setTelNum(item.getContactShipperComponent().getTelephoneInfo().getCallNumber())
                                            .setContactType(contactType)
                                            .setVirtualCargoType(item.getVirtualCargoType())
                                            .setDisplayCargoStatus(item.getDisplayCargoStatus())
                                            .setOrderId(item.getOrderId())
                                            .build());
                        }
                    }
                });
                // A horizontal manager with scrolling turned off lays the buttons out in one row
                // that cannot be dragged. Without this the row's swipe gesture could compete with
                // the button list.
                LinearLayoutManager layout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        // 禁止RecyclerView 水平滚动
                        return false;
                    }
                };
                holder.recycler.setLayoutManager(layout);
                holder.recycler.setAdapter(bottomAdapter);

            } else {
                // Clearing the adapter removes the previous item's buttons from a recycled row
                // that has none to show now.
                holder.recycler.setAdapter(null);
            }

            // The route area, tvVehicleInfo and tvGoodsInfo share the same rule. Variant 3 logs
            // cargo_detail first. Then a jump model of type "url" routes to its content, and any
            // other type shows the content as a short centred toast.
            holder.llRouter.setOnClickListener(v -> {
                if (pageSource == 3) {
                    CallLogYmmLoggerUtil.createSpmBuilder("cargo_detail", pageSource)
                            .param("user_id", item.getFromUid())
                            .param("cargo_id", item.getCargoId())
                            .tap().enqueue();
                }
                if (item.getLoadingInfoComponent().getCargoDetailJumpModel().getType().equals("url")) {
                    BaseRouteUtil.jumpWithXRoute(mContext, item.getLoadingInfoComponent().getCargoDetailJumpModel().getContent(), null);
                } else {
                    CommonUiOperation.showCenterShortToast(mContext, item.getLoadingInfoComponent().getCargoDetailJumpModel().getContent());
                }
            });

            holder.tvVehicleInfo.setOnClickListener(v -> {
                if (pageSource == 3) {
                    CallLogYmmLoggerUtil.createSpmBuilder("cargo_detail", pageSource)
                            .param("user_id", item.getFromUid())
                            .param("cargo_id", item.getCargoId())
                            .tap().enqueue();
                }
                if (item.getLoadingInfoComponent().getCargoDetailJumpModel().getType().equals("url")) {
                    BaseRouteUtil.jumpWithXRoute(mContext, item.getLoadingInfoComponent().getCargoDetailJumpModel().getContent(), null);
                } else {
                    CommonUiOperation.showCenterShortToast(mContext, item.getLoadingInfoComponent().getCargoDetailJumpModel().getContent());
                }

            });
            holder.tvGoodsInfo.setOnClickListener(v -> {
                if (pageSource == 3) {
                    CallLogYmmLoggerUtil.createSpmBuilder("cargo_detail", pageSource)
                            .param("user_id", item.getFromUid())
                            .param("cargo_id", item.getCargoId())
                            .tap().enqueue();
                }
                if (item.getLoadingInfoComponent().getCargoDetailJumpModel().getType().equals("url")) {
                    BaseRouteUtil.jumpWithXRoute(mContext, item.getLoadingInfoComponent().getCargoDetailJumpModel().getContent(), null);
                } else {
                    CommonUiOperation.showCenterShortToast(mContext, item.getLoadingInfoComponent().getCargoDetailJumpModel().getContent());
                }
            });

            // Opens the contacted user's profile schema with the consignor_info SPM, then logs
            // toUid as user_id. rlConsignorInfo below does exactly the same.
            holder.ivAvatar.setOnClickListener(v -> {
                BaseRouteUtil.jumpWithXRoute(
                        mContext,
                        item.getContactShipperComponent().getContactedUserInfo().getUserProfileJumpSchema(),
                        CallLogYmmLoggerUtil.getSPM(pageSource, "consignor_info")
                );
                CallLogYmmLoggerUtil.createSpmBuilder("consignor_info", pageSource)
                        .param("user_id", item.getToUid())
                        .tap().enqueue();
            });

            // This area only logs a cargo_detail tap and does no navigation, unlike the route and
            // cargo text handlers above.
            holder.rlDetail.setOnClickListener(v -> {
                CallLogYmmLoggerUtil.createSpmBuilder("cargo_detail", pageSource)
                        .param("cargo_id", item.getCargoId())
                        .param("user_id", item.getFromUid())
                        .tap()
                        .enqueue();
            });

            holder.rlConsignorInfo.setOnClickListener(v -> {
                BaseRouteUtil.jumpWithXRoute(
                        mContext,
                        item.getContactShipperComponent().getContactedUserInfo().getUserProfileJumpSchema(),
                        CallLogYmmLoggerUtil.getSPM(pageSource, "consignor_info")
                );
                CallLogYmmLoggerUtil.createSpmBuilder("consignor_info", pageSource)
                        .param("user_id", item.getToUid())
                        .tap().enqueue();
            });

            //item滑动菜单
            final DriverCallLogViewHolder finalHolder = holder;
            // Gives the swipe menu the PtrLayout held at bind time. Rows bound before setPtrLayout
            // keep whatever value was set then.
            holder.swipeMenuLayout.setPtrLayout(ptrLayout);
            // Deletes by cargo id and fromUid. On success the item is removed from the backing
            // list by equality, the list is refreshed, the local unread state for that cargo and
            // user is cleared, and the swipe menu on this holder closes without animation.
            holder.tvDelete.setOnClickListener(v -> {

                RequestUtil.requestDeleteByCargoAndUid(mContext, item.getCargoId() + "", item.getFromUid(), 0, 0, new RequestUtil.onDeleteByCargoAndUidCallback() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                        //delete data
                        getData().remove(item);
                        notifyDataSetChanged();
                        CommonUiOperation.clearLocalUnReadMessage(mContext, item.getCargoId(), item.getFromUid());
                        finalHolder.swipeMenuLayout.quickClose();
                    }
                });

            });
            // The remark shows only for a non-null, non-empty comment, and is hidden otherwise so
            // recycled rows lose old remarks.
            if (item.getContactShipperComponent().getCommentInfo() != null && !item.getContactShipperComponent().getCommentInfo().isEmpty()) {
                holder.tvRemark.setVisibility(View.VISIBLE);
                holder.tvRemark.setText(item.getContactShipperComponent().getCommentInfo());
            } else {
                holder.tvRemark.setVisibility(View.GONE);
            }
            showCarGoType(holder.rcvCargoType, item.getLoadingInfoComponent().getCargoTypeLogoList());

            // Runs after the general binding so that variant 3 overrides visibilities set earlier.
            // For example, tvOrderNum may have just been made visible by setTextWithCheckNull and
            // is hidden here.
            dealWithPageSource(item, holder);
            // Decides the bottom bar's final visibility after the adapter setup. hideAllButtons
            // hides it even when a button list was present.
            if (item.getContactShipperComponent() == null || item.getContactShipperComponent().hideAllButtons) {
                holder.recycler.setVisibility(View.GONE);
            } else {
                holder.recycler.setVisibility(View.VISIBLE);
            }

            showCargoView(holder, item);
        } else {
            // A null item falls through with no binding, returning the convertView passed in.
            contentView = convertView;
        }
        return contentView;
    }

    /**
     * Acts only for variant 3. pageSource is fixed per adapter, so a row never has to switch back.
     * The trade info and praise rate are joined with " | ": "A" and "B" give "A | B", only "B"
     * gives "B", and when both are empty the comment view is hidden.
     */
    private void dealWithPageSource(CallLogResponseItem item, DriverCallLogViewHolder holder) {
        if (pageSource == 3) {
            holder.tvOrderNum.setVisibility(View.GONE);
            holder.tvHighOpinion.setVisibility(View.GONE);
            holder.imgUserComment.setVisibility(View.VISIBLE);
            holder.tvPhoneType.setVisibility(View.GONE);
            holder.tvLocation.setVisibility(View.GONE);
            holder.tvPhoneStatus.setVisibility(View.GONE);
            holder.llDeal.setVisibility(View.VISIBLE);
            String gradeStarIcon = item.getContactShipperComponent().getContactedUserInfo().gradeStarIcon;
            if (!TextUtils.isEmpty(gradeStarIcon)) {
                ImageLoader.with(mContext).load(gradeStarIcon).into(holder.imgUserComment);
            }
            String tradeComment = "";
            CallLogResponseItem.ContactShipperComponentDTO contactShipperComponentDTO = item.getContactShipperComponent();
            if (contactShipperComponentDTO != null) {
                String tradeCont = item.getContactShipperComponent().getTradeInfo();
                if (!TextUtils.isEmpty(tradeCont)) {
                    tradeComment = "" + tradeCont;
                }
                String praiseRate = item.getContactShipperComponent().getPraiseRate();
                if (!TextUtils.isEmpty(praiseRate)) {
                    tradeComment = (TextUtils.isEmpty(tradeComment) ? "" : (tradeComment + " | ")) + praiseRate;
                }
            }
            if (!TextUtils.isEmpty(tradeComment)) {
                holder.tvDealComment.setText(tradeComment);
                holder.tvDealComment.setVisibility(View.VISIBLE);
            } else {
                holder.tvDealComment.setVisibility(View.GONE);
            }
            // The fee view is hidden for an empty fee, so a recycled row does not show the
            // previous item's fee.
            String fee = item.getLoadingInfoComponent().cargoFee;
            if (TextUtils.isEmpty(fee)) {
                holder.tvFee.setVisibility(View.GONE);
            } else {
                holder.tvFee.setText(fee);
                holder.tvFee.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The card shows only when a similar cargo and its render info are both present. Each bind
     * logs a view event. A tap logs with the same cargo and driver ids, then routes to that
     * cargo's view with the similar-cargo SPM.
     */
    private void showCargoView(DriverCallLogViewHolder holder, CallLogResponseItem item) {
        if (item.recommendSimilar != null && item.recommendSimilar.renderInfo != null) {
            holder.cargoCardView.setData(item.recommendSimilar.renderInfo, pageSource);
            holder.cargoCardView.setVisibility(View.VISIBLE);
            CallLogYmmLoggerUtil.createSpmBuilder("similar_cargo_view", pageSource)
                    .param("cargo_id", item.recommendSimilar.cargoId)
                    .param("driver_id", item.getToUid())
                    .view()
                    .enqueue();
            holder.cargoCardView.setOnClickListener(view -> {
                CallLogYmmLoggerUtil.createSpmBuilder("similar_cargo_detail", pageSource)
                        .param("cargo_id", item.recommendSimilar.cargoId)
                        .param("driver_id", item.getToUid())
                        .tap()
                        .enqueue();
                String jumpUrl = "ymm://view/cargo?traceFrom=call_log&id=" + item.recommendSimilar.cargoId;
                BaseRouteUtil.jumpWithXRoute(mContext, jumpUrl, CallLogYmmLoggerUtil.getSPM(pageSource, "similar_cargo_view"));
            });
        } else {
            holder.cargoCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a timed tip above a tapped bottom button. Any running timer on this row is cancelled
     * first, so only the latest tip controls hiding. A vanishCount of zero or less, or empty tips,
     * returns before anything is shown.
     */
    private void showBusyPop(DriverCallLogViewHolder holder, CallLogResponseItem item, View clickView, String tips, long vanishCount) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        holder.countDownTimer = null;
        if (vanishCount <= 0) {
            Ymmlog.i(TAG, "showBusyPop failed ,time is error = " + vanishCount);
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            Ymmlog.i(TAG, "tips is null = ");
            return;
        }
        // Runs for vanishCount milliseconds and ticks every quarter of it, so 3000 ticks every
        // 750. On finish the tip is hidden only if the item is still in the data, because a
        // deleted item's row may now be showing another entry.
        holder.countDownTimer = new CountDownTimer(vanishCount, vanishCount / 4) {
            @Override
            public void onTick(long millisUntilFinished) {
                Ymmlog.i(TAG, "countDownTimer onTick:" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (getData().contains(item)) {
                    Ymmlog.i(TAG, "countDownTimer finished");
                    holder.incPopRoot.setVisibility(View.INVISIBLE);
                } else {
                    Ymmlog.w(TAG, "the item is deleted");
                }
            }
        };
        holder.countDownTimer.start();
        holder.tvPopDriverTips.setText(Html.fromHtml(tips));
        Paint popPaint = holder.tvPopDriverTips.getPaint();
        View view = holder.incPopRoot;
        // The popup width is the rendered plain text's measured width plus 12dp of padding on each
        // side.
        int width = (int) popPaint.measureText(holder.tvPopDriverTips.getText().toString())
                + CommonUiOperation.dip2px(mContext, 12) * 2;
        //link1.计算位置
        int screenWidth = holder.llBottomRoot.getWidth();
        view.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Centres the popup over the tapped button in row coordinates. With recycler left 0, a
        // button at 200 that is 100 wide, and a popup 160 wide, left is 200 + 50 - 80 = 170.
        int left = holder.recycler.getLeft() + clickView.getLeft() + clickView.getWidth() / 2 - width / 2;
        layoutParams.leftMargin = left;
        Ymmlog.i(TAG, "holder.recycler.getLeft()  = " + holder.recycler.getLeft()
                + "/ view.getLeft() = " + clickView.getLeft() + "/view.getWidth() =" + clickView.getWidth());
        Ymmlog.i(TAG, "left  = " + left + "/width = " + width + "/screenWidth =" + screenWidth);
        //link2.计算箭头位置，根据箭头位置适当调整弹窗位置
        int arrowTranslation = 0;
        // If the popup would pass the bottom root's width, it is pulled left to sit 14dp inside
        // the edge. The arrow then shifts by the same distance so it still points at the button.
        // With a width of 720, a popup of 300 and left at 500, and 14dp equal to 42 pixels, the
        // margin becomes 378 and the arrow shifts 122.
        if (layoutParams.leftMargin + width > screenWidth) {
            layoutParams.leftMargin = screenWidth - width - CommonUiOperation.dip2px(mContext, 14);
            arrowTranslation = Math.abs(left - layoutParams.leftMargin);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.img_driver_tip_arrow);
        LinearLayout.LayoutParams arrowParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        arrowParam.leftMargin = arrowTranslation;
        imageView.setLayoutParams(arrowParam);
        //link3.设置弹窗位置
        view.setLayoutParams(layoutParams);
        holder.incPopRoot.setVisibility(View.VISIBLE);
    }

    /**
     * A null list hides the row, while an empty list shows an empty recycler. Each logo address
     * becomes a bean, and a new adapter and non-scrolling horizontal manager are set on every
     * bind.
     */
    private void showCarGoType(RecyclerView recycler, List<String> logList) {
        if (logList == null) {
            recycler.setVisibility(View.GONE);
            return;
        }
        recycler.setVisibility(View.VISIBLE);
        LinearLayoutManager layout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // 禁止RecyclerView 水平滚动
                return false;
            }
        };
        recycler.setLayoutManager(layout);

        List<ConsignorGoodsTypeAdapter.DriverTypeBean> tempList = new ArrayList<>();
        ConsignorGoodsTypeAdapter consignorGoodsTypeAdapter;
        for (String url : logList) {
            ConsignorGoodsTypeAdapter.DriverTypeBean bean = new ConsignorGoodsTypeAdapter.DriverTypeBean();
            bean.setAvatarLogoUrl(url);
            tempList.add(bean);
        }
        consignorGoodsTypeAdapter = new ConsignorGoodsTypeAdapter(mContext, tempList);
        // Layout params handed to the adapter: 16dp high, wrap-content width, centred, with 1dp
        // left and 3dp right margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, CommonUiOperation.dip2px(mContext, 16));
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = CommonUiOperation.dip2px(mContext, 1);
        lp.rightMargin = CommonUiOperation.dip2px(mContext, 3);
        lp.gravity = Gravity.CENTER;
        consignorGoodsTypeAdapter.setLayoutParams(lp);
        recycler.setAdapter(consignorGoodsTypeAdapter);
    }

    /**
     * Sends the toggle request and handles only success. The list is reordered with the position
     * captured when the row was bound.
     */
    private void upOrCancel(final CalllogTopOrCancelReq req, final int position, CallLogResponseItem item) {
        ServiceManager.getService(CallLogService.class).topOrCancel(req)
                .enqueue(mContext,
                        new BaseCallback<BaseResponse>() {
                            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                                refreshDataAfterTopAction(position, item);
                            }
                        });
    }

    /**
     * Showing the badge changes only its visibility and colour. The text stays as it was, so a dot
     * keeps whatever text the view already held.
     */
    private void setRedPointStatus(boolean isShow, DriverCallLogViewHolder holder) {
        if (isShow) {
            holder.tvMsgNum.setVisibility(View.VISIBLE);
            holder.tvMsgNum.setTextColor(Color.parseColor("#fff31331"));
        } else {
            holder.tvMsgNum.setVisibility(View.GONE);
        }
    }

    //获取原生层会话消息
    private void setNativeMessage(List<String> cids) {
        Map<String, Object> params = new HashMap<>();
        params.put("module", "im");
        params.put("method", "queryNativeMessages");

        Map<String, List<String>> cid = new HashMap<>();
        cid.put("conversationIds", cids);

        params.put("params", cid);

        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(mContext, params, new OnInvokeListener() {
            @Override
            public void onResult(boolean result, Map<String, String> map) {
                if (result) {
                    //处理返回结果，取出红点
                    try {
                        JSONObject rQ = new JSONObject(map.get("data"));
                        JSONObject rO = rQ.getJSONObject("data");
                        JSONObject rM = rO.getJSONObject("messages");

                        Iterator<String> it = rM.keys();
                        while (it.hasNext()) {
                            JSONObject obj = rM.getJSONObject(it.next());
                            unPickPhoneNum = obj.getInt("unPickPhoneNum");
                            unReadMessageNum = obj.getInt("unReadCount");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * isTop is true unless the current type is CANCEL_TOP, so an item of type TOP asks to be
     * pinned.
     */
    private void topOrCancelTop(int position, CallLogResponseItem item) {
        final CalllogTopOrCancelReq req = new CalllogTopOrCancelReq();
        req.cargoId = item.getCargoId();
        req.isTop = !item.getContactShipperComponent().getSwitchTopButton().getType().equals(CANCEL_TOP);
        upOrCancel(req, position, item);
    }


    /**
     * Unpinning scans forward from the item for the first unpinned entry with an older
     * last-message time and inserts before it, or at the end if none is found. The insert comes
     * before the remove because that index counts the original. With A pinned at 0 with time 30 in
     * [A, B pinned, C unpinned 50, D unpinned 10], D gives 3, and the result is [B, C, A, D].
     * Pinning removes the item and inserts it at 0.
     */
    private void refreshDataAfterTopAction(int position, CallLogResponseItem item) {
        if (item.getContactShipperComponent().getSwitchTopButton().getType().equals(CANCEL_TOP)) {
            //变成置顶按钮，把已置顶悬浮在前面
            int locatePosition = getData().size();
            for (int i = position; i < getData().size(); i++) {
                if (getData().get(i).getContactShipperComponent().getSwitchTopButton().getType().equals(TOP)) {
                    if (item.getLastMessageTime() > getData().get(i).getLastMessageTime()) {
                        locatePosition = i;
                        break;
                    }
                }
            }
            item.getContactShipperComponent().getSwitchTopButton().setIcon(TOPICON);
            item.getContactShipperComponent().getSwitchTopButton().setTitle("置顶");
            item.getContactShipperComponent().getSwitchTopButton().setType(TOP);
            getData().add(locatePosition, item);
            getData().remove(position);
        } else {
            //变已置顶，移到最前
            item.getContactShipperComponent().getSwitchTopButton().setIcon(TOPEDICON);
            item.getContactShipperComponent().getSwitchTopButton().setTitle("已置顶");
            item.getContactShipperComponent().getSwitchTopButton().setType(CANCEL_TOP);
            getData().remove(position);
            getData().add(0, item);
        }
        notifyDataSetChanged();
    }

    /**
     * Hides the view for null or empty text and shows it otherwise, so recycled rows never keep
     * stale text in these fields.
     */
    private void setTextWithCheckNull(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Holds one inflated row's child views, looked up once and stored in the row's tag. It also
     * keeps the row's tip timer, so a later tip on the same row can cancel the earlier one.
     */
    public static class DriverCallLogViewHolder {
        ImageView ivContactingTag;//正在联系
        ImageView ivAvatar;//头像
        ImageView ivPartyLogo;//标签头像
        TextView tvMsgNum;//消息数量
        TextView tvName;//用户名称
        TextView tvVehicleInfo;//货源信息
        TextView tvGoodsInfo;//货车信息
        TextView tvStatus;//货源状态
        ImageView ivStatus;//货源状态图片
        TextView tvTime;
        TextView tvPhoneType;//电话类型
        TextView tvLocation;//电话定位
        RelativeLayout rlDetail;
        RelativeLayout rlConsignorInfo;//货主信息
        LinearLayout llRouter; //路线信息
        TextView tvRoute; //路线
        TextView tvOrderNum; //订单数
        TextView tvHighOpinion; //好评率
        TextView tvPhoneStatus;// 电话状态
        RecyclerView rcvCargoType;
        LinearLayout llUpBtn; //置顶
        ImageView ivUpIcon; //置顶图标 icon
        TextView tvUpIcon; //置顶图标
        LinearLayout llMoreBtn; // 更多按钮列表
        RecyclerView recycler; //底部默认展示按钮
        TextView tvDelete;
        SwipeMenuLayout swipeMenuLayout;
        View incPopRoot; //弹窗布局
        TextView tvPopDriverTips; //弹窗文案
        LinearLayout llBottomRoot; //底部布局，用于计算弹窗位置
        TextView tvRemark; //备注
        CountDownTimer countDownTimer;
        CargoCardView cargoCardView;
        private TextView tvCommunicate;//沟通
        private ImageView imgUnConnected;
        private LinearLayout llDeal;  //成交
        private TextView tvDealComment;
        private ImageView imgUserComment;
        private TextView tvFee; //运费


        /**
         * Looks up every child of item_call_log_list by id once per inflated row. A view missing
         * from the layout would come back null from findViewById.
         */
        public DriverCallLogViewHolder(View conentView) {
            tvFee = conentView.findViewById(R.id.tv_fee);
            llDeal = conentView.findViewById(R.id.ll_deal);
            imgUnConnected = conentView.findViewById(R.id.img_icon_un_connected);

            tvDealComment = conentView.findViewById(R.id.tv_deal_comment);
            imgUserComment = conentView.findViewById(R.id.img_user_comment);

            ivContactingTag = conentView.findViewById(R.id.iv_contacting_tag);
            ivAvatar = conentView.findViewById(R.id.iv_avatar);
            ivPartyLogo = conentView.findViewById(R.id.iv_party_logo);
            tvMsgNum = conentView.findViewById(R.id.tv_msg_num);
            tvName = conentView.findViewById(R.id.tv_name);
            tvVehicleInfo = conentView.findViewById(R.id.tv_vehicle_info);
            tvGoodsInfo = conentView.findViewById(R.id.tv_goods_Info);
            tvStatus = conentView.findViewById(R.id.tv_status);
            ivStatus = conentView.findViewById(R.id.iv_status);
            tvTime = conentView.findViewById(R.id.tv_time);
            tvPhoneType = conentView.findViewById(R.id.tv_phone_type);
            tvLocation = conentView.findViewById(R.id.tv_location);
            rlDetail = conentView.findViewById(R.id.rl_cargo_detail);
            rlConsignorInfo = conentView.findViewById(R.id.rl_consignor_info);

            llRouter = conentView.findViewById(R.id.ll_router);
            tvRoute = conentView.findViewById(R.id.tv_route);
            tvOrderNum = conentView.findViewById(R.id.tv_order_num);
            tvHighOpinion = conentView.findViewById(R.id.tv_high_opinion);
            tvPhoneStatus = conentView.findViewById(R.id.tv_phone_status);
            llUpBtn = conentView.findViewById(R.id.ll_up_btn);
            ivUpIcon = conentView.findViewById(R.id.iv_up_icon);
            tvUpIcon = conentView.findViewById(R.id.tv_up_icon);
            llMoreBtn = conentView.findViewById(R.id.ll_more_btn);
            recycler = conentView.findViewById(R.id.recycler);
            tvDelete = conentView.findViewById(R.id.tv_goods_inner_delete);
            tvRemark = conentView.findViewById(R.id.tv_remark);
            rcvCargoType = conentView.findViewById(R.id.rcv_cargo_type);
            swipeMenuLayout = conentView.findViewById(R.id.swipe);
            incPopRoot = conentView.findViewById(R.id.inc_driver_pop);
            llBottomRoot = conentView.findViewById(R.id.ll_bottom_root);
            tvPopDriverTips = conentView.findViewById(R.id.tv_tips);
            cargoCardView = conentView.findViewById(R.id.view_cargo_card);
            tvCommunicate = conentView.findViewById(R.id.tv_communicate);
        }
    }

    /**
     * The value is read when each row binds and handed to that row's swipe menu, so it should be
     * set before the list starts binding rows.
     */
    public void setPtrLayout(PtrLayout ptrLayout) {
        this.ptrLayout = ptrLayout;
    }
}
