// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class ParameterizedStatement extends Model {
    public ParameterizedStatement withStatement(String value) { return set("Statement", value); }
    public ParameterizedStatement withParameters(AttributeValue... value) { return set("Parameters", value); }
    public ParameterizedStatement withReturnValuesOnConditionCheckFailure(String value) { return set("ReturnValuesOnConditionCheckFailure", value); }
}
