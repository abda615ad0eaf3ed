/*
 * The same swap button without an on/off flag, so whether a swap is allowed depends only on the
 * two selections. init stores the selectors and sets the icon. A click runs check(true), then logs
 * a tap event, then forwards to the caller's listener.
 */
package com.mb.cargomatch.common.ui.filter.selector.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import java.util.ArrayList;

public class TransferView extends AppCompatImageView implements ITransferView {
    private ISelectorView<PlacePickResult> start, end;
    private String mPageName;

    public TransferView(Context context) {
        this(context,null);
    }

    public TransferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.icon_arrow_one);
    }

    @Override
    public void init(String pageName, ISelectorView<PlacePickResult> start, ISelectorView<PlacePickResult> end) {
        this.start = start;
        this.end = end;
        mPageName = pageName;
        // Sets the icon to match whatever the selectors already hold.
        checkCanTransfer();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap happens first, so both the tracked enabled or disabled event and the
                // caller's listener see the swapped selections.
                check(true);
                CMModuleHelper.getTracker().tap(mPageName,checkCanTransfer() ? "city_shift_enabled" : "city_shift_disabled")
                        .region("cargoScreeningConditions")
                        .track();
                if (l != null) {
                    l.onClick(TransferView.this);
                }
            }
        });
    }

    @Override
    public void check(boolean isReplace) {
        // With false the icon is only refreshed; with true a swap is attempted, and a toast is
        // shown if the rule forbids it.
        if (isReplace == false) {
            checkCanTransfer();
        } else {
            if (checkCanTransfer() == false) {
                ToastUtil.showToast(getContext(), "当前选项不支持调换");
            } else {
                // Serialising and parsing makes independent copies of both selections before they
                // are exchanged. End is set before start, and distances are reset on both copies.
                PlacePickResult start = JsonUtil.fromJson(JsonUtil.toJson(this.start.getSelectedData()), PlacePickResult.class);
                PlacePickResult end = JsonUtil.fromJson(JsonUtil.toJson(this.end.getSelectedData()), PlacePickResult.class);

                start.distances = new ArrayList<>();
                end.distances = new ArrayList<>();

                this.end.setSelectedData(start);
                this.start.setSelectedData(end);
            }
        }
    }

    public boolean checkCanTransfer() {
        // A true result means a swap is allowed. The flag starts true and is cleared only when
        // every condition holds.
        boolean canTransfer = true;

        // Both sides need exactly one place, since the empty check and the size bound together
        // allow only a size of one. The start string and the destination strings must also differ
        // from the listed literals. For example, a start with two places fails the check and
        // returns false.
        if (start != null &&
                end  != null &&
                start.getSelectedData() != null &&
                end.getSelectedData()  != null &&
                !CollectionUtil.isEmpty(start.getSelectedData().getPlaces()) &&
                !CollectionUtil.isEmpty(end.getSelectedData().getPlaces()) &&
                start.getSelectedData().getPlaces().size() <= 1  &&
                end.getSelectedData().getPlaces().size() <= 1 &&
                !"附近".equals(start.getSelectedData().toStartString()) &&
                !"全国".equals(end.getSelectedData().toDestinationString()) &&
                !"目的地".equals(end.getSelectedData().toDestinationString())) {

            canTransfer = false;

        }

        // icon_arrow_two marks a swappable pair; icon_arrow_one marks any other state.
        setImageResource(canTransfer ? R.drawable.icon_arrow_one : R.drawable.icon_arrow_two);
        return !canTransfer;
    }
}
