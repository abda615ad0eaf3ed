// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout item_new_user (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the view it is read from.
package kotlinx.android.synthetic.main.item_new_user.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R

val View.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)

val View.ivClose: ImageView
    get() = findViewById(R.id.ivClose)
