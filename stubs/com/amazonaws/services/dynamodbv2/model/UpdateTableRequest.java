// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

/**
 * Lacks the SDK's getters and String or collection overloads.
 */
public class UpdateTableRequest extends Model {
    public UpdateTableRequest withTableName(String value) { return set("TableName", value); }
    public UpdateTableRequest withGlobalSecondaryIndexUpdates(GlobalSecondaryIndexUpdate... value) { return set("GlobalSecondaryIndexUpdates", value); }
    public UpdateTableRequest withBillingMode(BillingMode value) { return set("BillingMode", value); }
    public UpdateTableRequest withOnDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
}
