/*
 * Stand-in for the host app's host API bean: the uploaded images of one choice.
 */
package com.lorvonix.biz.host.api.order;

public class UplodImageObjResult {
}
