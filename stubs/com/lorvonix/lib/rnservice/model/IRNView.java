package com.lorvonix.lib.rnservice.model;

import android.os.Bundle;

/** Stand-in for the RN service's embeddable view, which loads one RN page. */
public interface IRNView {
    void load(String bundleName, String moduleName, Bundle params);
}
