// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

/**
 * Lacks the SDK's N and B.
 */
public enum ScalarAttributeType { S }
