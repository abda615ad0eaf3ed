/*
 * A bottom-bar button that opens an in-app chat and shows a badge with a message count. `bindData`
 * fills the icon and title, then registers a callback on the hosting `CargoDetailActivity`'s chat
 * helper and asks it for the count for this cargo. The callback feeds `updateCount`, which shows
 * or hides the badge. A tap passes only the cold-chain interception check, then opens the button's
 * jump URL and clears the badge. Both exposure and tap are logged.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailIMChatHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.IMChatParams;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class IMChatView extends AbstractInteractionView {
    private ImageView imIcon;
    private TextView imTitle;
    /**
     * Badge text for the message count; it is hidden whenever the count is empty or "0".
     */
    private TextView imMsgSize;

    public IMChatView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        AppMethodBeat.i(223834);
        View.inflate(mContext, R.layout.item_detail_bottom_im_chat, this);
        imIcon = findViewById(R.id.img_im_icon);
        imTitle = findViewById(R.id.tv_im_title);
        imMsgSize = findViewById(R.id.tv_im_msg_size);
        AppMethodBeat.o(223834);
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        AppMethodBeat.i(223835);
        // Only the cold-chain check runs before this button's action.
        List<Intercept> of = Arrays.asList(Intercept.COLD_CHAIN);
        AppMethodBeat.o(223835);
        return of;
    }

    @Override
    protected IMChatParams buildInterceptionParam() {
        AppMethodBeat.i(223836);
        IMChatParams params = new IMChatParams();
        params.attachTime = super.mAttachTime;
        params.cargoId = extra.cargoId;
        // The pre-order check is requested only for cold-truck cargo; for other cargo the flag
        // keeps the `IMChatParams` default.
        if (extra.isColdTruckCargo()) {
            params.isCheckPreOrder = true;
        }
        AppMethodBeat.o(223836);
        return params;
    }

    @Override
    public void bindData(BottomBarComponentBean.Button btn, ExtraInfoBean bean) {
        AppMethodBeat.i(223837);
        super.bindData(btn, bean);
        // With a null button the base class still binds, but no icon, title, count request or
        // exposure log happens.
        if (btn == null) {
            AppMethodBeat.o(223837);
            return;
        }

        // The inherited text view is hidden because this layout shows its own title in `imTitle`.
        text.setVisibility(GONE);
        // The icon is loaded only for a non-empty URL; otherwise `imIcon` keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(btn.icon)) {
            ImageLoader.with(mContext).load(btn.icon).into(imIcon);
        }
        imTitle.setText(btn.text);

        // The callback must be set on the helper before `getIMMsgSize`, so the result comes back
        // to this view's `updateCount`.
        CargodetailIMChatHelper.CallBack callBack = new CargodetailIMChatHelper.CallBack() {
            @Override
            public void onSuccess(String msgSize) {
                AppMethodBeat.i(223833);
                updateCount(msgSize);
                AppMethodBeat.o(223833);
            }
        };
        // The count is requested only when the view sits in a `CargoDetailActivity` whose helper
        // exists; elsewhere the badge stays as inflated.
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailActivity activity = (CargoDetailActivity) mContext;
            if (activity.cargodetailIMChatHelper != null) {
                activity.cargodetailIMChatHelper.setMsgCallBack(callBack);
                // A null bean sends a null cargo id to the helper.
                activity.cargodetailIMChatHelper.getIMMsgSize(bean == null ? null : bean.cargoId);
            }
        }
        getLogger().elementId("IM_view").view().enqueue();
        AppMethodBeat.o(223837);
    }

    private void updateCount(String msgSize) {
        AppMethodBeat.i(223838);
        // The update is skipped when the context is no longer active, for example when the result
        // arrives after the page is gone.
        if (LifecycleUtils.isActivate(mContext) && imMsgSize != null) {
            // "0", null and "" all hide the badge; "3" shows it with the text "3".
            if ("0".equals(msgSize) || TextUtils.isEmpty(msgSize)) {
                imMsgSize.setVisibility(GONE);
            } else {
                imMsgSize.setVisibility(VISIBLE);
                imMsgSize.setText(msgSize);
            }
        }
        AppMethodBeat.o(223838);
    }

    @Override
    protected void performViewClick() {
        AppMethodBeat.i(223839);
        super.performViewClick();
        AppMethodBeat.o(223839);
    }

    @Override
    protected String getBtnStyle() {
        return "NONE";
    }

    @Override
    protected void performExecutor() {
        AppMethodBeat.i(223840);
        super.performExecutor();
        // Navigation and badge clearing need an extension; the tap log below is sent either way.
        if (data.extension != null) {
            IntentUtil.start(mContext, data.extension.jumpUrl);
            // Passing null hides the badge after the chat is opened.
            updateCount(null);
        }

        getLogger().elementId("IM_click").tap().enqueue();
        AppMethodBeat.o(223840);
    }

    @Override
    public int getInteraction() {
        // 21 is the code `InteractionFactory` maps to this view.
        return 21;
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

}
