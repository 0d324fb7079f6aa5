/*
 * Runs the manual drivers against embedded databases and two local servers, captures everything
 * they print, and checks the output by counting substrings. Each test gets a fresh embedded
 * database through the client field, while the servers start once for the class. The transaction
 * tests fill a GameScores table with gameScores, then use transaction to pair a Score update with
 * a second statement and read back the cancellation reasons.
 */
package com.amazonaws.services.dynamodbv2.local.manualtest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder;
import com.amazonaws.services.dynamodbv2.local.embedded.DynamoDBEmbedded;
import com.amazonaws.services.dynamodbv2.local.main.ServerRunner;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.ExecuteTransactionRequest;
import com.amazonaws.services.dynamodbv2.model.ParameterizedStatement;
import com.amazonaws.services.dynamodbv2.model.TransactionCanceledException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

class DriversTest {
    /**
     * JUnit makes a new instance per test method, so tables from one test never reach another;
     * create(true) turns telemetry off.
     */
    final AmazonDynamoDB client = DynamoDBEmbedded.create(true).amazonDynamoDB();

    @BeforeAll
    static void startServers() throws Exception {
        // The ports are fixed and must be free, or HttpServer.create throws and every test in the
        // class fails; aws.endpointUrl is set to the second server.
        ServerRunner.main(new String[] {"-port", "8000"});
        ServerRunner.main(new String[] {"-port", "8001"});
        System.setProperty("aws.endpointUrl", "http://localhost:8001");
    }

    static String run(Executable steps) throws Throwable {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Set after setOut, so System.out already names the buffer and error output lands there
        // too, in order with normal output.
        System.setErr(System.out);
        try {
            steps.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end counts: "abab" with
        // "ab" splits into three empty pieces and gives 2, where the default split drops them all
        // and gives -1.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void ondemandThroughputMain() throws Throwable {
        String output = run(() -> OndemandThroughput.main(new String[0]));
        assertEquals(4, count(output, "\"PAY_PER_REQUEST\"}"));
        assertEquals(8, count(output, "{\"MaxReadRequestUnits\":20,\"MaxWriteRequestUnits\":20}"));
        assertEquals(1, count(output, "Telemetry event"));
        // The error must carry #ResourceNotFoundException, the suffix DatabaseError puts in __type
        // for a missing table.
        assertTrue(assertThrows(RuntimeException.class, () -> OndemandThroughput.describeTableV1(AmazonDynamoDBClientBuilder.defaultClient(), "none")).getMessage().contains("#ResourceNotFoundException: "));
    }

    @Test
    void v1Helpers() throws Throwable {
        String output = run(() -> {
            OndemandThroughput.createTableOndemandV1(client, "test");
            OndemandThroughput.createTableProvisionedv1(client, "test");
            OndemandThroughput.describeTableV1(client, "test");
        });
        assertEquals(2, count(output, "\"PAY_PER_REQUEST\"}"));
        assertEquals(4, count(output, "{\"MaxReadRequestUnits\":10,\"MaxWriteRequestUnits\":10}"));
        // A new instance starts with no tables, even though this test created one in its own
        // instance.
        assertTrue(DynamoDBEmbedded.create(true).amazonDynamoDB().listTables().getTableNames().isEmpty());
    }

    @Test
    void v2Helpers() throws Throwable {
        DynamoDbClient client = DynamoDBEmbedded.create(true).dynamoDbClient();
        String output = run(() -> {
            OndemandThroughput.createTableV2(client, "test");
            OndemandThroughput.updateTableV2(client, "test");
            OndemandThroughput.describeTableV2(client, "test");
        });
        assertEquals(4, count(output, "RequestUnits\":10"));
        assertEquals(8, count(output, "RequestUnits\":-1"));
    }

    @Test
    void partiQLTransactionMain() throws Throwable {
        String output = run(() -> PartiQLTransaction.main(new String[0]));
        String item = "Item: {UserId={\"S\":\"user2\"}, GameTitle={\"S\":\"Game2\"}, Score={\"N\":\"10\"}, Sample={\"N\":\"1\"}}\n";
        // Expects three scans starting with user1, two duplicate-key cancellations returning
        // user2's old item, and an empty final transaction response.
        assertEquals(3, count(output, "Scan Response: {\"Items\":[{\"UserId\":{\"S\":\"user1\"}"));
        assertEquals(2, count(output, "Duplicate primary key exists in table\nCancellation Reason " + item + "Cancellation Reason Message: null\n"));
        assertTrue(output.endsWith("Execute Transaction Response: {}\n"));
    }

    /** What createTableV1, putItemsV1 and scanTable print. */
    String gameScores() throws Throwable {
        return run(() -> {
            BatchExecuteStatement.createTableV1(client, "GameScores");
            BatchExecuteStatement.putItemsV1(client, "GameScores");
            PartiQLTransaction.scanTable("GameScores", client);
        });
    }

    @Test
    void scanTableAfterBatchInsert() throws Throwable {
        String output = gameScores();
        // The three {} are the batch's per-statement successes; user1 scans first because items
        // keep insertion order.
        assertTrue(output.contains("[{},{},{}]}\nScanning the table\n[{UserId={\"S\":\"user1\"}, GameTitle={\"S\":\"Game1\"}, Score={\"N\":\"2\"}, Sample={\"N\":\"1\"}}, "));
        assertEquals(3, count(output, "Sample={\"N\""));
    }

    static AttributeValue s(String value) {
        return new AttributeValue().withS(value);
    }

    static AttributeValue n(String value) {
        return new AttributeValue().withN(value);
    }

    /** Runs, in one transaction, user1/Game1's Score set to 7 and the statement; the reasons' messages and Scores. */
    String transaction(String statement, AttributeValue... parameters) {
        ExecuteTransactionRequest request = new ExecuteTransactionRequest();
        // The update comes first, so every result list starts with its reason, and both statements
        // are checked against the table as it was before the call.
        request.setTransactStatements(List.of(new ParameterizedStatement().withStatement("UPDATE GameScores SET Score = ? WHERE UserId = ? AND GameTitle = ?")
                        .withParameters(n("7"), s("user1"), s("Game1")),
                new ParameterizedStatement().withStatement(statement).withParameters(parameters).withReturnValuesOnConditionCheckFailure("ALL_OLD")));
        try {
            client.executeTransaction(request);
            return "applied";
        } catch (TransactionCanceledException e) {
            // A reason for a statement that passed has no Message and no Item, so it shows as null
            // -.
            return e.getCancellationReasons().stream().map(reason -> reason.getMessage() + " " + (reason.getItem() == null ? "-" : reason.getItem().get("Score"))).toList().toString();
        }
    }

    @Test
    void aFailedCheckCancelsEveryStatementWithOneReasonEachInOrder() throws Throwable {
        String before = gameScores();
        // The old item has Score 2, not 7, because checks read the table before any write.
        assertEquals("[null -, Duplicate primary key exists in table {\"N\":\"2\"}]", transaction("INSERT INTO GameScores VALUE {'UserId':?, 'GameTitle':?}", s("user1"), s("Game1")));
        // A scan matching the one before shows the Score update was not applied either.
        assertTrue(before.endsWith(run(() -> PartiQLTransaction.scanTable("GameScores", client))));
    }

    @Test
    void conditionsCompareNumbersAsNumbersNeverAStringToANumberAndFailOnAMissingItem() throws Throwable {
        gameScores();
        String delete = "DELETE FROM GameScores WHERE UserId = ? AND GameTitle = ? AND Sample = ?";
        String failed = "[null -, The conditional request failed ";
        // Sample given as the string 1 never equals the stored number 1, so the delete fails and
        // returns user2's item with Score 10.
        assertEquals(failed + "{\"N\":\"10\"}]", transaction(delete, s("user2"), s("Game2"), s("1")));
        // user9 has no item, so the UPDATE fails with no Item to return.
        assertEquals(failed + "-]", transaction("UPDATE GameScores SET Score = ? WHERE UserId = ? AND GameTitle = ?", n("1"), s("user9"), s("Game2")));
        // Number 1.0 equals the stored 1 numerically, so the delete passes and the Score update to
        // 7 is applied with it.
        assertEquals("applied", transaction(delete, s("user2"), s("Game2"), n("1.0")));
        String items = run(() -> PartiQLTransaction.scanTable("GameScores", client));
        assertEquals(2, count(items, "UserId"));
        assertTrue(items.contains("Score={\"N\":\"7\"}"));
    }
}
