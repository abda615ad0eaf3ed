/*
 * Carries the chosen cargo attribution entries as one public list of strings.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import java.util.List;

public class CargoAttributionResult {
    public List<String> cargoAttributionList;
}
