// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class BatchStatementRequest extends Model {
    public BatchStatementRequest withStatement(String value) { return set("Statement", value); }
    public BatchStatementRequest withParameters(AttributeValue... value) { return set("Parameters", value); }
}
