// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import java.util.List;
import sdkstub.Model;

public class ExecuteTransactionRequest extends Model {
    public void setTransactStatements(List<ParameterizedStatement> value) { set("TransactStatements", value); }
}
