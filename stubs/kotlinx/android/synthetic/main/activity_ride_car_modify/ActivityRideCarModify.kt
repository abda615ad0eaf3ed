// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout activity_ride_car_modify (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the activity it is read from.
package kotlinx.android.synthetic.main.activity_ride_car_modify

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.biz.ride.widget.ChoosePlaceView
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar

val Activity.ride_modify_title: CargoCommonTitleBar
    get() = findViewById(R.id.ride_modify_title)

val Activity.modify_push_tip_txt: TextView
    get() = findViewById(R.id.modify_push_tip_txt)

val Activity.modify_push_tip_content: TextView
    get() = findViewById(R.id.modify_push_tip_content)

val Activity.modify_push_tip_img: ImageView
    get() = findViewById(R.id.modify_push_tip_img)

val Activity.choose_start_city: ChoosePlaceView
    get() = findViewById(R.id.choose_start_city)

val Activity.choose_end_city: ChoosePlaceView
    get() = findViewById(R.id.choose_end_city)

val Activity.et_weight: EditText
    get() = findViewById(R.id.et_weight)

val Activity.et_volume: EditText
    get() = findViewById(R.id.et_volume)

val Activity.modify_switch_push: Switch
    get() = findViewById(R.id.modify_switch_push)

val Activity.ride_find: TextView
    get() = findViewById(R.id.ride_find)

val Activity.ride_modify_switch_city: TextView
    get() = findViewById(R.id.ride_modify_switch_city)

val Activity.modify_layout: RelativeLayout
    get() = findViewById(R.id.modify_layout)
