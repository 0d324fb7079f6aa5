// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class AttributeDefinition extends Model {
    public AttributeDefinition withAttributeName(String value) { return set("AttributeName", value); }
    public AttributeDefinition withAttributeType(String value) { return set("AttributeType", value); }
}
