// Plain stand-in for the LINE SDK (no registry serves it): the login configuration (channel id).
package com.linecorp.linesdk.auth;

public final class LineAuthenticationConfig {
    final String channelId;
    /**
     * This stub's login never reads this flag; in the LINE SDK it makes login skip the LINE app.
     */
    final boolean lineAppAuthenticationDisabled;

    private LineAuthenticationConfig(Builder builder) {
        this.channelId = builder.channelId;
        this.lineAppAuthenticationDisabled = builder.lineAppAuthenticationDisabled;
    }

    public static final class Builder {
        private final String channelId;
        private boolean lineAppAuthenticationDisabled;

        public Builder(String channelId) {
            this.channelId = channelId;
        }

        public Builder disableLineAppAuthentication() {
            lineAppAuthenticationDisabled = true;
            return this;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(this);
        }
    }
}
