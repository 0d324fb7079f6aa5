// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class Projection extends Model {
    public Projection withProjectionType(ProjectionType value) { return set("ProjectionType", value); }
}
