// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class KeySchemaElement extends Model {
    public KeySchemaElement withAttributeName(String value) { return set("AttributeName", value); }
    public KeySchemaElement withKeyType(KeyType value) { return set("KeyType", value); }
}
