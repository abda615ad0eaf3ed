/*
 * Shows a tappable notice card that folds or unfolds a group of cold cargo list items. Each tap
 * flips the fold flag on the bound data, posts a ColdFoldEvent carrying the group tag, page tag
 * and new state on the default EventBus for subscribers to act on, and records a tap with the
 * tracker. setData shows the notice text and icon and records an exposure with the current state.
 * bindPageNameAndTabName should run before binding, since tracking otherwise uses an empty page
 * name.
 */
package com.mb.cargomatch.common.cargo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.cold.cold.model.ColdFoldCardData;
import com.mb.cargomatch.cold.cold.model.ColdFoldEvent;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;

import org.greenrobot.eventbus.EventBus;

public class ColdFoldCardHolder extends RecyclerViewHolder<ColdFoldCardData> implements OnItemShowObserver,
        OnItemViewObserver {

    public static final String TAG = "ColdFoldCardHolder";

    private final LinearLayout mNoticeLl;
    private final TextView mNoticeTv;
    private final ImageView mNoticeIv;
    private ColdFoldCardData mData;
    private ViewGroup mParentLayout;
    protected String pageName = "";
    protected String tabName;

    private OnItemClickListener onItemCloseListener;


    public ColdFoldCardHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cold_fold_card, viewGroup, false));
    }

    public ColdFoldCardHolder(View view) {
        super(view);
        mNoticeLl = view.findViewById(R.id.ll_notice);
        mNoticeTv = view.findViewById(R.id.tv_notice);
        mNoticeIv = view.findViewById(R.id.iv_notice_icon);
        mNoticeLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before any data is bound, or after null was bound, do nothing.
                if (mData == null) {
                    return;
                }

                // The flag is flipped on the data object itself, so the new state is kept when
                // this card is rebound and is what the event and tap record carry.
                mData.mIsFolded = !mData.mIsFolded;

                ColdFoldEvent coldFoldEvent = new ColdFoldEvent();
                coldFoldEvent.groupTag = mData.mGroupTag;
                coldFoldEvent.pageTag = mData.mPageTag;
                coldFoldEvent.isFold = mData.mIsFolded;

                // This holder changes no other rows; folding happens in whatever subscribes to
                // ColdFoldEvent.
                EventBus.getDefault().post(coldFoldEvent);

                CMModuleHelper.getTracker().tap(pageName, "fold_unfold")
                        .region("openclose")
                        .param("currentunfoldorfold", mData.mIsFolded)
                        .track();
            }
        });

    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onItemView() {

    }

    @Override
    public void onViewDettached() {

    }

    @Override
    public ColdFoldCardData getData() {
        return mData;
    }


    @Override
    public void setData(ColdFoldCardData data) {
        super.setData(data);
        mData = data;

        // Binding null clears mData but leaves the previous text and icon on screen and logs no
        // exposure.
        if (data != null) {
            mNoticeTv.setText(data.getNoticeStr());
            mNoticeIv.setBackground(data.getNoticeDrawable());

            // An exposure is recorded on every setData call, so rebinding a reused card records it
            // again.
            CMModuleHelper.getTracker().exposure(pageName, "fold_unfold")
                    .region("openclose")
                    .param("currentunfoldorfold", mData.mIsFolded)
                    .track();
        }
    }


    /**
     * Sets the page name used by the tap and exposure tracking; call before setData so the
     * exposure carries it.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }


    public void setOnItemCloseListener(OnItemClickListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }

    public interface OnItemClickListener {
        void onClose(); //通知业务关闭卡片
    }

}
