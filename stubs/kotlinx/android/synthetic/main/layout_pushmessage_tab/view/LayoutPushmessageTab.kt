// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout layout_pushmessage_tab (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the view it is read from.
package kotlinx.android.synthetic.main.layout_pushmessage_tab.view

import android.view.View
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R

val View.tab_name: TextView
    get() = findViewById(R.id.tab_name)
