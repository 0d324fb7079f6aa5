// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class ScanRequest extends Model {
    public ScanRequest withTableName(String value) { return set("TableName", value); }
}
