package com.lorvonix.biz.cargomatch.common.serverconfig.source;

import com.google.gson.JsonObject;
import com.mb.lib.network.response.BaseResponse;

import java.util.List;

/**
 * The server's config list. Each entry stays raw JSON, so that it is cached whole and
 * ConfigDeserializer reads it into the config class of its businessType.
 */
public class ConfigSource extends BaseResponse {
    public List<JsonObject> list;
}
