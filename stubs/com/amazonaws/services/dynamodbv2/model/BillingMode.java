// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

public enum BillingMode { PROVISIONED, PAY_PER_REQUEST }
