/*
 * Stand-in for the host app's host API bean: an order to comment on.
 */
package com.lorvonix.biz.host.api.comment;

public class CommentOrderBean {
}
