// SDK stand-in.
package com.amazonaws.services.dynamodbv2.util;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.model.DescribeTableRequest;

public class TableUtils {
    public static void waitUntilActive(AmazonDynamoDB client, String tableName) throws InterruptedException {
        while (!client.describeTable(new DescribeTableRequest().withTableName(tableName)).toString().contains("\"TableStatus\":\"ACTIVE\"")) Thread.sleep(1000);
    }
}
