package com.lorvonix.lib.rnservice.model;

import java.util.List;

/** Stand-in for the RN service's union dialog key: its data URL and the pages that it shows on. */
public interface IDialogUnRegistryInfo {
    String url();

    List<String> supportPages();
}
