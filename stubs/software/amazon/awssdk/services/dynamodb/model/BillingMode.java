// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

/**
 * Lacks the SDK's PROVISIONED value.
 */
public enum BillingMode { PAY_PER_REQUEST }
