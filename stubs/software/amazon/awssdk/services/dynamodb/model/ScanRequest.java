// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class ScanRequest extends Model {
    /**
     * Builder and request are one mutable object, unlike the SDK.
     */
    public static ScanRequest builder() { return new ScanRequest(); }
    public ScanRequest build() { return this; }
    public ScanRequest tableName(String value) { return set("TableName", value); }
}
