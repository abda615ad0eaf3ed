/*
 * Stand-in for the host app's host API bean: a comment tag.
 */
package com.lorvonix.biz.host.api.comment;

public class CommentTag {
}
