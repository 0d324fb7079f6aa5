// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class AttributeValue extends Model {
    /**
     * One mutable object serves as builder and value; the SDK builds immutable values.
     */
    public static AttributeValue builder() { return new AttributeValue(); }
    public AttributeValue build() { return this; }
    public AttributeValue s(String value) { return set("S", value); }
    public AttributeValue n(String value) { return set("N", value); }
}
