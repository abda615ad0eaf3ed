/*
 * Stand-in for the host app's host API: the comment types by index.
 */
package com.lorvonix.biz.host.api.order;

public class CommentTypes {
}
