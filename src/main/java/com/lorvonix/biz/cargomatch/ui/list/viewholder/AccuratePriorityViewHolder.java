package com.lorvonix.biz.cargomatch.ui.list.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.databinding.ItemAccuratePriorityHolderBinding;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list.AccuratePriorityStatus;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

/**
 * The head card of the accurate-priority list: the driver's lines, truck and priority status. The
 * status part hides while the card is scrolled under the top bar.
 */
public class AccuratePriorityViewHolder extends RecyclerViewHolder<AccuratePriority> {

    private final ItemAccuratePriorityHolderBinding mBinding;
    private AccuratePriority mData;

    public AccuratePriorityViewHolder(ViewGroup parent) {
        this(ItemAccuratePriorityHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private AccuratePriorityViewHolder(ItemAccuratePriorityHolderBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void setData(AccuratePriority data) {
        mData = data;
        if (data == null) {
            return;
        }
        mBinding.headTitle.setText(data.topBarDesc);
        mBinding.tvLoad.setText(data.startListDesc);
        mBinding.tvUnload.setText(data.endListDesc);
        mBinding.tvLoadSurround.setVisibility(data.hasStartNearbyCity ? View.VISIBLE : View.GONE);
        mBinding.tvUnloadSurround.setVisibility(data.hasEndNearbyCity ? View.VISIBLE : View.GONE);
        mBinding.textDesc.setText(data.weightAndVolumeDesc);
        mBinding.headNotification.setVisibility(TextUtils.isEmpty(data.privilegeUsedMark) ? View.GONE : View.VISIBLE);
        mBinding.headNotificationText.setText(data.privilegeUsedMark);
        mBinding.status.setIconOld(data.priorityGrabIconPic, data.priorityGrabTextPic);
        mBinding.status.setIconNew(data.topBarPriorityGrabIconPic, data.topBarPriorityGrabTextPic);
        mBinding.status.showOpenPrivilegeSwitchButton(data.showOpenPrivilegeSwitchButton);
        mBinding.status.setStatus(AccuratePriorityStatus.of(data.status), data.bottomBarDesc, data.viewPrivilegeUrl,
                data.privilegeUsedMark, data.privilegeDayCount, data.isHitMemberGray, data.driverMember, data.performance);
    }

    @Override
    public AccuratePriority getData() {
        return mData;
    }

    public void setStatusVisibility(boolean visible) {
        mBinding.status.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
