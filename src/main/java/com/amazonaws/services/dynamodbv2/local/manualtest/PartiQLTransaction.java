/*
 * Exercises PartiQL transactions through ExecuteTransaction, run in turn against an embedded local
 * instance, the default-configured service and a local server at localhost:8000. For each target,
 * main sets up the GameScores table and its items with BatchExecuteStatement helpers, scans the
 * table with the v2 client, and then runs one transaction. Each transaction method sends
 * parameterized statements whose ? placeholders are bound in list order. When the transaction is
 * cancelled, it prints the message and item of each cancellation reason. Only
 * TransactionCanceledException is handled, so any other failure ends main.
 */
package com.amazonaws.services.dynamodbv2.local.manualtest;

import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder;
import com.amazonaws.services.dynamodbv2.local.embedded.DynamoDBEmbedded;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.CancellationReason;
import com.amazonaws.services.dynamodbv2.model.ExecuteTransactionRequest;
import com.amazonaws.services.dynamodbv2.model.ParameterizedStatement;
import com.amazonaws.services.dynamodbv2.model.ScanResult;
import com.amazonaws.services.dynamodbv2.model.TransactionCanceledException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.ExecuteTransactionResponse;
import software.amazon.awssdk.services.dynamodb.model.ReturnValuesOnConditionCheckFailure;
import software.amazon.awssdk.services.dynamodb.model.ScanRequest;
import software.amazon.awssdk.services.dynamodb.model.ScanResponse;

public class PartiQLTransaction {

    public static void main(String[] args) throws Exception {
        String tableName = "GameScores";
        System.out.println("Testings DynamoDB Local Embedded - SDK v1");
        // Both the v1 and v2 clients for the first target come from this one embedded object.
        DynamoDBEmbedded embedded = DynamoDBEmbedded.create();
        AmazonDynamoDB clientV1LocalEmbedded = embedded.amazonDynamoDB();
        DynamoDbClient dynamoDbClientv2LocalEmbedded = embedded.dynamoDbClient();
        BatchExecuteStatement.createTableV1(clientV1LocalEmbedded, tableName);
        BatchExecuteStatement.putItemsV1(clientV1LocalEmbedded, tableName);
        // The scan shows the table's contents before the transaction runs, so the effect of the
        // insert and delete can be judged.
        scanTablev2(tableName, dynamoDbClientv2LocalEmbedded);
        executeTransactionRequestV1InsertAndDelete(tableName, clientV1LocalEmbedded);

        System.out.println("Testings DynamoDB Prod - SDK v1");
        AmazonDynamoDB clientv1Prod = AmazonDynamoDBClientBuilder.defaultClient();
        // The v2 builder with no overrides takes region and credentials from the SDK's default
        // provider chain, as the v1 defaultClient does.
        DynamoDbClient dynamoDbClientv2Prod = DynamoDbClient.builder().build();
        BatchExecuteStatement.createTableV1(clientv1Prod, tableName);
        BatchExecuteStatement.putItemsV1(clientv1Prod, tableName);
        scanTablev2(tableName, dynamoDbClientv2Prod);
        executeTransactionRequestV1InsertAndDelete(tableName, clientv1Prod);


        String port = "8000";
        String uri="http://localhost:"+port;
        System.out.println("Testings DynamoDB Local Server Runner - SDK v1");
        // A region is still given alongside the endpoint, because the SDK needs one to sign
        // requests even when they go to localhost.
        AmazonDynamoDB clientv1Local = AmazonDynamoDBClientBuilder.standard()
                .withEndpointConfiguration(
                        new AwsClientBuilder.EndpointConfiguration(
                                uri
                                , "us-west-2"))
                .build();
        // The v2 client points at the same port and region as the v1 client above.
        DynamoDbClient ddbClientv2Local = DynamoDbClient.builder().endpointOverride(URI.create(uri)).region(Region.US_WEST_2).build();
        BatchExecuteStatement.createTableV1(clientv1Local, tableName);
        BatchExecuteStatement.putItemsV1(clientv1Local, tableName);
        scanTablev2(tableName, ddbClientv2Local);
        // This target uses the v2 UPDATE transaction instead of the v1 insert-and-delete
        // transaction used for the first two targets.
        executeTransactionRequestSDkv2(tableName, ddbClientv2Local);

    }


    /**
     * Makes a single Scan call and prints the whole response, which holds only the first page if
     * the table is larger than one page.
     */
    private static void scanTablev2(String tableName, DynamoDbClient client) {
        ScanRequest scanRequest = ScanRequest.builder().tableName(tableName).build();
        ScanResponse response = client.scan(scanRequest);
        System.out.println("Scan Response: " + response);
    }

    /**
     * Sends a one-statement transaction that sets Score to 20 on the item user2/Game2.
     * Placeholders bind by position: 20 goes to Score, user2 to UserId, Game2 to GameTitle and 1
     * to Sample. Sample is not a key attribute, so it acts as an extra condition the item must
     * meet.
     */
    private static void executeTransactionRequestV1(String tableName, AmazonDynamoDB client) {
        ExecuteTransactionRequest request = new ExecuteTransactionRequest();

        List<ParameterizedStatement> statements = new ArrayList<>();

        statements.add(new ParameterizedStatement()
                .withStatement("UPDATE "+ tableName +" SET Score = ? WHERE UserId = ? AND GameTitle = ? AND Sample = ?")
                .withParameters(new AttributeValue().withN("20")
                        ,new AttributeValue().withS("user2")
                        ,new AttributeValue().withS("Game2")
                        ,new AttributeValue().withN("1") )
                .withReturnValuesOnConditionCheckFailure("ALL_OLD")
                );

        request.setTransactStatements(statements);
        try {
            // On success the result is discarded and nothing is printed.
            client.executeTransaction(request);
        } catch (TransactionCanceledException exception) {
            // The reasons list has one entry per statement, in statement order. With ALL_OLD, a
            // statement whose condition failed also reports the item as it stood.
            List<CancellationReason> cancellationReasons = exception.getCancellationReasons();
            for (CancellationReason cancellationReason : cancellationReasons) {
                System.out.println("Cancellation Reason Message: " + cancellationReason.getMessage());
                System.out.println("Cancellation Reason Item: "+ cancellationReason.getItem());
            }
        }

    }

    /**
     * v2-SDK version of the UPDATE transaction in executeTransactionRequestV1, with the same
     * statement and parameters. Unlike the v1 version, it prints the response on success.
     */
    private static void executeTransactionRequestSDkv2(String tableName, DynamoDbClient client){
        software.amazon.awssdk.services.dynamodb.model.AttributeValue att1 = software.amazon.awssdk.services.dynamodb.model.AttributeValue.builder().n("20").build();
        software.amazon.awssdk.services.dynamodb.model.AttributeValue att2 = software.amazon.awssdk.services.dynamodb.model.AttributeValue.builder().s("user2").build();
        software.amazon.awssdk.services.dynamodb.model.AttributeValue att3 = software.amazon.awssdk.services.dynamodb.model.AttributeValue.builder().s("Game2").build();
        software.amazon.awssdk.services.dynamodb.model.AttributeValue att4 = software.amazon.awssdk.services.dynamodb.model.AttributeValue.builder().n("1").build();

        // The list order must match the placeholder order in the statement: Score, UserId,
        // GameTitle, Sample.
        List<software.amazon.awssdk.services.dynamodb.model.AttributeValue> parameters = new ArrayList<>();

        parameters.add(att1);
        parameters.add(att2);
        parameters.add(att3);
        parameters.add(att4);

        software.amazon.awssdk.services.dynamodb.model.ExecuteTransactionRequest request = software.amazon.awssdk.services.dynamodb.model.ExecuteTransactionRequest.builder().transactStatements(
        software.amazon.awssdk.services.dynamodb.model.ParameterizedStatement.builder()
                .statement("UPDATE "+ tableName +" SET Score = ? WHERE UserId = ? AND GameTitle = ? AND Sample = ?")
                .returnValuesOnConditionCheckFailure(ReturnValuesOnConditionCheckFailure.ALL_OLD)
                .parameters(parameters).build() ).build();
        try {
            ExecuteTransactionResponse response = client.executeTransaction(request);
            System.out.println("Execute Transaction Response: " + response);
        } catch (software.amazon.awssdk.services.dynamodb.model.TransactionCanceledException exception) {
            List<software.amazon.awssdk.services.dynamodb.model.CancellationReason> cancellationReasons = exception.cancellationReasons();
            for (software.amazon.awssdk.services.dynamodb.model.CancellationReason cancellationReason : cancellationReasons) {
                System.out.println("Cancellation Reason Message: " + cancellationReason.message());
                System.out.println("Cancellation Reason Item: "+ cancellationReason.item());
            }
        }
    }



    /**
     * Runs an INSERT of user2/Game2 with Score 30 and a DELETE of user1/Game1 as one transaction,
     * so either both take effect or neither does.
     */
    private static void executeTransactionRequestV1InsertAndDelete(String tableName, AmazonDynamoDB client) {
        ExecuteTransactionRequest request = new ExecuteTransactionRequest();

        List<ParameterizedStatement> statements = new ArrayList<>();

        // PartiQL INSERT fails if an item with the same UserId and GameTitle already exists. That
        // would cancel the whole transaction, including the DELETE below.
        statements.add(new ParameterizedStatement()
                .withStatement("INSERT INTO " + tableName +" VALUE {'UserId':?, 'GameTitle':?, 'Score':?}")
                .withReturnValuesOnConditionCheckFailure("ALL_OLD")
                .withParameters(new AttributeValue().withS("user2"),
                        new AttributeValue().withS("Game2"),
                        new AttributeValue().withN("30"))
        );
        // Score is not a key attribute, so including it in the WHERE clause makes the delete
        // depend on the item's Score being 2.
        statements.add(new ParameterizedStatement()
                .withStatement("DELETE FROM " + tableName + " WHERE UserId = ? AND GameTitle = ? AND Score = ?")
                .withReturnValuesOnConditionCheckFailure("ALL_OLD")
                .withParameters(new AttributeValue().withS("user1"),
                        new AttributeValue().withS("Game1"),
                        new AttributeValue().withN("2"))
        );

        request.setTransactStatements(statements);
        try {
            // As in executeTransactionRequestV1, the result of a successful call is ignored.
            client.executeTransaction(request);
        } catch (TransactionCanceledException exception) {
            List<CancellationReason> cancellationReasons = exception.getCancellationReasons();
            for (CancellationReason cancellationReason : cancellationReasons) {
                System.out.println("Cancellation Reason Message: " + cancellationReason.getMessage());
                System.out.println("Cancellation Reason Item: "+ cancellationReason.getItem());
            }
        }

    }

    /**
     * v1 counterpart of scanTablev2. It prints only the items from a single Scan page, not the
     * full response.
     */
    static void scanTable(String tableName, AmazonDynamoDB client) {
        com.amazonaws.services.dynamodbv2.model.ScanRequest scanRequest = new com.amazonaws.services.dynamodbv2.model.ScanRequest().withTableName(tableName);
        ScanResult result = client.scan(scanRequest);
        System.out.println("Scanning the table");
        System.out.println(result.getItems());
    }
}
