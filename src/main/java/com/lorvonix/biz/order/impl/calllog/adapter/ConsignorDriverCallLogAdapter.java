/*
 * Renders one row per contacted driver in a shipper's call log list, built on SimpleListAdapter's
 * getItem and getData. getView inflates a row or reuses one, keeps its views in
 * ConsignorDriverCallLogViewHolder through the view tag, and fills avatar, badges, unread count,
 * driver and truck text, phone details, route and message preview from the item. It also wires the
 * row's clicks: "remarks" buttons in the more menu or the bottom button row go to the listener
 * given to setListener, other buttons go to CallLogBtnActionUtils.startBtnAction, and delete
 * removes the item once the request succeeds. unPickPhoneNum and unReadMessageNum are fields
 * written by both getView and setNativeMessage's callback, so they hold whichever write came last.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.mb.cargomatch.biz.search.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.biz.order.impl.calllog.ui.SwipeMenuLayout;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.lorvonix.biz.order.impl.calllog.utils.CommonPopWindowActivity;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.mb.cargomatch.biz.search.calllog.utils.RequestUtil;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：货主按司机联系人adapter
 */
public class ConsignorDriverCallLogAdapter extends SimpleListAdapter<ConsignorDriverCallResponseItem> {
    /**
     * Written for each bound row in getView and again in setNativeMessage's callback. getView
     * reads it right after assigning it, so it carries no per-row state from one getView call to
     * the next.
     */
    Integer unPickPhoneNum;
    Integer unReadMessageNum;
    /**
     * Context kept from construction and used for inflation, image loading, string resources, the
     * pop window, routing, toasts and the delete request.
     */
    private Context mContext;

    public ConsignorDriverCallLogAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * When getItem returns null, nothing is bound and the convertView passed in is returned as is,
     * which may be null. Rows are recycled, so most visual steps below set both the shown and the
     * hidden or cleared state, so that content from an earlier item does not stay on the row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o using the same
        // number, and every early return calls .o first so the pair stays balanced.
        AppMethodBeat.i(200149);
        final ConsignorDriverCallResponseItem item = getItem(position);
        if (item != null) {
            final ConsignorDriverCallLogViewHolder holder;
            // With a null root, LayoutInflater ignores the attachToRoot flag and returns the
            // inflated layout unattached, so the list can add it itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_call_log_list_consignor_by_driver, null, true);
                holder = new ConsignorDriverCallLogViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // The tag is set only where a row is inflated above, so this cast holds as long as
                // this adapter is the only one creating these rows.
                holder = (ConsignorDriverCallLogViewHolder) convertView.getTag();
            }
            //显示“联系中”标签
            if (item.getContactedUserInfo() == null
                    || TextUtils.isEmpty(item.getContactedUserInfo().getCallingLogo())) {
                // Hidden when there is no contacted user info or the calling logo URL is empty.
                holder.ivContactingTag.setVisibility(View.GONE);
            } else {
                holder.ivContactingTag.setVisibility(View.VISIBLE);
                // TradeImageUtil decides whether to run the callback. The callback loads the same
                // calling logo URL into the same view through ImageLoader.
                TradeImageUtil.setImage(holder.ivContactingTag, item.getContactedUserInfo().getCallingLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(200139);
                        ImageLoader.with(mContext)
                                .load(item.getContactedUserInfo().getCallingLogo())
                                .into(holder.ivContactingTag);
                        AppMethodBeat.o(200139);
                    }
                });
            }

            //显示司机logo
            if (item.getContactedUserInfo() != null && !TextUtils.isEmpty(item.getContactedUserInfo().getAvatar())) {
                // Only the avatar path goes through ConfigUtil.getFileServerUrl. Both branches
                // apply CenterCrop, then RoundedCorners(10), a radius that Glide takes in pixels.
                Glide.with(mContext)
                        .load(ConfigUtil.getFileServerUrl(item.getContactedUserInfo().getAvatar()))
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(holder.ivAvatar);
            } else {
                // The default avatar is loaded through Glide with the same transforms, so a
                // recycled row replaces the earlier driver's picture and does not keep it.
                Glide.with(mContext)
                        //无头像时显示默认图片
                        .load(mContext.getDrawable(R.drawable.icon_avatar_default))
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(holder.ivAvatar);
            }
            //展示sv logo逻辑
            if (item.getContactedUserInfo() != null && !TextUtils.isEmpty(item.getContactedUserInfo().getPartyTagImg())) {
                // The party tag image is loaded raw, without getFileServerUrl, and the view is
                // hidden when there is no tag.
                holder.ivPartyLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getContactedUserInfo().getPartyTagImg()).into(holder.ivPartyLogo);
            } else {
                holder.ivPartyLogo.setVisibility(View.GONE);
            }
            //处理小红点逻辑
            Ymmlog.e("货主按司机小红点", "onBindViewHolder");
            // getTelephoneInfo is dereferenced here and further down with no null check, so every
            // item must carry telephone info.
            unPickPhoneNum = item.getTelephoneInfo().getUnPickPhoneNum();
            unReadMessageNum = item.getTelephoneInfo().getUnReadMessageNum();
            List<String> list = new ArrayList<>();
            list.add(item.getFromUid());
            // Badge rules: a null count leaves tvMsgNum as it was. A positive count on a disturb
            // item calls setRedPointStatus(true), which sets only visibility and color. A positive
            // count otherwise shows the number, capped so that 7 shows "7" and 150 shows "99+".
            // Zero or a negative count hides the badge.
            if (unPickPhoneNum != null) {
                if (unPickPhoneNum > 0) {
                    if (item.isDisturb()) {
                        setRedPointStatus(true, holder);
                    } else {
                        if (unPickPhoneNum > 99) {
                            holder.tvMsgNum.setText("99+");
                        } else {
                            holder.tvMsgNum.setText("" + unPickPhoneNum);
                        }
                        // The text is set back to white because a recycled row may still have the
                        // color that setRedPointStatus(true) applied.
                        holder.tvMsgNum.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvMsgNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    setRedPointStatus(false, holder);
                }
            }
            //司机名
            setTextWithCheckNull(holder.tvName, item.getContactedUserInfo() == null ? null : item.getContactedUserInfo().getUserName());
            //车型
            setTextWithCheckNull(holder.tvOrderType, item.getTruckType());
            //车长
            setTextWithCheckNull(holder.tvCarLength, item.getTruckLength());
            //车牌号
            setTextWithCheckNull(holder.tvCarId, item.getTruckPlate());
            //联系时间
            setTextWithCheckNull(holder.tvTime, item.getDateInfo());
            //显示电话号码及联系次数
            if (!TextUtils.isEmpty(item.getTelephoneInfo().getCallNumber())) {
                // The text is the number followed by the call count in parentheses, so a number X
                // called 3 times shows "X(3)". An empty number clears the text rather than hiding
                // the view.
                holder.tvPhoneType.setText(item.getTelephoneInfo().getCallNumber() + "(" + item.getTelephoneInfo().getCallCounter() + ")");
            } else {
                holder.tvPhoneType.setText("");
            }
            //显示地址
            setTextWithCheckNull(holder.tvLocation, item.getTelephoneInfo().getCallNumberLocation());
            //合并始发地和目的地
            String route = item.getTransportLineModel().getStartLocation() + mContext.getString(R.string.space_half)
                    + mContext.getString(R.string.arrow_right) + mContext.getString(R.string.space_half);
            // The route is start location, half space, arrow, half space, end location. Java
            // string concatenation writes a null location as the text "null".
            route += item.getTransportLineModel().getEndLocation();
            setTextWithCheckNull(holder.tvRoute, route);
            //设置电话log内容
            if (!TextUtils.isEmpty(item.getTelephoneInfo().getContent())) {
                // Html.fromHtml reads the content as HTML markup, so tags in the text become
                // styling and are not shown literally.
                holder.tvContentPhone.setText(Html.fromHtml(item.getTelephoneInfo().getContent()));
            } else {
                holder.tvContentPhone.setText("");
            }
            //设置电话logo
            if (!TextUtils.isEmpty(item.getTelephoneInfo().getContentLogo())) {
                Glide.with(mContext).load(item.getTelephoneInfo().getContentLogo()).into(holder.ivContentLogoPhone);
            } else {
                // Clearing cancels any pending load into the view and empties it, so a recycled
                // row does not show the previous item's logo.
                Glide.with(mContext).clear(holder.ivContentLogoPhone);
            }
            //设置更多按钮
            if (item.getHideButtonList() == null || item.getHideButtonList().size() == 0) {
                // The more button shows only when the item has hidden buttons. Otherwise it is
                // hidden and its old click listener is left in place.
                holder.llMoreBtn.setVisibility(View.GONE);
            } else {
                holder.llMoreBtn.setVisibility(View.VISIBLE);
                // The listener is set again on each bind so it captures the current item and
                // holder.
                holder.llMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        AppMethodBeat.i(200141);
                        // The pop window comes from getInstance and is rebuilt from this item's
                        // hidden buttons, with mode 1, on each tap.
                        CommonPopWindowActivity popWindowActivity = CommonPopWindowActivity.getInstance();
                        popWindowActivity.buildPopWindow(mContext, 1, item.getHideButtonList());
                        //获取button的中心x坐标以定位PopWindow的位置
                        popWindowActivity.showAsDropDown(v, 0 - holder.llMoreBtn.getWidth() / 2, 0);
                        // The item click listener is installed right after the window is shown, in
                        // the same click handler.
                        popWindowActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int popPosition, long id) {
                                AppMethodBeat.i(200140);
                                Ymmlog.i("popwindow", "click:" + popPosition);
                                // A "remarks" button passes its pop position, the cargo id turned
                                // into a string, its jump schema and 1 to listener.onRemarkClick.
                                // This requires setListener to have been called and the button
                                // type to be non-null.
                                if (item.getHideButtonList().get(popPosition).getType().equals("remarks")) {
                                    listener.onRemarkClick(popPosition, item.getCargoId() + "", item.getHideButtonList().get(popPosition).getJumpSchema(), 1);
                                } else {
                                    ButtonListDTO buttonListDTO = item.getHideButtonList().get(popPosition);
                                    // A null entry returns early, closing the AppMethodBeat
                                    // bracket first.
                                    if (buttonListDTO == null) {
                                        AppMethodBeat.o(200140);
                                        return;
                                    }
                                    Integer contactType;
                                    // Without extras, contactType stays null and is passed on
                                    // unchanged to the builder.
                                    if (buttonListDTO.getExtras() == null) {
                                        contactType = null;
                                    } else {
                                        contactType = buttonListDTO.getExtras().getContactType();
                                    }
                                    // The bean collects the button, cargo, sender and receiver
                                    // ids, phone number, contact type and cargo flags.
                                    // startBtnAction then carries out the button's action with the
                                    // same mode 1.
                                    StartBtnActionBean startBtnActionBean = new StartBtnActionBean.Builder()
                                            //按钮信息
                                            .setItem(buttonListDTO)
                                            //货源id
                                            .setCargoId(item.getCargoId())
                                            //fromUid
                                            .setFromUid(item.getFromUid())
                                            // toUid
                                            .setToUid(item.getToUid())
                                            //手机号
                                            .setTelNum(item.getTelephoneInfo().getCallNumber())
                                            //联系方式类型
                                            .setContactType(contactType)
                                            .setVirtualCargoType(item.getVirtualCargoType())
                                            .setDisplayCargoStatus(item.getDisplayCargoStatus())
                                            .setOrderId(item.getOrderId())
                                            .build();
                                    //执行按钮动作
                                    CallLogBtnActionUtils.startBtnAction(mContext, 1, startBtnActionBean);
                                }
                                AppMethodBeat.o(200140);
                            }
                        });
                        // The "more" tap is logged with the sender id as driver_id and the cargo
                        // id. It is logged each time the menu opens, whether or not an entry is
                        // chosen.
                        CommonLogBuilder commonLogBuilder = CallLogYmmLoggerUtil
                                .createSpmBuilder("more", 1)
                                //司机uid
                                .param("driver_id", item.getFromUid())
                                //货源id
                                .param("cargo_id", item.getCargoId());
                        //记录更多按钮的跳出点击
                        commonLogBuilder.tap().enqueue();
                        AppMethodBeat.o(200141);
                    }
                });
            }
            //设置下面按钮
            if (item.getShowButtonList() != null && item.getShowButtonList().size() != 0) {
                // A new bottom button adapter is created on every bind, holding this item's show
                // list.
                CallLogBottomBtnAdapter adapter = new CallLogBottomBtnAdapter(mContext, item.getShowButtonList());
                adapter.setItemClickListener(new CallLogBottomBtnAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position2) {
                        AppMethodBeat.i(200142);
                        // The log line joins the row position and the button index, for example
                        // "click:3btn:1".
                        Ymmlog.i("devuser", "click:" + position + "btn:" + position2);
                        // This branch mirrors the more menu handler: "remarks" goes to the
                        // listener, anything else builds a StartBtnActionBean and calls
                        // startBtnAction.
                        if (item.getShowButtonList().get(position2).getType().equals("remarks")) {
                            listener.onRemarkClick(position2, item.getCargoId() + "", item.getShowButtonList().get(position2).getJumpSchema(), 1);
                        } else {
                            ButtonListDTO buttonListDTO = item.getShowButtonList().get(position2);
                            if (buttonListDTO == null) {
                                AppMethodBeat.o(200142);
                                return;
                            }
                            Integer contactType;
                            if (buttonListDTO.getExtras() == null) {
                                contactType = null;
                            } else {
                                contactType = buttonListDTO.getExtras().getContactType();
                            }
                            StartBtnActionBean startBtnActionBean = new StartBtnActionBean.Builder()
                                    //按钮信息
                                    .setItem(buttonListDTO)
                                    //货源id
                                    .setCargoId(item.getCargoId())
                                    //fromUid
                                    .setFromUid(item.getFromUid())
                                    // toUid
                                    .setToUid(item.getToUid())
                                    //手机号
                                    .setTelNum(item.getTelephoneInfo().getCallNumber())
                                    //联系方式类型
                                    .setContactType(contactType)
                                    .setVirtualCargoType(item.getVirtualCargoType())
                                    .setDisplayCargoStatus(item.getDisplayCargoStatus())
                                    .setOrderId(item.getOrderId())
                                    .build();
                            //执行按钮动作
                            CallLogBtnActionUtils.startBtnAction(mContext, 1, startBtnActionBean);
                        }
                        AppMethodBeat.o(200142);
                    }
                });
                // Horizontal layout manager with horizontal scrolling turned off, so the button
                // row stays fixed in place.
                LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        //禁用滑动
                        return false;
                    }
                };
                holder.recycler.setLayoutManager(manager);
                holder.recycler.setAdapter(adapter);
            } else {
                // A null adapter removes buttons left over from the earlier item on a recycled
                // row.
                holder.recycler.setAdapter(null);
            }
            //货源具体信息跳转
            holder.rlOtherInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(200143);
                    // getCargoDetailJumpModel and its type are dereferenced directly. A "url" type
                    // routes to the content, and any other type shows the content as a short
                    // centered toast.
                    if (item.getCargoDetailJumpModel().getType().equals("url")) {
                        BaseRouteUtil.jumpWithXRoute(mContext, item.getCargoDetailJumpModel().getContent(), CallLogYmmLoggerUtil.getSPM(1, "cargo_detail"));
                    } else {
                        //显示弹窗
                        CommonUiOperation.showCenterShortToast(mContext, item.getCargoDetailJumpModel().getContent());
                    }
                    //记录货源点击
                    CommonLogBuilder commonLogBuilder = CallLogYmmLoggerUtil
                            .createSpmBuilder("cargo_detail", 1)
                            //货源id
                            .param("cargo_id", item.getCargoId())
                            //货源是否为保护货源
                            .param("is_private", item.getVirtualCargoType())
                            .param("traceFrom", 1);
                    // The cargo detail tap is logged whichever branch ran, with the virtual cargo
                    // type sent as is_private and traceFrom set to 1.
                    commonLogBuilder.tap().enqueue();
                    AppMethodBeat.o(200143);
                }
            });
            //司机详情跳转
            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(200144);
                    // Unlike the avatar binding above, this handler needs contacted user info to
                    // be present, because it reads the profile schema with no null check.
                    BaseRouteUtil.jumpWithXRoute(mContext, item.getContactedUserInfo().getUserProfileJumpSchema(), CallLogYmmLoggerUtil.getSPM(1, "Driver_details"));
                    //记录司机头像点击事件
                    CallLogYmmLoggerUtil.tapLog("Driver_details", 1);
                    AppMethodBeat.o(200144);
                }
            });
            //删除单条货源信息
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(200146);
                    // Deletion is keyed by the cargo id as a string plus the sender uid, with both
                    // extra arguments 0. Only the success callback is handled here.
                    RequestUtil.requestDeleteByCargoAndUid(mContext, item.getCargoId() + "",
                            item.getFromUid(), 0, 0, new RequestUtil.onDeleteByCargoAndUidCallback() {
                                @Override
                                public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    AppMethodBeat.i(200145);
                                    // The item is removed from the backing list before
                                    // notifyDataSetChanged, so the refresh no longer includes it.
                                    // The local unread messages for that cargo and uid are
                                    // cleared, then the swipe menu on the captured holder closes.
                                    getData().remove(item);
                                    //更新ui
                                    notifyDataSetChanged();
                                    //清除本地该货源的未读消息
                                    CommonUiOperation.clearLocalUnReadMessage(mContext, item.getCargoId(), item.getFromUid());
                                    holder.swipeMenuLayout.quickClose();
                                    AppMethodBeat.o(200145);
                                }
                            });
                    AppMethodBeat.o(200146);
                }
            });
            //设置专属客户logo
            setDriverType(holder.rcvDriverType, item.getContactedUserInfo() == null ? null : item.getContactedUserInfo().getDriverTypeLogoList());
            //设置好评等级
            if (item.getPraiseRate() == null || item.getPraiseRate().isEmpty()) {
                // The praise rate row is hidden when the rate is null or empty, and shows the raw
                // string otherwise.
                holder.rlPraiseRate.setVisibility(View.GONE);
            } else {
                holder.rlPraiseRate.setVisibility(View.VISIBLE);
                holder.tvPraiseRate.setText(item.getPraiseRate());
            }
            //设置司机运价等级
            if (item.getContactedUserInfo() != null) {
                ConsignorDriverCallResponseItem.ContactedUserInfoDTO localUserInfo = item.getContactedUserInfo();
                // gradeStarIcon is read as a field, not through a getter. The star image is shown
                // only when the icon URL is non-empty.
                String gradeStarIcon = localUserInfo.gradeStarIcon;
                if (!TextUtils.isEmpty(gradeStarIcon)) {
                    holder.imgGradeStar.setVisibility(View.VISIBLE);
                    ImageLoader.with(mContext)
                            .load(gradeStarIcon)
                            .into(holder.imgGradeStar);
                } else {
                    holder.imgGradeStar.setVisibility(View.GONE);
                }
            } else {
                // Without contacted user info, the star is hidden so a recycled row drops the
                // previous driver's grade.
                holder.imgGradeStar.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(200149);
        // Returns the view that was bound, either newly inflated or reused.
        return convertView;
    }

    /**
     * Fills a driver-type RecyclerView with one DriverTypeBean for each logo DTO, in list order. A
     * null list returns early and leaves the RecyclerView's current layout manager and adapter
     * untouched. An empty list installs an adapter with no entries.
     */
    private void setDriverType(RecyclerView recyclerView, List<ConsignorDriverCallResponseItem.ContactedUserInfoDTO.DriverTypeLogoListDTO> driverCodeTypeList) {
        AppMethodBeat.i(200150);
        if (driverCodeTypeList == null) {
            AppMethodBeat.o(200150);
            return;
        }
        // Vertical layout manager. The override reports that horizontal scrolling is not possible.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        List<ConsignorGoodsTypeAdapter.DriverTypeBean> list = new ArrayList<>();
        for (ConsignorDriverCallResponseItem.ContactedUserInfoDTO.DriverTypeLogoListDTO dto : driverCodeTypeList) {
            ConsignorGoodsTypeAdapter.DriverTypeBean driverTypeBean = new ConsignorGoodsTypeAdapter.DriverTypeBean();
            driverTypeBean.setData(dto);
            list.add(driverTypeBean);
        }
        // Each entry is sized 50 by 13 dp, converted to pixels through CommonUiOperation.dip2px,
        // centered, with a 1 dp top margin. ConsignorGoodsTypeAdapter receives these parameters
        // through setLayoutParams.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                CommonUiOperation.dip2px(mContext, 50), CommonUiOperation.dip2px(mContext, 13));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = CommonUiOperation.dip2px(mContext, 1);

        ConsignorGoodsTypeAdapter adapter = new ConsignorGoodsTypeAdapter(mContext, list);
        adapter.setLayoutParams(layoutParams);
        recyclerView.setAdapter(adapter);
        AppMethodBeat.o(200150);
    }

    /**
     * When true, the badge is shown and its text color set to #fff31331. Color.parseColor reads
     * eight hex digits as alpha and then RGB, so the color is fully opaque. When false, the badge
     * is hidden. The text itself is not changed here.
     */
    private void setRedPointStatus(boolean isDisturb, ConsignorDriverCallLogViewHolder holder) {
        AppMethodBeat.i(200151);
        //根据免扰设置情况显示改变红点文字颜色
        if (isDisturb) {
            holder.tvMsgNum.setVisibility(View.VISIBLE);
            holder.tvMsgNum.setTextColor(Color.parseColor("#fff31331"));
        } else {
            holder.tvMsgNum.setVisibility(View.GONE);
        }
        AppMethodBeat.o(200151);
    }

    /**
     * Sends a bridge call with module "im", method "queryNativeMessages" and
     * params.conversationIds set to the given uid list, through the INativeInvokeBridgeService
     * that ApiManager returns. The result arrives in an asynchronous listener.
     */
    private void setNativeMessage(List<String> fromUidList) {
        AppMethodBeat.i(200152);
        //修改未接电话和未读信息数量
        Map<String, Object> map = new HashMap<>();
        map.put("module", "im");
        map.put("method", "queryNativeMessages");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("conversationIds", fromUidList);
        map.put("params", paramsMap);
        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(mContext, map, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> result) {
                AppMethodBeat.i(200147);
                // On success, the result's "data" string is parsed and walked down data.messages,
                // an object keyed by conversation. Each entry's unPickPhoneNum and unReadCount are
                // written into the shared fields, so after the loop they hold the last key
                // iterated. A missing key throws JSONException, which is printed, and values
                // written before the throw remain. A failed call changes nothing.
                if (success) {
                    try {
                        String ext = result.get("data");
                        JSONObject json = new JSONObject(ext);
                        json = json.getJSONObject("data");
                        json = json.getJSONObject("messages");
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            JSONObject result2 = json.getJSONObject(next);
                            unPickPhoneNum = result2.getInt("unPickPhoneNum");
                            unReadMessageNum = result2.getInt("unReadCount");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AppMethodBeat.o(200147);
            }
        });
        AppMethodBeat.o(200152);
    }

    /**
     * 文本为空时隐藏控件，否则显示文本
     */
    private void setTextWithCheckNull(TextView textView, String str) {
        // TextUtils.isEmpty treats null and "" alike. A hidden view keeps its old text but is not
        // displayed.
        AppMethodBeat.i(200153);
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
        AppMethodBeat.o(200153);
    }

    /**
     * Listener for "remarks" buttons, set through setListener. Both button handlers call it
     * without a null check, so it must be set before those buttons can be tapped.
     */
    private ConsignorGoodsCallLogAdapterListener listener;

    public void setListener(ConsignorGoodsCallLogAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Plain cache of one row's child views, filled once per inflated row and stored as the row's
     * tag.
     */
    public static class ConsignorDriverCallLogViewHolder {
        //联系中标志
        ImageView ivContactingTag;
        //司机logo
        ImageView ivAvatar;
        //司机所在公司logo
        ImageView ivPartyLogo;
        //未读信息/未接电话数量
        TextView tvMsgNum;
        //司机名
        TextView tvName;
        //车型
        TextView tvOrderType;
        //车长
        TextView tvCarLength;
        //车牌
        TextView tvCarId;
        //联系时间
        TextView tvTime;
        //电话号码
        TextView tvPhoneType;
        //地址
        TextView tvLocation;
        //路线
        TextView tvRoute;
        //消息logo
        ImageView ivContentLogoPhone;
        //消息内容
        TextView tvContentPhone;
        //更多按钮
        LinearLayout llMoreBtn;
        //下面的按钮列表
        RecyclerView recycler;
        //具体信息
        LinearLayout rlOtherInfo;
        //删除按钮
        TextView tvDelete;
        //专属客户logo
        RecyclerView rcvDriverType;
        //滑动删除组件
        SwipeMenuLayout swipeMenuLayout;
        //好评等级
        TextView tvPraiseRate;
        //好评等级整行
        RelativeLayout rlPraiseRate;
        //运价等级
        ImageView imgGradeStar;
        

        /**
         * Looks up each child by id in the inflated item_call_log_list_consignor_by_driver layout.
         * findViewById returns null for an id the layout lacks, and that field would then stay
         * null.
         */
        public ConsignorDriverCallLogViewHolder(View view) {
            AppMethodBeat.i(200148);
            ivContactingTag = view.findViewById(R.id.iv_contacting_tag);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            ivPartyLogo = view.findViewById(R.id.iv_party_logo);
            tvMsgNum = view.findViewById(R.id.tv_msg_num);
            tvName = view.findViewById(R.id.tv_name);
            tvOrderType = view.findViewById(R.id.tv_order_type);
            tvCarLength = view.findViewById(R.id.tv_car_length);
            tvCarId = view.findViewById(R.id.tv_car_id);
            tvTime = view.findViewById(R.id.tv_time);
            tvPhoneType = view.findViewById(R.id.tv_phone_type);
            tvLocation = view.findViewById(R.id.tv_location);
            tvRoute = view.findViewById(R.id.tv_route);
            ivContentLogoPhone = view.findViewById(R.id.iv_content_logo_phone);
            tvContentPhone = view.findViewById(R.id.tv_content_phone);
            llMoreBtn = view.findViewById(R.id.ll_more_btn);
            recycler = view.findViewById(R.id.recycler);
            rlOtherInfo = view.findViewById(R.id.rl_other_info);
            tvDelete = view.findViewById(R.id.tv_goods_inner_delete);
            rcvDriverType = view.findViewById(R.id.rcv_driverType);
            swipeMenuLayout = view.findViewById(R.id.swipe);
            tvPraiseRate = view.findViewById(R.id.tv_praise_rate);
            rlPraiseRate = view.findViewById(R.id.rl_praise_rate);
            imgGradeStar = view.findViewById(R.id.img_grade_star);
            AppMethodBeat.o(200148);
        }
    }
}
