package com.lorvonix.lib.rnservice.model;

import java.util.Map;

/** Stand-in for the RN service's union dialog: its data URL and request, its RN page, and the check that shows it. */
public interface IDialogRegistryInfo extends IDialogUnRegistryInfo {
    IDataValidator needShow();

    String rnUrl();

    Map<String, Object> requestParams();

    Map<String, Object> logParams();
}
