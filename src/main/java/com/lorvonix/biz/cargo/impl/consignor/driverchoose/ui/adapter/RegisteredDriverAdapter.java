/*
 * Renders each driver row of the driver-choose list and wires its actions. getView reuses row
 * views through a holder kept in the view tag, and bindItemView fills the avatar, trait-tag icons,
 * auth label, plate or phone, truck info, rating, location and call time. addButtons then builds a
 * contact button (skipped for roaming drivers) and an assign button. When the list is in search
 * mode (isFromSearch), blacklisted drivers get dimmed buttons whose clicks only show a toast. The
 * first row's assign button can trigger a one-time guide popup, and dismissing it notifies the
 * hosting activity when that activity implements the hide callback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.fentadex.ymm.widget.guide.GuideBuilder;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.GuideItemModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeAssignDriver;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeTagModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradedDriverButton;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.OnFirstGuiderHide;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.util.GuideUtil;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

public class RegisteredDriverAdapter extends BaseDriverChooseAdapter {
    public final static int TYPE_CONTACTED_DRIVER = 1;
    public final static int TYPE_SEARCH_DRIVER = 2;

    public final static int MODE_PUBLISHED = 1;
    public final static int MODE_UNPUBLISHED = 2;

    /**
     * Caches every child lookup, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class DriverItemViewHolder {
        public ImageView ivTag;
        public TextView tvAuthStatus;
        public ImageView ivAvatar;
        public TextView tvDriverName;
        public TextView tvPhoneCarNo;
        public TextView tvCarInfo;
        public TextView tvFavRate;
        public TextView tvLocation;
        public TextView tvLocationTime;
        public LinearLayout actionButtons;
        public FlowLayout llTags;

        public TextView tvCallTime;
        public RelativeLayout bubbleRl;
    }

    protected final int mAdapterType;

    private final int mCargoStatus;

    private Context mContext;
    private OnFirstGuiderHide onFirstGuiderHide;
    private long mCargoId;

    /**
     * onFirstGuiderHide is set only when the context is a DriverChooseActivity, and the cast
     * assumes that activity implements OnFirstGuiderHide; otherwise it stays null and the guide's
     * dismiss callback does nothing.
     */
    public RegisteredDriverAdapter(Context context, long cargoId, int adapterType, int cargoStatus) {
        super(context, cargoId);
        mContext = context;
        mAdapterType = adapterType;
        mCargoStatus = cargoStatus;
        mCargoId = cargoId;
        if (context instanceof DriverChooseActivity) {
            this.onFirstGuiderHide = (OnFirstGuiderHide) context;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DriverItemViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // attached; a recycled row reuses its stored holder and must be fully rebound.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.fragment_traded_driver, parent, false);
            holder = getDriverItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DriverItemViewHolder) convertView.getTag();
        }
        bindItemView(convertView, position, holder);
        return convertView;
    }

    private DriverItemViewHolder getDriverItemViewHolder(View convertView) {
        DriverItemViewHolder mHolder;
        mHolder = new DriverItemViewHolder();
        mHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.avatar);
        mHolder.tvDriverName = (TextView) convertView.findViewById(R.id.driver_name);
        mHolder.tvAuthStatus = (TextView) convertView.findViewById(R.id.auth_status);
        mHolder.tvPhoneCarNo = (TextView) convertView.findViewById(R.id.telephone_or_carno);
        mHolder.tvCarInfo = (TextView) convertView.findViewById(R.id.car_info);
        mHolder.tvFavRate = (TextView) convertView.findViewById(R.id.tv_fav_rate);
        mHolder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
        mHolder.tvLocationTime = (TextView) convertView.findViewById(R.id.tv_location_time);
        mHolder.actionButtons = (LinearLayout) convertView.findViewById(R.id.action_buttons);
        mHolder.llTags = convertView.findViewById(R.id.ll_tags);
        mHolder.tvCallTime = convertView.findViewById(R.id.tv_call_time);
        mHolder.bubbleRl = convertView.findViewById(R.id.rl_assign_bubble);
        return mHolder;
    }

    /**
     * Every view below has its visibility and content set in both branches because rows are
     * recycled; any field left untouched would keep the previous driver's state.
     */
    private void bindItemView(View convertView, final int position, DriverItemViewHolder holder) {
        final DriverSearchItem item = getItem(position);

        // The listener is replaced on each bind so the click opens the item at the current
        // position, not the one the row first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewDriverDetailInfo(item);
            }
        });

        // An empty picture shows the default avatar; otherwise the path is turned into a full URL
        // by ConfigUtil and loaded with a rounded-corner transform, with the default avatar as
        // placeholder.
        if (TextUtils.isEmpty(item.picture)) {
            holder.ivAvatar.setImageResource(R.drawable.icon_avatar_default);
        } else {
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(item.picture)).transform(
                    BmpTransformCompat.RoundCorner(getContext(), 2)).placeHolder(
                    R.drawable.icon_avatar_default).into(holder.ivAvatar);
        }
        holder.tvDriverName.setText(item.driverName);
        if (CollectionUtil.isEmpty(item.driverTraitTags)) {
            holder.llTags.setVisibility(View.GONE);
        } else {
            holder.llTags.setVisibility(View.VISIBLE);
            // Clears icons from a previous bind before adding the new ones.
            holder.llTags.removeAllViews();
            for (TradeTagModel model : item.driverTraitTags) {
                // Entries that are null or lack an icon URL are skipped; if every entry is
                // skipped, the tag layout stays visible but empty.
                if (model == null || StringUtil.isEmpty(model.iconUrl)) {
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The view is added first because getLayoutParams returns null until a parent
                // assigns default params; the cast below relies on FlowLayout supplying its own
                // LayoutParams type.
                holder.llTags.addView(imageView);
                //设置高度为14, margin 6, 左上右下
                FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = ConvertUtil.dp2px(14);
                layoutParams.setMargins(ConvertUtil.dp2px(6), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                ImageLoader.with(getContext()).load(model.iconUrl).into(imageView);
                // Only tags with a jump URL become clickable; Router may return no intent, and any
                // exception from starting the activity is caught so a bad link cannot crash the
                // list.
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
        String truckInofCarNo;
        // The auth label is rich text: orange "certified" or grey "uncertified".
        if (item.isAuth()) {
            holder.tvAuthStatus.setText(
                    RichTextUtil.rich("<font color=\"#FF7700\">已认证</font>"));
        } else {
            holder.tvAuthStatus.setText(
                    RichTextUtil.rich("<font color=\"#666666\">未认证</font>"));
        }

        // carId takes priority over carNumber; only when both are empty does the phone fallback
        // below apply.
        if (!TextUtils.isEmpty(item.carId)) {
            truckInofCarNo = item.carId;
        } else {
            truckInofCarNo = item.carNumber;
        }

        holder.tvPhoneCarNo.setVisibility(View.VISIBLE);
        // With no plate, the row shows longTelephone if present, else the string form of
        // telephone.
        if (TextUtils.isEmpty(truckInofCarNo)) {
            holder.tvPhoneCarNo.setText(
                    !TextUtils.isEmpty(item.longTelephone) ? item.longTelephone : ("" + item.telephone));
        } else {
            holder.tvPhoneCarNo.setText(truckInofCarNo);
        }


        // A blank composed truck description hides the line rather than leaving an empty gap.
        String truckInfo = TradeAssignDriver.composeTruckInfoCarNo(item.truckLength, item.truckType, item.truckLoad);
        if (TextUtils.isEmpty(truckInfo)) {
            holder.tvCarInfo.setVisibility(View.GONE);
        } else {
            holder.tvCarInfo.setVisibility(View.VISIBLE);
            holder.tvCarInfo.setText(truckInfo);
        }

        // For virtual-contact cargo this overrides the earlier visibility: no plate hides both
        // lines, and a plate shows both, even when the truck info computed above was empty.
        if (item.virtualContactCargo) {
            // 没有车牌号时不显示
            if (TextUtils.isEmpty(truckInofCarNo)) {
                holder.tvPhoneCarNo.setVisibility(View.GONE);
                holder.tvCarInfo.setVisibility(View.GONE);
            } else {
                holder.tvPhoneCarNo.setVisibility(View.VISIBLE);
                holder.tvCarInfo.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(item.favRate)) {
            holder.tvFavRate.setVisibility(View.VISIBLE);
            holder.tvFavRate.setText(item.favRate);
        } else {
            holder.tvFavRate.setVisibility(View.GONE);
        }
        // A city id of zero or less hides both location and its timestamp; the timestamp also
        // needs a positive updateTime.
        if (item.city <= 0) { // 所在城市为空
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
        // callTime may contain markup, so it is rendered through RichTextUtil rather than set as
        // plain text.
        if (TextUtils.isEmpty(item.callTime)) {
            holder.tvCallTime.setVisibility(View.GONE);
        } else {
            holder.tvCallTime.setVisibility(View.VISIBLE);
            holder.tvCallTime.setText(RichTextUtil.rich(item.callTime));
        }
        addButtons(holder.actionButtons, item, position, holder);

    }

    /**
     * Rebuilds the row's action buttons from scratch. Each TradedDriverButton's index identifies
     * the action (0 contact, 1 assign), not its position, since a roaming driver's list holds only
     * the assign button at position 0.
     */
    private void addButtons(LinearLayout buttonLl, final DriverSearchItem item, int position,
            DriverItemViewHolder holder) {
        // Removes buttons left over from a recycled row; without this they would pile up on each
        // bind.
        buttonLl.removeAllViews();
        List<TradedDriverButton> actionButtons = new ArrayList<>();
        if (!item.roamDriver) {
            TradedDriverButton callBtn = new TradedDriverButton();
            callBtn.index = 0;
            // In search mode a blacklisted driver's labels are drawn in lighter or translucent
            // colours to look disabled.
            if (isFromSearch && item.isBlackListDriver) {
                callBtn.text = "<font color=\"" + "#CCCCCC" + "\">" + "联系他" + "</font>";
            } else {
                callBtn.text = "<font color=\"" + "#333333" + "\">" + "联系他" + "</font>";
            }
            actionButtons.add(callBtn);
        }

        TradedDriverButton locateBtn = new TradedDriverButton();
        locateBtn.index = 1;
        if (isFromSearch && item.isBlackListDriver) {
            locateBtn.text = "<font color=\"#66FFFFFF\">指定承运</font>";
        } else {
            locateBtn.text = "<font color=\"#FFFFFF\">指定承运</font>";
        }
        actionButtons.add(locateBtn);

        for (int i = 0; i < actionButtons.size(); i++) {
            final TradedDriverButton bean = actionButtons.get(i);
            final TextView assignTv = createBtn(bean, item);
            assignTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops taps that come within 1000 ms of the previous accepted tap, guarding
                    // against double actions.
                    if (!ConfigableFastClickUtil.isCanClick(1000)) {
                        return;
                    }
                    // Blacklisted drivers in search mode never reach the call or assign actions or
                    // the event report; a toast appears only when the item provides text.
                    if (isFromSearch && item.isBlackListDriver) {
                        if (!TextUtils.isEmpty(item.assignDriverToast)) {
                            ToastUtil.showToast(getContext(), item.assignDriverToast);
                        }
                        return;
                    }
                    if (bean.index == 0) {
                        reportTapClick("call_driver", item);
                        callDriver(item);
                    } else if (bean.index == 1) {
                        // Entry type 3 reports the assign tap under a different event name; the
                        // action itself is the same.
                        if (mEntryType == 3) {
                            reportTapClick("appoint_driver", item);
                        } else {
                            reportTapClick("designated_carrier", item);
                        }
                        locateHim(item);

                    } else {
                        Toast.makeText(getContext(), "未知事件", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Only the first row's assign button anchors the guide; post defers the call until the
            // button is attached and laid out, so the popup can measure its position.
            if (position == 0 && bean.index == 1 && assignTv
                    .getVisibility() == View.VISIBLE) {
                assignTv.post(new Runnable() {
                    @Override
                    public void run() {
                        showItemGuide(assignTv, item);
                    }
                });
            }

            // Runs for each button, so the last one (always the assign button) decides the final
            // bubble state; INVISIBLE keeps its space. In search mode the assign pass reads
            // item.assignButton, so it must be non-null there.
            if (isFromSearch && bean.index == 1 && !TextUtils.isEmpty(item.assignButton.tips)) {
                holder.bubbleRl.setVisibility(View.VISIBLE);
            } else {
                holder.bubbleRl.setVisibility(View.INVISIBLE);
            }
            // Tapping the bubble hides it until the row is bound again.
            holder.bubbleRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.bubbleRl.setVisibility(View.INVISIBLE);
                }
            });

            // For entry type 3 with an activity description, the assign button is nested in an
            // inflated wrapper that also shows that description; assignButton must be non-null in
            // this case too.
            if (bean.index == 1 && mEntryType == 3 && !TextUtils
                    .isEmpty(item.assignButton.activityDes)) {
                // 指定按钮外包一层，显示活动说明
                View assignBtnRoot = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_contacted_assign_btn, buttonLl, false);
                LinearLayout btnContent = assignBtnRoot.findViewById(R.id.ll_btn_content);
                btnContent.addView(assignTv);
                TextView tvDiscountTips = assignBtnRoot.findViewById(R.id.tv_discount_tips);
                tvDiscountTips.setText(RichTextUtil.rich(item.assignButton.activityDes));
                buttonLl.addView(assignBtnRoot);
            } else {
                buttonLl.addView(assignTv);
            }
        }
    }

    /**
     * One-shot flag for the whole adapter, cleared once a guide has been requested, so scrolling
     * or rebinding row 0 does not show it again.
     */
    private boolean isShowGuide = true;

    // 创建 两种按钮
    private TextView createBtn(TradedDriverButton buttonContent, DriverSearchItem item) {
        // Builds a button in code: 14 dp left margin, 32 dp minimum height, centred 14 sp text
        // parsed from the HTML label, and 10 dp side padding.
        TextView btn = new TextView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = dp2px(14);
        btn.setLayoutParams(layoutParams);
        // 固定最小高度
        btn.setMinHeight(dp2px(32));
        if (!TextUtils.isEmpty(buttonContent.text)) {
            btn.setText(Html.fromHtml(buttonContent.text));
        }
        btn.setTextSize(14);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(dp2px(10), 0, dp2px(10), 0);

        // The contact button gets a 1 px grey outline; the assign button gets a left-to-right
        // orange gradient. For a blacklisted driver in search mode both use alpha 0x66 (about 40%)
        // to look disabled.
        if (buttonContent.index == 0) {
            //按钮1(线)
            background.setStroke(1, (Color.parseColor(
                    (isFromSearch && item.isBlackListDriver) ? "#66CCCCCC" : "#CCCCCC")));
        } else {
            //按钮2(纯色)
            int strartColor = 0xFFFF8000;
            int endColor = 0xFFFF5B00;
            if (isFromSearch && item.isBlackListDriver) {
                strartColor = 0x66FF8000;
                endColor = 0x66FF5B00;
            }
            int[] colors = new int[]{strartColor, endColor};
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            background.setColors(colors);
        }
        btn.setBackground(background);
        return btn;
    }

    /**
     * Converts dp to pixels, rounding to nearest: 14 dp at density 2.75 gives 38.5 + 0.5 = 39 px,
     * and 32 dp at density 3 gives 96.5, truncated to 96.
     */
    private int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The guide model comes from the WeChat assign module's first step in search mode, or from the
     * item's own guide info otherwise; a missing piece along either path returns without showing
     * anything.
     */
    public void showItemGuide(TextView itemView, DriverSearchItem item) {
        GuideItemModel guideItem;
        if (isFromSearch) {
            if (item.wechatAssignModule == null || item.wechatAssignModule.guide == null) {
                return;
            }
            guideItem = item.wechatAssignModule.guide.step1;
        } else {
            if (item.getGuideItemInfo() == null) {
                return;
            }
            guideItem = item.getGuideItemInfo();
        }
        // The guide needs an Activity context because GuideUtil attaches its view to an Activity;
        // with any other context nothing is shown and isShowGuide stays true.
        if (isShowGuide && itemView != null && guideItem != null) {
            if (mContext instanceof Activity) {
                View guideView = LayoutInflater.from(mContext).inflate(R.layout.layout_assign_drvier_guide_item, null);
                TextView title = (TextView) guideView.findViewById(R.id.tv_item_guide_title);
                TextView content = (TextView) guideView.findViewById(R.id.tv_item_guide_text);
                TextView action =  (TextView) guideView.findViewById(R.id.tv_item_guide_action);
                // Each text is set only when non-empty, so blank fields keep the layout's default
                // text.
                if (!TextUtils.isEmpty(guideItem.title)) {
                    title.setText(guideItem.title);
                }
                if (!TextUtils.isEmpty(guideItem.content)) {
                    content.setText(guideItem.content);
                }
                if (!TextUtils.isEmpty(guideItem.ActionText)) {
                    action.setText(guideItem.ActionText);
                }
                GuideUtil.showGuide((Activity) mContext, guideView, itemView, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {
                        if(onFirstGuiderHide!=null){
                            onFirstGuiderHide.onHide();
                        }
                    }
                });
                // Cleared right after the show request rather than on dismiss, so at most one
                // guide is requested per adapter even if row 0 binds again before the popup
                // closes.
                isShowGuide = false;
            }
        }
    }

}
