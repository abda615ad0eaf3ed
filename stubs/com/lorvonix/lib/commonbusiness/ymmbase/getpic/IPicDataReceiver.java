// Stand-in for the maker's picture library interface
// com.lorvonix.lib.commonbusiness.ymmbase.getpic.IPicDataReceiver: receives the picked pictures as files.
package com.lorvonix.lib.commonbusiness.ymmbase.getpic;

import java.io.File;
import java.util.List;

public interface IPicDataReceiver {
    void onDataReceived(int from, List<? extends File> files);

    void onCanceled();
}
