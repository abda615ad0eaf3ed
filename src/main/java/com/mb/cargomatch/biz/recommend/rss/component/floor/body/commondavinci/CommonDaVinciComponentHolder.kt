/*
 * Renders a list item whose view is chosen at runtime by the template key inside the component's
 * renderStyle JSON. setData first logs an exposure for two marquee templates. It then either asks
 * DavinciService to load a new view asynchronously or, when the template matches the one already
 * mounted, only updates the existing view model. mTemplate and mViewModel persist across rebinds
 * of this holder and are written only by a successful load callback. That callback also swaps the
 * loaded view into the item's root layout.
 */
package com.mb.cargomatch.biz.recommend.rss.component.floor.body.commondavinci

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.componentcore.ApiManager
import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.engine.IViewModel
import io.manbang.davinci.service.load.DavinciLoadCallback
import io.manbang.davinci.service.load.ILoadResult

class CommonDaVinciComponentHolder(parent: ViewGroup) :
    RecyclerViewHolder<CommonDaVinciComponent>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rss_davinci, parent, false)
    ) {

    /**
     * Set on every setData; getData throws if called before the first bind, as the property is
     * lateinit.
     */
    private lateinit var data: CommonDaVinciComponent
    /**
     * Template of the view currently mounted; a rebind with the same template skips the reload.
     */
    private var mTemplate: String? = null
    private var mViewModel: IViewModel? = null

    override fun setData(data: CommonDaVinciComponent) {
        this.data = data
        data.data?.let { d ->
            d.renderStyle?.let {
                // asJsonObject requires renderStyle to be a JSON object; Gson throws for other
                // element kinds.
                val template: String? = it.asJsonObject?.get("template")?.asString
                if (TextUtils.equals("cargo_rss_marquee_view_new", template) || (TextUtils.equals(
                        "cargo_rss_no_countdown_marquee_view",
                        template
                    ))
                ) {
                    CMModuleHelper.getTracker()
                        .exposure("recommend_subscribe", "exposure_control_prompt")
                        .region("Resource")
                        .param("control_id", it.asJsonObject?.get("tagId")?.asString)
                        .track()
                }
                // A null template falls to the else branch, which updates any previously loaded
                // view model with the new data.
                if (template != null && template != mTemplate) {
                    //template eg: cargo_rss_recommend_header/navigation_view
                    val tmp = template.split("/")
                    // Split example: "header/navigation_view" gives ["header", "navigation_view"];
                    // a name with no slash, such as the marquee templates above, yields one part
                    // and returns with the view unchanged.
                    if (tmp.size < 2) return

                    // Only the first two segments are used; the whole renderStyle goes to the
                    // loader as a JSON string, and nothing loads if getImpl returns null.
                    ApiManager.getImpl(DavinciService::class.java)?.loadAsyncView(
                        itemView.context, tmp[0], tmp[1],
                        it.toString(), object : DavinciLoadCallback {
                            override fun onLoadResult(result: ILoadResult) {
                                // On failure nothing is cached, so the next setData with this
                                // template tries the load again.
                                if (!result.isSuccess) return
                                mTemplate = template
                                mViewModel = result.viewModel
                                // The new view model receives the same renderStyle that triggered
                                // this load.
                                mViewModel?.update(it.asJsonObject)
                                (itemView as FrameLayout).also { layout ->

                                    layout.removeAllViews()
                                    // Clearing first keeps a single template view mounted; the
                                    // cast above requires the item_rss_davinci root to be a
                                    // FrameLayout.
                                    layout.addView(result.view)
                                }
                            }
                        }
                    )
                } else {
                    // Same template as mounted: new data is applied in place with no reload.
                    mViewModel?.update(it.asJsonObject)
                }
            }
        }
    }

    override fun getData() = data
}
