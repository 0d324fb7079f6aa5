// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class BatchExecuteStatementRequest extends Model {
    public BatchExecuteStatementRequest withStatements(BatchStatementRequest... value) { return set("Statements", value); }
}
