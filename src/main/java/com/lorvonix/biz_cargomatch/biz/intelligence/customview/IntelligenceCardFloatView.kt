/*
 * A floating like/unlike/close panel for a card that inflates intelligence_little_card_float into
 * itself, starts hidden, and turns taps into OnCollectionAction callbacks. It holds a horizontal
 * and a vertical copy of the buttons. setShowStatus chooses which copy is visible, and
 * setLikeStatus updates both copies so either one stays current. The owner must assign
 * mOnCollectionAction and show the view. Only a close tap hides it again.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.lorvonix.lib.util.UiTools

/**
 * 智能搜索收藏按钮悬浮框
 */
class IntelligenceCardFloatView(mContext: Context) : RelativeLayout(mContext), View.OnClickListener {
    private var mHorizontalLayout: LinearLayout? = null
    private var mHorizontalLike: TextView? = null
    private var mHorizontalUnlike: TextView? = null
    private var mVerticalLayout: LinearLayout? = null
    private var mVerticalLike: TextView? = null
    private var mVerticalUnlike: TextView? = null
    private var mCloseButton: ImageView? = null
    private var mRootContainer: RelativeLayout? = null
    /**
     * Receives the like, unlike and close taps. While it is null, taps do nothing, except that
     * close still hides the view.
     */
    var mOnCollectionAction: OnCollectionAction? = null

    private fun initView() {
        mHorizontalLayout = findViewById(R.id.horizontal_container) //横向布局
        mHorizontalLike = findViewById(R.id.horizontal_like)
        mHorizontalUnlike = findViewById(R.id.horizontal_unlike)
        mVerticalLayout = findViewById(R.id.vertical_container) //纵向布局
        mVerticalLike = findViewById(R.id.vertical_like)
        mVerticalUnlike = findViewById(R.id.vertical_unlike)
        mCloseButton = findViewById(R.id.button_close)
        mRootContainer = findViewById(R.id.root_view)
        // All six views report clicks to onClick through UiTools with interval 1000. Taps on the
        // root container match no branch there, so they trigger nothing.
        UiTools.wrap(mHorizontalLike).interval(1000).clicks(this)
        UiTools.wrap(mHorizontalUnlike).interval(1000).clicks(this)
        UiTools.wrap(mVerticalLike).interval(1000).clicks(this)
        UiTools.wrap(mVerticalUnlike).interval(1000).clicks(this)
        UiTools.wrap(mCloseButton).interval(1000).clicks(this)
        UiTools.wrap(mRootContainer).interval(1000).clicks(this)
        visibility = GONE
    }

    override fun onClick(v: View?) {
        // The horizontal and vertical copies of a button map to the same action, so handlers need
        // not know which layout is showing.
        when (v?.id) {
            R.id.button_close -> doClose()
            R.id.horizontal_like, R.id.vertical_like -> doLike()
            R.id.horizontal_unlike, R.id.vertical_unlike -> doUnlike()
        }
    }


    /**
     * 喜欢本卡
     */
    private fun doLike() {
        mOnCollectionAction?.onCollection()
    }

    /**
     * 不喜欢本卡
     */
    private fun doUnlike() {
        mOnCollectionAction?.onUnlike()
    }

    /**
     * 点击X 通知关闭并隐藏自己
     */
    private fun doClose() {
        mOnCollectionAction?.doClose()
        visibility = GONE
    }

    /**
     * 设置短卡片展示方式
     * @param isHorizontal 横向还是竖向展示
     */
    fun setShowStatus(isHorizontal: Boolean) {
        if (isHorizontal) {
            mHorizontalLayout?.visibility = View.VISIBLE
            mVerticalLayout?.visibility = View.GONE
        } else {
            mVerticalLayout?.visibility = View.VISIBLE
            mHorizontalLayout?.visibility = View.GONE
        }
    }

    /**
     * 设置喜欢状态显示
     * @param isCurrentLike 当前是否是喜欢状态
     */
    fun setLikeStatus(isCurrentLike: Boolean) {
        // The like button shows the action a tap would take. When not liked, it shows the
        // not-collected icon with the like prompt. When liked, it shows the like icon with the
        // cancel text.
        if (!isCurrentLike) {
            val unLikeDrawable = resources.getDrawable(R.drawable.icon_not_collection)
            // setCompoundDrawables uses bounds exactly as given, so they are fixed here at 20 by
            // 18 dp. Both views share this one drawable instance.
            unLikeDrawable.bounds = Rect(0, 0, ScreenUtils.dp2px(context, 20f), ScreenUtils.dp2px(context, 18f))
            mHorizontalLike?.setCompoundDrawables(unLikeDrawable, null, null, null)
            mVerticalLike?.setCompoundDrawables(unLikeDrawable, null, null, null)
            mHorizontalLike?.text = "喜欢本票货源"
            mVerticalLike?.text = "喜欢本票货源"
        } else {
            val likeDrawable = resources.getDrawable(R.drawable.icon_like)
            likeDrawable.bounds = Rect(0, 0, ScreenUtils.dp2px(context, 20f), ScreenUtils.dp2px(context, 18f))
            mHorizontalLike?.setCompoundDrawables(likeDrawable, null, null, null)
            mVerticalLike?.setCompoundDrawables(likeDrawable, null, null, null)
            mHorizontalLike?.text = "取消喜欢"
            mVerticalLike?.text = "取消喜欢"
        }
    }

    /**
     * onCollection fires on every like tap whatever the current like status, so the implementer
     * decides whether the tap means like or cancel.
     */
    interface OnCollectionAction {
        fun onCollection()

        fun onUnlike()

        fun doClose()
    }

    init {
        // Must run before initView, which finds the inflated children by id.
        LayoutInflater.from(mContext).inflate(R.layout.intelligence_little_card_float, this, true)
        initView()
    }
}
