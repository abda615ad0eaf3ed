/*
 * Stand-in for the host app's media module: the files where recordings of a scene are kept.
 */
package com.lorvonix.biz.media.api;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import java.io.File;

public class MediaSource {
    public static final MediaSource INSTANCE = new MediaSource();

    private MediaSource() {
    }

    /** The recording of a scene that the host keeps in its files, or null when it has none. */
    public File getAudioFile(String scene) {
        File file = new File(new File(ContextUtil.get().getFilesDir(), "media"), scene);
        return file.isFile() ? file : null;
    }
}
