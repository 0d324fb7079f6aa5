// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class KeySchemaElement extends Model {
    /**
     * Builder and element are one mutable object, unlike the SDK.
     */
    public static KeySchemaElement builder() { return new KeySchemaElement(); }
    public KeySchemaElement build() { return this; }
    public KeySchemaElement attributeName(String value) { return set("AttributeName", value); }
    public KeySchemaElement keyType(KeyType value) { return set("KeyType", value); }
}
