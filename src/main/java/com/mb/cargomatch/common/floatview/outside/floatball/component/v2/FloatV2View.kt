/*
 * Shows one cargo item fetched from the network as a floating card, either as an expanded panel or
 * as a narrow folded tab. The constructor inflates the layout and scales each child's size from a
 * 360-wide baseline to the display width. It then fills the empty state from FloatPIPConfig.
 * getInfo queries FloatV2Net, and its callback stores the push id, scene and first info item
 * before update() swaps the empty placeholder for content. Dragging, edge side and window moves
 * are delegated to the FloatViewListener set through setOnTouch. The fields lastCargoSource,
 * lastTitleTip, currentPushId, currentScene and currentCargoId feed every tracking event and are
 * partly cleared by reset() and onRecommendTabVisible().
 */
package com.mb.cargomatch.common.floatview.outside.floatball.component.v2

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.mb.cargomatch.R
import com.mb.cargomatch.base.util.CMTrackerUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatCargoInfoManager
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatPIPConfig
import com.mb.cargomatch.common.floatview.outside.floatball.interfaces.FloatViewListener
import com.mb.cargomatch.common.floatview.outside.floatball.network.FloatV2Net
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.xavier.XRouter

import org.json.JSONObject

class FloatV2View constructor(context : Context):FrameLayout(context){

    /**
     * First item of the last non-empty query result; jumpt reads its url only while
     * lastCargoSource is non-empty, and reset() sets it back to null.
     */
    var mFloatCargoInfo : FloatV2Net.QueryResponse.FloatCargoInfo? = null
    /**
     * When null, the touch handlers return false, a close click only tracks without folding, and
     * fold/unfold run without moving the window.
     */
    var mListener : FloatViewListener ? = null

    /**
     * Parsed from the result's trackInfo JSON in getInfo; sent as "pushid" in every tracking
     * event.
     */
    private var currentPushId : String = ""
    /**
     * Set from the displayed item in update(); tracked as a string under "cargo_id".
     */
    private var currentCargoId : Long = 0

    /**
     * Counts refresh clicks; update() hides the refresh button once it exceeds cargoRefreshMax
     * (default 10), and only reset() sets it back to 0.
     */
    var refreshNum : Int = 0

    /**
     * Parsed from the result's trackInfo JSON under "scene"; tracked as "suspension_cargo_source".
     */
    private var currentScene : String = ""

    /**
     * Also sent back with each query; an empty string means no item has been shown since the last
     * clear.
     */
    private var lastTitleTip : String? = ""
    /**
     * Emptiness decides whether jumpt routes to the config default URL and whether change() tracks
     * a stay duration.
     */
    private var lastCargoSource : String? = ""

    /**
     * 是否处于折叠态
     */
    var isFold : Boolean = false
    /**
     * Stamped by show() and read by hide() to measure how long the view stayed visible.
     */
    private var floatviewShowTime  : Long = 0
    /**
     * Stamped in update() when an item is displayed; change() measures the item's stay time from
     * it.
     */
    private var otherShowTime : Long = 0

    private lateinit var layout_unfold :  RelativeLayout
    private lateinit var layout_unfold_click : RelativeLayout
    private lateinit var icon  : ImageView
    private lateinit var tv_title  : TextView
    private lateinit var tv_num  : TextView

    private lateinit var layout_unfold_context  : View
    private lateinit var tv_address  : TextView

    private lateinit var tv_info  : TextView

    private lateinit var layout_unfold_empty  : View
    private lateinit var empty_icon  : ImageView

    private lateinit var empty_info  : TextView

    private lateinit var close_layout : LinearLayout
    private lateinit var refresh_layout : LinearLayout
    private lateinit var refresh_layout_icon : View

    private lateinit var btn_layout : LinearLayout


    private lateinit var layout_fold : RelativeLayout
    private lateinit var layout_fold_icon_ymm  : ImageView
    private lateinit var layout_fold_icon_hcb : ImageView

    private lateinit var layout_fold_title  : TextView
    private lateinit var layout_fold_num  : TextView

    /**
     * Expanded and folded widths in pixels, computed once in init and passed to the listener when
     * moving or resizing the window.
     */
    var layoutWidth : Int = 0
    var minWidth : Int = 0

    /**
     * Result of isLcPush for the latest item; it forces the tip exposure to be tracked even when
     * the source repeats.
     */
    private var isLongChainPush = false

    init {
        // Attaches the layout to this FrameLayout, so the findViewById lookups below depend on
        // these ids existing in it.
        inflate(context, R.layout.layout_floatview_v2,this)

        layout_unfold = findViewById<RelativeLayout>(R.id.layout_unfold)
        layout_unfold_click = findViewById<RelativeLayout>(R.id.layout_unfold_click)
        icon = findViewById<ImageView>(R.id.icon)
        tv_title = findViewById<TextView>(R.id.tv_title)
        tv_num = findViewById<TextView>(R.id.tv_num)

        layout_unfold_context = findViewById<View>(R.id.layout_unfold_context)
        tv_address = findViewById<TextView>(R.id.tv_address)

        tv_info = findViewById<TextView>(R.id.tv_info)

        layout_unfold_empty = findViewById<View>(R.id.layout_unfold_empty)
        empty_icon = findViewById<ImageView>(R.id.empty_icon)

        empty_info = findViewById<TextView>(R.id.empty_info)

        close_layout = findViewById<LinearLayout>(R.id.close_layout)
        refresh_layout = findViewById<LinearLayout>(R.id.refresh_layout)
        refresh_layout_icon = findViewById<View>(R.id.refresh_layout_icon)

        btn_layout = findViewById<LinearLayout>(R.id.btn_layout)

        layout_fold = findViewById<RelativeLayout>(R.id.layout_fold)
        layout_fold_icon_ymm = findViewById<ImageView>(R.id.layout_fold_icon_ymm)
        layout_fold_icon_hcb = findViewById<ImageView>(R.id.layout_fold_icon_hcb)
        layout_fold_title = findViewById<TextView>(R.id.layout_fold_title)
        layout_fold_num = findViewById<TextView>(R.id.layout_fold_num)

        // 根据屏幕大小来设置宽高
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Falls back to 360 when no WindowManager is available, giving a ratio of 1. Example: a
        // 1080-wide display gives ration 3.0, layoutWidth 630, minWidth 96 and height 330.
        val width = windowManager?.defaultDisplay?.width ?: 360
        val ration = width * 1.0f / 360
        layoutWidth = (210 * ration).toInt()
        minWidth = (32 * ration).toInt()
        val height = (110 * ration).toInt()
        // The casts assume MarginLayoutParams from the XML; the height is written only when the
        // XML width differs from layoutWidth.
        var param: ViewGroup.MarginLayoutParams = layout_unfold.layoutParams as ViewGroup.MarginLayoutParams
        if(param.width != layoutWidth){
            param.width = layoutWidth
            param.height = height
        }
        // The folded tab is always resized to minWidth by 85 scaled units.
        param = layout_fold.layoutParams as ViewGroup.MarginLayoutParams
        param.width = minWidth
        param.height = (85 * ration).toInt()

        param = icon.layoutParams as ViewGroup.MarginLayoutParams
        param.width = (14 * ration).toInt()
        param.height = (14 * ration).toInt()

        param = empty_icon.layoutParams as ViewGroup.MarginLayoutParams
        param.width = (24 * ration).toInt()
        param.height = (24 * ration).toInt()

        param = close_layout.layoutParams as ViewGroup.MarginLayoutParams
        param.width = (60 * ration).toInt()
        param.height = (25 * ration).toInt()

        param = refresh_layout.layoutParams as ViewGroup.MarginLayoutParams
        param.width = (60 * ration).toInt()
        param.height = (25 * ration).toInt()
        param = btn_layout.layoutParams as ViewGroup.MarginLayoutParams
        param.width = (60 * ration).toInt()
        param.height = (25 * ration).toInt()

        param = layout_fold_icon_ymm.layoutParams as ViewGroup.MarginLayoutParams
        param.width = (14 * ration).toInt()
        param.height = (15 * ration).toInt()
        param = layout_fold_icon_hcb.layoutParams as ViewGroup.MarginLayoutParams
        param.width = (24 * ration).toInt()
        param.height = (10 * ration).toInt()

        // Initial state: empty placeholder shown, content and refresh button hidden until the
        // first result arrives.
        layout_unfold_context.visibility = GONE
        layout_unfold_empty.visibility = VISIBLE

        refresh_layout.visibility = GONE



        // The app check picks which configured title icon URL is loaded.
        Glide.with(context).load(
            if(AppClientUtil.isYMMApp()) {
                FloatPIPConfig.config?.cargo?.ymmTitleIcon
            }else {
                FloatPIPConfig.config?.cargo?.hcbTitleIcon
            }
        ).into(icon)
        // Hard-coded fallbacks apply when the config or its cargo section is missing.
        tv_title.text = FloatPIPConfig.config?.cargo?.cargoEmptyTitle ?: "找货中..."
        tv_num.visibility = View.GONE
        Glide.with(context).load(FloatPIPConfig.config?.cargo?.cargoEmptyIcon).into(empty_icon)
        empty_info.text = FloatPIPConfig.config?.cargo?.cargoEmptyMsg ?: "努力为你找货中..."

        layout_fold_title.text = FloatPIPConfig.config?.cargo?.cargoEmptyTitle ?: "找货中..."
        layout_fold_num.visibility = View.GONE
        // The same app check picks both the fold icon URL and which of the two fold ImageViews
        // receives it.
        Glide.with(context).load(
            if(AppClientUtil.isYMMApp()) {
                FloatPIPConfig.config?.cargo?.ymmFoldIcon
            }else {
                FloatPIPConfig.config?.cargo?.hcbFoldIcon
            }
        ).into(if(AppClientUtil.isYMMApp()) {layout_fold_icon_ymm}else{layout_fold_icon_hcb})


        // Listeners are installed last, after every view field has been bound.
        initClickListener()
    }


    /**
     * Every click handler first drops repeat taps through isFastDoubleClick, keyed by the clicked
     * view's id.
     */
    private fun initClickListener(){
        layout_unfold_click.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (ConfigableFastClickUtil.isFastDoubleClick(v.id.toLong())) {
                    return
                }
                // Taps on the expanded content are ignored while folded.
                if(isFold){ // 本身就是折叠态
                    return
                }
                // Click position "1" marks the content area; btn_layout sends "2".
                jumpt("1")
            }
        })
        layout_fold.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (ConfigableFastClickUtil.isFastDoubleClick(v.id.toLong())) {
                    return
                }

                // The fold tab is tracked first and then unfolds the card.
                CMTrackerUtil.getTracker().tap("backgroundpage", "suspension_new_fold")
                    .region("common_suspension")
                    .param(mutableMapOf<String, Any>().apply {
                        put("text_type_suspension", lastCargoSource ?: "")
                        put("suspension_cargo_source", currentScene)
                        put("pushid", currentPushId)
                        put("count", lastTitleTip ?: "")
                        put("cargo_id", currentCargoId.toString())
                    })
                    .track()
                unFlold()
            }
        })
        close_layout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (ConfigableFastClickUtil.isFastDoubleClick(v.id.toLong())) {
                    return
                }

                CMTrackerUtil.getTracker().tap("backgroundpage", "suspension_new_retract")
                    .region("common_suspension")
                    .param(mutableMapOf<String, Any>().apply {
                        put("text_type_suspension", lastCargoSource ?: "")
                        put("suspension_cargo_source", currentScene)
                        put("pushid", currentPushId)
                        put("count", lastTitleTip ?: "")
                        put("cargo_id", currentCargoId.toString())
                    })
                    .track()

                // The listener decides the edge side from layoutWidth; with no listener, the card
                // stays unfolded.
                val isLeft = mListener?.isLeft(layoutWidth)
                if(isLeft == null){
                    return
                }
                fold(isLeft)
            }
        })

        refresh_layout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (ConfigableFastClickUtil.isFastDoubleClick(v.id.toLong())) {
                    return
                }
                CMTrackerUtil.getTracker().tap("backgroundpage", "suspension_new_refresh")
                    .region("common_suspension")
                    .param(mutableMapOf<String, Any>().apply {
                        put("text_type_suspension",lastCargoSource ?: "")
                        put("suspension_cargo_source",currentScene)
                        put("pushid",currentPushId)
                        put("count",lastTitleTip ?: "")
                        put("cargo_id",currentCargoId.toString())
                    })
                    .track()
                // A fresh animator per click turns the icon one full 360-degree turn over 300 ms,
                // independent of the query result.
                val animator = ValueAnimator()
                animator.setFloatValues(0f,1f)
                animator.setRepeatMode(ValueAnimator.REVERSE)
                animator.setInterpolator(LinearInterpolator())
                animator.setDuration(300)
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(p0: ValueAnimator?) {
                        val alpha = p0?.animatedValue as Float
                        refresh_layout_icon.rotation = alpha * 360
                    }
                })
                animator.start()
                // The counter is incremented before querying, so update() on this result already
                // sees the new count.
                refreshNum += 1
                // Refresh queries use scene "clickRefresh", cargo id 0, no cargo count and an
                // empty push id.
                getInfo("clickRefresh",0,null,"")
            }
        })

        btn_layout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (ConfigableFastClickUtil.isFastDoubleClick(v.id.toLong())) {
                    return
                }
                jumpt("2")
            }
        })

        // Setting even an empty listener marks layout_unfold clickable.
        layout_unfold.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

            }
        })

        // Touches on the expanded card go to the listener's onTouch; with no listener they return
        // false and normal click handling proceeds.
        layout_unfold.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                return mListener?.onTouch(p0, p1) ?: false
            }
        })

        layout_unfold_click.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                return mListener?.onTouch(p0, p1) ?: false
            }
        })
        // The folded tab forwards touches to onFoldTouch instead.
        layout_fold.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                return mListener?.onFoldTouch(p0, p1) ?: false
            }
        })
    }

    /**
     * Tracks the tap, then chooses a target: the config defaultUrl when no item is shown,
     * otherwise the item's url, falling back to a fixed listen scheme when either is empty. It
     * appends referPageName=backgroundpage and resolves the URI with XRouter.
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity context.
     */
    private fun jumpt(clickPosition: String) {
        CMTrackerUtil.getTracker().tap("backgroundpage", "suspension_new")
            .region("common_suspension")
            .param(mutableMapOf<String, Any>().apply {
                put("text_type_suspension", lastCargoSource ?: "")
                put("suspension_click_position", clickPosition)
                put("suspension_cargo_source",currentScene)
                put("pushid",currentPushId)
                put("count",lastTitleTip ?: "")
                put("cargo_id",currentCargoId.toString())
            })
            .track()
        var scheme =    if(TextUtils.isEmpty(lastCargoSource)){
                            FloatPIPConfig.config?.cargo?.defaultUrl
                        }else{
                            mFloatCargoInfo?.url
                        }
        if(TextUtils.isEmpty(scheme)){
            scheme = "ymm://cargomatch/listenv2"
        }
        val uri = Uri.parse(scheme).buildUpon().appendQueryParameter("referPageName", "backgroundpage").build()
        val intent = XRouter.resolve(PluginCargoContextUtil.get(), uri).route()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Must be called for dragging, folding and moving to reach the hosting window.
     */
    fun setOnTouch(listener: FloatViewListener){
        mListener = listener
    }

    /**
     * 重置界面
     */
    fun reset(){
        // Returns to the initial empty, expanded state and clears the displayed item and refresh
        // count. The tracking ids currentPushId, currentScene and currentCargoId are kept.
        layout_unfold.visibility = VISIBLE
        layout_unfold.alpha = 1.0f
        isFold = false
        tv_num.visibility = GONE
        layout_unfold_context.visibility = GONE
        layout_unfold_empty.visibility = VISIBLE

        layout_fold.visibility = GONE
        layout_fold_num.visibility = GONE

        refresh_layout.visibility = VISIBLE
        btn_layout.visibility = GONE
        refresh_layout.visibility = GONE

        tv_title.text = FloatPIPConfig.config?.cargo?.cargoEmptyTitle ?: "找货中..."
        layout_fold_title.text = FloatPIPConfig.config?.cargo?.cargoEmptyTitle ?: "找货中..."

        // Zeroing lets the refresh button come back after the limit was reached.
        refreshNum = 0
        lastTitleTip = ""
        lastCargoSource = ""
        mFloatCargoInfo = null

    }



    /**
     * 展开
     */
    fun unFlold(){
        // Unfolds without animation; alpha is restored because fold() faded the card to 0. The
        // listener then gets onClick(false, layoutWidth).
        layout_fold.visibility = GONE
        layout_unfold.visibility = VISIBLE
        layout_unfold.alpha = 1.0f
        isFold = false
        mListener?.onClick(false ,layoutWidth)
    }


    // fold() reads isRunning on it, so it exists from construction on.
    var animator: ValueAnimator = ValueAnimator()
    /**
     * 折叠
     */
    fun fold(isLeft : Boolean) {

        // A second call while already folded or still fading out is ignored.
        if(isFold || animator.isRunning){
            return
        }

        // Left side drops ALIGN_PARENT_RIGHT so the tab hugs the left edge; right side adds it.
        if (isLeft) {
            (layout_fold.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        } else {
            (layout_fold.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        // The tab is laid out but fully transparent until the delayed fade-in below.
        layout_fold.visibility = VISIBLE
        layout_fold.alpha = 0.0f
        if (isLeft) {
            layout_fold.setBackgroundResource(R.drawable.bg_ffffff_radius_12_left)
        }else {
            layout_fold.setBackgroundResource(R.drawable.bg_ffffff_radius_12_right)
        }

        // The listener moves the window to the chosen edge while the card fades.
        mListener?.autoMove(isLeft ,layoutWidth)
        // The field animator is reused, so old listeners are cleared to stop earlier fold
        // callbacks from stacking.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.setFloatValues(0f,1f)
        animator.setDuration(300)
        animator.setRepeatMode(ValueAnimator.REVERSE)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(p0: ValueAnimator?) {
                val alpha = p0?.animatedValue as Float
                layout_unfold.alpha = 1 - alpha
            }
        })
        animator.start()
        // Set before the fade ends, so content taps are already ignored during the animation.
        isFold = true
        //隐藏
        Handler().postDelayed(object : Runnable{
            override fun run() {
                // Runs after 300 ms, the fade-out length. It removes the card from layout and asks
                // the listener to shrink to minWidth. The tab then fades in after another 100 ms
                // over 300 ms, about 700 ms in all.
                layout_unfold.visibility = GONE
                mListener?.fold(isLeft ,minWidth)

                // 折叠态逐渐显示
                Handler().postDelayed(object : Runnable{
                    override fun run() {
                        // Local animator, separate from the field, so the isRunning guard covers
                        // only the fade-out.
                        val animator = ValueAnimator()
                        animator.setFloatValues(0f,1f)
                        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(p0: ValueAnimator?) {
                                val alpha = p0?.animatedValue as Float
                                layout_fold.alpha =  alpha
                            }
                        })
                        animator.setRepeatMode(ValueAnimator.REVERSE)
                        animator.setInterpolator(LinearInterpolator())
                        animator.setDuration(300)
                        animator.start()
                    }
                }, 100)
            }
        },300)
    }

    /**
     * 设置出现展示时间
     */
    fun show(){
        // Start of the visible period that hide() measures.
        floatviewShowTime = System.currentTimeMillis()
    }

    /**
     * 设置消失展示时间
     */
    fun hide(){
        // Stay duration runs from the last show() call to now.
        val stayDuration = System.currentTimeMillis() - floatviewShowTime
        CMTrackerUtil.getTracker()
            .exposure("backgroundpage", "suspension_new_disappear")
            .region(CMTrackConst.REGION_common_suspension)
            .param("stay_duration", stayDuration)
            .track()

        // Also closes the stay period of the currently shown item.
        change()
    }

    /**
     * 停留时间
     */
    private fun change(){
        // Measured from the last update(). It is tracked only when an item was shown, so the empty
        // state sends nothing.
        val stayDuration = System.currentTimeMillis() - otherShowTime
        if(lastCargoSource != ""){
            CMTrackerUtil.getTracker()
                .exposure("backgroundpage", "suspension_tip_new_change")
                .region(CMTrackConst.REGION_common_suspension)
                .param("stay_duration", stayDuration)
                .param("text_type_suspension",lastCargoSource ?: "")
                .track()
        }
    }

    /**
     * 可视推荐态，应该清空数据
     */
    fun onRecommendTabVisible(){
        // Clears the tracking ids and the tip. It expands the card without notifying the listener,
        // unlike unFlold(). The displayed content, mFloatCargoInfo and refreshNum stay as they
        // are.
        lastTitleTip = ""
        currentCargoId = 0
        currentPushId = ""
        currentScene = ""

        layout_fold.visibility = GONE
        layout_unfold.visibility = VISIBLE
        layout_unfold.alpha = 1.0f
        isFold = false

        tv_num.visibility = GONE

        lastCargoSource = ""
    }

    fun getInfo(scene : String,cargoId : Long,
                cargoNum : String?,
                pushId: String?,
                trackInfo : Map<String, Any>? = null) {
        // The last tip and source go with the request; a null result or empty list is ignored and
        // the current display stays.
        FloatV2Net.queryInfo(context,scene, cargoId,cargoNum,pushId,lastTitleTip,lastCargoSource,
            trackInfo ,object : FloatV2Net.FloatViewV2Listener {
            override fun onResult(result: FloatV2Net.QueryResponse.BizData?) {
                if (result == null || result.infoList.isNullOrEmpty()) {
                    return
                }
                // Ids are parsed before update() so its exposure event carries the new push id and
                // scene.
                currentPushId = getPushId(result.trackInfo)
                currentScene = getScene(result.trackInfo)
                mFloatCargoInfo = result.infoList[0]
                // Only the first item's cargo id is saved to FloatCargoInfoManager.
                FloatCargoInfoManager.saveCargoId(result.infoList[0].cargoId)
                update(result.infoList[0])
            }
        })
    }

    /**
     * Returns "" for empty input, non-object JSON or a missing key. Example:
     * {"pushId":"a1","scene":"s"} gives "a1".
     */
    fun getPushId(trackInfo : String?):String{
        return if (TextUtils.isEmpty(trackInfo)) {
            ""
        }else{
            try {
                JSONObject(trackInfo).optString("pushId")
            } catch (e: Exception) {
                return ""
            }
        }
    }

    /**
     * Same parsing as getPushId for "scene"; the example above gives "s".
     */
    fun getScene(trackInfo : String?):String{
        return if (TextUtils.isEmpty(trackInfo)) {
            ""
        }else{
            try {
                JSONObject(trackInfo).optString("scene")
            } catch (e: Exception) {
                return ""
            }
        }
    }

    /**
     * Order matters: change() tracks the previous item's stay time before otherShowTime is
     * restamped, and isNew compares against the old source before it is overwritten. Example:
     * "recommend" followed by "recommend" is not new, but two "subscribePersistConnect" items are
     * each new.
     */
    fun update(floatCargoInfo : FloatV2Net.QueryResponse.FloatCargoInfo) {
        change()
        otherShowTime = System.currentTimeMillis()
        isLongChainPush = isLcPush(floatCargoInfo.cargoSource)
        var isNew = !(lastCargoSource == floatCargoInfo.cargoSource) || isLongChainPush
        lastTitleTip = floatCargoInfo.titleTip
        currentCargoId = floatCargoInfo.cargoId
        lastCargoSource = floatCargoInfo.cargoSource

        if(isNew){
            trackNumExposure()
        }

        layout_unfold_context.visibility = VISIBLE
        layout_unfold_empty.visibility = GONE

        // The refresh button is shown on each result; once swapped out, btn_layout is not hidden
        // again until reset().
        refresh_layout.visibility = VISIBLE
        // With the default max of 10, the 11th refresh click makes refreshNum 11, so that result
        // shows the button instead.
        if(refreshNum > (FloatPIPConfig.config?.cargo?.cargoRefreshMax ?: 10)){
            refresh_layout.visibility = GONE
            btn_layout.visibility = VISIBLE
        }

        // Each field is rendered as HTML with HtmlSizeLable as tag handler; empty strings become
        // empty text.
        tv_title.text = if (!TextUtils.isEmpty(floatCargoInfo.title))
            Html.fromHtml(floatCargoInfo.title, null, HtmlSizeLable()) else ""
        // The count view is shown only when titleTip is non-empty.
        tv_num.visibility = if (!TextUtils.isEmpty(floatCargoInfo.titleTip))
            View.VISIBLE else View.GONE
        tv_num.text = if (!TextUtils.isEmpty(floatCargoInfo.titleTip))
            Html.fromHtml(floatCargoInfo.titleTip, null, HtmlSizeLable()) else ""
        tv_address.text = if (!TextUtils.isEmpty(floatCargoInfo.renderModel.addressLine))
            Html.fromHtml(floatCargoInfo.renderModel.addressLine, null, HtmlSizeLable()) else ""
        tv_info.text = if (!TextUtils.isEmpty(floatCargoInfo.renderModel.cargoInfo))
            Html.fromHtml(floatCargoInfo.renderModel.cargoInfo, null, HtmlSizeLable()) else ""


        // The folded tab mirrors the title and tip so it matches the expanded card.
        layout_fold_title.text = if (!TextUtils.isEmpty(floatCargoInfo.title))
            Html.fromHtml(floatCargoInfo.title, null, HtmlSizeLable()) else ""
        layout_fold_num.visibility = if (TextUtils.isEmpty(floatCargoInfo.titleTip))
            View.GONE else View.VISIBLE
        layout_fold_num.text = if (!TextUtils.isEmpty(floatCargoInfo.titleTip))
            Html.fromHtml(floatCargoInfo.titleTip, null, HtmlSizeLable()) else ""
    }

    /**
     * True only for the three listed persistent-connection sources; anything else returns false.
     */
    fun isLcPush(cargoSource: String): Boolean {
        return when (cargoSource) {
            "subscribePersistConnect",
            "recommendPersistConnect",
            "fastGrabPersistConnect" ->  {
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * 埋点
     */
    private fun trackNumExposure() {
        // Unlike the click events, this exposure also records whether the card was folded.
        CMTrackerUtil.getTracker()
            .exposure("backgroundpage", "suspension_tip_new")
            .region(CMTrackConst.REGION_common_suspension)
            .param(mutableMapOf<String, Any>().apply {
                put("text_type_suspension", lastCargoSource ?: "")
                put("suspension_cargo_source", currentScene)
                put("pushid", currentPushId)
                put("count", lastTitleTip ?: "")
                put("is_fold", isFold)
                put("cargo_id", currentCargoId.toString())
            })
            .track()
    }

    /**
     * Pairs each display type with an integer code.
     */
    enum class ShowType(val type : Int) {
        DEFAULT(0),
        LISTEN(1),
        RECOMMEND(2),
        SUBSCRIBE(3)
    }

    /**
     * Measures with spec 0, which is UNSPECIFIED mode, when not yet measured, so a size is
     * available before layout.
     */
    fun getFloatHeight() : Int {
        if(measuredHeight == 0){
            this.measure(0,0)
        }
        return measuredHeight
    }

    /**
     * Uses the same lazy measuring as getFloatHeight, returning the content's natural width.
     */
    fun getFloatWidth() : Int {
        if(measuredWidth == 0){
            this.measure(0,0)
        }
        return measuredWidth
    }
}
