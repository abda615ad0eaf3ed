/*
 * A floating card that offers like, unlike and close actions in either a horizontal or a vertical
 * button row, both inflated from one layout. Clicks from the wired views go through UiTools into
 * onClick, which forwards them to the OnCollectionAction listener; close also hides the card.
 * setShowStatus chooses which row is shown. showButtonStyle chooses which buttons and spacers
 * appear, keyed by ButtonStyle ordinal. setLikeStatus changes the like icon and label in both rows
 * at once. The card starts GONE, so callers must make it visible.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.lorvonix.lib.util.UiTools

class IntelligenceCardFloatView(mContext: Context) : RelativeLayout(mContext), View.OnClickListener {

    private var mHorizontalLayout: LinearLayout? = null

    private var mHorizontalLike: TextView? = null

    private var mHorizontalUnlike: TextView? = null

    private var mVerticalLayout: LinearLayout? = null

    private var mVerticalLike: TextView? = null

    private var mVerticalUnlike: TextView? = null

    private var mCloseButton: ImageView? = null

    private var mRootContainer: RelativeLayout? = null

    private var mHorizontalSpaceView: View? = null

    private var mVerticalSpaceView: View? = null

    /**
     * Receives the like, unlike and close callbacks; when it is null, clicks do nothing except
     * that close still hides the card.
     */
    var mOnCollectionAction: OnCollectionAction? = null

    init {
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // in initView find the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.intelligence_little_card_float, this, true)
        initView()
    }

    private fun initView() {
        mHorizontalLayout = findViewById(R.id.horizontal_container)
        mHorizontalLike = findViewById(R.id.horizontal_like)
        mHorizontalUnlike = findViewById(R.id.horizontal_unlike)

        mVerticalLayout = findViewById(R.id.vertical_container)
        mVerticalLike = findViewById(R.id.vertical_like)
        mVerticalUnlike = findViewById(R.id.vertical_unlike)
        mCloseButton = findViewById(R.id.button_close)
        mRootContainer = findViewById(R.id.root_view)
        mHorizontalSpaceView = findViewById(R.id.horizontal_space_view)
        mVerticalSpaceView = findViewById(R.id.vertical_space_view)

        // Each of the six views is registered with this class as the handler and the same 1000L
        // interval.
        UiTools.wrap(mHorizontalLike).interval(1000L).clicks(this)
        UiTools.wrap(mHorizontalUnlike).interval(1000L).clicks(this)
        UiTools.wrap(mVerticalLike).interval(1000L).clicks(this)
        UiTools.wrap(mVerticalUnlike).interval(1000L).clicks(this)
        UiTools.wrap(mCloseButton).interval(1000L).clicks(this)
        UiTools.wrap(mRootContainer).interval(1000L).clicks(this)

        // The card stays hidden until a caller changes its visibility; doClose sets it back to
        // GONE.
        visibility = GONE
    }

    override fun onClick(v: View?) {
        // Matching twin ids share a branch, so both rows trigger the same action; any other id,
        // including root_view, matches no branch and is ignored.
        when (v?.id) {
            R.id.button_close -> {
                doClose()
            }
            R.id.horizontal_like, R.id.vertical_like -> {
                doLike()
            }
            R.id.horizontal_unlike, R.id.vertical_unlike -> {
                doUnlike()
            }
        }
    }

    private fun doLike() {
        mOnCollectionAction?.let {
            mOnCollectionAction?.onCollection()
        }
    }

    private fun doUnlike() {
        mOnCollectionAction?.let {
            mOnCollectionAction?.onUnlike()
        }
    }

    /**
     * The listener is told before the card hides itself, and the card hides even when no listener
     * is set.
     */
    private fun doClose() {
        mOnCollectionAction?.let {
            mOnCollectionAction?.doClose()
        }
        visibility = GONE
    }

    /**
     * Only one row is visible at a time: true shows the horizontal row and hides the vertical one,
     * and false does the reverse.
     */
    fun setShowStatus(isHorizontal: Boolean) {
        if (isHorizontal) {
            mHorizontalLayout?.let { mHorizontalLayout?.visibility = View.VISIBLE }
            mVerticalLayout?.let { mVerticalLayout?.visibility = View.GONE }
        } else {
            mVerticalLayout?.let { mVerticalLayout?.visibility = View.VISIBLE }
            mHorizontalLayout?.let { mHorizontalLayout?.visibility = View.GONE }
        }
    }

    /**
     * 设置喜欢按钮的样式
     */
    fun setLikeStatus(isCurrentLike: Boolean) {
        // Both rows are updated together, so switching rows with setShowStatus keeps the same like
        // state. Bounds of 20dp by 18dp are set by hand because setCompoundDrawables draws with
        // the drawable's existing bounds. false gives the not-collected icon with the like label;
        // true gives the like icon with the cancel label.
        if (!isCurrentLike) {
            val monDrawable = resources.getDrawable(R.drawable.icon_not_collection)
            monDrawable.setBounds(
                Rect(
                    0, 0,
                    ScreenUtils.dp2px(context, 20f), ScreenUtils.dp2px(context, 18f)
                )
            )
            mHorizontalLike?.setCompoundDrawables(monDrawable, null, null, null)
            mVerticalLike?.setCompoundDrawables(monDrawable, null, null, null)
            mHorizontalLike?.text = "喜欢本票货源"
            mVerticalLike?.text = "喜欢本票货源"
        } else {
            val monDrawable = resources.getDrawable(R.drawable.icon_like)
            monDrawable.setBounds(
                Rect(
                    0, 0,
                    ScreenUtils.dp2px(context, 20f), ScreenUtils.dp2px(context, 18f)
                )
            )
            mHorizontalLike?.setCompoundDrawables(monDrawable, null, null, null)
            mVerticalLike?.setCompoundDrawables(monDrawable, null, null, null)
            mHorizontalLike?.text = "取消喜欢"
            mVerticalLike?.text = "取消喜欢"
        }
    }

    /**
     * Callers pass the ordinal as an Int: 0 for like only, 1 for not-interested only, 2 for both.
     */
    enum class ButtonStyle {
        SHOW_LIKE,
        SHOW_UN_INTEREST,
        SHOW_BOTH
    }

    /**
     * 显示喜欢按钮还是不感兴趣
     */
    fun showButtonStyle(showAction: Int) {
        // Example: 2 shows all four buttons and both spacers, 0 shows only the two like buttons
        // and no spacers, and a value outside 0..2 hides every button and spacer.
        mHorizontalLike?.visibility = if (showAction == ButtonStyle.SHOW_LIKE.ordinal
            || showAction == ButtonStyle.SHOW_BOTH.ordinal
        ) View.VISIBLE else View.GONE
        mVerticalLike?.visibility = if (showAction == ButtonStyle.SHOW_LIKE.ordinal
            || showAction == ButtonStyle.SHOW_BOTH.ordinal
        ) View.VISIBLE else View.GONE
        mHorizontalUnlike?.visibility = if (showAction == ButtonStyle.SHOW_UN_INTEREST.ordinal
            || showAction == ButtonStyle.SHOW_BOTH.ordinal
        ) View.VISIBLE else View.GONE
        mVerticalUnlike?.visibility = if (showAction == ButtonStyle.SHOW_UN_INTEREST.ordinal
            || showAction == ButtonStyle.SHOW_BOTH.ordinal
        ) View.VISIBLE else View.GONE
        // Spacers appear only with SHOW_BOTH, where two buttons sit side by side.
        mVerticalSpaceView?.visibility = if (showAction == ButtonStyle.SHOW_BOTH.ordinal) View.VISIBLE else View.GONE
        mHorizontalSpaceView?.visibility = if (showAction == ButtonStyle.SHOW_BOTH.ordinal) View.VISIBLE else View.GONE
    }

    /**
     * Implemented by the host; each method matches one of the card's actions.
     */
    interface OnCollectionAction {
        fun onCollection()
        fun onUnlike()
        fun doClose()
    }
}
