// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class GlobalSecondaryIndexUpdate extends Model {
    /**
     * Builder and update are one mutable object, unlike the SDK.
     */
    public static GlobalSecondaryIndexUpdate builder() { return new GlobalSecondaryIndexUpdate(); }
    public GlobalSecondaryIndexUpdate build() { return this; }
    public GlobalSecondaryIndexUpdate update(UpdateGlobalSecondaryIndexAction value) { return set("Update", value); }
}
