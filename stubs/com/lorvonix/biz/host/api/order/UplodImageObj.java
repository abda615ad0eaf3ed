/*
 * Stand-in for the host app's host API bean: an uploaded image.
 */
package com.lorvonix.biz.host.api.order;

public class UplodImageObj {
}
