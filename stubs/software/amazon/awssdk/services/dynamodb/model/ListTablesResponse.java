// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import com.fasterxml.jackson.core.type.TypeReference;
import java.util.List;
import sdkstub.Model;

public class ListTablesResponse extends Model {
    /**
     * Absent names give null here; the SDK returns an empty list.
     */
    public List<String> tableNames() { return get("TableNames", new TypeReference<>() {}); }
}
