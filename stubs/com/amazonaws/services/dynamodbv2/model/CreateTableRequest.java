// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class CreateTableRequest extends Model {
    public CreateTableRequest withTableName(String value) { return set("TableName", value); }
    public CreateTableRequest withKeySchema(KeySchemaElement... value) { return set("KeySchema", value); }
    public CreateTableRequest withAttributeDefinitions(AttributeDefinition... value) { return set("AttributeDefinitions", value); }
    public CreateTableRequest withGlobalSecondaryIndexes(GlobalSecondaryIndex... value) { return set("GlobalSecondaryIndexes", value); }
    /**
     * Only the enum form here; the SDK also takes BillingMode as a String.
     */
    public CreateTableRequest withBillingMode(BillingMode value) { return set("BillingMode", value); }
    public CreateTableRequest withOnDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
    public CreateTableRequest withProvisionedThroughput(ProvisionedThroughput value) { return set("ProvisionedThroughput", value); }
}
