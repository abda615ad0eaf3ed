/*
 * Callback for an advert's exposure state and its key-value details.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.advert;

import java.util.HashMap;

public interface OnAdvertStateChangedListener {
    void onStateChanged(boolean exposure, HashMap<String, String> advertInfo);
}
