// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

/**
 * Empty here; the SDK class has getTable.
 */
public class DescribeTableResult extends Model {}
