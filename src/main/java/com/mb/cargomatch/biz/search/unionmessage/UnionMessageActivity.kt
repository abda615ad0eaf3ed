/*
 * Builds the message page in code: a RelativeLayout root holds the fragment container and a
 * back-to-top button that stays hidden until shown. One push list fragment fills the container.
 * After recreation, the restored fragment is reused rather than added again, and it always gets a
 * fresh presenter. Through refreshLists and the back-to-top button, outside code can refresh that
 * fragment.
 */
package com.mb.cargomatch.biz.search.unionmessage

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushListFragment
import com.mb.cargomatch.common.constant.ListPageNameConstant

/**
 * The message page: all pushed cargoes in one list, with a back-to-top button. Its root
 * (pushMessageRoot) also hosts the lists' drainage bars.
 */
class UnionMessageActivity : FragmentActivity() {

    /**
     * Starts GONE. Outside code may read it to show the button, but only this class sets it.
     */
    var backTopView: View? = null
        private set
    private var listFragment: UnionMessagePushListFragment? = null
    private var containerId: Int = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = RelativeLayout(this)
        root.id = R.id.pushMessageRoot
        val container = FrameLayout(this)
        // The saved id is reused so the fragment restored by the FragmentManager, which lives
        // under that id, can be found below. On a first start a new id is generated.
        container.id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        containerId = container.id
        root.addView(container, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        val backTop = TextView(this).apply {
            text = "回到顶部"
            gravity = Gravity.CENTER
            visibility = View.GONE
            // The tap refreshes the list through the fragment, and does nothing before the
            // fragment is set.
            setOnClickListener { listFragment?.refreshList() }
        }
        root.addView(backTop, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, CMUtil.dip2px(36f)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomMargin = CMUtil.dip2px(24f)
        })
        backTopView = backTop
        setContentView(root)

        // Null on a first start, or if the container held some other fragment.
        val restored = supportFragmentManager.findFragmentById(container.id) as? UnionMessagePushListFragment
        val fragment = restored ?: UnionMessagePushListFragment.newInstance(
            UnionMessagePushListFragment.PAGE_TYPE_ALL, ListPageNameConstant.PUSH_MESSAGE_PAGE
        )
        // Set on every create, because a restored fragment is a new instance that does not carry
        // this field over.
        fragment.pushMessagePresenter = UnionMessagePresenter(this)
        listFragment = fragment
        // Adding only when nothing was restored keeps two list fragments from stacking in the
        // container.
        if (restored == null) {
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so the next onCreate rebuilds the container with the same id.
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private companion object {
        const val KEY_CONTAINER_ID = "union_message_container_id"
    }

    /** After the broadcast was switched on, the list is asked for again. */
    fun refreshLists() {
        listFragment?.refreshList()
    }
}
