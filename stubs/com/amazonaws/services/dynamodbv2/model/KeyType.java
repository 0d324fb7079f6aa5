// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

public enum KeyType { HASH, RANGE }
