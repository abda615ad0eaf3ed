/*
 * Builds a RecyclerView of cargo items for a scene, and sends later exposure-report requests to
 * the generator that built the most recent list. getList picks a generator by scene, stores it in
 * the shared lastGenerator, and returns its list. reportExposureTrack forwards to that stored
 * generator, so it only has an effect after getList. GeneralListGenerator, the fallback, attaches
 * an item reporter to a CargoListAdapter. That reporter collects exposures when the window loses
 * focus, or when asked through reportExposureTrack.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.list

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.freecommission.FreeCommissionFeedbackListGenerator
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.freecommission.FreeCommissionPushListGenerator
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.sameshipper.SameShipperListGenerator
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter

object ListGeneratorFactory {
    // the generator of the last list built, whose exposures reportExposureTrack sends
    private var lastGenerator: IListGenerator? = null

    fun getList(context: Context, scene: String, pageName: String): RecyclerView {
        // The generator is stored before its list is built, and each call replaces the previous
        // one. After building two lists, only the second one's exposures can be reported through
        // this object.
        return getListGenerator(scene).also { lastGenerator = it }.getList(context, pageName)
    }

    fun reportExposureTrack() {
        // Does nothing if getList has never been called.
        lastGenerator?.reportExposureTrack()
    }

    /**
     * Matching is by exact string, and every call creates a new generator.
     */
    private fun getListGenerator(scene: String): IListGenerator {
        return when (scene) {
            //同货主推荐
            "sameShipperRecommend" -> SameShipperListGenerator()

            //高返费-反馈列表页
            "commissionHighFeedbackList" -> FreeCommissionFeedbackListGenerator()

            //高返费-push列表页
            "freeCommissionPushList" -> FreeCommissionPushListGenerator()

            else -> {
                // Any other scene gets the general list with its default region "cargoList".
                GeneralListGenerator()
            }
        }
    }


    /**
     * 普通通用列表生成器
     */
    open class GeneralListGenerator(var region: String = "cargoList") : IListGenerator {
        /**
         * Null until getList runs, so reportExposureTrack does nothing before then. A second
         * getList on the same generator replaces it with the newer list's reporter.
         */
        protected var reporter: ListItemReporterImpl? = null

        override fun reportExposureTrack() {
            reporter?.collect()
        }

        override fun getScene(): String {
            // Returns "cargoList" whatever region was passed to the constructor.
            return "cargoList"
        }

        override fun getList(context: Context, pageName: String): RecyclerView {
            val recyclerView = RecyclerView(context)
            val listAdapter = CargoListAdapter(pageName, "")
            // The reporter takes its page name and region from this call and this generator, and
            // gives no adapter or presenter of its own.
            val listItemReporter = object : ListItemReporterImpl() {
                override fun getReportPageName(): String {
                    return pageName
                }

                override fun getRegionName(): String {
                    return region
                }

                override fun getListAdapter(): RecyclerViewAdapter<ListElement>? {
                    return null
                }

                override fun getPresenter(): BaseListContract.Presenter? {
                    return null
                }

            }
            listAdapter.setItemReporter(listItemReporter)
            reporter = listItemReporter
            // Collects exposures when the window loses focus, for example when another window
            // comes to the front.
            val focusListener = object :
                ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (!hasFocus) {
                        listItemReporter.collect()
                    }

                }

            }
            // The focus listener is added to the view tree observer only while the list is
            // attached, and removed on detach, so a detached list stops collecting on focus
            // changes.
            recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
                }
            })
            recyclerView.adapter = listAdapter
            // A LinearLayoutManager with no orientation argument lays items out vertically.
            recyclerView.layoutManager = LinearLayoutManager(context)

            return recyclerView
        }
    }

}
