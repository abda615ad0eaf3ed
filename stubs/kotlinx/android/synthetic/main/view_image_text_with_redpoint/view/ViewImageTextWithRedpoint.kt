// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout view_image_text_with_redpoint (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the view it is read from.
package kotlinx.android.synthetic.main.view_image_text_with_redpoint.view

import android.view.View
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R
import com.mb.cargomatch.biz.recommend.recommendpage.customview.ImageTextView

val View.icon_text: ImageTextView
    get() = findViewById(R.id.icon_text)

val View.red_number: TextView
    get() = findViewById(R.id.red_number)

val View.red_point: View
    get() = findViewById(R.id.red_point)
