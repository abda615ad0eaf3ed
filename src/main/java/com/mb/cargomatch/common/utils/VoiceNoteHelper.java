/*
 * Remembers, in one static in-memory set shared across the process, which voice note ids were
 * listened to; getVoiceStatus turns that into 1 or 0.
 */
package com.mb.cargomatch.common.utils;

import java.util.HashSet;
import java.util.Set;

public class VoiceNoteHelper {

    static Set<Long> set  =  new HashSet<>() ;

    public static void putHasListened(long id){
        set.add(id);
    }

    public static boolean isListened(long id){
        return set.contains(id);
    }

    public static int getVoiceStatus(long id){
        return isListened(id)?1:0;
    }


}
