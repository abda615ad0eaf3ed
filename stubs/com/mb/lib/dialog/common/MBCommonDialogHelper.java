// Stand-in for the maker's dialog library class com.mb.lib.dialog.common.MBCommonDialogHelper: hands
// out the dialog builders.
package com.mb.lib.dialog.common;

public final class MBCommonDialogHelper {
    private MBCommonDialogHelper() {
    }

    public static InfoDialogBuilder info() {
        return new InfoDialogBuilder();
    }

    public static ExtensionDialogBuilder extension() {
        return new ExtensionDialogBuilder();
    }

    public static FunctionDialogBuilder function() {
        return new FunctionDialogBuilder();
    }
}
