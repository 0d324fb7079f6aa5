// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;
import sdkstub.ServiceException;

public class ResourceNotFoundException extends ServiceException {
    public ResourceNotFoundException(Model error) { super(error); }
}
