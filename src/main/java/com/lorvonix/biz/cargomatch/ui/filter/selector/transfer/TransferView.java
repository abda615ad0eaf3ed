/*
 * Image button that exchanges the one-place start and end selections held by two selector views;
 * its icon shows whether an exchange is currently allowed. init binds both selectors and the page
 * name and refreshes the icon. Each click then attempts the exchange through check(true), sends a
 * tap event, and finally calls the caller's listener. checkCanTransfer both decides eligibility
 * and sets the drawable, so calling it is also how the icon stays in step with the selections.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import java.util.ArrayList;

public class TransferView extends AppCompatImageView implements ITransferView {

    private ISelectorView<PlacePickResult> start;
    private ISelectorView<PlacePickResult> end;
    private String mPageName;

    public TransferView(Context context) {
        this(context, null);
    }

    public TransferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237965);
        // Shown until init binds selectors, matching the disabled state that checkCanTransfer
        // reports while either selector is null.
        setImageResource(R.drawable.icon_arrow_one);
        AppMethodBeat.o(237965);
    }

    @Override
    public void init(String pageName,ISelectorView<PlacePickResult> start, ISelectorView<PlacePickResult> end) {
        AppMethodBeat.i(237966);
        this.start = start;
        this.end = end;
        this.mPageName = pageName;
        checkCanTransfer();
        AppMethodBeat.o(237966);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        AppMethodBeat.i(237967);
        // The caller's listener runs last, when the selectors may already hold swapped data.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(237964);
                check(true);
                // Eligibility is read again after the attempted swap, so the logged label reflects
                // the new selections.
                CMModuleHelper.getTracker().tap(mPageName, checkCanTransfer() ?
                        "city_shift_enabled" :
                        "city_shift_disabled").region("cargoScreeningConditions").track();
                if (listener != null) {
                    listener.onClick(TransferView.this);
                }
                AppMethodBeat.o(237964);
            }
        });
        AppMethodBeat.o(237967);
    }

    /**
     * 检查是否可切换，需要时调换起点和终点
     */
    @Override
    public void check(boolean needTransfer) {
        AppMethodBeat.i(237968);
        if (!needTransfer) {
            checkCanTransfer();
            AppMethodBeat.o(237968);
            return;
        }
        // A refused swap shows a toast and leaves both selectors unchanged.
        if (!checkCanTransfer()) {
            ToastUtil.showToast(getContext(), "当前选项不支持调换");
            AppMethodBeat.o(237968);
            return;
        }
        // Both selections are copied before any write, and each copy gets an empty distances list
        // before it goes to the opposite selector.
        PlacePickResult startResult = JsonUtil.fromJson(JsonUtil.toJson(start.getSelectedData()),
                PlacePickResult.class);
        PlacePickResult endResult = JsonUtil.fromJson(JsonUtil.toJson(end.getSelectedData()),
                PlacePickResult.class);
        startResult.distances = new ArrayList<>();
        endResult.distances = new ArrayList<>();
        end.setSelectedData(startResult);
        start.setSelectedData(endResult);
        AppMethodBeat.o(237968);
    }

    /**
     * 是否可调换
     */
    public boolean checkCanTransfer() {
        AppMethodBeat.i(237969);
        // Any of these disables the exchange: a null selector or selection, zero or several places
        // on either side, a start text of 附近, or a destination text of 全国 or 目的地. For example, one
        // start city and one end city with other names give disable false, icon_arrow_two, and a
        // return of true.
        boolean disable = start == null
                || end == null
                || start.getSelectedData() == null
                || end.getSelectedData() == null
                || CollectionUtil.isEmpty(start.getSelectedData().getPlaces())
                || CollectionUtil.isEmpty(end.getSelectedData().getPlaces())
                || start.getSelectedData().getPlaces().size() > 1
                || end.getSelectedData().getPlaces().size() > 1
                || "附近".equals(start.getSelectedData().toStartString())
                || "全国".equals(end.getSelectedData().toDestinationString())
                || "目的地".equals(end.getSelectedData().toDestinationString());
        setImageResource(disable ? R.drawable.icon_arrow_one : R.drawable.icon_arrow_two);
        AppMethodBeat.o(237969);
        return !disable;
    }
}
