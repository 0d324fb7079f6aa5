// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class AttributeDefinition extends Model {
    /**
     * Builder and model are one mutable object, unlike the SDK's immutable models.
     */
    public static AttributeDefinition builder() { return new AttributeDefinition(); }
    public AttributeDefinition build() { return this; }
    public AttributeDefinition attributeName(String value) { return set("AttributeName", value); }
    public AttributeDefinition attributeType(ScalarAttributeType value) { return set("AttributeType", value); }
}
