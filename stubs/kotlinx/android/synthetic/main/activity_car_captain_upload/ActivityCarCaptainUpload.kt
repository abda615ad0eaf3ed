// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout activity_car_captain_upload (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the activity it is read from.
package kotlinx.android.synthetic.main.activity_car_captain_upload

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.EmptyDistanceSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar

val Activity.cct_titlebar: CargoCommonTitleBar
    get() = findViewById(R.id.cct_titlebar)

val Activity.ll_close_time_container: LinearLayout
    get() = findViewById(R.id.ll_close_time_container)

val Activity.container_loading_area: LinearLayout
    get() = findViewById(R.id.container_loading_area)

val Activity.container_unloading_area: LinearLayout
    get() = findViewById(R.id.container_unloading_area)

val Activity.tv_submit: TextView
    get() = findViewById(R.id.tv_submit)

val Activity.et_volume: EditText
    get() = findViewById(R.id.et_volume)

val Activity.et_weight: EditText
    get() = findViewById(R.id.et_weight)

val Activity.sv_empty_distance: EmptyDistanceSelectView
    get() = findViewById(R.id.sv_empty_distance)

val Activity.sv_cargo_type: CargoTypeSelectView
    get() = findViewById(R.id.sv_cargo_type)

val Activity.sv_load_time: LoadTimeSelectView
    get() = findViewById(R.id.sv_load_time)

val Activity.sv_load_limit: CommonSelectView
    get() = findViewById(R.id.sv_load_limit)

val Activity.sv_use_car_type: UseCarTypeSelectView
    get() = findViewById(R.id.sv_use_car_type)

val Activity.tv_close_time: TextView
    get() = findViewById(R.id.tv_close_time)

val Activity.tv_red_round: View
    get() = findViewById(R.id.tv_red_round)

val Activity.text_loading_city: TextView
    get() = findViewById(R.id.text_loading_city)

val Activity.text_unloading_city: TextView
    get() = findViewById(R.id.text_unloading_city)
