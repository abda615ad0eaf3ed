package com.lorvonix.lib.comp_config_api;

import com.lorvonix.lib.comp_config_api.configs.OtherConfig;

/** Stand-in for the host's config component, handed in through ApiManager. */
public interface IConfigApi {
    OtherConfig getOtherConfig();
}
