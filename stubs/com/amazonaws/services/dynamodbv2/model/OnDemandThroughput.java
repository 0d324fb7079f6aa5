// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class OnDemandThroughput extends Model {
    public OnDemandThroughput withMaxReadRequestUnits(Long value) { return set("MaxReadRequestUnits", value); }
    public OnDemandThroughput withMaxWriteRequestUnits(Long value) { return set("MaxWriteRequestUnits", value); }
}
