/*
 * Collects list settings through a chained Builder and wraps them in a ListConfig: a load-more
 * text, an auto-refresh flag, a RecyclerView layout manager and an adapter. Each setter returns
 * the same Builder, so calls chain. build() must come last. It fails unless both the layout
 * manager and the adapter were set. The finished ListConfig holds the Builder itself rather than
 * copies of its values, so later changes to that Builder show through.
 */
package com.lorvonix.biz_cargomatch.common.listdemo.builder

import androidx.recyclerview.widget.RecyclerView

import com.tencent.matrix.trace.core.AppMethodBeat

class ListConfig private constructor() {
    class Builder {
        /**
         * Default text, kept unless setloadMoreTxt replaces it.
         */
        var loadMoreTxt = "暂无更多"
        var needAutoRefresh: Boolean = true
        var layoutManager: RecyclerView.LayoutManager? = null
        var adapter: RecyclerView.Adapter<*>? = null

        fun setloadMoreTxt(loadMoreTxt: String): Builder {
            AppMethodBeat.i(220995)
            this.loadMoreTxt = loadMoreTxt
            AppMethodBeat.o(220995)
            return this
        }

        fun autoRefresh(needAutoRefresh: Boolean): Builder {
            this.needAutoRefresh = needAutoRefresh
            return this
        }

        fun setLayoutManager(manager: RecyclerView.LayoutManager): Builder {
            AppMethodBeat.i(220996)
            layoutManager = manager
            AppMethodBeat.o(220996)
            return this
        }

        fun setAdapter(adapter: RecyclerView.Adapter<*>): Builder {
            AppMethodBeat.i(220997)
            this.adapter = adapter
            AppMethodBeat.o(220997)
            return this
        }

        fun build(): ListConfig {
            AppMethodBeat.i(220998)
            // The layout manager is checked before the adapter, so with neither set the error
            // names the layout manager. The trace exit is recorded before each throw so every
            // enter marker still gets its exit.
            if (layoutManager == null) {
                AppMethodBeat.o(220998)
                throw IllegalArgumentException("layoutmanager should not be null...")
            }
            if (adapter == null) {
                AppMethodBeat.o(220998)
                throw IllegalArgumentException("adapter should not be null...")
            }
            return ListConfig().apply { builer = this@Builder }.apply { AppMethodBeat.o(220998) }
        }
    }

    /**
     * Only build() can create a ListConfig and it always assigns this, since the constructor is
     * private.
     */
    lateinit var builer:ListConfig.Builder
}
