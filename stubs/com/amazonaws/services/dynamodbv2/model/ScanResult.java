// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import com.fasterxml.jackson.core.type.TypeReference;
import java.util.List;
import java.util.Map;
import sdkstub.Model;

public class ScanResult extends Model {
    public List<Map<String, AttributeValue>> getItems() { return get("Items", new TypeReference<>() {}); }
}
