/*
 * Stand-in for the host app's host API bean: the client parameters of a payment.
 */
package com.lorvonix.biz.host.api.order;

public class ClientParams {
    private final boolean showLoading;

    private ClientParams(Builder builder) {
        this.showLoading = builder.showLoading;
    }

    /** Whether the cashier shows its loading view while it starts. */
    public boolean isShowLoading() {
        return showLoading;
    }

    public static class Builder {
        private boolean showLoading;

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public ClientParams build() {
            return new ClientParams(this);
        }
    }
}
