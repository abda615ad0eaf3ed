// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout activity_new_user_guide (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the activity it is read from.
package kotlinx.android.synthetic.main.activity_new_user_guide

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.fentadex.logistics.common.uis.widgets.FlowLayout
import com.lorvonix.biz.cargo.impl.R

val Activity.tv_skip: TextView
    get() = findViewById(R.id.tv_skip)

val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

val Activity.tv_length_more: TextView
    get() = findViewById(R.id.tv_length_more)

val Activity.tv_confirm_btn: TextView
    get() = findViewById(R.id.tv_confirm_btn)

val Activity.cl_location: ConstraintLayout
    get() = findViewById(R.id.cl_location)

val Activity.route_info_start: FlowLayout
    get() = findViewById(R.id.route_info_start)

val Activity.route_info_end: FlowLayout
    get() = findViewById(R.id.route_info_end)

val Activity.nsv_container: NestedScrollView
    get() = findViewById(R.id.nsv_container)

val Activity.length_info: FlowLayout
    get() = findViewById(R.id.length_info)

val Activity.empty_distance_info: FlowLayout
    get() = findViewById(R.id.empty_distance_info)
