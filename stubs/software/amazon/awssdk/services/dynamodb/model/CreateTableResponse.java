// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

/**
 * Lacks the SDK's tableDescription().
 */
public class CreateTableResponse extends Model {}
