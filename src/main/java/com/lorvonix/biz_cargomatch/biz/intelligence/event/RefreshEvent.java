/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.event;

public class RefreshEvent {
}
