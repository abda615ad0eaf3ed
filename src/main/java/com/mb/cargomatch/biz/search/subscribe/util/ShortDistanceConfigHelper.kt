/*
 * Shared mutable flags: dispatch starts on, config initialisation starts off.
 */
package com.mb.cargomatch.biz.search.subscribe.util

object ShortDistanceConfigHelper {
    var dispatchSwitch = true;
    var configInit = false;
}
