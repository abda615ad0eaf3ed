package com.mb.cargomatch.biz.recommend.common.holder

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.mb.cargomatch.common.list.list.model.ListenCoverFinishedHeaderDataBean

/** The head above the listen cargoes already seen, which folds or unfolds them. */
class TJListenCoverFinishedHeaderHolder {

    interface OnCoverFinishedHodlerCallBack {
        fun onClick()
    }

    /**
     * A tap turns the head's status over and marks it as set by the driver (optFlag 1); the list
     * then folds or unfolds through the callback.
     */
    class ListenCoverFinishedHeaderHolder(parent: ViewGroup, private val pageName: String?) :
        RecyclerViewHolder<ListenCoverFinishedHeaderDataBean>(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CMUtil.dip2px(40f))
            gravity = Gravity.CENTER
            textSize = 13f
            setTextColor(Color.parseColor("#999999"))
        }) {

        private var callBack: OnCoverFinishedHodlerCallBack? = null

        fun setCallBack(callBack: OnCoverFinishedHodlerCallBack?) {
            this.callBack = callBack
        }

        override fun setData(data: ListenCoverFinishedHeaderDataBean?) {
            super.setData(data)
            data ?: return
            val open = data.status == ListenCoverFinishedHeaderDataBean.STATUS_OPEN
            (itemView as TextView).text = if (open) "以下货源已看完 收起" else "以下货源已看完 展开"
            itemView.setOnClickListener {
                data.status = if (open) ListenCoverFinishedHeaderDataBean.STATUS_CLOSE else ListenCoverFinishedHeaderDataBean.STATUS_OPEN
                data.optFlag = 1
                CMModuleHelper.getTracker().tap(pageName ?: "", if (open) "fold" else "unfold").region("List").track()
                callBack?.onClick()
            }
        }
    }
}
