/*
 * Turns the flags on a driver search result into row actions: calling the driver, assigning the
 * cargo, opening the driver's profile and logging taps. The protected methods serve as row actions
 * for subclasses. setPageSource and setEntryType should be set before those actions run, because
 * they decide whether callDriver recomputes callType and which page name a tap is logged under.
 * The delegate is optional and only supplies the assign scene.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeAssignDriver;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.IDriverChooseDelegate;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

public abstract class BaseDriverChooseAdapter extends SimpleListAdapter<DriverSearchItem> {
    protected Context mContext;
    protected long messageId;
    protected Drawable mAvatarPlaceholder;
    protected IDriverChooseDelegate delegate;

    /**
     * When true, callDriver keeps the callType already on the item instead of deriving it, and
     * taps are logged under the search page.
     */
    protected boolean isFromSearch = false;
    /**
     * Forwarded to the deal-success dialog; the value 3 also switches tap logging to a separate
     * page name.
     */
    protected int mEntryType;

    public BaseDriverChooseAdapter(Context context, long messageId) {
        super(context);
        this.mContext = context;
        this.messageId = messageId;
        mAvatarPlaceholder = ContextCompat.getDrawable(getContext(), R.drawable.cargo_avatar_placeholder);
    }

    public void setEntryType(int type) {
        mEntryType = type;
    }

    /**
     * 标记是否从搜索页进入
     */
    public void setPageSource(boolean fromSearch) {
        this.isFromSearch = fromSearch;

    }

    /**
     * A callType of 0 shows a refusal toast, 2 starts a virtual-number contact, and any other
     * value dials directly. Outside search the type is derived first: virtual-contact cargo with a
     * registered, authenticated driver gets 2, otherwise 1 if unregistered assignment is
     * supported, else 0; non-virtual cargo always gets 1.
     */
    protected void callDriver(DriverSearchItem item) {
        if (!isFromSearch) {
            if (item.virtualContactCargo) {


                if (item.isRegistered() && item.isAuth()) {
                    item.callType = 2;
                } else {
                    item.callType = item.supportAssignUnregisteredDriver ? 1 : 0;
                }
            } else {
                item.callType = 1;
            }
        }
        if (item.callType == 0) {
            Toast.makeText(getContext(), "该司机未注册或者未通过审核，无法拨打电话！", Toast.LENGTH_SHORT).show();
        } else if (item.callType == 2) {
            //使用虚拟通话功能
            VirtualNumberAuthContext.getContextInstance().preContact(mContext, String.valueOf(item.driverUserId), messageId, "cargoDetail", "pick_driver", new PrivateCallListener() {
                @Override
                public void onSuccess(String callId) {

                }
            });
        } else {
            String tel;
            // Prefers longTelephone; the fallback concatenates telephone with an empty string so
            // that it becomes a String.
            if (!TextUtils.isEmpty(item.longTelephone))
                tel = item.longTelephone;
            else
                tel = item.telephone + "";
            UiTools.sendToCall(getContext(), tel);
        }
    }

    /**
     * Roaming drivers only get the tips dialog. Other drivers must be assignable, meaning
     * unregistered assignment is allowed or the driver is registered and authenticated. An assign
     * button of type 1 routes to its schema instead of opening the choose dialog.
     */
    protected void locateHim(DriverSearchItem item) {
        if (item == null) {
            // ignore this.
            return;
        }

        if (item.roamDriver) {
            showRoamCarTipsDialog(item.roamDriverTips);
        } else {
            if (item.supportAssignUnregisteredDriver || (item.isRegistered() && item.isAuth())) {
                // 直接跳转到按钮配置的页面
                if (item.assignButton != null && item.assignButton.type == 1) {
                    Intent intent = Router.route(mContext, Uri.parse(item.assignButton.jumpSchema));
                    mContext.startActivity(intent);
                } else {
                    showChooseDriverDialog(item);
                }
            } else {
                Toast.makeText(mContext, "该司机未注册或者未通过审核，无法指定！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showRoamCarTipsDialog(String tips) {
        // Returns without showing anything when the tips are empty or LifecycleUtils reports the
        // context inactive.
        if (TextUtils.isEmpty(tips)) return;
        if (!LifecycleUtils.isActive(mContext)) return;

        new XWAlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage(RichTextUtil.rich(tips))
                .setCancelable(true)
                .setMessageGravity(Gravity.LEFT)
                .setPositiveButton("我知道了", null)
                .show();
    }

    protected void showChooseDriverDialog(DriverSearchItem item) {
        // A cargoId of 0 falls back to the adapter's messageId; for example, cargoId 0 with
        // messageId 42 passes 42. Without a delegate the scene is an empty string.
        ConsignorDealSuccessManager.getInstance().showConsignorDealSuccessDialog(
                mContext,
                item.cargoId == 0 ? messageId : item.cargoId,
                item.driverUserId,
                item.getTelephoneCompact(),
                delegate != null ? delegate.getAssignScene() : "",
                mEntryType);
    }

    protected void viewDriverDetailInfo(DriverSearchItem item) {
        TradeAssignDriver.viewDriverDetailInfo(getContext(),
                item.driverProfileSchema,
                String.valueOf(item.driverUserId),
                item.virtualContactCargo);
    }

    public void setDriverOpDelegate(IDriverChooseDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The search source wins over entry type. Entry type 3 logs under its own page, and every
     * other value logs under the contacted page. Each entry carries the element id and the item's
     * cargoId.
     */
    protected void reportTapClick(String elementId, DriverSearchItem item) {
        if (isFromSearch) {
            YmmLogger.commonLog().page("designate_search")
                    .elementId(elementId).param("cargo_id", item.cargoId).tap().enqueue();
        } else {
            if (mEntryType == 3) {
                YmmLogger.commonLog().page("retain_shippers")
                        .elementId(elementId).param("cargo_id", item.cargoId).tap().enqueue();
            } else {
                YmmLogger.commonLog().page("designate_contacted")
                        .elementId(elementId).param("cargo_id", item.cargoId).tap().enqueue();
            }
        }
    }

}
