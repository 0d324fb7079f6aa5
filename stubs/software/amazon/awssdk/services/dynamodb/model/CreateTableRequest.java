// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class CreateTableRequest extends Model {
    /**
     * Builder and request are one mutable object here, whereas the SDK's build() makes an
     * immutable request.
     */
    public static CreateTableRequest builder() { return new CreateTableRequest(); }
    public CreateTableRequest build() { return this; }
    public CreateTableRequest tableName(String value) { return set("TableName", value); }
    public CreateTableRequest billingMode(BillingMode value) { return set("BillingMode", value); }
    public CreateTableRequest keySchema(KeySchemaElement... value) { return set("KeySchema", value); }
    public CreateTableRequest attributeDefinitions(AttributeDefinition... value) { return set("AttributeDefinitions", value); }
    public CreateTableRequest onDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
    public CreateTableRequest globalSecondaryIndexes(GlobalSecondaryIndex... value) { return set("GlobalSecondaryIndexes", value); }
}
