/*
 * Renders the rows of a driver list on one of two pages, traded or contacted, and turns each row's
 * action buttons into call or assign actions. getView inflates or reuses a row and its holder,
 * then bindItemView fills in the avatar, tag icons, texts and buttons for the item at that
 * position. A button tap passes a 1000 ms click throttle and goes to callDriver or locateHim.
 * These branch on the item's call and assign fields, the button's type, and the request's
 * pageSource and entryType, and log the tap through reportTapClick. The request passed to the
 * constructor is read on every bind and tap. The fallback dial tip from setTips is read only when
 * a tap happens.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.DriverChooseBiz;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.GuideAssignDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.QuickSearchRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.GuideAssignDriverResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.QuickSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeAssignDriver;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeTagModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradedDriverButton;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

/**
 * List adapter whose rows are QuickSearchItem values; the layout and the tap behaviour depend on
 * the request held in mModel.
 */
public class QuickSearchAdapter extends SimpleListAdapter<QuickSearchItem> {
    /**
     * Matched against mModel.pageSource. Any other value leaves car info empty and makes locateHim
     * and reportTapClick do nothing.
     */
    public static final int PAGE_TRADED = 1;
    public static final int PAGE_CONTACTED = 2;
    /**
     * Supplies pageSource, entryType and referPage; it is dereferenced on every bind and tap, so
     * it must not be null.
     */
    private QuickSearchRequest mModel;
    /**
     * Shown when an item's callType is 0; when null or empty, callDriver shows its built-in
     * message instead.
     */
    private String unableToDialTips;

    public QuickSearchAdapter(Context context, QuickSearchRequest model) {
        super(context);
        mModel = model;
    }

    /**
     * callDriver reads this at tap time, so a later call changes the message for rows already on
     * screen.
     */
    public void setTips(String unableToDialTips) {
        this.unableToDialTips = unableToDialTips;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickSearchItemViewHolder holder;
        View view;
        // A new row is inflated and its holder is stored as the tag; a recycled row returns the
        // holder that was stored when it was first inflated.
        if (convertView == null) {
            view = getLayoutInflater().inflate(R.layout.fragment_traded_driver, parent, false);
            holder = buildViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (QuickSearchItemViewHolder) convertView.getTag();
        }
        bindItemView(view, position, holder);
        return view;
    }

    private void bindItemView(View convertView, int position, QuickSearchItemViewHolder holder) {
        // Final so the listeners below capture this position's item; every listener is set again
        // on each bind, so a recycled row never keeps the previous item's handlers.
        final QuickSearchItem item = getItem(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeAssignDriver.viewDriverDetailInfo(getContext(), item.driverProfileSchema, item.driverId, item.virtualContactCargo);
            }
        });

        // An empty URL shows the default avatar directly. Otherwise the path goes through
        // ConfigUtil.getFileServerUrl and the default stays as a placeholder while the image
        // loads.
        if (TextUtils.isEmpty(item.driverPictureUrl)) {
            holder.ivAvatar.setImageResource(R.drawable.icon_avatar_default);
        } else {
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(item.driverPictureUrl))
                    .transform(BmpTransformCompat.RoundCorner(getContext(), 2))
                    .placeHolder(R.drawable.icon_avatar_default)
                    .into(holder.ivAvatar);
        }
        holder.tvDriverName.setText(item.driverName);
        if (CollectionUtil.isEmpty(item.driverTraitTags)) {
            holder.llTags.setVisibility(View.GONE);
        } else {
            holder.llTags.setVisibility(View.VISIBLE);
            // Recycled rows still hold the icons of their previous item, so without this the icons
            // would pile up.
            holder.llTags.removeAllViews();
            for (TradeTagModel m : item.driverTraitTags) {
                // Null tags and tags without an icon are skipped; if every tag is skipped, the
                // container stays visible but empty.
                if (m == null || StringUtil.isEmpty(m.iconUrl)) {
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The view is added before its params are read, because the container attaches the
                // params during addView and the cast below relies on them.
                holder.llTags.addView(imageView);
                FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) imageView.getLayoutParams();
                // Each icon is 14dp high with a 6dp left margin; the width is whatever the
                // container attached.
                params.height = ConvertUtil.dp2px(14);
                params.setMargins(ConvertUtil.dp2px(6), 0, 0, 0);
                imageView.setLayoutParams(params);
                ImageLoader.with(getContext()).load(m.iconUrl)
                        .into(imageView);
                // Only tags with a jump URL are clickable. An unresolved route gives a null intent
                // and nothing happens, and a failed start is only printed.
                if (!StringUtil.isEmpty(m.jumpUrl)) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = Router.route(getContext(), Uri.parse(m.jumpUrl));
                            if (null != intent) {
                                try {
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }
        holder.tvAuthStatus.setText(RichTextUtil.rich(item.authStatus));
        // A car number takes precedence. Without one the phone number is shown, unless
        // virtualContactCargo is set, which hides the field. "" + telephone turns the value into
        // text.
        if (TextUtils.isEmpty(item.carNumber)) {
            if (item.virtualContactCargo) {
                holder.tvPhoneCarNo.setVisibility(View.GONE);
            } else {
                holder.tvPhoneCarNo.setVisibility(View.VISIBLE);
                holder.tvPhoneCarNo.setText("" + item.telephone);
            }
        } else {
            holder.tvPhoneCarNo.setVisibility(View.VISIBLE);
            holder.tvPhoneCarNo.setText(item.carNumber);
        }
        String carInfo = "";
        // On the traded page the server's carInfo is shown. On the contacted page the text is
        // built from length, type and load. For any other page it stays empty and is hidden.
        if (mModel.pageSource == PAGE_TRADED) {
            carInfo = item.carInfo;
        } else if (mModel.pageSource == PAGE_CONTACTED) {
            carInfo = TradeAssignDriver.composeTruckInfoCarNo(item.truckLength, item.truckType, item.truckLoad);
        }
        if (TextUtils.isEmpty(carInfo)) {
            holder.tvCarInfo.setVisibility(View.GONE);
        } else {
            holder.tvCarInfo.setVisibility(View.VISIBLE);
            holder.tvCarInfo.setText(carInfo);
        }
        if (!TextUtils.isEmpty(item.favRate)) {
            holder.tvFavRate.setVisibility(View.VISIBLE);
            holder.tvFavRate.setText(item.favRate);
        } else {
            holder.tvFavRate.setVisibility(View.GONE);
        }
        // A city of zero or less hides both the place and the time. The time also needs updateTime
        // > 0 and is formatted by TimeUtils.getTimeInThreeDayString.
        if (item.city <= 0) {
            holder.tvLocation.setVisibility(View.GONE);
            holder.tvLocationTime.setVisibility(View.GONE);
        } else {
            holder.tvLocation.setVisibility(View.VISIBLE);
            holder.tvLocation.setText(PlaceManager.getInstance(getContext()).getPlace(item.city).getName());
            if (item.updateTime > 0) {
                holder.tvLocationTime.setVisibility(View.VISIBLE);
                holder.tvLocationTime.setText(TimeUtils.getTimeInThreeDayString(item.updateTime));
            } else {
                holder.tvLocationTime.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(item.callTime)) {
            holder.tvCallTime.setVisibility(View.GONE);
        } else {
            holder.tvCallTime.setVisibility(View.VISIBLE);
            holder.tvCallTime.setText(RichTextUtil.rich(item.callTime));
        }
        addButtons(holder.actionButtons, item);

    }

    private void addButtons(LinearLayout action_buttons, final QuickSearchItem item) {
        // Cleared before the empty check, so a recycled row whose new item has no buttons shows
        // none.
        action_buttons.removeAllViews();
        if (CollectionUtil.isEmpty(item.actionButtons)) {
            return;
        }
        for (final TradedDriverButton bean : item.actionButtons) {
            if (bean == null) {
                continue;
            }
            TextView view = createBtn(bean);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ConfigableFastClickUtil judges closer than 1000 ms to the last
                    // allowed tap are dropped.
                    if (!ConfigableFastClickUtil.isCanClick(1000)) {
                        return;
                    }
                    // index 0 calls the driver, index 1 assigns the driver
                    if (bean.index == 0) {
                        callDriver(item, bean);
                    } else if (bean.index == 1) {
                        locateHim(item, bean);
                    } else {
                        Toast.makeText(getContext(), "未知事件", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // On the contacted page with entryType 3, an assign button (index 1) that has
            // non-empty activityDes is put inside a wrapper layout with the discount text. The
            // wrapper is added in place of the bare button; every other combination adds the
            // button alone.
            if (mModel.pageSource == PAGE_CONTACTED) {
                if (bean.index == 1 && mModel.entryType == 3 && !TextUtils.isEmpty(bean.activityDes)) {
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_contacted_assign_btn, action_buttons, false);
                    ((LinearLayout) v.findViewById(R.id.ll_btn_content)).addView(view);
                    ((TextView) v.findViewById(R.id.tv_discount_tips)).setText(RichTextUtil.rich(bean.activityDes));
                    action_buttons.addView(v);
                } else {
                    action_buttons.addView(view);
                }
            } else {
                action_buttons.addView(view);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private TextView createBtn(TradedDriverButton bean) {
        TextView textView = new TextView(getContext());
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(dp2px(2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = dp2px(14);
        textView.setLayoutParams(layoutParams);
        textView.setMinHeight(dp2px(32));

        if (!TextUtils.isEmpty(bean.text)) {
            textView.setText(Html.fromHtml(bean.text));
        }
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp2px(10), 0, dp2px(10), 0);

        if (bean.index == 0) {
            shapeDrawable.setStroke(1, Color.parseColor("#CCCCCC"));
        } else {
            shapeDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            int[] color = {0xFFFF8000, 0xFFFF5B00};
            shapeDrawable.setColors(color);
        }
        textView.setBackground(shapeDrawable);
        return textView;
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, 14dp gives 38.5 + 0.5 = 39.0, which becomes
     * 39, and 10dp gives 27.5 + 0.5 = 28.
     */
    private int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Logs the tap first, then branches on callType. A callType of 0 shows the dial tip. A
     * callType of 2 starts a virtual-number pre-contact, parsing cargoId as a long. Any other
     * value dials.
     */
    protected void callDriver(QuickSearchItem item, TradedDriverButton button) {
        reportTapClick("call_driver", item.cargoId);
        if (item.callType == 0) {
            Toast.makeText(getContext(), TextUtils.isEmpty(unableToDialTips) ? "该司机未注册或者未通过审核，无法拨打电话！" : unableToDialTips, Toast.LENGTH_SHORT).show();
        } else if (item.callType == 2) {
            VirtualNumberAuthContext.getContextInstance()
                    .preContact(getContext(), item.driverId, Long.valueOf(item.cargoId), "cargoDetail", "pick_driver", new PrivateCallListener() {
                        @Override
                        public void onSuccess(String result) {
                        }
                    });
        } else {
            // A type-1 button with a URL is routed. When the route gives no intent, the phone
            // number is dialed through UiTools.sendToCall; when the activity fails to start, a
            // toast is shown instead. Every other button dials the phone number directly.
            if (button.type == 1 && !TextUtils.isEmpty(button.url)) {
                Intent intent = Router.route(getContext(), Uri.parse(button.url));
                if (null == intent) {
                    UiTools.sendToCall(getContext(), item.telephone + "");
                    return;
                }
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "未能找到拨号软件", Toast.LENGTH_LONG).show();
                }
            } else {
                UiTools.sendToCall(getContext(), item.telephone + "");
            }

        }
    }

    /**
     * On the traded page an assignActionType of 2 goes straight to the deal dialog, skipping the
     * registration checks below.
     */
    protected void locateHim(final QuickSearchItem item, TradedDriverButton button) {
        if (mModel.pageSource == PAGE_TRADED) {
            reportTapClick("designated_carrier", item.cargoId);
            if (item.assignActionType == 2) {
                showChooseDriverDialog(item);
            } else {
                // Type 3 sends a guide-assign request and stops here. A toast appears only when
                // the response carries a success message; the silent callback shows nothing for
                // failures.
                if (button.type == 3) {
                    DriverChooseBiz.guideAssignDriver(new GuideAssignDriverRequest(item.telephone, Long.valueOf(item.cargoId)))
                            .enqueue(getContext(), new YmmSilentCallback<GuideAssignDriverResponse>() {
                                @Override
                                public void onBizSuccess(GuideAssignDriverResponse response) {
                                    super.onBizSuccess(response);
                                    if (null != response && !TextUtils.isEmpty(response.successToast)) {
                                        Toast.makeText(getContext(), response.successToast, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    return;
                }
                // Unregistered or unverified drivers are blocked unless the item supports
                // assigning them, so the branches below see only registered, verified drivers or
                // items that allow unregistered ones.
                if (!item.supportAssignUnregisteredDriver && (!item.isRegistered() || !item.isAuth())) {
                    Toast.makeText(getContext(), "该司机未注册或者未通过审核，无法指定！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (button.type == 1) {
                    Intent intent = TextUtils.isEmpty(button.url) ? null : Router.route(getContext(), Uri.parse(button.url));
                    if (null != intent) {
                        try {
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (button.type == 0) {
                    // This is reached only when supportAssignUnregisteredDriver is true.
                    // assignDriver runs only when the context is a DriverChooseActivity; otherwise
                    // the tap does nothing.
                    if (!item.isRegistered() || !item.isAuth()) {
                        if (getContext() != null && getContext() instanceof DriverChooseActivity) {
                            ((DriverChooseActivity) getContext()).assignDriver(item.telephone + "", Long.valueOf(item.cargoId), Long.valueOf(item.driverId), 0, false, item.isAuth(), item.isFamilarCar(), 0);
                        }
                        return;
                    }
                    // A registered, verified driver on a type-0 button opens the deal dialog;
                    // button types other than 0, 1 and 3 do nothing on this page.
                    showChooseDriverDialog(item);
                }
            }
        } else if (mModel.pageSource == PAGE_CONTACTED) {
            // On the contacted page the logged element depends on entryType. The same registration
            // gate applies, after which a type-1 button routes its URL and every other type opens
            // the deal dialog.
            if (mModel.entryType == 3) {
                reportTapClick("appoint_driver", item.cargoId);
            } else {
                reportTapClick("designated_carrier", item.cargoId);
            }
            if (item.supportAssignUnregisteredDriver || (item.isRegistered() && item.isAuth())) {
                if (button.type == 1) {
                    Intent intent = TextUtils.isEmpty(button.url) ? null : Router.route(getContext(), Uri.parse(button.url));
                    if (null != intent) {
                        try {
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showChooseDriverDialog(item);
                }
            } else {
                Toast.makeText(getContext(), "该司机未注册或者未通过审核，无法指定！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * The page name comes from pageSource and entryType: traded, contacted with entryType 3, or
     * contacted otherwise. Any other pageSource logs nothing.
     */
    private void reportTapClick(String elementId, String cargoId) {
        if (mModel.pageSource == PAGE_TRADED) {
            YmmLogger.commonLog().page("designate_traded").elementId(elementId).param("cargo_id", cargoId).tap().enqueue();
        } else if (mModel.pageSource == PAGE_CONTACTED) {
            if (mModel.entryType == 3) {
                YmmLogger.commonLog().page("retain_shippers").elementId(elementId).param("cargo_id", cargoId).tap().enqueue();
            } else {
                YmmLogger.commonLog().page("designate_contacted").elementId(elementId).param("cargo_id", cargoId).tap().enqueue();
            }
        }
    }

    /**
     * cargoId must be a numeric string, since it is parsed with Long.valueOf. referPage and
     * entryType are taken from the request.
     */
    private void showChooseDriverDialog(QuickSearchItem item) {
        ConsignorDealSuccessManager.getInstance().showConsignorDealSuccessDialog(getContext(), Long.valueOf(item.cargoId), Long.valueOf(item.driverId), item.telephone + "", mModel.referPage, mModel.entryType);
    }

    /**
     * Runs once for each inflated row so that later binds skip the lookups. Each id must exist in
     * fragment_traded_driver, and ll_tags must be a FlowLayout.
     */
    private QuickSearchItemViewHolder buildViewHolder(View convertView) {
        QuickSearchItemViewHolder holder = new QuickSearchItemViewHolder();
        holder.ivAvatar = convertView.findViewById(R.id.avatar);
        holder.tvDriverName = convertView.findViewById(R.id.driver_name);
        holder.tvAuthStatus = convertView.findViewById(R.id.auth_status);
        holder.tvPhoneCarNo = convertView.findViewById(R.id.telephone_or_carno);
        holder.tvCarInfo = convertView.findViewById(R.id.car_info);
        holder.tvFavRate = convertView.findViewById(R.id.tv_fav_rate);
        holder.tvLocation = convertView.findViewById(R.id.tv_location);
        holder.tvLocationTime = convertView.findViewById(R.id.tv_location_time);
        holder.actionButtons = convertView.findViewById(R.id.action_buttons);
        holder.llTags = convertView.findViewById(R.id.ll_tags);
        holder.tvCallTime = convertView.findViewById(R.id.tv_call_time);
        return holder;
    }

    /**
     * Held as the row view's tag and fetched again by getView when the row is reused.
     */
    static
    class QuickSearchItemViewHolder {
        public ImageView ivAvatar;
        public TextView tvDriverName;
        public FlowLayout llTags;
        public TextView tvAuthStatus;
        public TextView tvPhoneCarNo;
        public TextView tvCarInfo;
        public TextView tvFavRate;
        public TextView tvLocation;
        public TextView tvLocationTime;
        public TextView tvCallTime;
        public LinearLayout actionButtons;
    }
}
