// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout fragment_pushmessage_v2 (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the fragment it is read from.
package kotlinx.android.synthetic.main.fragment_pushmessage_v2

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lorvonix.biz.cargo.impl.R

val Fragment.listener_tab: LinearLayout
    get() = requireView().findViewById(R.id.listener_tab)
