// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

/**
 * No getters here, unlike the SDK.
 */
public class UpdateGlobalSecondaryIndexAction extends Model {
    public UpdateGlobalSecondaryIndexAction withIndexName(String value) { return set("IndexName", value); }
    public UpdateGlobalSecondaryIndexAction withOnDemandThroughput(OnDemandThroughput value) { return set("OnDemandThroughput", value); }
}
