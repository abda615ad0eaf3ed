/*
 * Stand-in for the host app's host API: the comment types by index.
 */
package com.lorvonix.biz.host.api.order;

public class CommentTypes {
    private static final int[] SCORES = {5, 3, 1};

    private CommentTypes() {
    }

    /** The score of a comment tab: 0 good (5), 1 medium (3), 2 bad (1); any other index counts as good. */
    public static int get(int index) {
        return index >= 0 && index < SCORES.length ? SCORES[index] : SCORES[0];
    }
}
