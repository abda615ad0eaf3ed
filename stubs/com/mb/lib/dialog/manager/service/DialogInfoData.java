// Stand-in for the host's dialog-manager type com.mb.lib.dialog.manager.service.DialogInfoData: data
// handed to the manager for the dialog registered under its interface name.
package com.mb.lib.dialog.manager.service;

import java.util.ArrayList;
import java.util.List;

public class DialogInfoData {
    final int popupCode;
    final String interfaceName;
    final String data;
    final List<String> pageList;
    final long availableSeconds;
    final long createdAt = System.currentTimeMillis();

    private DialogInfoData(Builder builder) {
        popupCode = builder.popupCode;
        interfaceName = builder.interfaceName;
        data = builder.data;
        pageList = builder.pageList;
        availableSeconds = builder.availableSeconds;
    }

    /** Whether the data may still be shown: data with an available time runs out after it. */
    boolean isAvailable() {
        return availableSeconds <= 0 || System.currentTimeMillis() - createdAt <= availableSeconds * 1000;
    }

    public static class Builder {
        private int popupCode;
        private String interfaceName;
        private String data;
        private List<String> pageList = new ArrayList<>();
        private long availableSeconds;

        public Builder setPopupCode(int popupCode) {
            this.popupCode = popupCode;
            return this;
        }

        public Builder setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setPageList(List<String> pageList) {
            this.pageList = pageList == null ? new ArrayList<>() : new ArrayList<>(pageList);
            return this;
        }

        /** Adds a page that the dialog may show on. */
        public Builder addPage(String page) {
            pageList.add(page);
            return this;
        }

        public Builder setAvailableSeconds(long availableSeconds) {
            this.availableSeconds = availableSeconds;
            return this;
        }

        public DialogInfoData build() {
            return new DialogInfoData(this);
        }
    }
}
