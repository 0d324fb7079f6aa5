// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class UpdateGlobalSecondaryIndexAction extends Model {
    /**
     * Builder and action are one mutable object, unlike the SDK's immutable models.
     */
    public static UpdateGlobalSecondaryIndexAction builder() { return new UpdateGlobalSecondaryIndexAction(); }
    public UpdateGlobalSecondaryIndexAction build() { return this; }
    public UpdateGlobalSecondaryIndexAction indexName(String value) { return set("IndexName", value); }
    public UpdateGlobalSecondaryIndexAction onDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
}
