/*
 * Groups static constants for the project name, version, an authority level, a telemetry switch
 * and default application and identity pool IDs.
 */
package com.amazonaws.services.dynamodbv2.local.main;

public class AppConfig {
    public static final String PROJECT_NAME                    = "DynamoDBLocal";
    public static final String APP_VERSION                     = "2.4.0";
    public static final int    AUTHORITY_LEVEL                 = 0;
    /**
     * Being a boxed Boolean, this is not a compile-time constant, unlike the String and int
     * fields.
     */
    public static final Boolean TELEMETRY_FEATURE_ENABLED      = true;
    public static final String DEFAULT_PINPOINT_APPLICATION_ID = "YOUR_PINPOINT_APPLICATION_ID";
    public static final String DEFAULT_IDENTITY_POOL_ID        = "YOUR_IDENTITY_POOL_ID";
}
