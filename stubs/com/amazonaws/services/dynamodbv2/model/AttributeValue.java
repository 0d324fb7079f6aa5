// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

/**
 * Only S and N here; the SDK class has more types.
 */
public class AttributeValue extends Model {
    public AttributeValue withS(String value) { return set("S", value); }
    public AttributeValue withN(String value) { return set("N", value); }
}
