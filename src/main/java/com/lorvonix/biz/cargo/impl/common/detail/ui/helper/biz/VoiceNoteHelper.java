/*
 * Records in memory which voice notes were listened to; ids stay in a static set for the process
 * lifetime, and getVoiceStatus maps listened to 1, otherwise 0.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import java.util.HashSet;
import java.util.Set;

public class VoiceNoteHelper {
    static Set<Long> set = new HashSet<>();

    public static void putHasListened(long noteId) {
        set.add(noteId);
    }

    public static boolean isListened(long noteId) {
        return set.contains(noteId);
    }

    public static int getVoiceStatus(long noteId) {
        return isListened(noteId) ? 1 : 0;
    }
}
