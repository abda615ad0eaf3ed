package com.lorvonix.biz.order.impl.common.tab.consignor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.UserLabelLogos;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderContactAvatarLayout;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderImBadgeLayout;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * Order list adapter for the consignor side. It binds the contact block either into the default
 * layout or into the common-order layout (ids ending _common_order); the two paths share the
 * contact choice and differ in the label and chip handling.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    /**
     * 绑定联系人模块
     */
    private void bindContactsView(View view, int position, OrderListItem item){

        // Trade type 3 hides the whole contact block and returns before any child view is bound.
        if (item.clientTradeType == 3){
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.GONE);
            return;
        }else {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.VISIBLE);
        }

        OrderContactAvatarLayout avatarLayout = ViewHolder.getView(view, R.id.order_list_iv_avatar);
        ImageView iv_avatar_logo = ViewHolder.getView(view,R.id.iv_avatar_logo);
        TextView view3 = ViewHolder.getView(view, R.id.tv_shipper_name);
        ContactInfo contactInfo;
        // Called before driverInfo and enterpriseInfo are read, with the isShowIm flag; the choice
        // below depends on what those fields hold afterwards.
        item.buildContactsInfo(isShowIm);
        // A driver contact takes precedence; the enterprise contact is used only when there is no
        // driver.
        if (item.driverInfo != null) {
            contactInfo = item.driverInfo;
        } else {
            contactInfo = item.enterpriseInfo;
        }
        if (contactInfo != null) {
            if (!TextUtils.isEmpty(contactInfo.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contactInfo.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, contactInfo.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(contactInfo.getUserAvatarLogo()).into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
        }
        // Without any contact the name falls back to item.driverName, the profile type to 2 and
        // the detail URL to "".
        String shipperName = contactInfo != null ? contactInfo.getName() : item.driverName;
        view3.setText(shipperName);
        int type = contactInfo != null ? contactInfo.getType() : 2;
        String contactDetailUrl = contactInfo != null ? contactInfo.getContactDetailUrl() : "";

        // Tapping the avatar opens the contact's profile and logs the tap.
        avatarLayout.setOnClickListener(v -> {
            // Rapid repeat taps are dropped before the profile opens or the tap is logged.
            if (!FastClickUtil.isCanClick()) {
                return;
            }
            new UserProfileClickListener(contactInfo).viewUserDetail(contactDetailUrl, type);
            YmmLogger.commonLog().page(getCurrentPageName()).elementId("shipper_check_driver").param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "shipper_check_driver")).tap().enqueue();
        });

        // This also hides the userinfo block when contactInfo is null, overriding the VISIBLE set
        // above.
        setContactImPhoneRelated(view, contactInfo, item.messageId, item.privacyPhoneScheme, item);

        ContactInfo driverInfo = item.driverInfo;

        showUserLabelLogos(view, driverInfo, item);

        TextView view1 = ViewHolder.getView(view, R.id.tv_carinfo_logo);
        TextView view2 = ViewHolder.getView(view, R.id.tv_cargoinfo_logo);
        // The plate chip comes only from driverInfo, never from an enterprise contact.
        boolean isShowCarInfo = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
        boolean isShowCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
        view1.setVisibility(isShowCarInfo ? View.VISIBLE : View.GONE);
        view2.setVisibility(isShowCargoInfo ? View.VISIBLE : View.GONE);
        if (isShowCarInfo) {
            view1.setText(driverInfo.driverCarNumber);
            view1.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        if (isShowCargoInfo) {
            view2.setText(item.requiredTruckInfo);
            // After 300 ms the cargo chip is checked again and hidden if its measured width is
            // below the value derived from 25.0F, so a squeezed chip is dropped instead of shown
            // unreadably narrow.
            view2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view2.getMeasuredWidth() < access$1600(OrderListAdapterConsignor.this, 25.0F)) {
                        view2.setVisibility(View.GONE);
                    }
                }
            }, 300L);
            view2.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }

        // Posted so it runs after layout. A chip whose text measures at least its width is hidden
        // rather than clipped. A chip still 0 wide when this runs is always hidden, since any
        // measured text is >= 0.
        if (ScaleDisplayUtils.isScaled()) {
            view2.post(new Runnable() {
                @Override
                public void run() {
                    if (view1.getVisibility() == View.VISIBLE) {
                        float measureText = view1.getPaint().measureText(view1.getText().toString());
                        if(measureText >= view1.getWidth()){
                            view1.setVisibility(View.GONE);
                        } else {
                            view1.setVisibility(View.VISIBLE);
                        }
                    }

                    if (view2.getVisibility() == View.VISIBLE) {
                        float measureText = view2.getPaint().measureText(view2.getText().toString());
                        if(measureText >= view2.getWidth()){
                            view2.setVisibility(View.GONE);
                        } else {
                            view2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }


    /**
     * 绑定联系人模块
     */
    private void bindContactsViewForCommon(View view, int position, OrderListItem item){

        // Same rule as in bindContactsView, applied to the common-order block.
        if (item.clientTradeType == 3){
            ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.GONE);
            return;
        }else {
            ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.VISIBLE);
        }

        OrderContactAvatarLayout avatarLayout = ViewHolder.getView(view, R.id.order_list_avatar_common_order);
        ImageView iv_avatar_logo = ViewHolder.getView(view,R.id.iv_avatar_logo_common_order);
        TextView view3 = ViewHolder.getView(view, R.id.tv_shipper_name_common_order);
        ContactInfo contactInfo;
        item.buildContactsInfo(isShowIm);
        if (item.driverInfo != null) {
            contactInfo = item.driverInfo;
        } else {
            contactInfo = item.enterpriseInfo;
        }
        if (contactInfo != null) {
            if (!TextUtils.isEmpty(contactInfo.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contactInfo.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, contactInfo.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(contactInfo.getUserAvatarLogo()).into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
        }
        String shipperName = contactInfo != null ? contactInfo.getName() : item.driverName;
        // Null becomes "" so that length() and substring() below cannot throw.
        if(shipperName == null){
            shipperName = "";
        }
        view3.setText(shipperName);
        int type = contactInfo != null ? contactInfo.getType() : 2;
        String contactDetailUrl = contactInfo != null ? contactInfo.getContactDetailUrl() : "";

        // Tapping the avatar opens the contact's profile and logs the tap.
        avatarLayout.setOnClickListener(v -> {
            if (!FastClickUtil.isCanClick()) {
                return;
            }
            new UserProfileClickListener(contactInfo).viewUserDetail(contactDetailUrl, type);
            YmmLogger.commonLog().page(getCurrentPageName()).elementId("shipper_check_driver").param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "shipper_check_driver")).tap().enqueue();
        });

        setContactImPhoneRelatedForCommon(view, contactInfo, item.messageId, item.privacyPhoneScheme, item);

        ContactInfo driverInfo = item.driverInfo;

        // Labels show only when a driver contact has a non-empty logo list; an enterprise contact
        // never shows them.
        boolean isShowLabel = driverInfo != null  && driverInfo.userLabelLogos != null && driverInfo.userLabelLogos.size() > 0;
        LinearLayout ll_logos_list = ViewHolder.getView(view, R.id.ll_logos_list_common_order);
        ImageView iv_logo1 = ViewHolder.getView(view, R.id.iv_logo1_common_order);
        ImageView iv_logo2 = ViewHolder.getView(view, R.id.iv_logo2_common_order);
        ImageView iv_logo3 = ViewHolder.getView(view, R.id.iv_logo3_common_order);
        if(isShowLabel){
            // A label row needs room on a scaled display, so names longer than three characters
            // are cut, e.g. "ABCDE" becomes "ABC...".
            if(ScaleDisplayUtils.isScaled() && shipperName.length() > 3){
                view3.setText(shipperName.substring(0, 3) + "...");
            }
            // All three slots are reset first because a recycled row may still show logos from an
            // earlier item.
            iv_logo1.setVisibility(View.GONE);
            iv_logo2.setVisibility(View.GONE);
            iv_logo3.setVisibility(View.GONE);
            for(int i = 0; i < driverInfo.userLabelLogos.size(); i++){
                UserLabelLogos userLabelLogos = driverInfo.userLabelLogos.get(i);
                // A null entry is skipped but still uses up its slot. With a null at index 1,
                // iv_logo2 stays hidden while index 2 fills iv_logo3. Entries past index 2 are
                // never shown.
                if (userLabelLogos == null) {
                    continue;
                }
                ImageView imageView;
                if(i == 0){
                    imageView = iv_logo1;
                }else if(i == 1){
                    imageView = iv_logo2;
                }else if(i == 2){
                    imageView = iv_logo3;
                }else {
                    break;
                }

                imageView.setVisibility(View.VISIBLE);
                final ImageView logoImage = imageView;
                TradeImageUtil.setImage(imageView, userLabelLogos.url, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(userLabelLogos.url).into(logoImage);
                    }
                });
                // A logo opens its schema on tap only when a schema is present.
                if(!StringUtil.isEmpty(userLabelLogos.schema)){
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpSchemeUrl(userLabelLogos.schema, item);
                        }
                    });
                }
            }
            ll_logos_list.setVisibility(View.VISIBLE);
        }else {
            ll_logos_list.setVisibility(View.GONE);
        }

        TextView carInfo = ViewHolder.getView(view, R.id.tv_carinfo_logo_common_order);
        TextView cargoInfo = ViewHolder.getView(view, R.id.tv_cargoinfo_logo_common_order);
        boolean isShowCarInfo = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
        boolean isShowCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
        carInfo.setVisibility(isShowCarInfo ? View.VISIBLE : View.GONE);
        cargoInfo.setVisibility(isShowCargoInfo ? View.VISIBLE : View.GONE);
        if (isShowCarInfo) {
            carInfo.setText(driverInfo.driverCarNumber);
        }
        if (isShowCargoInfo) {
            cargoInfo.setText(item.requiredTruckInfo);
        }

        // The divider sits between the two chips, so it shows only when both are visible.
        if(isShowCarInfo && isShowCargoInfo){
            ViewHolder.getView(view, R.id.view_car_inf_divide).setVisibility(View.VISIBLE);
        }else {
            ViewHolder.getView(view, R.id.view_car_inf_divide).setVisibility(View.GONE);
        }

        // The vehicleNum row exists only in the common-order layout and hides when the value is
        // empty.
        if (!TextUtils.isEmpty(item.vehicleNum)) {
            ViewHolder.getView(view, R.id.ll_vehicle_num).setVisibility(View.VISIBLE);
            TextView tv_vehicle_num = ViewHolder.getView(view, R.id.tv_vehicle_num);
            tv_vehicle_num.setText(item.vehicleNum);
        } else {
            ViewHolder.getView(view, R.id.ll_vehicle_num).setVisibility(View.GONE);
        }
    }

    /**
     * Passed to buildContactsInfo in both bind methods.
     */
    private boolean isShowIm;

    /**
     * Binds the IM badge and call icon for the given contact. The flow is split by whether the IM
     * plugin is loaded yet.
     */
    private void setContactImPhoneRelated(View view, ContactInfo info, long messageId, String privacyPhoneScheme, OrderListItem item) {
        final OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im);
        ImageView mCallIv = ViewHolder.getView(view, R.id.order_single_contact_call);
        // Without a contact the whole userinfo block is hidden and neither icon is bound.
        if (info == null) {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.GONE);
            return;
        } else {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.VISIBLE);
        }
        // The IM entry needs both the permission flag and IM info; getImInfo() is read again on
        // click.
        if (info.isCanShowIm() && info.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
            // Without a chat service the badge shows 0 unread.
            int unreadMsgCount = chatHelpService != null ? chatHelpService.getCargoUnreadCount(info.getImInfo().getUserId(), item.messageId) : 0;
            mSingleImIv.setUnReadImMessage(unreadMsgCount);

            // If the IM plugin is already loaded, the badge subscribes now. Otherwise a load
            // listener is registered before the async load starts, so the finish event cannot be
            // missed.
            if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.ymm.im")) {
                listenerImMessage(info, mSingleImIv, item);
            } else {
                ApiManager.getImpl(IPluginController.class).addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String name) {
                        // Other plugins finishing are ignored. The listener removes itself after
                        // the first match, so it subscribes only once.
                        if ("com.solnorix.phantom.plugin.ymm.im".equals(name)) {
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                            listenerImMessage(info, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String s, String s1) {

                    }
                });
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.ymm.im", null);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored when no IM listener is set or when the same view id was
                    // tapped again too quickly.
                    if (null != mContactImListener && !FastClickUtil.isFastDoubleClick(view.getId())) {
                        mContactImListener.contactIm(info, info.getImInfo(), messageId, privacyPhoneScheme, item);
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }

        // The call icon shows only when call info exists and phoneIconControl is exactly 0; any
        // other value hides it.
        if (info.getCallInfo() != null && info.getCallInfo().phoneIconControl == 0) {
            mCallIv.setVisibility(View.VISIBLE);
            mCallIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    access$2000(OrderListAdapterConsignor.this, view, info, item, mCallListener, privacyPhoneScheme, messageId);
                }
            });
        } else {
            mCallIv.setVisibility(View.GONE);
        }
    }
    
}
