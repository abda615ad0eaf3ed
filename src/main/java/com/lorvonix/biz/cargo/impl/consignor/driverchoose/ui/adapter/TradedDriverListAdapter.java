/*
 * Renders each row of a list of drivers the shipper has traded with. getView fills the name,
 * avatar, trait tag icons, auth text, phone or plate, vehicle info, rating and last known city
 * with its time, then addButtons rebuilds the row's action buttons from the item's button list.
 * Each button click is throttled and sent by the button's index to callDriver or locateHim. Those
 * methods log a tap and branch on the item's callType or assignActionType and the button's type to
 * dial, open a routed URL, send a guide-assign request or open the deal confirmation dialog. The
 * first row's index 1 button can show a guide popup once, and isShowGuide, shared by all rows,
 * keeps it from repeating.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter;

import android.app.Activity;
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.ymm.widget.guide.GuideBuilder;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.DriverChooseBiz;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.GuideAssignDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.GuideAssignDriverResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.GuideItemModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeTagModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradedDriverButton;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradedDriverItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.OnFirstGuiderHide;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.util.GuideUtil;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargo.impl.util.ViewHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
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

import java.util.List;

public class TradedDriverListAdapter extends SimpleListAdapter<TradedDriverItem> {
    /**
     * Set only when the constructing context is a DriverChooseActivity; otherwise it stays null
     * and dismissing the guide notifies no one.
     */
    private OnFirstGuiderHide onFirstGuiderHide;
    private Context mContext;
    /**
     * Starts true and is cleared once a guide has been shown through an Activity context, so
     * rebinding the first row while scrolling does not show the guide again for this adapter
     * instance.
     */
    private boolean isShowGuide = true;

    public TradedDriverListAdapter(Context context) {
        super(context);
        mContext = context;
        if (context instanceof DriverChooseActivity) {
            // The assignment compiles only because DriverChooseActivity is an OnFirstGuiderHide,
            // so the activity itself receives the guide-hide callback.
            onFirstGuiderHide = (DriverChooseActivity) context;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Rows are recycled through convertView, so each field below is set in both branches; a
        // view hidden or filled for one driver would otherwise keep that state for the next.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.fragment_traded_driver, parent, false);
        }
        final TradedDriverItem item = getItem(position);

        ((TextView) ViewHolder.getView(view, R.id.driver_name)).setText(item.driverName);

        ImageView avtar = ViewHolder.getView(view, R.id.avatar);
        // An empty URL shows the default icon at once; otherwise the URL is resolved through
        // ConfigUtil.getFileServerUrl, loaded with corner radius 2, and the default icon stays as
        // a placeholder while it loads.
        if (TextUtils.isEmpty(item.driverPictureUrl)) {
            avtar.setImageResource(R.drawable.icon_avatar_default);
        } else {
            ImageLoader.with(getContext())
                    .load(ConfigUtil.getFileServerUrl(item.driverPictureUrl))
                    .transform(BmpTransformCompat.RoundCorner(getContext(), 2))
                    .placeHolder(R.drawable.icon_avatar_default)
                    .into(avtar);
        }

        final FlowLayout llTags = ViewHolder.getView(view, R.id.ll_tags);
        if (CollectionUtil.isEmpty(item.driverTraitTags)) {
            llTags.setVisibility(View.GONE);
        } else {
            llTags.setVisibility(View.VISIBLE);
            // Clears the tag icons left by the previous driver bound to this recycled view before
            // adding new ones.
            llTags.removeAllViews();
            for (final TradeTagModel model : item.driverTraitTags) {
                // Null entries and tags without an icon are skipped, so the container can be
                // visible but empty when every entry is skipped.
                if (model == null || StringUtil.isEmpty(model.iconUrl)) {
                    continue;
                }

                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                llTags.addView(imageView);
                // addView comes first so the image already has params generated by FlowLayout;
                // these are then cast and edited in place.
                FlowLayout.LayoutParams lp =
                        (FlowLayout.LayoutParams) imageView.getLayoutParams();
                // Only the height is fixed at 14dp, with a 6dp left gap between icons; the width
                // keeps FlowLayout's default.
                lp.height = ConvertUtil.dp2px(14);
                lp.setMargins(ConvertUtil.dp2px(6), 0, 0, 0);
                imageView.setLayoutParams(lp);
                ImageLoader.with(getContext()).load(model.iconUrl).into(imageView);
                // Only tags with a jumpUrl are clickable; a null route makes the tap do nothing,
                // and a failed start is printed instead of crashing the list.
                if (!StringUtil.isEmpty(model.jumpUrl)) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = Router.route(getContext(), Uri.parse(model.jumpUrl));
                            if (intent != null) {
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

        TextView authStatus = ViewHolder.getView(view, R.id.auth_status);
        // The auth text is parsed as HTML; an empty value clears the text so a recycled row does
        // not show the previous driver's status.
        if (TextUtils.isEmpty(item.authStatus)) {
            authStatus.setText("");
        } else {
            authStatus.setText(Html.fromHtml(item.authStatus));
        }

        TextView phoneOrCar = ViewHolder.getView(view, R.id.telephone_or_carno);
        // Hidden only for a virtual-number contact with no plate. Otherwise the plate wins and the
        // telephone is the fallback: virtualContactCargo false with an empty carNo shows the
        // telephone value.
        if (item.virtualContactCargo && TextUtils.isEmpty(item.carNo)) {
            phoneOrCar.setVisibility(View.GONE);
        } else {
            phoneOrCar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.carNo)) {
                phoneOrCar.setText(String.valueOf(item.telephone));
            } else {
                phoneOrCar.setText(item.carNo);
            }
        }

        TextView carInfoTV = ViewHolder.getView(view, R.id.car_info);
        if (TextUtils.isEmpty(item.carInfo)) {
            carInfoTV.setVisibility(View.GONE);
        } else {
            carInfoTV.setVisibility(View.VISIBLE);
            carInfoTV.setText(item.carInfo);
        }

        TextView favRateTV = ViewHolder.getView(view, R.id.tv_fav_rate);
        if (!TextUtils.isEmpty(item.favRate)) {
            favRateTV.setVisibility(View.VISIBLE);
            favRateTV.setText(item.favRate);
        } else {
            favRateTV.setVisibility(View.GONE);
        }

        TextView locationTV = ViewHolder.getView(view, R.id.tv_location);
        TextView locationTimeTV = ViewHolder.getView(view, R.id.tv_location_time);
        // A city id of zero or less hides both location views; the time also needs a positive
        // updateTime before it is shown.
        if (item.city <= 0) {
            locationTV.setVisibility(View.GONE);
            locationTimeTV.setVisibility(View.GONE);
        } else {
            locationTV.setVisibility(View.VISIBLE);
            locationTV.setText(PlaceManager.getInstance(getContext()).getPlace(item.city).getName());

            if (item.updateTime > 0) {
                locationTimeTV.setVisibility(View.VISIBLE);
                locationTimeTV.setText(TimeUtils.getTimeInThreeDayString(item.updateTime));
            } else {
                locationTimeTV.setVisibility(View.GONE);
            }
        }

        LinearLayout actionButtons = (LinearLayout) ViewHolder.getView(view, R.id.action_buttons);
        // The position is passed on so addButtons can attach the guide only to the first row.
        addButtons(actionButtons, item, position);
        return view;
    }

    private void addButtons(LinearLayout llButtons, final TradedDriverItem item, int position) {
        // Buttons are rebuilt on every bind, which also drops the click listeners from the
        // previous item.
        llButtons.removeAllViews();
        final List<TradedDriverButton> buttons = item.actionButtons;
        if (buttons != null) {
            for (int i = 0; i < buttons.size(); i++) {
                final TradedDriverButton button = item.actionButtons.get(i);
                final TextView assignTv = createBtn(button);
                assignTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps rejected by ConfigableFastClickUtil.isCanClick(1000) are dropped,
                        // so a quick double tap does not dial or assign twice.
                        if (!ConfigableFastClickUtil.isCanClick(1000)) {
                            return;
                        }
                        // The button's index, not its type, picks the action: 0 calls, 1 assigns,
                        // and any other value only shows a toast.
                        if (button.index == 0) {
                            callDriver(item, button);
                        } else if (button.index == 1) {
                            locateHim(item, button);
                        } else {
                            Toast.makeText(getContext(), "未知事件", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // post delays showItemGuide until the new button is attached and laid out, since
                // the guide is anchored to that view.
                if (position == 0 && button.index == 1 && assignTv.getVisibility() == View.VISIBLE) {
                    assignTv.post(new Runnable() {
                        @Override
                        public void run() {
                            showItemGuide(assignTv, item);
                        }
                    });
                }
                llButtons.addView(assignTv);
            }
        }
    }

    /**
     * 拨打司机
     */
    protected void callDriver(TradedDriverItem item, TradedDriverButton button) {
        // The tap is logged before any branch, so refused calls are reported too.
        reportTapClick("call_driver", item);
        // callType 0 refuses with a toast, and 2 hands the driver and cargo ids to
        // VirtualNumberAuthContext.preContact, whose onSuccess does nothing here; any other value
        // dials.
        if (item.callType == 0) {
            Toast.makeText(getContext(), "该司机未注册或者未通过审核，无法拨打电话！", Toast.LENGTH_SHORT).show();
        } else if (item.callType == 2) {
            VirtualNumberAuthContext.getContextInstance().preContact(getContext(),
                    String.valueOf(item.driverUserId),
                    item.cargoId,
                    "cargoDetail",
                    "pick_driver", new PrivateCallListener() {
                        @Override
                        public void onSuccess(String phoneNumber) {

                        }
                    });
        } else {
            // Only a type 1 button with a URL routes it; if routing gives null, the phone is
            // dialed directly, and a failed start shows a toast. Other types always dial.
            if (button.type == 1) {
                if (TextUtils.isEmpty(button.url)) {
                    UiTools.sendToCall(getContext(), String.valueOf(item.telephone));
                } else {
                    Intent intent = Router.route(getContext(), Uri.parse(button.url));
                    if (intent == null) {
                        UiTools.sendToCall(getContext(), String.valueOf(item.telephone));
                    } else {
                        try {
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "未能找到拨号软件", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                UiTools.sendToCall(getContext(), String.valueOf(item.telephone));
            }
        }
    }

    /**
     * 指定司机
     */
    protected void locateHim(final TradedDriverItem item, TradedDriverButton button) {
        reportTapClick("designated_carrier", item);
        // The order of checks matters: assignActionType 2 wins first, then button type 3, then the
        // registration check. An unregistered driver with assignActionType 2 still gets the
        // dialog.
        if (item.assignActionType == 2) { //指定类型 优先级最大（引导，确认弹窗，直接指定）
            showChooseDriverDialog(item);
            return;
        }
        if (button.type == 3) {  //引导司机指定
            // Sends the telephone and cargo id to the server; the silent callback only shows
            // successToast when it is non-empty and changes no local state.
            DriverChooseBiz.guideAssignDriver(
                    new GuideAssignDriverRequest(item.telephone, item.cargoId)
            ).enqueue(getContext(), new YmmSilentCallback<GuideAssignDriverResponse>() {
                @Override
                public void onBizSuccess(GuideAssignDriverResponse response) {
                    super.onBizSuccess(response);
                    if (response != null && !TextUtils.isEmpty(response.successToast)) {
                        Toast.makeText(getContext(), response.successToast, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return;
        }
        //未注册或者未审核的司机无法 指定
        if (!item.supportAssignUnregisteredDriver) {
            // Reached only when the item does not support unregistered drivers; an unregistered or
            // unauthenticated driver stops here.
            if (!item.isRegistered() || !item.isAuth()) {
                Toast.makeText(getContext(), "该司机未注册或者未通过审核，无法指定！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // For type 1, an empty URL or one that Router cannot resolve leaves the tap with no
        // visible effect.
        if (button.type == 1) {
            if (!TextUtils.isEmpty(button.url)) {
                Intent intent = Router.route(getContext(), Uri.parse(button.url));
                if (intent != null) {
                    try {
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (button.type == 0) { //指定类型
            // Registered, authenticated drivers get the confirmation dialog. Others reach this
            // branch only when supportAssignUnregisteredDriver is true, and they are assigned
            // directly through the activity; nothing happens if the context is not a
            // DriverChooseActivity.
            if (item.isRegistered() && item.isAuth()) {
                showChooseDriverDialog(item);
            } else {
                if (getContext() != null && getContext() instanceof DriverChooseActivity) {
                    ((DriverChooseActivity) getContext()).assignDriver(
                            String.valueOf(item.telephone), item.cargoId,
                            item.driverUserId, 0, false,
                            item.isAuth(), item.isMyCar(), 0);
                }
            }
        }
    }

    private TextView createBtn(TradedDriverButton button) {
        TextView tv = new TextView(getContext());
        GradientDrawable gd = new GradientDrawable();
        float roundcornor = dp2px(2);
        gd.setCornerRadius(roundcornor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every button, including the first, gets a 14dp left margin and a 32dp minimum height.
        params.leftMargin = dp2px(14);
        tv.setLayoutParams(params);
        tv.setMinHeight(dp2px(32));
        // Button text is parsed as HTML; an empty value leaves the button blank.
        if (!TextUtils.isEmpty(button.text)) {
            tv.setText(Html.fromHtml(button.text));
        }
        tv.setTextSize(14f);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp2px(10), 0, dp2px(10), 0);

        // Index 0 gets an outline whose stroke width of 1 is in raw pixels, not dp; other indexes
        // get a left-to-right two-color gradient fill.
        if (button.index == 0) {
            gd.setStroke(1, Color.parseColor("#CCCCCC"));
        } else {
            gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gd.setColors(new int[]{0XFFFF8000, 0XFFFF5B00});
        }
        tv.setBackground(gd);
        return tv;
    }

    /**
     * 指定 弹窗控制
     */
    private void showChooseDriverDialog(TradedDriverItem item) {
        // The scene stays empty when the context is not a DriverChooseActivity.
        String assignScene = "";
        if (getContext() != null && getContext() instanceof DriverChooseActivity) {
            assignScene = ((DriverChooseActivity) getContext()).getAssignScene();
        }
        ConsignorDealSuccessManager.getInstance().showConsignorDealSuccessDialog(
                getContext(), item.cargoId,
                item.driverUserId, item.telephone, assignScene);
    }

    private int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 14dp at density 2.75 gives
        // 38.5 + 0.5 = 39, while 2dp at density 1.5 gives 3.5, which truncates to 3.
        return (int) (dp * density + 0.5f);
    }

    private void reportTapClick(String elemId, TradedDriverItem item) {
        // Each tap is logged under the page designate_traded with the given element id and the
        // cargo id as a parameter.
        YmmLogger.commonLog().page("designate_traded")
                .elementId(elemId)
                .param("cargo_id", item.cargoId)
                .tap()
                .enqueue();
    }

    public void showItemGuide(TextView targetView, TradedDriverItem item) {
        // With no guide data the method returns quietly and isShowGuide stays true, so a later
        // bind can still show the guide.
        if (item.getGuideItemInfo() == null) {
            return;
        }
        GuideItemModel info = item.getGuideItemInfo();

        if (isShowGuide && targetView != null && info != null) {
            // GuideUtil.showGuide needs an Activity; with any other context nothing is shown and
            // the flag is not cleared.
            if (mContext instanceof Activity) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.layout_assign_drvier_guide_item, null);
                TextView tvTitle = view.findViewById(R.id.tv_item_guide_title);
                TextView tvText = view.findViewById(R.id.tv_item_guide_text);
                TextView tvAction = view.findViewById(R.id.tv_item_guide_action);
                // Empty guide fields keep the text already in the inflated layout.
                if (!TextUtils.isEmpty(info.title)) {
                    tvTitle.setText(info.title);
                }
                if (!TextUtils.isEmpty(info.content)) {
                    tvText.setText(info.content);
                }
                if (!TextUtils.isEmpty(info.ActionText)) {
                    tvAction.setText(info.ActionText);
                }

                GuideUtil.showGuide((Activity) mContext, view, targetView, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissal is forwarded to the host only if the constructor found one.
                        if (onFirstGuiderHide != null) {
                            onFirstGuiderHide.onHide();
                        }
                    }
                });

                // The flag is cleared right after the show request rather than on dismiss, so
                // rebinding the first row while the guide is up does not stack a second one.
                isShowGuide = false;
            }
        }
    }
}
