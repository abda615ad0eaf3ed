/*
 * Stand-in for the host app's host API bean: a comment score with its tags.
 */
package com.lorvonix.biz.host.api.comment;

public class CommentTypeModel {
}
