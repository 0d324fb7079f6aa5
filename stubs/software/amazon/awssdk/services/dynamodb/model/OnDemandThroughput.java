// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class OnDemandThroughput extends Model {
    /**
     * Builder and model are one mutable object, unlike the SDK.
     */
    public static OnDemandThroughput builder() { return new OnDemandThroughput(); }
    public OnDemandThroughput build() { return this; }
    public OnDemandThroughput maxReadRequestUnits(Long value) { return set("MaxReadRequestUnits", value); }
    public OnDemandThroughput maxWriteRequestUnits(Long value) { return set("MaxWriteRequestUnits", value); }
}
