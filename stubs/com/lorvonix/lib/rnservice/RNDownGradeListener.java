package com.lorvonix.lib.rnservice;

/** Stand-in for the RN service's listener of a bundle that is downgraded to its native pages. */
public interface RNDownGradeListener {
    void onDownGrade(String bundleName);
}
