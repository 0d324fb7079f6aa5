// SDK stand-in.
package com.amazonaws.client.builder;

public class AwsClientBuilder {
    public static class EndpointConfiguration {
        private final String serviceEndpoint;

        /**
         * signingRegion is dropped here; the SDK class keeps it for getSigningRegion.
         */
        public EndpointConfiguration(String serviceEndpoint, String signingRegion) { this.serviceEndpoint = serviceEndpoint; }
        public String getServiceEndpoint() { return serviceEndpoint; }
    }
}
