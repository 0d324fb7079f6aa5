/*
 * Keeps tables and their items in memory and answers JSON requests named by an operation, in the
 * shape of the service's wire protocol. handle parses the request, dispatches on the operation
 * name and returns the response JSON, or throws DatabaseError for any refusal; respond wraps it
 * for the client factories. PartiQL writes go through check: it splits a statement with the two
 * patterns, binds parameters with bind, finds the item with key and tests conditions with same.
 * check returns a Write, which is applied at once in a batch or only after every check in a
 * transaction. All state lives in the tables map of one instance, and handle is synchronized so
 * only one call runs at a time.
 */
package com.amazonaws.services.dynamodbv2.local.embedded;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.local.main.AppConfig;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdkstub.AnalyticsService;
import sdkstub.Client;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/** A local, in-memory table database; each instance starts empty. */
public class DynamoDBEmbedded {
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Case-insensitive, and . also matches newlines, so a statement may span lines; group 1 is the
     * table name and group 2 is everything between the first { and the final }, later split into
     * name:? pairs.
     */
    private static final Pattern INSERT = Pattern.compile("(?is)INSERT INTO (\\S+) VALUE \\{(.*)}");
    /**
     * Group 2, the SET list, is null for DELETE or for an UPDATE without SET; it is lazy, so the
     * first " WHERE " ends it. Group 3 is all the text after that WHERE.
     */
    private static final Pattern CHANGE = Pattern.compile("(?is)(?:UPDATE|DELETE FROM) (\\S+)(?: SET (.*?))? WHERE (.*)");

    /**
     * Table name to table, in creation order, which ListTables reports; each instance has its own
     * map, so two instances never see each other's tables.
     */
    private final Map<String, Table> tables = new LinkedHashMap<>();

    /**
     * description is the stored DescribeTable body without ItemCount, which describe adds. items
     * maps the key string from key() to the item in first-insertion order, which Scan returns, so
     * an UPDATE keeps an item's place while DELETE then INSERT moves it to the end.
     */
    private record Table(ObjectNode description, Map<String, ObjectNode> items) {}

    /** A checked statement's write: the item at key, or its removal. */
    private record Write(Table table, String key, ObjectNode item) {
        /**
         * item is the complete new item built by check, so applying needs no further lookup or
         * merge.
         */
        void apply() {
            if (item == null) table.items.remove(key); else table.items.put(key, item);
        }
    }

    /** An error answer; reason is set where a statement's check failed. */
    public static class DatabaseError extends RuntimeException {
        /**
         * The JSON answer; __type ends in #code, which is how error text carries the code to a
         * caller.
         */
        public final ObjectNode body;
        final String code;
        /**
         * Null for errors that are not a failed check, such as an unsupported statement, a missing
         * table or a missing key attribute; ExecuteTransaction stops at once on these instead of
         * cancelling.
         */
        final ObjectNode reason;

        DatabaseError(String code, String message, ObjectNode reason) {
            super(message);
            this.code = code;
            this.reason = reason;
            body = JSON.createObjectNode().put("__type", "com.amazonaws.dynamodb.v20120810#" + code).put("message", message);
        }
    }

    public static DynamoDBEmbedded create() {
        return create(false);
    }

    /**
     * The analytics event is recorded only when the feature flag is on and disableTelemetry is
     * false; create() passes false.
     */
    public static DynamoDBEmbedded create(boolean disableTelemetry) {
        if (AppConfig.TELEMETRY_FEATURE_ENABLED && !disableTelemetry) {
            AnalyticsService.record(AppConfig.DEFAULT_PINPOINT_APPLICATION_ID, AppConfig.DEFAULT_IDENTITY_POOL_ID,
                    "start " + AppConfig.PROJECT_NAME + " " + AppConfig.APP_VERSION);
        }
        return new DynamoDBEmbedded();
    }

    /**
     * Both factories hand respond, not handle, to Client.create, so errors are handed over as body
     * JSON rather than thrown.
     */
    public AmazonDynamoDB amazonDynamoDB() {
        return Client.create(AmazonDynamoDB.class, this::respond);
    }

    public DynamoDbClient dynamoDbClient() {
        return Client.create(DynamoDbClient.class, this::respond);
    }

    /**
     * A JsonProcessingException from a malformed request is not caught here and still propagates.
     */
    private String respond(String operation, String request) throws JsonProcessingException {
        try {
            return handle(operation, request);
        } catch (DatabaseError e) {
            return e.body.toString();
        }
    }

    /**
     * An absent TableName reads as an empty name through asText, and is read for every operation
     * even where unused.
     */
    public synchronized String handle(String operation, String body) throws JsonProcessingException {
        ObjectNode request = (ObjectNode) JSON.readTree(body);
        ObjectNode response = JSON.createObjectNode();
        String name = request.path("TableName").asText();
        switch (operation) {
            // Both operations share the merge below; CreateTable first adds a table whose
            // description starts ACTIVE and PROVISIONED, so a BillingMode in the same request
            // overrides it.
            case "CreateTable", "UpdateTable" -> {
                if (operation.equals("CreateTable")) {
                    if (tables.containsKey(name)) throw new DatabaseError("ResourceInUseException", "Table already exists: " + name, null);
                    ObjectNode description = JSON.createObjectNode().put("TableName", name).put("TableStatus", "ACTIVE");
                    description.putObject("BillingModeSummary").put("BillingMode", "PROVISIONED");
                    tables.put(name, new Table(description, new LinkedHashMap<>()));
                }
                // changes is a copy because it is edited below while the index loop still reads
                // GlobalSecondaryIndexUpdates from request; the copy also gives description its
                // own nodes rather than the request's.
                ObjectNode description = table(name).description, changes = request.deepCopy();
                // BillingMode moves into a fresh BillingModeSummary, e.g. PAY_PER_REQUEST replaces
                // the PROVISIONED set at creation, and is removed from changes so it is not also
                // copied to the top level.
                if (changes.has("BillingMode")) description.putObject("BillingModeSummary").set("BillingMode", changes.remove("BillingMode"));
                changes.remove("GlobalSecondaryIndexUpdates");
                // Every other request field replaces the description's field of that name
                // wholesale, e.g. a whole new ProvisionedThroughput object or
                // GlobalSecondaryIndexes array.
                description.setAll(changes);
                // Each Update merges field by field into the existing index with the same
                // IndexName; an update naming no existing index changes nothing.
                for (JsonNode update : request.path("GlobalSecondaryIndexUpdates")) {
                    for (JsonNode index : description.path("GlobalSecondaryIndexes")) {
                        if (index.path("IndexName").equals(update.path("Update").path("IndexName"))) ((ObjectNode) index).setAll((ObjectNode) update.get("Update"));
                    }
                }
                response.set("TableDescription", describe(name));
            }
            case "DescribeTable" -> response.set("Table", describe(name));
            case "ListTables" -> tables.keySet().forEach(response.putArray("TableNames")::add);
            case "Scan" -> {
                // Count and ScannedCount are both the table's item count, as every item is
                // returned.
                Map<String, ObjectNode> items = table(name).items;
                response.putArray("Items").addAll(items.values());
                response.put("Count", items.size()).put("ScannedCount", items.size());
            }
            // Every statement is checked against the table as it was before any write, then either
            // every Write is applied in order or none is. Each statement that gets checked adds
            // one reason, Code None on success, so reasons stay aligned with statements.
            case "ExecuteTransaction" -> {
                List<Write> writes = new ArrayList<>();
                ArrayNode reasons = JSON.createArrayNode();
                for (JsonNode statement : request.path("TransactStatements")) {
                    try {
                        writes.add(check(statement));
                        reasons.addObject().put("Code", "None");
                    } catch (DatabaseError e) {
                        // A non-check error aborts the whole call with that error rather than a
                        // cancellation, and nothing is applied.
                        if (e.reason == null) throw e;
                        reasons.add(e.reason);
                    }
                }
                // Fewer writes than reasons means some check failed: an UPDATE that passes and a
                // duplicate INSERT give 1 write and 2 reasons, so the answer lists None then
                // DuplicateItem and neither is applied.
                if (writes.size() < reasons.size()) {
                    DatabaseError cancelled = new DatabaseError("TransactionCanceledException", "Transaction cancelled, see CancellationReasons", null);
                    cancelled.body.set("CancellationReasons", reasons);
                    throw cancelled;
                }
                writes.forEach(Write::apply);
            }
            // Unlike ExecuteTransaction, each statement is applied before the next is checked, so
            // later statements see earlier writes. Any DatabaseError, with or without a reason,
            // becomes that entry's Error and the rest go on; a successful entry stays {}.
            case "BatchExecuteStatement" -> {
                ArrayNode responses = response.putArray("Responses");
                for (JsonNode statement : request.path("Statements")) {
                    ObjectNode answer = responses.addObject();
                    try {
                        check(statement).apply();
                    } catch (DatabaseError e) {
                        answer.putObject("Error").put("Code", e.code).put("Message", e.getMessage());
                    }
                }
            }
            default -> throw new DatabaseError("UnknownOperationException", "Unknown operation: " + operation, null);
        }
        return response.toString();
    }

    private Table table(String name) {
        Table table = tables.get(name);
        if (table == null) throw new DatabaseError("ResourceNotFoundException", "Table not found: " + name, null);
        return table;
    }

    private ObjectNode describe(String name) {
        Table table = table(name);
        // The copy keeps ItemCount, and anything a caller does to the answer, out of the stored
        // description.
        return table.description.deepCopy().put("ItemCount", table.items.size());
    }

    /** Checks a PartiQL INSERT, UPDATE or DELETE; each ? takes the next parameter. WHERE names the key, then conditions. */
    private Write check(JsonNode statement) {
        // For INSERT, group 2 is the VALUE body; for UPDATE and DELETE, group 2 is SET and group 3
        // is WHERE.
        String text = statement.path("Statement").asText();
        Iterator<JsonNode> parameters = statement.path("Parameters").iterator();
        Matcher match = INSERT.matcher(text);
        boolean insert = match.matches();
        if (!insert && !(match = CHANGE.matcher(text)).matches()) throw new DatabaseError("ValidationException", "Unsupported statement: " + text, null);
        Table table = table(match.group(1));
        // SET pairs bind before WHERE pairs because their ? marks come first in the text, e.g. SET
        // Score = ? WHERE UserId = ? AND GameTitle = ? with 7, user1, Game1 gives set {Score:7}
        // and where {UserId:user1, GameTitle:Game1}. For INSERT the VALUE pairs are both the new
        // item and the terms that give its key.
        ObjectNode set = match.group(2) == null ? null : bind(match.group(2), ",", parameters);
        ObjectNode where = insert ? set : bind(match.group(3), "(?i)\\s+AND\\s+", parameters);
        String key = key(table, where);
        ObjectNode stored = table.items.get(key);
        if (insert) {
            if (stored != null) throw failed("DuplicateItem", "Duplicate primary key exists in table", stored, statement);
            return new Write(table, key, set);
        }
        // A missing item meets no condition; deleting it by its key alone changes nothing.
        boolean holds = stored != null || set == null && where.size() == table.description.path("KeySchema").size();
        if (stored != null) {
            // Key terms always match, since they found the item; every other term is a condition,
            // and one mismatch fails the statement.
            for (Map.Entry<String, JsonNode> term : where.properties()) holds &= same(stored.get(term.getKey()), term.getValue());
        }
        if (!holds) throw failed("ConditionalCheckFailed", "The conditional request failed", stored, statement);
        // The update is built on a copy so the stored item stays unchanged until apply; SET adds
        // or replaces attributes and keeps the rest. stored is never null here when set is
        // present, since a missing item with SET fails above.
        return new Write(table, key, set == null ? null : stored.deepCopy().setAll(set));
    }

    /**
     * Each pair's name is the text before its first : or =, with spaces and quotes removed, e.g.
     * 'UserId':? gives UserId; whatever follows is ignored and the next parameter is taken. A name
     * given twice keeps its last value, and too few parameters make next() throw
     * NoSuchElementException, which is not a DatabaseError.
     */
    private static ObjectNode bind(String pairs, String between, Iterator<JsonNode> parameters) {
        ObjectNode bound = JSON.createObjectNode();
        for (String pair : pairs.split(between)) bound.set(pair.split("[:=]")[0].replaceAll("[\\s'\"]", ""), parameters.next());
        return bound;
    }

    /**
     * Joins each key attribute's JSON text in KeySchema order, each followed by a newline, e.g.
     * {"S":"user1"} newline {"S":"Game1"} newline. Values are compared as text here, so N 1 and N
     * 1.0 give different keys.
     */
    private static String key(Table table, ObjectNode item) {
        StringBuilder key = new StringBuilder();
        for (JsonNode element : table.description.path("KeySchema")) {
            String name = element.path("AttributeName").asText();
            if (!item.has(name)) throw new DatabaseError("ValidationException", "Missing key attribute: " + name, null);
            key.append(item.get(name)).append('\n');
        }
        return key.toString();
    }

    /** Numbers compare as numbers; S never equals N. */
    private static boolean same(JsonNode stored, JsonNode value) {
        // stored is null when the item lacks the attribute, and then nothing matches. Example:
        // stored {"N":"1"} matches {"N":"1.0"} through compareTo, but {"S":"1"} falls to equals
        // and does not match.
        if (stored != null && stored.has("N") && value.has("N")) {
            return new BigDecimal(stored.get("N").asText()).compareTo(new BigDecimal(value.get("N").asText())) == 0;
        }
        return value.equals(stored);
    }

    /**
     * Item is added only when the statement asks for ALL_OLD and an item exists. The same code
     * goes into both the error and the reason, so a batch entry and a transaction reason report it
     * alike.
     */
    private static DatabaseError failed(String code, String message, ObjectNode stored, JsonNode statement) {
        ObjectNode reason = JSON.createObjectNode().put("Code", code).put("Message", message);
        if (stored != null && statement.path("ReturnValuesOnConditionCheckFailure").asText().equals("ALL_OLD")) reason.set("Item", stored);
        return new DatabaseError(code, message, reason);
    }
}
