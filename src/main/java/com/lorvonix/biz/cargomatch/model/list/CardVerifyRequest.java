/*
 * Holds a card check request in public fields; the boxed fields stay null when unset, while
 * sceneType defaults to 0.
 */
package com.lorvonix.biz.cargomatch.model.list;

import java.util.List;

public class CardVerifyRequest {
    public Long cargoId;
    public List<Integer> tags;
    public Integer type;
    public String prec;
    public String cargoFieldVersion;
    public Double longitude;
    public Double latitude;
    public int sceneType;
    public String pageName;
    public String extra;
}
