/*
 * Drives PartiQL through an AmazonDynamoDB client: createTableV1 makes a pay-per-request table
 * keyed by UserId then GameTitle, and putItemsV1 inserts three game scores in one
 * BatchExecuteStatement call, printing each result.
 */
package com.amazonaws.services.dynamodbv2.local.manualtest;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.model.AttributeDefinition;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.BatchExecuteStatementRequest;
import com.amazonaws.services.dynamodbv2.model.BatchStatementRequest;
import com.amazonaws.services.dynamodbv2.model.BillingMode;
import com.amazonaws.services.dynamodbv2.model.CreateTableRequest;
import com.amazonaws.services.dynamodbv2.model.CreateTableResult;
import com.amazonaws.services.dynamodbv2.model.KeySchemaElement;
import com.amazonaws.services.dynamodbv2.model.KeyType;

/**
 * Manual driver for PartiQL BatchExecuteStatement, on whichever client it is given.
 */
public class BatchExecuteStatement {

    /**
     * Creates a table keyed by UserId and GameTitle, skipped when the name is already listed.
     */
    public static void createTableV1(AmazonDynamoDB client, String tableName) {
        // The name check makes repeated calls harmless.
        if (!client.listTables().getTableNames().contains(tableName)) {
            CreateTableRequest request = new CreateTableRequest()
                    .withTableName(tableName)
                    .withKeySchema(new KeySchemaElement().withAttributeName("UserId").withKeyType(KeyType.HASH), new KeySchemaElement().withAttributeName("GameTitle").withKeyType(KeyType.RANGE))
                    .withAttributeDefinitions(new AttributeDefinition().withAttributeName("UserId").withAttributeType("S"), new AttributeDefinition().withAttributeName("GameTitle").withAttributeType("S"))
                    .withBillingMode(BillingMode.PAY_PER_REQUEST);
            // Any exception from createTable is printed with its stack trace and swallowed, so
            // callers go on either way.
            try {
                CreateTableResult createTableResult = client.createTable(request);
                System.out.println("Create Table: " + createTableResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts three items in one batch. Each statement succeeds or fails alone: an existing item
     * gets an error in its response.
     */
    public static void putItemsV1(AmazonDynamoDB client, String tableName) {
        BatchExecuteStatementRequest request = new BatchExecuteStatementRequest().withStatements(
                insert(tableName, "user1", "Game1", "2", "1"),
                insert(tableName, "user2", "Game2", "10", "1"),
                insert(tableName, "user3", "Game3", "5", "2"));
        // The printed result holds one response per statement, in statement order; against
        // DynamoDBEmbedded each success is an empty object and an existing key gives an Error with
        // code DuplicateItem.
        System.out.println("Batch Execute Statement: " + client.batchExecuteStatement(request));
    }

    /**
     * The four ? marks bind in order to the four parameters: UserId and GameTitle as strings,
     * Score and Sample as numbers given as text, e.g. user2, Game2, 10 and 1.
     */
    private static BatchStatementRequest insert(String tableName, String userId, String gameTitle, String score, String sample) {
        return new BatchStatementRequest()
                .withStatement("INSERT INTO " + tableName + " VALUE {'UserId':?, 'GameTitle':?, 'Score':?, 'Sample':?}")
                .withParameters(new AttributeValue().withS(userId),
                        new AttributeValue().withS(gameTitle),
                        new AttributeValue().withN(score),
                        new AttributeValue().withN(sample));
    }
}
