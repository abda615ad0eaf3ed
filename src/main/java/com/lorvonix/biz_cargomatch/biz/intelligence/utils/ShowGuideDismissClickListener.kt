/*
 * Dismisses the shared guide on click, without setting the skip flag.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.view.View

internal object ShowGuideDismissClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ShowGuideHelper.mGuideHelper.dismiss()
    }
}
