// SDK stand-in.
package com.amazonaws.services.dynamodbv2;

import com.amazonaws.services.dynamodbv2.model.*;
import sdkstub.Model;

public interface AmazonDynamoDB {
    ListTablesResult listTables();
    CreateTableResult createTable(CreateTableRequest request);
    DescribeTableResult describeTable(DescribeTableRequest request);
    UpdateTableResult updateTable(UpdateTableRequest request);
    ScanResult scan(ScanRequest request);
    /**
     * Model here; the SDK returns ExecuteTransactionResult and BatchExecuteStatementResult.
     */
    Model executeTransaction(ExecuteTransactionRequest request);
    Model batchExecuteStatement(BatchExecuteStatementRequest request);
}
