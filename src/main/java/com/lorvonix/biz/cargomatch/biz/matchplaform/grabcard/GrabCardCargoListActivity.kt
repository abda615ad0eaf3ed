/*
 * Hosts a grab-card page that switches between a cargo list, an upload form and an empty state by
 * swapping one fragment in its container. initViews passes the launch intent to the presenter, and
 * this activity implements the presenter's view interface through showGrabCardPage and
 * updateGrabCardInfo. In the list case it requests data first and shows a list fragment only if
 * the response carries grab-card info. The navigation helpers relaunch this same activity with an
 * upload flag, and an EventBus subscription closes the page when a success event arrives.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup

import com.mb.lib.network.core.CommonConfig
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.fragment.GrabCardEmptyFragment
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.fragment.GrabCardUploadFragment
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.fragment.GrabCargoCardListFragment
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardCargoListRep
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.presenter.GrabCardPagePresenter
import com.lorvonix.biz.cargomatch.common.base.BaseCargoMatchActivity
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import retrofit2.Retrofit

class GrabCardCargoListActivity : BaseCargoMatchActivity(),
        GrabCardPagePresenter.IGrabCardView {
    lateinit var container: ViewGroup
    var edit = 1
    /**
     * It is created at construction with this activity as its view, so it exists before initViews
     * passes it the intent.
     */
    var grabCardPresenter = GrabCardPagePresenter(this)

    companion object Instance {
        const val TAG = "GrabCardCargoListActivity"
        const val PAGE_NAME: String = "rights_card_cargolist"
        const val LIST_PAGE = 1
        const val UPLOAD_PAGE = 2
        const val EMPTY_PAGE = 3
        const val INTENT_EXTRA_UPLOAD = "upload"
        const val INTENT_EXTRA_EDIT = "edit"
        const val GRAB_CARD_STATE_NORMAL: Int = 1
        const val GRAB_CARD_STATE_STOP: Int = 2
        const val GRAB_CARD_STATE_INVALID: Int = 3

        // The uri is ignored, and the intent carries no extras.
        fun buildIntent(context: Context, uri: Uri): Intent {
            return Intent(context, GrabCardCargoListActivity::class.java)
        }

        // Default network config with the cargo call adapters and converter
        fun getCargoConfig(): CommonConfig {
            val config = CommonConfig.getDefault().newConfig()
            val retrofit = config.retrofitBuilder().build()
            // Only the base URL and the call adapter factories are taken from the default
            // Retrofit. YmmCallAdapterFactory is added ahead of them, and Retrofit checks
            // factories in order, so it gets first pick.
            val builder = Retrofit.Builder().baseUrl(retrofit.baseUrl())
                    .addCallAdapterFactory(YmmCallAdapterFactory())
            for (adapter in retrofit.callAdapterFactories()) {
                builder.addCallAdapterFactory(adapter)
            }
            builder.addConverterFactory(ConverterFactoryUtils.getCargoFactory())
            config.setRetrofitBuilder(builder)
            return config
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_grab_card
    }

    override fun initEvents() {
        // This is paired with the unregister in onDestroy so a destroyed page keeps no EventBus
        // subscription.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        container = findViewById(R.id.container)
        grabCardPresenter.initGrabCardPage(intent)
    }

    override fun showGrabCardPage(page: Int, edit: Int) {
        if (page == LIST_PAGE) {
            grabCardPresenter.requestData()
            return
        }
        // Any page other than UPLOAD_PAGE, including EMPTY_PAGE, shows the empty fragment; edit
        // reaches only the upload fragment.
        val fragment = when (page) {
            UPLOAD_PAGE -> GrabCardUploadFragment.createInstance(this, edit)
            else -> GrabCardEmptyFragment(this)
        }
        // Each page goes into the same container under one tag, so each replace removes the
        // previous page. commitAllowingStateLoss does not throw after state is saved, but the
        // change can then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, TAG)
                .commitAllowingStateLoss()
    }

    override fun getTrackPageName(): String {
        return PAGE_NAME
    }

    override fun updateGrabCardInfo(body: GrabCardCargoListRep?) {
        // A missing body, data or grabCardInfo each leads to the empty page.
        if (body == null || body.data == null || body.data!!.grabCardInfo == null) {
            showGrabCardPage(EMPTY_PAGE, 0)
            return
        }
        val curFragment = GrabCargoCardListFragment(this, body.data!!)
        supportFragmentManager.beginTransaction().replace(R.id.container, curFragment, TAG)
                .commitAllowingStateLoss()
    }

    /**
     * Opens a new instance on top of this one with upload set to true. The edit extra is written
     * only when edit is 1.
     */
    fun openGrabUploadPage(edit: Int) {
        val intent = Intent(this, GrabCardCargoListActivity::class.java)
        intent.putExtra(INTENT_EXTRA_UPLOAD, true)
        if (edit == 1) {
            intent.putExtra(INTENT_EXTRA_EDIT, edit)
        }
        startActivity(intent)
    }

    /**
     * Unlike openGrabUploadPage, this finishes the current instance, so the new list page replaces
     * it.
     */
    fun openGrabCardCargoList() {
        val intent = Intent(this, GrabCardCargoListActivity::class.java)
        intent.putExtra(INTENT_EXTRA_UPLOAD, false)
        startActivity(intent)
        finish()
    }

    @Subscribe
    fun onSubscribe(msg: JSONObject) {
        // Closes this page when a JSONObject event with this eventName is posted.
        if (msg.get("eventName") == "AppSentGrabFeedSuccessNotification") {
            finish()
        }
    }

}
