// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class ProvisionedThroughput extends Model {
    public ProvisionedThroughput withReadCapacityUnits(Long value) { return set("ReadCapacityUnits", value); }
    public ProvisionedThroughput withWriteCapacityUnits(Long value) { return set("WriteCapacityUnits", value); }
}
