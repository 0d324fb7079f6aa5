// SDK stand-in.
package software.amazon.awssdk.services.dynamodb.model;

import sdkstub.Model;

public class DescribeTableRequest extends Model {
    /**
     * Builder and request are one mutable object, unlike the SDK.
     */
    public static DescribeTableRequest builder() { return new DescribeTableRequest(); }
    public DescribeTableRequest build() { return this; }
    public DescribeTableRequest tableName(String value) { return set("TableName", value); }
}
