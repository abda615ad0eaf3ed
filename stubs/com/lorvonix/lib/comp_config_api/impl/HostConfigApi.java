package com.lorvonix.lib.comp_config_api.impl;

import com.lorvonix.lib.comp_config_api.IConfigApi;
import com.lorvonix.lib.comp_config_api.configs.OtherConfig;

/** Plain stand-in for the host's config component (the config server is not rebuilt): the default settings. */
public class HostConfigApi implements IConfigApi {
    @Override
    public OtherConfig getOtherConfig() {
        return OtherConfig.getDefault();
    }
}
