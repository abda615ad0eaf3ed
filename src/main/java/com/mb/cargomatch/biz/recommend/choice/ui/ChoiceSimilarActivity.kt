/*
 * Shows a page of similar cargo in two stages: a main fragment first, then a cargo list fragment
 * once the main fragment reports a response. buildIntent copies five query parameters into String
 * extras. initEvents parses those extras into the cargo-id and source fields that the public
 * getters expose. The source value chooses between two tracking page names and decides whether the
 * view with id line is shown or hidden.
 */
package com.mb.cargomatch.biz.recommend.choice.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.choice.ui.similar.ChoiceCargoListFragment
import com.mb.cargomatch.biz.recommend.choice.ui.similar.ChoiceMainFragment
import com.mb.cargomatch.common.base.ui.BaseCargoMatchActivity
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.lib.tracker.service.pub.IContainer

class ChoiceSimilarActivity : BaseCargoMatchActivity(), IContainer {
    /**
     * Stays 0L until initEvents parses the cargoId extra.
     */
    private var mCargoId: Long = 0L
    /**
     * Stays null until initEvents runs. After that it holds 0 when no source was given.
     */
    private var mSource: Int? = null
    private var mMainCargoId: Long? = null
    private var mSimilarCargoId: Long? = null

    companion object {
        fun buildIntent(mContext: Context, uri: Uri): Intent {
            val intent = Intent(mContext, ChoiceSimilarActivity::class.java)
            // This matches ChoiceListActivity.buildIntent: the URI is re-parsed from its string
            // form, and each parameter is stored as a String extra, or null if absent.
            val urlDecode = uri.toString()
            intent.putExtra("title", Uri.parse(urlDecode).getQueryParameter("title"))
            intent.putExtra("cargoId", Uri.parse(urlDecode).getQueryParameter("cargoId"))
            intent.putExtra("source", Uri.parse(urlDecode).getQueryParameter("source"))
            intent.putExtra("mainCargoId", Uri.parse(urlDecode).getQueryParameter("mainCargoId"))
            intent.putExtra(
                "similarCargoId",
                Uri.parse(urlDecode).getQueryParameter("similarCargoId")
            )
            return intent
        }
    }

    private var mMainFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_similar
    }

    override fun initViews() {
        // The title is passed through as read, so it is null when the URI had no title parameter.
        findViewById<CargoCommonTitleBar>(R.id.choice_titlebar).setTitle(
            intent.getStringExtra(
                "title"
            )
        )
        findViewById<CargoCommonTitleBar?>(R.id.choice_titlebar)?.setLeftBackListener { onBackPressed() }
        mMainFragment = ChoiceMainFragment().apply {
            // Each call to onGetResponse adds a new ChoiceCargoListFragment into the second
            // container. Repeated calls stack further instances.
            onResponseCallBack = object : ChoiceMainFragment.OnResponseCallBack {
                override fun onGetResponse() {
                    supportFragmentManager.beginTransaction().add(
                        R.id.fragment_similar_container,
                        ChoiceCargoListFragment()
                    ).commitAllowingStateLoss()
                }
            }
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, mMainFragment ?: ChoiceMainFragment()).commit()
    }

    /**
     * A source of 1 selects the first name. Any other value, including 0 or null, selects the
     * second.
     */
    override fun getTrackPageName(): String {
        return if (mSource == 1) {
            "similar_goods_second_cargolist"
        } else {
            "trucora_listen_MBchoice_similarcargo_list"
        }
    }

    override fun initEvents() {
        // The extra is parsed twice: once to test for presence and once to keep the value. For
        // example, "42" gives 42L, and an absent extra gives 0L.
        mCargoId = if (intent.getStringExtra("cargoId")
                ?.toLong() != null
        ) intent?.getStringExtra("cargoId")?.toLong() ?: 0L else {
            0L
        }
        // An absent source becomes 0 and "1" becomes 1. A present but non-numeric value throws
        // NumberFormatException.
        mSource =
            if (intent.getStringExtra("source") != null) intent?.getStringExtra("source")
                ?.toInt() else {
                0
            }
        // An absent id becomes 0L, so after initEvents this field and mSimilarCargoId are never
        // null.
        mMainCargoId =
            if (intent.getStringExtra("mainCargoId")
                    ?.toLong() != null
            ) intent?.getStringExtra("mainCargoId")?.toLong() else {
                0L
            }
        mSimilarCargoId =
            if (intent.getStringExtra("similarCargoId")
                    ?.toLong() != null
            ) intent?.getStringExtra("similarCargoId")?.toLong() else {
                0L
            }
        // The divider is shown only for source 1 and hidden for every other value.
        if (mSource == 1) {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.line).visibility = View.GONE
        }
    }

    /**
     * Uses the same source-to-name mapping as getTrackPageName, so tracking and content names
     * always match.
     */
    override fun getContentPageName(): String {
        return if (mSource == 1) {
            "similar_goods_second_cargolist"
        } else {
            "trucora_listen_MBchoice_similarcargo_list"
        }
    }


    /**
     * These getters return the values parsed in initEvents. Called earlier, they give 0L for the
     * cargo id and null for the other three.
     */
    fun getCargoId(): Long {
        return mCargoId
    }

    fun getSource(): Int? {
        return mSource
    }

    fun getMainCargoId(): Long? {
        return mMainCargoId
    }

    fun getSimilarCargoId(): Long? {
        return mSimilarCargoId
    }


}
