// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import com.fasterxml.jackson.core.type.TypeReference;
import java.util.Map;
import sdkstub.Model;

public class CancellationReason extends Model {
    public String message() { return get("Message", new TypeReference<>() {}); }
    /**
     * A missing item gives null here; the SDK gives an empty map.
     */
    public Map<String, AttributeValue> item() { return get("Item", new TypeReference<>() {}); }
}
