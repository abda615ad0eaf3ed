/*
 * A cargo list response whose nested data field holds the payload; getData returns that nested
 * object.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;

public class ColdCaptainResponse extends CargoesWithRecommendsResponse {
    public CargoesWithRecommendsResponse data;

    public Object getData() {
        return data;
    }
}
