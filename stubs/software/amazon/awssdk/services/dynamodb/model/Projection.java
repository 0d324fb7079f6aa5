// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class Projection extends Model {
    /**
     * Builder and projection are one mutable object, unlike the SDK.
     */
    public static Projection builder() { return new Projection(); }
    public Projection build() { return this; }
    public Projection projectionType(ProjectionType value) { return set("ProjectionType", value); }
}
