/*
 * Displays either a looping GIF from a remote URL or a static drawable, chosen by show. The view
 * subscribes itself to the host lifecycle when it is constructed. Start and stop events then
 * resume and pause the GIF, and destroy unsubscribes it. If no lifecycle can be found for the
 * context, none of this pausing happens.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.loading

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.lorvonix.biz.biz_coldtruck.util.extension.lifecycle
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.loader.ImageLoader

class CCPushCargoLoadingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), LifecycleObserver {

    companion object {
        const val ANIM_URL = "https://cdn.example/static/image/cc/org/cc_org_anim.gif"
    }

    private val mLifecycle: Lifecycle?

    init {
        // May be null, in which case the view is never registered and the lifecycle callbacks
        // never fire.
        mLifecycle = context.lifecycle()
        mLifecycle?.addObserver(this)
    }

    /**
     * Passing true loads the animation, and the default false shows the static closed-state image.
     */
    fun show(anim: Boolean = false) {
        if (anim) {
            ImageLoader.with(context).load(ANIM_URL).into(this)
        } else {
            setImageResource(R.drawable.cc_ic_org_anim_close)
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        (drawable as? GifDrawable)?.start()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        (drawable as? GifDrawable)?.stop()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregistering on destroy stops the lifecycle from keeping a reference to this view.
        mLifecycle?.removeObserver(this)
    }

}
