// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout cc_layout_push_cargo_title (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the view it is read from.
package kotlinx.android.synthetic.main.cc_layout_push_cargo_title.view

import android.view.View
import com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder.CCPushCargoTitleItemView
import com.lorvonix.biz.cargo.impl.R

val View.item_view1: CCPushCargoTitleItemView
    get() = findViewById(R.id.item_view1)

val View.item_view2: CCPushCargoTitleItemView
    get() = findViewById(R.id.item_view2)
