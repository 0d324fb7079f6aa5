// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class UpdateTableRequest extends Model {
    /**
     * Builder and request are one mutable object, unlike the SDK's immutable requests.
     */
    public static UpdateTableRequest builder() { return new UpdateTableRequest(); }
    public UpdateTableRequest build() { return this; }
    public UpdateTableRequest tableName(String value) { return set("TableName", value); }
    public UpdateTableRequest onDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
    public UpdateTableRequest globalSecondaryIndexUpdates(GlobalSecondaryIndexUpdate... value) { return set("GlobalSecondaryIndexUpdates", value); }
}
