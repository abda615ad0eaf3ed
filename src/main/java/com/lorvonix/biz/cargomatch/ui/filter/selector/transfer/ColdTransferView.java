/*
 * Image button that swaps the single-place start and end selections of two selector views and uses
 * its icon to show whether a swap is allowed. init stores both selectors and the page name, then
 * refreshes the icon. Each click runs check(true), logs a tap, and then calls the caller's
 * listener. checkCanTransfer decides eligibility and also sets the drawable, so every call to it
 * updates the icon. A flag set through setTransferOpen can turn swapping off whatever the
 * selections are.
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

public class ColdTransferView extends AppCompatImageView implements ITransferView {

    private ISelectorView<PlacePickResult> start;
    private ISelectorView<PlacePickResult> end;
    private String mPageName;
    /**
     * Defaults to true, so only the selections matter until setTransferOpen(false); a change is
     * not drawn until checkCanTransfer runs again.
     */
    private boolean isTransferOpen = true;

    public ColdTransferView(Context context) {
        this(context, null);
    }

    public ColdTransferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdTransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237959);
        setImageResource(R.drawable.icon_arrow_one);
        AppMethodBeat.o(237959);
    }

    @Override
    public void init(String pageName, ISelectorView<PlacePickResult> start, ISelectorView<PlacePickResult> end) {
        AppMethodBeat.i(237960);
        this.start = start;
        this.end = end;
        this.mPageName = pageName;
        checkCanTransfer();
        AppMethodBeat.o(237960);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        AppMethodBeat.i(237961);
        // Wraps the caller's listener so the swap and tracking run first; with a null listener the
        // swap still happens.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(237958);
                check(true);
                // Evaluated after check(true), so after a successful swap the label describes the
                // swapped selections.
                CMModuleHelper.getTracker().tap(mPageName, checkCanTransfer() ?
                        "city_shift_enabled" :
                        "city_shift_disabled").region("cargoScreeningConditions").track();
                if (listener != null) {
                    listener.onClick(ColdTransferView.this);
                }
                AppMethodBeat.o(237958);
            }
        });
        AppMethodBeat.o(237961);
    }

    /**
     * 检查是否可切换，需要时调换起点和终点
     */
    @Override
    public void check(boolean needTransfer) {
        AppMethodBeat.i(237962);
        // With needTransfer false only the icon is refreshed, and no toast is shown.
        if (!needTransfer) {
            checkCanTransfer();
            AppMethodBeat.o(237962);
            return;
        }
        if (!checkCanTransfer()) {
            ToastUtil.showToast(getContext(), "当前选项不支持调换");
            AppMethodBeat.o(237962);
            return;
        }
        // Both selections are read and rebuilt through JSON before either selector is written, so
        // the second read cannot see data already moved by the first write; each rebuilt result
        // gets an empty distances list.
        PlacePickResult startResult = JsonUtil.fromJson(JsonUtil.toJson(start.getSelectedData()),
                PlacePickResult.class);
        PlacePickResult endResult = JsonUtil.fromJson(JsonUtil.toJson(end.getSelectedData()),
                PlacePickResult.class);
        startResult.distances = new ArrayList<>();
        endResult.distances = new ArrayList<>();
        end.setSelectedData(startResult);
        start.setSelectedData(endResult);
        AppMethodBeat.o(237962);
    }

    /**
     * 是否可调换
     */
    public boolean checkCanTransfer() {
        AppMethodBeat.i(237963);
        // Disabled unless both selectors hold a selection with exactly one place, the start text
        // is not 附近, the destination text is neither 全国 nor 目的地, and the flag is on. Example: one
        // start city and two end cities gives disable true, icon_arrow_one, and a return of false.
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
                || "目的地".equals(end.getSelectedData().toDestinationString())
                || !isTransferOpen;
        setImageResource(disable ? R.drawable.icon_arrow_one : R.drawable.icon_arrow_two);
        AppMethodBeat.o(237963);
        return !disable;
    }

    public void setTransferOpen(boolean transferOpen) {
        isTransferOpen = transferOpen;
    }
}
