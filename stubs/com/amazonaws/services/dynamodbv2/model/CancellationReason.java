// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import com.fasterxml.jackson.core.type.TypeReference;
import java.util.Map;
import sdkstub.Model;

public class CancellationReason extends Model {
    /**
     * No getCode here, unlike the SDK class.
     */
    public String getMessage() { return get("Message", new TypeReference<>() {}); }
    public Map<String, AttributeValue> getItem() { return get("Item", new TypeReference<>() {}); }
}
