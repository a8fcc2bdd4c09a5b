package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest, which no registry here serves: a request that carries
 * nothing to any ad service. No network.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Ignores the agent; the real builder records it.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
