// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class GlobalSecondaryIndex extends Model {
    /**
     * Builder and index are one mutable object here; the SDK builds immutable models.
     */
    public static GlobalSecondaryIndex builder() { return new GlobalSecondaryIndex(); }
    public GlobalSecondaryIndex build() { return this; }
    public GlobalSecondaryIndex indexName(String value) { return set("IndexName", value); }
    public GlobalSecondaryIndex keySchema(KeySchemaElement... value) { return set("KeySchema", value); }
    public GlobalSecondaryIndex projection(Projection value) { return set("Projection", value); }
    public GlobalSecondaryIndex onDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
}
