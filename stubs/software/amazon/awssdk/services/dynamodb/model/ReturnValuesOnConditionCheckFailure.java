// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

/**
 * Lacks the SDK's NONE value.
 */
public enum ReturnValuesOnConditionCheckFailure { ALL_OLD }
