/*
 * Stand-in for the host app's cargo API: the RN cargo-detail manager that the plug-in hands the
 * host.
 */
package com.lorvonix.biz.cargo.api.view;

import android.view.View;

public interface IRNCargoDetailManager {
    /** The host's RN cargo detail with the plug-in's recommended cargo below it. */
    View addDetailContent(View rnView);

    void setHeight(int height);

    void setExtraInfo(String key, Object value);

    void initRecommendCargo(String mainCargoId);
}
