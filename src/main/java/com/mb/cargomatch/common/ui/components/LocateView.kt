/*
 * Shows an image, title and button for a TopBanner of type 5 and hides itself for anything else.
 * The button sends the user to the settings screen through MbPermission. When the user comes back,
 * the view hides itself if checkWithOutRequest accepts the coarse and fine location permissions.
 * Exposure and tap events under "distance_entrance" are sent only after setPageName has supplied a
 * page name.
 */
package com.mb.cargomatch.common.ui.components

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.permission.MbPermission
import com.lorvonix.lib.permission.SettingListener

class LocateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pageName: String? = null
    private var ivLocate: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvAction: TextView? = null
    private var mData: CargoesWithRecommendsResponse.TopBanner? = null

    init {
        LinearLayout.inflate(context, R.layout.layout_locate_view, this)
        initView()
    }

    fun initView(){
        ivLocate = findViewById(R.id.iv_locate)
        tvTitle = findViewById(R.id.tv_title)
        tvAction = findViewById(R.id.tv_action)
        tvAction?.setOnClickListener {
            // The tap event below sits outside onBack, so it is sent as soon as the button is
            // pressed, whatever the user then does in settings.
            MbPermission.goToSettings(context, object : SettingListener {
                override fun onBack() {
                    // 返回界面后回调
                    if (MbPermission.checkWithOutRequest(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                        // Once hidden here, the view becomes visible again only through a later
                        // setData call with type 5.
                        visibility = View.GONE
                    }
                }
            })
            pageName?.let {
                CMModuleHelper.getTracker().tap(it,"distance_entrance").region("Resource").track()
            }
        }
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setData(data: CargoesWithRecommendsResponse.TopBanner?) {
        // The comparison with 5 rules out null, so data is smart-cast to non-null inside this
        // branch. No text check is made, so a banner with an empty title is still shown.
        if (data?.type == 5) {
            mData = data
            data.bannerInfo?.title?.let {
                tvTitle?.text = it
            }
            mData?.bannerInfo?.buttonText?.let {
                tvAction?.text = it
            }
            // A null imageUrl skips loading, so ivLocate keeps whatever it already shows.
            data.bannerInfo?.imageUrl?.let {
                ImageLoader.with(context).load(it).into(ivLocate)
            }
            this.visibility = VISIBLE
            pageName?.let {
                CMModuleHelper.getTracker().exposure(it,"distance_entrance").region("Resource").track()
            }
        }else{
            this.visibility = GONE
        }
    }
}
