// SDK stand-in.
package com.amazonaws.services.dynamodbv2.util;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.model.DescribeTableRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import java.util.Map;

public class TableUtils {
    /**
     * Polls each second without the SDK's timeout and exception.
     */
    public static void waitUntilActive(AmazonDynamoDB client, String tableName) throws InterruptedException {
        while (!"ACTIVE".equals(client.describeTable(new DescribeTableRequest().withTableName(tableName)).get("Table", new TypeReference<Map<String, Object>>() {}).get("TableStatus"))) Thread.sleep(1000);
    }
}
