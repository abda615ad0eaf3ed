/*
 * Shows a two-tab screen: a ViewPager holds two IntelligenceFindGoodsAndCollectionFragment pages,
 * and a RadioGroup mirrors which one is selected. initData takes each page's scene and each tab's
 * title from ConfigHelper.getTabConfig, but only when it returns exactly two entries; otherwise it
 * uses the PageConstants scenes. Swiping checks the matching radio button, and checking a radio
 * button moves the pager and sends a tap event. Both paths end in setRadioStyle, which also sets
 * the pager's current item. onResume and onPause set and clear a flag on NewIntelligencePush while
 * the screen is in front.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.mb.framework.MBModule
import com.lorvonix.biz.cargo.impl.common.detail.base.BaseActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil
import com.lorvonix.lib.tracker.service.pub.IPVTrack
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

class IntelligenceFindGoodsAndCollectionActivity : BaseActivity() , IPVTrack {
    private var mBackArrow: ImageView? = null
    private var mRadioGroup: RadioGroup? = null
    private var mFragmentContainer: ViewPager? = null
    private var mRadioButtonLeft : RadioButton? = null
    private var mRadioButtonRight : RadioButton? = null
    private var mViewPagerAdapter: IntelligenceViewPagerAdapter? = null
    private var mFragmentList: MutableList<IntelligenceFindGoodsAndCollectionFragment> = ArrayList()

    companion object {
        val PAGE_NAME = "trucora_listen_like_cargolist"
        val PAGE_URL = "ymm://cargomatch/intelligence-findgoods-and-collection"
        var isCurrentShow = false
        // Copies only the sceneName query parameter into the extras. If the uri lacks it, the
        // extra is null and setRadioTitle falls back to SCENE_NAME_COLLECTION.
        fun buildIntent(mContext: Context, uri: Uri): Intent {
            val intent = Intent(mContext, IntelligenceFindGoodsAndCollectionActivity::class.java)
            intent.putExtra("sceneName", uri.getQueryParameter("sceneName"));
            return intent
        }
    }

    override fun getLayoutId() = R.layout.activity_intelligence_findgoods_and_collection

    override fun initView(contentView: View?) {
        super.initView(contentView)
        mBackArrow = contentView?.findViewById(R.id.back_arrow)
        mRadioGroup = contentView?.findViewById(R.id.radio_group)
        mFragmentContainer = contentView?.findViewById(R.id.fragment_container)
        mRadioButtonLeft = contentView?.findViewById(R.id.radio_like)
        mRadioButtonRight = contentView?.findViewById(R.id.radio_history)
    }

    override fun initData() {
        super.initData()
        val tabList = ConfigHelper.getTabConfig()
        // The fallback is taken when the config is null, empty or does not have exactly two
        // entries. For example, three configured tabs still give the two default scenes.
        if (CollectionUtil.isEmpty(tabList) || tabList?.size ?: 0 != 2){
            mFragmentList.add( IntelligenceFindGoodsAndCollectionFragment(this,this, PageConstants.SCENE_NAME_FIND_GOOGS))
            mFragmentList.add( IntelligenceFindGoodsAndCollectionFragment(this,this, PageConstants.SCENE_NAME_COLLECTION))
        }else{
            // Each configured tab whose tabScene is null falls back to its default scene
            // separately.
            mFragmentList.add( IntelligenceFindGoodsAndCollectionFragment(this,this,tabList?.get(0)?.tabScene ?:PageConstants.SCENE_NAME_FIND_GOOGS))
            mFragmentList.add( IntelligenceFindGoodsAndCollectionFragment(this,this,tabList?.get(1)?.tabScene ?:PageConstants.SCENE_NAME_COLLECTION))
        }
        mViewPagerAdapter = IntelligenceViewPagerAdapter(supportFragmentManager, mFragmentList)
        mFragmentContainer?.adapter = mViewPagerAdapter

        mFragmentContainer?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // RadioGroup.check calls the checked-change listener only when the checked id
                // actually changes. A swipe from page 0 to 1 therefore also moves the pager,
                // restyles the tabs and logs a tab tap.
                mRadioGroup?.check(if (position == 0) R.id.radio_like else R.id.radio_history)
                setRadioStyle(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // This runs after the page listener is added but before the radio listener. An initial
        // move to page 1 thus checks radio_history without sending a tap event.
        setRadioTitle(tabList)

        mRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            val tabTitle: String?
            when (checkedId) {
                R.id.radio_like -> {
                    mFragmentContainer?.currentItem = 0
                    // tabTitle is the label currently shown on the button, which may be the
                    // configured tabName.
                    tabTitle = mRadioButtonLeft?.text as String?
                    setRadioStyle(0)
                }
                else -> {
                    mFragmentContainer?.currentItem = 1
                    tabTitle = mRadioButtonRight?.text as String?
                    setRadioStyle(1)
                }
            }
            // The tap event carries the label of the tab that was picked.
            CMModuleHelper.getTracker().tap(PAGE_NAME, "tab_name")
                .param("tab_name", tabTitle)
                .region("navigation").track()
        }
        mBackArrow?.setOnClickListener {
            CMModuleHelper.getTracker().tap(PAGE_NAME, "back").region("navigation").track()
            finish()
        }

    }

    private fun setRadioTitle(tabConfig: List<IntelligenceRecommendConfigIngoResponse.TabItem>?) {
        // Config titles and the initial tab are applied only for exactly two entries with a
        // non-null first item. Otherwise the layout's own titles stay and page 0 remains selected.
        if (tabConfig?.size?:0 == 2 && null != tabConfig?.get(0)){
            mRadioButtonLeft?.text=tabConfig?.get(0)?.tabName
            mRadioButtonRight?.text=tabConfig?.get(1)?.tabName
            // Select the second tab when the requested scene matches it
            val sceneName = intent.getStringExtra("sceneName") ?: PageConstants.SCENE_NAME_COLLECTION
            // Example: if the extra is missing and the second tab's scene equals
            // SCENE_NAME_COLLECTION, position 1 is selected. A null tabScene never equals the
            // extra, so position 0 is used.
            setRadioStyle(if (tabConfig?.get(1)?.tabScene.equals(sceneName)) 1 else 0)
        }
    }

    private fun setRadioStyle(currentPosition: Int) {
        // Setting the same item again does not trigger onPageSelected, so calls coming from the
        // page listener do not loop.
        mFragmentContainer?.currentItem = currentPosition
        when (currentPosition) {
            0 -> {
                // The selected tab gets the orange rounded background with white text, and the
                // other tab becomes transparent with orange text. Any position other than 0 is
                // styled as the right tab.
                mRadioButtonLeft?.setBackgroundResource(R.drawable.bg_color_fa871e_radius_4_left)
                mRadioButtonLeft?.setTextColor(Color.parseColor("#ffffff"))
                mRadioButtonRight?.setBackgroundColor(Color.parseColor("#00ffffff"))
                mRadioButtonRight?.setTextColor(Color.parseColor("#fa871e"))
            }
            else -> {
                mRadioButtonRight?.setBackgroundResource(R.drawable.bg_color_fa871e_radius_4_right)
                mRadioButtonRight?.setTextColor(Color.parseColor("#ffffff"))
                mRadioButtonLeft?.setBackgroundColor(Color.parseColor("#00ffffff"))
                mRadioButtonLeft?.setTextColor(Color.parseColor("#fa871e"))
            }
        }
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo()
    }

    override fun getPageAlias(): String = PAGE_NAME
    override fun onResume() {
        super.onResume()
        // The flag is true only between resume and pause of this screen.
        NewIntelligencePush.IntelligenceRecommendCollectionAndFindGoodsActivityShow = true
    }

    override fun onPause() {
        super.onPause()
        NewIntelligencePush.IntelligenceRecommendCollectionAndFindGoodsActivityShow = false
    }

    override fun finish() {
        super.finish()
        // Listeners are removed once finishing starts, so later page changes no longer drive the
        // radio group.
        mFragmentContainer?.clearOnPageChangeListeners()
    }

}
