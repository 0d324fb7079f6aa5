// Stand-in for telemetry's analytics service: it prints each event it receives on standard error.
package sdkstub;

public final class AnalyticsService {
    public static void record(String applicationId, String identityPoolId, String event) {
        System.err.println("Telemetry event for application " + applicationId + ", identity pool " + identityPoolId + ": " + event);
    }
}
