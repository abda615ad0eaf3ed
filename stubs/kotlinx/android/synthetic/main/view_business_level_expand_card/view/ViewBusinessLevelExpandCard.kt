// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout view_business_level_expand_card (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the view it is read from.
package kotlinx.android.synthetic.main.view_business_level_expand_card.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvonix.biz.cargo.impl.R

val View.btnOpenListen: LottieAnimationView
    get() = findViewById(R.id.btnOpenListen)

val View.rvGrid: RecyclerView
    get() = findViewById(R.id.rvGrid)

val View.ivTtileArrow: ImageView
    get() = findViewById(R.id.ivTtileArrow)

val View.ivTitleLeftIcon: ImageView
    get() = findViewById(R.id.ivTitleLeftIcon)

val View.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)

val View.llTitleContainer: LinearLayout
    get() = findViewById(R.id.llTitleContainer)

val View.expandCardContainer: FrameLayout
    get() = findViewById(R.id.expandCardContainer)

val View.expandContainer: FrameLayout
    get() = findViewById(R.id.expandContainer)

val View.gridContainer: FrameLayout
    get() = findViewById(R.id.gridContainer)
