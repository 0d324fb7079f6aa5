// SDK stand-in: the base of both SDKs' models, which hold the service's wire JSON.
package sdkstub;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.LinkedHashMap;
import java.util.Map;

public class Model {
    public static final ObjectMapper JSON = new ObjectMapper().setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
    private final Map<String, Object> wire = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> wire() { return wire; }
    @JsonAnySetter
    public void wire(String name, Object value) { wire.put(name, value); }
    @SuppressWarnings("unchecked")
    protected <T> T set(String name, Object value) { wire.put(name, value); return (T) this; }
    public <T> T get(String name, TypeReference<T> type) { return JSON.convertValue(wire.get(name), type); }
    /**
     * Prints the wire JSON, not the text the SDKs' own toString methods give.
     */
    @Override
    public String toString() { return JSON.valueToTree(this).toString(); }
}
