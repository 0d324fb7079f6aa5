// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class GlobalSecondaryIndex extends Model {
    public GlobalSecondaryIndex withIndexName(String value) { return set("IndexName", value); }
    public GlobalSecondaryIndex withKeySchema(KeySchemaElement... value) { return set("KeySchema", value); }
    public GlobalSecondaryIndex withProjection(Projection value) { return set("Projection", value); }
    public GlobalSecondaryIndex withOnDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
    public GlobalSecondaryIndex withProvisionedThroughput(ProvisionedThroughput value) { return set("ProvisionedThroughput", value); }
}
