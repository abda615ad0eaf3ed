// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout view_filtr_usually_use (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the view it is read from.
package kotlinx.android.synthetic.main.view_filtr_usually_use.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.R

val View.tv_hint_label: TextView
    get() = findViewById(R.id.tv_hint_label)

val View.mhrv_list: RecyclerView
    get() = findViewById(R.id.mhrv_list)
