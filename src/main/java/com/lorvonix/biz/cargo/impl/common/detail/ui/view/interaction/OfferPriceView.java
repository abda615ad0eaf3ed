/*
 * An offer-price button that inflates no layout of its own and passes only the cold-chain
 * interception check. On action it hands the cargo id and the button's jump URL to
 * `CargodetailBidHelper.grabClap`. It builds a `BidGrabClapParam` carrying the cargo id when extra
 * info is present.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailBidHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.BidGrabClapParam;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.Arrays;
import java.util.List;

public class OfferPriceView extends AbstractInteractionView {

    public OfferPriceView(Context context) {
        super(context);
    }

    public OfferPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfferPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Intentionally empty, so this view adds no child layout and relies on the base class for its
     * content.
     */
    @Override
    protected void initView() {
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        AppMethodBeat.i(223854);
        List<Intercept> of = Arrays.asList(Intercept.COLD_CHAIN);
        AppMethodBeat.o(223854);
        return of;
    }

    @Override
    public void bindData(BottomBarComponentBean.Button btn, ExtraInfoBean extra) {
        AppMethodBeat.i(223855);
        super.bindData(btn, extra);
        AppMethodBeat.o(223855);
    }

    @Override
    public void performExecutor() {
        AppMethodBeat.i(223856);
        // The bid helper is called only with an extension, a non-empty jump URL and non-null extra
        // info; otherwise both values are written to the debug log instead.
        if (data.extension != null && !TextUtils.isEmpty(data.extension.jumpUrl) && extra != null) {
            CargodetailBidHelper.grabClap(mContext, extra.cargoId, data.extension.jumpUrl);
        } else {
            Ymmlog.d("BidGrabClapView", "data.extension==" + data.extension);
            Ymmlog.d("BidGrabClapView", "extra==" + extra);
        }
        AppMethodBeat.o(223856);
    }

    @Override
    protected String getBtnStyle() {
        return "BID_LEFT";
    }

    @Override
    public int getInteraction() {
        // 24 is the code `InteractionFactory` maps to this view.
        return 24;
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    protected BidGrabClapParam buildInterceptionParam() {
        AppMethodBeat.i(223857);
        BidGrabClapParam param = new BidGrabClapParam();
        // Without extra info the param keeps its default cargo id.
        if (extra != null) {
            param.cargoId = extra.cargoId;
        }
        AppMethodBeat.o(223857);
        return param;
    }
}
