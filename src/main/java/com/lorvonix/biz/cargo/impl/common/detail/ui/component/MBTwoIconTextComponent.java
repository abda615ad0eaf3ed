/*
 * Builds a row of icon-and-text buttons inside the component's first child LinearLayout, and a tap
 * on a button opens its URL through IntentUtil. bindData takes either the newer list of buttons
 * or, when that list is null or empty, the older fixed left and right fields, which oldData2List
 * turns into at most two buttons with preset types. bindListData stores the list in buttonList,
 * and the shared click listener reads it by the index kept in each view's tag. Exposure and tap
 * analytics are logged per button type and sent to a named page logger when the hosting context
 * reports a virtual-contact cargo.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTwoIconTextComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

public class MBTwoIconTextComponent extends MBComponent<MBTwoIconTextComponentBean> {
    /**
     * Log tag for the Ymmlog entries written by the click listener.
     */
    private static final String TAG = MBTwoIconTextComponent.class.getSimpleName();

    /**
     * One listener shared by all buttons of the current bind, rebuilt on each bindListData call.
     */
    private View.OnClickListener buttonClickListener;
    /**
     * Set in bindListData and read by the click listener; a view's tag indexes into this list, so
     * it must be the same list the views were built from.
     */
    private List<MBTwoIconTextComponentBean.ButtonBean> buttonList;

    public MBTwoIconTextComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_two_icon_text;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(223057);
        super.initView();
        AppMethodBeat.o(223057);
    }

    public void bindData(MBTwoIconTextComponentBean bean) {
        AppMethodBeat.i(223058);
        super.bindData(bean);

        MBTwoIconTextComponentBean.Data data = bean.moduleData;
        // With no module data the previous buttons stay in place, since the layout is not cleared
        // on this path.
        if (data == null) {
            AppMethodBeat.o(223058);
            return;
        }
        // old
        if (data.list == null || data.list.size() == 0) {
            // Example: leftText set and the right fields empty gives a single insurance-type
            // button.
            bindListData(oldData2List(data));
            AppMethodBeat.o(223058);
            return;
        }
        // new
        bindListData(data.list);
        AppMethodBeat.o(223058);
    }

    private void bindListData(List<MBTwoIconTextComponentBean.ButtonBean> list) {
        AppMethodBeat.i(223059);
        if (list == null) {
            AppMethodBeat.o(223059);
            return;
        }
        // Buttons go into the first child, which must be a LinearLayout; if there is no child or
        // it is another type, binding stops without changes.
        int childCount = getChildCount();
        LinearLayout layoutContent = null;
        if (childCount > 0 && this.getChildAt(0) instanceof LinearLayout) {
            layoutContent = (LinearLayout) this.getChildAt(0);
        }
        if (layoutContent == null) {
            AppMethodBeat.o(223059);
            return;
        }
        // Clears buttons from an earlier bind so that repeated binds do not stack rows.
        layoutContent.removeAllViews();
        buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223056);
                Ymmlog.i(TAG, " perform insurance more");
                Object obj = v.getTag();
                Ymmlog.i(TAG, " perform insurance more object==" + obj);
                // Tags are set only from the loop index, so the Integer check passes over views
                // that carry no such tag.
                if (obj != null && obj instanceof Integer) {
                    int i = (int) obj;
                    MBTwoIconTextComponentBean.ButtonBean bean = buttonList.get(i);
                    logTap(bean);
                    IntentUtil.start(mContext, bean.url);
                }
                AppMethodBeat.o(223056);
            }
        };
        // Assigned before any view is added or clickable, so the listener always reads the list
        // the current views came from.
        buttonList = list;
        for (int i = 0; i < list.size(); i++) {
            MBTwoIconTextComponentBean.ButtonBean button = list.get(i);
            // Skipped entries still use up their index: for [A with no icon or text, B], B's view
            // gets tag 1 and buttonList.get(1) returns B.
            if (TextUtils.isEmpty(button.icon) && TextUtils.isEmpty(button.text)) {
                // 一个都没有显示就不显示
                continue;
            }
            View itemContent =
                    LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_commponent_text_btn, null);
            ImageView icon = itemContent.findViewById(R.id.iv_icon);
            TextView text = itemContent.findViewById(R.id.tv_text);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(button.icon))
                    .into(icon);
            text.setText(button.text);
            itemContent.setTag(i);
            itemContent.setOnClickListener(buttonClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT

            );
            // Every added button gets the same weight of 1 in the container.
            params.weight = 1.0f;
            layoutContent.addView(itemContent, params);
            // An exposure event is logged once for each button added, on every bind.
            logView(button);
        }
        AppMethodBeat.o(223059);
    }

    private void logTap(MBTwoIconTextComponentBean.ButtonBean button) {
        AppMethodBeat.i(223060);
        // Types are checked with separate ifs, and equals is called on the constant, so a null
        // type matches nothing.
        if (MBTwoIconTextComponentBean.ButtonBean.TYPE_INSURANCE.equals(button.type)) {
            //保险更多
            if (isVirtualContactCargo()) {
                ((CommonLogBuilder) getLogger("Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickInsurance"))
                        .tap().enqueue();
            } else {
                ((CommonLogBuilder) getLogger().elementId("fangkong_click"))
                        .tap().enqueue();
            }
        }
        // Security-number taps always go to the named page logger, whatever isVirtualContactCargo
        // returns.
        if (MBTwoIconTextComponentBean.ButtonBean.TYPE_SECURITY_NUMBER.equals(button.type)) {
            //安平号求助
            ((CommonLogBuilder) getLogger("Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickHelper"))
                    .tap().enqueue();
        }
        if (MBTwoIconTextComponentBean.ButtonBean.TYPE_ONLINE_PAY.equals(button.type)) {
            //在线支付
            if (isVirtualContactCargo()) {
                ((CommonLogBuilder) getLogger("Manhattan_DriverCargoDetail").elementId("payment_online_click"))
                        .tap().enqueue();
            } else {
                ((CommonLogBuilder) getLogger().elementId("payment_online_click"))
                        .tap().enqueue();
            }
        }
        if (MBTwoIconTextComponentBean.ButtonBean.TYPE_PRESENT_INSURANCE.equals(button.type)) {
            //全保障指南
            ((CommonLogBuilder) getLogger().elementId("allround_guarantee_guide_click"))
                    .tap().enqueue();
        }
        AppMethodBeat.o(223060);
    }

    /**
     * Mirrors logTap for exposure events, but has no branch for the security-number type, so those
     * buttons log taps only.
     */
    private void logView(MBTwoIconTextComponentBean.ButtonBean button) {
        AppMethodBeat.i(223061);
        if (MBTwoIconTextComponentBean.ButtonBean.TYPE_INSURANCE.equals(button.type)) {
            //保险更多
            if (isVirtualContactCargo()) {
                ((CommonLogBuilder) getLogger("Manhattan_DriverCargoDetail").elementId("fangkong_view"))
                        .view().enqueue();
            } else {
                ((CommonLogBuilder) getLogger().elementId("fangkong_view"))
                        .view().enqueue();
            }
        }
        if (MBTwoIconTextComponentBean.ButtonBean.TYPE_ONLINE_PAY.equals(button.type)) {
            //在线支付
            if (isVirtualContactCargo()) {
                ((CommonLogBuilder) getLogger("Manhattan_DriverCargoDetail").elementId("payment_online_view"))
                        .view().enqueue();
            } else {
                ((CommonLogBuilder) getLogger().elementId("payment_online_view"))
                        .view().enqueue();
            }
        }
        if (MBTwoIconTextComponentBean.ButtonBean.TYPE_PRESENT_INSURANCE.equals(button.type)) {
            //全保障指南
            ((CommonLogBuilder) getLogger().elementId("allround_guarantee_guide_exposure"))
                    .view().enqueue();
        }
        AppMethodBeat.o(223061);
    }

    /**
     * Each side becomes a button only when its icon or text is non-empty, and its URL is copied as
     * is. When both sides are blank the list is empty and bindListData only clears the row.
     */
    private List<MBTwoIconTextComponentBean.ButtonBean> oldData2List(MBTwoIconTextComponentBean.Data data) {
        AppMethodBeat.i(223062);
        List<MBTwoIconTextComponentBean.ButtonBean> buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(data.leftIcon) || !TextUtils.isEmpty(data.leftText)) {
            MBTwoIconTextComponentBean.ButtonBean button = new MBTwoIconTextComponentBean.ButtonBean();
            button.icon = data.leftIcon;
            button.text = data.leftText;
            button.url = data.leftUrl;
            button.type = MBTwoIconTextComponentBean.ButtonBean.TYPE_INSURANCE;// 老数据专用,老数据默认左边为保险更多
            buttons.add(button);
        }
        if (!TextUtils.isEmpty(data.rightIcon) || !TextUtils.isEmpty(data.rightText)) {
            MBTwoIconTextComponentBean.ButtonBean button = new MBTwoIconTextComponentBean.ButtonBean();
            button.icon = data.rightIcon;
            button.text = data.rightText;
            button.url = data.rightUrl;
            button.type = MBTwoIconTextComponentBean.ButtonBean.TYPE_SECURITY_NUMBER;// 老数据专用,老数据默认右边为安平号求助
            buttons.add(button);

        }
        AppMethodBeat.o(223062);
        return buttons;
    }

    /**
     * Returns true only when the context implements IRefer and supplies non-null extra info whose
     * flag is set; any other context gives false.
     */
    public boolean isVirtualContactCargo() {
        AppMethodBeat.i(223063);
        if (mContext instanceof IRefer) {
            ExtraInfoBean extraInfo = ((IRefer) mContext).getExtraInfo();
            if (extraInfo != null) {
                boolean isVirtualContactCargo = extraInfo.isVirtualContactCargo();
                AppMethodBeat.o(223063);
                return isVirtualContactCargo;
            }

        }
        AppMethodBeat.o(223063);
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        // Adds only the tracing around the superclass call.
        AppMethodBeat.i(223064);
        super.onAttachedToWindow();
        AppMethodBeat.o(223064);
    }

}
