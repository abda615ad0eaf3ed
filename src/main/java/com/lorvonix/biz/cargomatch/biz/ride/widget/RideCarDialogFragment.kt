/*
 * Shows a full-screen guide as a sequence of images, one visible at a time, which the user
 * advances by tapping anywhere on the root container. The upload page runs steps 1 to 4 and the
 * list page runs steps 5 to 7, and both are driven by the single currentShowStep counter. show()
 * skips the dialog once the stored count under the page's key reaches MAX_SHOW_TIMES. Finishing
 * the last step raises that count, logs a tap event and dismisses, and only the list track calls
 * back into OnFinishAction.
 */
package com.lorvonix.biz.cargomatch.biz.ride.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper

/**
 * 分步展示的引导弹窗
 */
class RideCarDialogFragment(private var isUploadPage: Boolean = false, private var mOnActionFinish: OnFinishAction? = null) : DialogFragment(), View.OnClickListener {

    /**
     * Holds the step whose image is on screen; onClick acts on its value and then adds one.
     */
    private var currentShowStep: Int = 1

    private var mContainer: RelativeLayout? = null

    private var imageGuide1: ImageView? = null

    private var imageGuide2: ImageView? = null

    private var imageGuide3: ImageView? = null

    private var imageGuide4: ImageView? = null

    private var imageGuide5: ImageView? = null

    private var imageGuide6: ImageView? = null

    private var imageGuide7: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the context from PluginCargoContextUtil rather than with the inflater
        // passed in.
        return LayoutInflater.from(PluginCargoContextUtil.get()).inflate(R.layout.dialog_fragment_ride_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A guide that the system recreates without arguments keeps its page kind.
        savedInstanceState?.let { isUploadPage = it.getBoolean(KEY_UPLOAD) }
        imageGuide1 = view.findViewById(R.id.image_1)
        imageGuide2 = view.findViewById(R.id.image_2)
        imageGuide3 = view.findViewById(R.id.image_3)
        imageGuide4 = view.findViewById(R.id.image_4)
        imageGuide5 = view.findViewById(R.id.image_5)
        imageGuide6 = view.findViewById(R.id.image_6)
        imageGuide7 = view.findViewById(R.id.image_7)
        mContainer = view.findViewById(R.id.root_container)
        mContainer?.setOnClickListener(this)
        // Only the first image of the chosen track is made visible here; the other images keep
        // whatever visibility the layout gives them.
        if (isUploadPage) {
            imageGuide1?.visibility = View.VISIBLE
            currentShowStep = 1
        } else {
            imageGuide5?.visibility = View.VISIBLE
            currentShowStep = 5
        }
    }

    /**
     * On the upload track, taps on steps 1, 2 and 3 move to the next image and a tap on step 4
     * finishes. On the list track, taps on steps 5 and 6 advance and a tap on step 7 finishes,
     * calling onFinish after dismiss.
     */
    override fun onClick(v: View?) {
        when (currentShowStep) {
            1 -> {
                imageGuide1?.visibility = View.GONE
                imageGuide2?.visibility = View.VISIBLE
            }
            2 -> {
                imageGuide2?.visibility = View.GONE
                imageGuide3?.visibility = View.VISIBLE
            }
            3 -> {
                imageGuide3?.visibility = View.GONE
                imageGuide4?.visibility = View.VISIBLE
            }
            4 -> {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "start_find").track()
                saveShowTimes()
                dismiss()
            }
            5 -> {
                imageGuide5?.visibility = View.GONE
                // onShowBegin fires as the list track leaves its first image.
                mOnActionFinish?.onShowBegin()
                imageGuide6?.visibility = View.VISIBLE
            }
            6 -> {
                imageGuide6?.visibility = View.GONE
                imageGuide7?.visibility = View.VISIBLE
            }
            7 -> {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "know_button").track()
                saveShowTimes()
                dismiss()
                mOnActionFinish?.onFinish()
            }
        }
        ++currentShowStep
    }


    /**
     * With MAX_SHOW_TIMES at 1, a missing or 0 count shows the dialog, and a count of 1 skips it
     * without any exposure event.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val key = if (isUploadPage) KEY_UPLOAD else KEY_LIST
        val times = CMModuleHelper.getStorage().get(key, Int::class.java) ?: 0
        if (times < MAX_SHOW_TIMES) {
            if (isUploadPage) {
                CMModuleHelper.getTracker().exposure(PAGE_NAME, "open_guide").track()
            }
            super.show(manager, tag)
        }
    }

    /**
     * Called only from steps 4 and 7, so a guide that closes before its last step leaves the count
     * unchanged.
     */
    private fun saveShowTimes() {
        val key = if (isUploadPage) KEY_UPLOAD else KEY_LIST
        var times = CMModuleHelper.getStorage().get(key, Int::class.java)?.let {
            it
        } ?: 0
        times++
        CMModuleHelper.getStorage().put(key, times)
    }

    /**
     * Hides or shows the root view without dismissing the dialog; does nothing while view is null.
     */
    fun setShowState(isCurrentShow: Boolean) {
        this@RideCarDialogFragment.view?.let {
            if (isCurrentShow) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Sizes the window to the display's pixel size and gives it a transparent background before
     * super.onStart; if the dialog has no window, nothing is changed.
     */
    override fun onStart() {
        val dialog: Dialog? = dialog
        val window: Window? = dialog?.window
        val windowManager = window?.windowManager
        val point = Point()
        windowManager?.let {
            it.defaultDisplay.getSize(point)
            window!!.attributes.width = point.x
            window.attributes.height = point.y
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onStart()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_UPLOAD, isUploadPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the caller; neither method is called on the upload track.
     */
    interface OnFinishAction {

        fun onFinish()

        fun onShowBegin()
    }


    companion object {
        const val TAG = "RideCarGuideDialog"
        const val PAGE_NAME = "mbyp_main"
        /**
         * 车源上传弹窗展示次数
         */
        const val KEY_UPLOAD = "RideCarGuideUploadShowTimes"
        /**
         * 车源列表弹窗展示次数
         */
        const val KEY_LIST = "RideCarGuideListShowTimes"

        const val MAX_SHOW_TIMES = 1
    }

}
