// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class ExecuteTransactionRequest extends Model {
    /**
     * Builder and request are one mutable object, unlike the SDK.
     */
    public static ExecuteTransactionRequest builder() { return new ExecuteTransactionRequest(); }
    public ExecuteTransactionRequest build() { return this; }
    public ExecuteTransactionRequest transactStatements(ParameterizedStatement... value) { return set("TransactStatements", value); }
}
