// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import com.fasterxml.jackson.core.type.TypeReference;
import java.util.List;
import sdkstub.Model;
import sdkstub.ServiceException;

public class TransactionCanceledException extends ServiceException {
    /**
     * The SDK's constructor takes a message String instead.
     */
    public TransactionCanceledException(Model error) { super(error); }
    public List<CancellationReason> getCancellationReasons() { return error.get("CancellationReasons", new TypeReference<>() {}); }
}
