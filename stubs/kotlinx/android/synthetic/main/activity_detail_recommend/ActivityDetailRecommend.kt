// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout activity_detail_recommend (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the activity it is read from.
package kotlinx.android.synthetic.main.activity_detail_recommend

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.ui.loading.LoadingDefaultProgress

val Activity.dialog_layout: RelativeLayout
    get() = findViewById(R.id.dialog_layout)

val Activity.goback: TextView
    get() = findViewById(R.id.goback)

val Activity.title_tv: TextView
    get() = findViewById(R.id.title_tv)

val Activity.subtitle_tv: TextView
    get() = findViewById(R.id.subtitle_tv)

val Activity.view_progressbar: LoadingDefaultProgress
    get() = findViewById(R.id.view_progressbar)
