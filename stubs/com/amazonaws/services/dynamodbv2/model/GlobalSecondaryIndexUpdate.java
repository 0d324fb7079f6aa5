// SDK stand-in.
package com.amazonaws.services.dynamodbv2.model;

import sdkstub.Model;

public class GlobalSecondaryIndexUpdate extends Model {
    /**
     * The SDK class also has withCreate and withDelete.
     */
    public GlobalSecondaryIndexUpdate withUpdate(UpdateGlobalSecondaryIndexAction value) { return set("Update", value); }
}
