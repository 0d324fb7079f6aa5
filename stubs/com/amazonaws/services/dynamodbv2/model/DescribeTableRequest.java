// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class DescribeTableRequest extends Model {
    public DescribeTableRequest withTableName(String value) { return set("TableName", value); }
}
