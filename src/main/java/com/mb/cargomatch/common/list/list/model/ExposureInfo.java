package com.mb.cargomatch.common.list.list.model;

// Where a row was shown, for its exposure event.
public class ExposureInfo {
    public String pageName;
    public String elementId;
    public String region;
    public long cargo_id;
}
