// Stands in for the view properties that the kotlin-android-extensions compiler plug-in generated
// from layout view_mark_view (kotlinx.android.synthetic), which current Kotlin no longer has: each
// property finds the layout's view by its id, on the view it is read from.
package kotlinx.android.synthetic.main.view_mark_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lorvonix.biz.cargo.impl.R

val View.ivPicturePoint: ImageView
    get() = findViewById(R.id.ivPicturePoint)

val View.tvNumPoint: TextView
    get() = findViewById(R.id.tvNumPoint)

val View.tvLottiePoint: LottieAnimationView
    get() = findViewById(R.id.tvLottiePoint)
