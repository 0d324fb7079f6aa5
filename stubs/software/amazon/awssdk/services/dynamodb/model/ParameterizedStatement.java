// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import java.util.List;
import sdkstub.Model;

public class ParameterizedStatement extends Model {
    /**
     * Builder and statement are one mutable object here; the SDK builds immutable ones.
     */
    public static ParameterizedStatement builder() { return new ParameterizedStatement(); }
    public ParameterizedStatement build() { return this; }
    public ParameterizedStatement statement(String value) { return set("Statement", value); }
    public ParameterizedStatement returnValuesOnConditionCheckFailure(ReturnValuesOnConditionCheckFailure value) { return set("ReturnValuesOnConditionCheckFailure", value); }
    public ParameterizedStatement parameters(List<AttributeValue> value) { return set("Parameters", value); }
}
