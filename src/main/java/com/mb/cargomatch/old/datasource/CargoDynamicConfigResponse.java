package com.mb.cargomatch.old.datasource;

import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigResponse;

/**
 * The cargo search's option config: options as in the general config, and whether the search
 * uses the newer cargo channel (searchCargoChannel 1).
 */
public class CargoDynamicConfigResponse extends DynamicConfigResponse {
    public int searchCargoChannel;
}
