/*
 * Hosts one screen at a time in its container: a cargo list fragment, an upload fragment or an
 * empty fragment. initViews passes the launch intent to GrabCardPagePresenter, which calls back
 * through IGrabCardView into showGrabCardPage or updateGrabCardInfo. Choosing the list page only
 * triggers requestData. The list fragment is placed only when updateGrabCardInfo receives data
 * with a non-null grabCardInfo. Moving between screens starts a new instance of this activity with
 * upload and edit extras. An EventBus subscription, registered in initEvents and removed in
 * onDestroy, closes every registered instance when a matching notification arrives.
 */
package com.mb.cargomatch.biz.search.grabcargocard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.grabcargocard.fragment.GrabCardEmptyFragment
import com.mb.cargomatch.biz.search.grabcargocard.fragment.GrabCardUploadFragment
import com.mb.cargomatch.biz.search.grabcargocard.fragment.GrabCargoCardListFragment
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardCargoListRep
import com.mb.cargomatch.biz.search.grabcargocard.presenter.GrabCardPagePresenter
import com.mb.cargomatch.common.base.ui.BaseCargoMatchActivity
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper
import com.mb.lib.network.core.CommonConfig
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import retrofit2.Retrofit

class GrabCardCargoListActivity : BaseCargoMatchActivity(), GrabCardPagePresenter.IGrabCardView {
    companion object Instance {
        /**
         * Page codes for showGrabCardPage. Any value other than LIST_PAGE or UPLOAD_PAGE ends on
         * the empty page.
         */
        const val EMPTY_PAGE = 3
        const val LIST_PAGE = 1
        const val UPLOAD_PAGE = 2
        const val PAGE_NAME = "rights_card_cargolist"
        const val INTENT_EXTRA_UPLOAD = "upload"
        const val INTENT_EXTRA_EDIT = "edit"

        const val GRAB_CARD_STATE_NORMAL = 1  //专享卡生效中

        const val GRAB_CARD_STATE_STOP = 2  //专享卡提出

        const val GRAB_CARD_STATE_INVALID = 3  //专享卡失效中

        const val TAG = "GrabCardCargoListActivity"

        fun buildIntent(context: Context, uri: Uri): Intent {
            return Intent(context, GrabCardCargoListActivity::class.java)
        }

        /**
         * Builds a network config whose Retrofit keeps the original base URL and gets the cargo
         * converter factory. It also puts one extra call adapter factory ahead of the original
         * ones. Retrofit asks adapter factories in order, so the factory added first gets the
         * first chance at each return type.
         */
        fun getCargoConfig(): CommonConfig {
            val config = CommonConfig.getDefault().newConfig()
            val origRetrofitBuilder = config.retrofitBuilder()
            // The original Retrofit is built only to read its base URL and call adapter factories.
            // Its converter factories are not carried over.
            val origRetrofit = origRetrofitBuilder.build()
            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(origRetrofit.baseUrl())
                .addCallAdapterFactory(YmmCallAdapterFactory())
            for (factory in origRetrofit.callAdapterFactories()) {
                retrofitBuilder.addCallAdapterFactory(factory)
            }
            retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory())
            config.setRetrofitBuilder(retrofitBuilder)
            return config
        }
    }

    /**
     * Constructed along with the activity and given this view, so it already exists when initViews
     * calls it.
     */
    var grabCardPresenter: GrabCardPagePresenter = GrabCardPagePresenter(this)
    var edit: Int = 1
    lateinit var container: ViewGroup

    override fun getLayoutId() = R.layout.activity_grab_card

    override fun initEvents() {
        // Paired with unregister in onDestroy. Without that call the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().register(this@GrabCardCargoListActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@GrabCardCargoListActivity)
    }

    override fun initViews() {
        container = findViewById(R.id.container)
        // Presenter callbacks run showGrabCardPage or updateGrabCardInfo, and both need container
        // to be set already.
        grabCardPresenter.initGrabCardPage(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OnlineMonitorHelper.monitorDropedBusiness(TAG)
    }

    override fun getTrackPageName() = PAGE_NAME

    override fun showGrabCardPage(page: Int, edit: Int) {
        // LIST_PAGE returns early and places no fragment here. The list fragment is added only in
        // updateGrabCardInfo.
        val fragment = when (page) {
            LIST_PAGE -> {
                grabCardPresenter.requestData()
                return
            }
            UPLOAD_PAGE -> GrabCardUploadFragment.createInstance(this, edit)
            EMPTY_PAGE -> GrabCardEmptyFragment(this)
            else -> {
                GrabCardEmptyFragment(this)
            }
        }

        // replace removes any fragment already in the container. commitAllowingStateLoss lets this
        // run even after state has been saved, but the change may then be lost if the activity is
        // restored.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, TAG)
            .commitAllowingStateLoss()
    }

    override fun updateGrabCardInfo(info: GrabCardCargoListRep?) {
        // A null response, null data or null grabCardInfo all lead to the empty page instead of
        // the list.
        if (info != null && info.data != null && info.data.grabCardInfo != null) {
            val fragment = GrabCargoCardListFragment(this, info.data)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment, TAG)
                .commitAllowingStateLoss()
        } else {
            showGrabCardPage(EMPTY_PAGE, 0)
        }
    }

    public fun openGrabUploadPage(edit: Int) {
        val intent = Intent(this, GrabCardCargoListActivity::class.java)
        intent.putExtra(INTENT_EXTRA_UPLOAD, true)
        // Only edit == 1 is forwarded. For other values the extra is absent, and whatever reads it
        // falls back to its own default.
        if (edit == 1) {
            intent.putExtra(INTENT_EXTRA_EDIT, edit)
        }

        startActivity(intent)
    }

    /**
     * Opens a fresh instance with upload set to false, then finishes this one, so the screen is
     * replaced rather than stacked.
     */
    public fun openGrabCardCargoList() {
        val intent = Intent(this, GrabCardCargoListActivity::class.java)
        intent.putExtra(INTENT_EXTRA_UPLOAD, false)
        startActivity(intent)
        finish()
    }

    @Subscribe
    fun onSubscribe(msg: JSONObject) {
        // The == comparison uses equals on the returned value, so only a String equal to that
        // exact name matches.
        val eventName = msg["eventName"]
        if (eventName == "AppSentGrabFeedSuccessNotification") {
            // Each registered instance gets this event, so every stacked copy of this activity
            // closes.
            finish()
        }
    }
}
