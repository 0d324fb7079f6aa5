/*
 * Exercises on-demand throughput limits against DynamoDB, sending create, update and describe
 * calls through both the v1 AmazonDynamoDB client and the v2 DynamoDbClient. Every create method
 * builds the same schema: a table keyed on UserId (hash) and GameTitle (range), plus a
 * GameTitleIndex that swaps those keys and projects all attributes. The create methods differ only
 * in billing mode and throughput settings. The update methods address that index by name, so one
 * of the create methods must have built the table first. main runs the v1 sequence of create,
 * describe, update and describe twice, once against the default-configured service and once
 * against an embedded local instance, and prints each result.
 */
package com.amazonaws.services.dynamodbv2.local.manualtest;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder;
import com.amazonaws.services.dynamodbv2.local.embedded.DynamoDBEmbedded;
import com.amazonaws.services.dynamodbv2.model.AttributeDefinition;
import com.amazonaws.services.dynamodbv2.model.BillingMode;
import com.amazonaws.services.dynamodbv2.model.CreateTableRequest;
import com.amazonaws.services.dynamodbv2.model.CreateTableResult;
import com.amazonaws.services.dynamodbv2.model.DescribeTableResult;
import com.amazonaws.services.dynamodbv2.model.GlobalSecondaryIndex;
import com.amazonaws.services.dynamodbv2.model.KeySchemaElement;
import com.amazonaws.services.dynamodbv2.model.KeyType;
import com.amazonaws.services.dynamodbv2.model.OnDemandThroughput;
import com.amazonaws.services.dynamodbv2.model.Projection;
import com.amazonaws.services.dynamodbv2.model.ProjectionType;
import com.amazonaws.services.dynamodbv2.model.ProvisionedThroughput;
import com.amazonaws.services.dynamodbv2.model.UpdateTableResult;
import com.amazonaws.services.dynamodbv2.util.TableUtils;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.CreateTableResponse;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableRequest;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableResponse;
import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndexUpdate;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;
import software.amazon.awssdk.services.dynamodb.model.UpdateGlobalSecondaryIndexAction;
import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;

public class OndemandThroughput {

    /**
     * Creates a PAY_PER_REQUEST table whose table and index reads and writes are each capped at 10
     * request units. If the table name is already listed, it does nothing, so a rerun neither
     * fails nor changes the existing table's settings.
     */
    public static void createTableOndemandV1(AmazonDynamoDB client, String tableName){
        if (!client.listTables().getTableNames().contains(tableName)) {
            // The index keys mirror the table keys, so items can be looked up by GameTitle first.
            // Because it projects ALL attributes, index reads return whole items.
            GlobalSecondaryIndex index = new GlobalSecondaryIndex().withIndexName("GameTitleIndex")
                    .withKeySchema(new KeySchemaElement().withAttributeName("GameTitle").withKeyType(KeyType.HASH), new KeySchemaElement().withAttributeName("UserId").withKeyType(KeyType.RANGE))
                    .withProjection(new Projection().withProjectionType(ProjectionType.ALL))
                    .withOnDemandThroughput(new OnDemandThroughput().withMaxReadRequestUnits(10L).withMaxWriteRequestUnits(10L));

            // Only UserId and GameTitle are defined as attributes, because those two are the only
            // key attributes used by the table and the index. Adding an index on any other
            // attribute would also need a definition here.
            CreateTableRequest request = new CreateTableRequest()
                    .withTableName(tableName)
                    .withKeySchema(new KeySchemaElement().withAttributeName("UserId").withKeyType(KeyType.HASH), new KeySchemaElement().withAttributeName("GameTitle").withKeyType(KeyType.RANGE))
                    .withAttributeDefinitions(new AttributeDefinition().withAttributeName("UserId").withAttributeType("S"), new AttributeDefinition().withAttributeName("GameTitle").withAttributeType("S"))
                    .withGlobalSecondaryIndexes(index)
                    .withBillingMode(BillingMode.PAY_PER_REQUEST)
                    .withOnDemandThroughput(new OnDemandThroughput().withMaxReadRequestUnits(10L).withMaxWriteRequestUnits(10L));

            // Any failure from createTable, such as a rejected request, is printed rather than
            // thrown, so the caller carries on and its next call on the table may fail instead.
            try {
                CreateTableResult createTableResult = client.createTable(request);
                System.out.println("Create Table: " + createTableResult);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same table and index as the on-demand variant, but with PROVISIONED billing and
     * 10 read and 10 write capacity units each. main uses this one, so that updateTableV1 later
     * moves a provisioned table to on-demand.
     */
    public static void createTableProvisionedv1(AmazonDynamoDB client, String tableName) {
        if (!client.listTables().getTableNames().contains(tableName)) {
            GlobalSecondaryIndex index = new GlobalSecondaryIndex().withIndexName("GameTitleIndex")
                    .withKeySchema(new KeySchemaElement().withAttributeName("GameTitle").withKeyType(KeyType.HASH), new KeySchemaElement().withAttributeName("UserId").withKeyType(KeyType.RANGE))
                    .withProjection(new Projection().withProjectionType(ProjectionType.ALL))
                    .withProvisionedThroughput(new ProvisionedThroughput().withReadCapacityUnits(10L).withWriteCapacityUnits(10L));

            // With PROVISIONED billing, the table-level ProvisionedThroughput is required. The
            // index also gets its own throughput setting above.
            CreateTableRequest request = new CreateTableRequest()
                    .withTableName(tableName)
                    .withKeySchema(new KeySchemaElement().withAttributeName("UserId").withKeyType(KeyType.HASH), new KeySchemaElement().withAttributeName("GameTitle").withKeyType(KeyType.RANGE))
                    .withAttributeDefinitions(new AttributeDefinition().withAttributeName("UserId").withAttributeType("S"), new AttributeDefinition().withAttributeName("GameTitle").withAttributeType("S"))
                    .withGlobalSecondaryIndexes(index)
                    .withBillingMode(BillingMode.PROVISIONED)
                    .withProvisionedThroughput(new ProvisionedThroughput().withReadCapacityUnits(10L).withWriteCapacityUnits(10L));

            try {
                CreateTableResult createTableResult = client.createTable(request);
                System.out.println("Create Table: " + createTableResult);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

        /**
         * v2-SDK counterpart of createTableOndemandV1: PAY_PER_REQUEST, the same keys and index,
         * and 10-unit read and write caps on both table and index. It skips creation when the name
         * is already listed.
         */
        public static void createTableV2(DynamoDbClient ddbClient, String tableName) {

        if (!ddbClient.listTables().tableNames().contains(tableName)) {

            // The v2 model types share simple names with the v1 imports, so they are written fully
            // qualified here and below to keep the two SDKs apart.
            software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndex index = software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndex.builder().indexName("GameTitleIndex")
                    .keySchema(software.amazon.awssdk.services.dynamodb.model.KeySchemaElement.builder().attributeName("GameTitle").keyType(software.amazon.awssdk.services.dynamodb.model.KeyType.HASH).build(),
                            software.amazon.awssdk.services.dynamodb.model.KeySchemaElement.builder().attributeName("UserId").keyType(software.amazon.awssdk.services.dynamodb.model.KeyType.RANGE).build())
                    .projection(software.amazon.awssdk.services.dynamodb.model.Projection.builder().projectionType(software.amazon.awssdk.services.dynamodb.model.ProjectionType.ALL).build())
                    .onDemandThroughput(software.amazon.awssdk.services.dynamodb.model.OnDemandThroughput.builder().maxReadRequestUnits(10L).maxWriteRequestUnits(10L).build())
                    .build();

            // The builder order differs from the v1 request (write cap before read cap, billing
            // mode first), but the request carries the same values.
            software.amazon.awssdk.services.dynamodb.model.CreateTableRequest createTableRequest = software.amazon.awssdk.services.dynamodb.model.CreateTableRequest.builder().tableName(tableName)
                    .billingMode(software.amazon.awssdk.services.dynamodb.model.BillingMode.PAY_PER_REQUEST)
                            .keySchema(software.amazon.awssdk.services.dynamodb.model.KeySchemaElement.builder().attributeName("UserId").keyType(software.amazon.awssdk.services.dynamodb.model.KeyType.HASH).build(),
                            software.amazon.awssdk.services.dynamodb.model.KeySchemaElement.builder().attributeName("GameTitle").keyType(software.amazon.awssdk.services.dynamodb.model.KeyType.RANGE).build())
                    .attributeDefinitions(software.amazon.awssdk.services.dynamodb.model.AttributeDefinition.builder().attributeName("UserId").attributeType(ScalarAttributeType.S).build(),
                            software.amazon.awssdk.services.dynamodb.model.AttributeDefinition.builder().attributeName("GameTitle").attributeType(ScalarAttributeType.S).build())
                    .onDemandThroughput(software.amazon.awssdk.services.dynamodb.model.OnDemandThroughput.builder().maxWriteRequestUnits(10L).maxReadRequestUnits(10L).build())
                    .globalSecondaryIndexes(index)
                    .build();
            // As in the v1 methods, creation errors are printed and swallowed rather than passed
            // to the caller.
            try {
                CreateTableResponse createTable = ddbClient.createTable(createTableRequest);
                System.out.println("Create Table: " + createTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends -1 as both the read and write maximum, for the table and for GameTitleIndex, in one
     * UpdateTable call. It expects an existing table that has that index.
     */
    public static void updateTableV2(DynamoDbClient ddbClient, String tableName) throws InterruptedException {
        // The index change is wrapped as an update action, since UpdateTable accepts index changes
        // only as a list of create, update or delete entries.
        GlobalSecondaryIndexUpdate globalSecondaryIndexUpdate = GlobalSecondaryIndexUpdate.builder().update(UpdateGlobalSecondaryIndexAction.builder().indexName("GameTitleIndex")
                .onDemandThroughput(software.amazon.awssdk.services.dynamodb.model.OnDemandThroughput.builder().maxReadRequestUnits(-1L).maxWriteRequestUnits(-1L).build())
                .build()).build();

        UpdateTableRequest updateTableRequest = UpdateTableRequest.builder().tableName(tableName)
                .onDemandThroughput(software.amazon.awssdk.services.dynamodb.model.OnDemandThroughput.builder().maxReadRequestUnits(-1L).maxWriteRequestUnits(-1L).build())
                .globalSecondaryIndexUpdates(globalSecondaryIndexUpdate)
                .build();
        // UpdateTable does not wait for the change to finish, so a describe right after it may
        // still show the old limits or an UPDATING status.
        ddbClient.updateTable(updateTableRequest);
        System.out.println("Update Table: " + updateTableRequest);
    }
    /**
     * Raises the table and GameTitleIndex caps to 20 read and 20 write request units and sets
     * PAY_PER_REQUEST billing. When run after createTableProvisionedv1, as main does, this call
     * switches the table from provisioned to on-demand billing.
     */
    public static void updateTableV1(AmazonDynamoDB client, String tableName){
        com.amazonaws.services.dynamodbv2.model.GlobalSecondaryIndexUpdate index = new com.amazonaws.services.dynamodbv2.model.GlobalSecondaryIndexUpdate()
                .withUpdate(new com.amazonaws.services.dynamodbv2.model.UpdateGlobalSecondaryIndexAction().withIndexName("GameTitleIndex").withOnDemandThroughput(new OnDemandThroughput().withMaxReadRequestUnits(20L).withMaxWriteRequestUnits(20L)));

        // The billing mode and the on-demand limits go in the same request, so the new caps apply
        // as part of the switch.
        com.amazonaws.services.dynamodbv2.model.UpdateTableRequest request = new com.amazonaws.services.dynamodbv2.model.UpdateTableRequest()
                .withTableName(tableName)
                .withGlobalSecondaryIndexUpdates(index)
                .withBillingMode(BillingMode.PAY_PER_REQUEST)
                .withOnDemandThroughput(new OnDemandThroughput().withMaxReadRequestUnits(20L).withMaxWriteRequestUnits(20L));

        // Errors are not caught here, unlike in the create methods. A missing table or an update
        // that is not allowed ends main.
        UpdateTableResult updateTableResult = client.updateTable(request);
        System.out.println("Update Table: " + updateTableResult);
    }
    /**
     * Prints the full v2 DescribeTable response, which includes billing mode, throughput settings
     * and index details. It throws if the table does not exist.
     */
    public static void describeTableV2(DynamoDbClient ddbClient, String tableName) {
        DescribeTableResponse describeTable = ddbClient
                .describeTable(DescribeTableRequest.builder().tableName(tableName).build());

        System.out.println("Describe Table: " + describeTable);
    }
    /**
     * v1 equivalent of describeTableV2. It prints the whole DescribeTableResult, so billing and
     * throughput can be compared before and after an update.
     */
    public static void describeTableV1(AmazonDynamoDB client, String tableName){
        com.amazonaws.services.dynamodbv2.model.DescribeTableRequest request = new com.amazonaws.services.dynamodbv2.model.DescribeTableRequest().withTableName(tableName);
        DescribeTableResult describeTableResult = client.describeTable(request);
        System.out.println("Describe Table: " + describeTableResult);
    }

    /**
     * Runs the create, describe, update and describe sequence twice. Both runs use the table name
     * "test" and only the v1 methods.
     */
    public static void main(String[] args) throws Exception {
        // defaultClient resolves region and credentials from the SDK's default provider chain, so
        // this first run goes to the real service.
        AmazonDynamoDB ddbClientSDKv1Prod = AmazonDynamoDBClientBuilder.defaultClient();
        createTableProvisionedv1(ddbClientSDKv1Prod,"test");
        // createTable returns before the table is ready, so this describe may still report a
        // CREATING status, and the update waits for ACTIVE.
        describeTableV1(ddbClientSDKv1Prod,"test");
        // The update must wait for the table to reach ACTIVE, because UpdateTable on a table that
        // is still being created is rejected.
        TableUtils.waitUntilActive(ddbClientSDKv1Prod, "test");
        updateTableV1(ddbClientSDKv1Prod, "test");
        describeTableV1(ddbClientSDKv1Prod,"test");

        // The second run repeats the sequence against an embedded local instance, so its results
        // can be compared with the service's.
        AmazonDynamoDB ddbClientSDKv1Local = DynamoDBEmbedded.create(false).amazonDynamoDB();
        createTableProvisionedv1(ddbClientSDKv1Local,"test");
        describeTableV1(ddbClientSDKv1Local,"test");
        // Unlike the service run, this run has no wait before the update.
        updateTableV1(ddbClientSDKv1Local, "test");
        describeTableV1(ddbClientSDKv1Local,"test");

        boolean disableTelemetry = true;
        DynamoDBEmbedded.create(disableTelemetry).amazonDynamoDB();
        DynamoDBEmbedded.create(disableTelemetry).dynamoDbClient();
    }
}
