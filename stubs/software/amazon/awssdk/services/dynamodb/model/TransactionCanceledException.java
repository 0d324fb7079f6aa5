// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import com.fasterxml.jackson.core.type.TypeReference;
import java.util.List;
import sdkstub.Model;
import sdkstub.ServiceException;

public class TransactionCanceledException extends ServiceException {
    public TransactionCanceledException(Model error) { super(error); }
    /**
     * Absent reasons give null; the SDK returns an empty list.
     */
    public List<CancellationReason> cancellationReasons() { return error.get("CancellationReasons", new TypeReference<>() {}); }
}
