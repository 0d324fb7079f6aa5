// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import com.fasterxml.jackson.core.type.TypeReference;
import java.util.List;
import sdkstub.Model;

public class ListTablesResult extends Model {
    public List<String> getTableNames() { return get("TableNames", new TypeReference<>() {}); }
}
