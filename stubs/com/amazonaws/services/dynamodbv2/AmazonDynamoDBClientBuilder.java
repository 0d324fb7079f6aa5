// SDK stand-in.
package com.amazonaws.services.dynamodbv2;

import com.amazonaws.client.builder.AwsClientBuilder;
import sdkstub.Client;

public class AmazonDynamoDBClientBuilder {
    private String endpoint;

    public static AmazonDynamoDB defaultClient() { return standard().build(); }
    public static AmazonDynamoDBClientBuilder standard() { return new AmazonDynamoDBClientBuilder(); }
    public AmazonDynamoDBClientBuilder withEndpointConfiguration(AwsClientBuilder.EndpointConfiguration configuration) {
        endpoint = configuration.getServiceEndpoint();
        return this;
    }
    /**
     * Uses just the endpoint; the SDK also applies region, credentials.
     */
    public AmazonDynamoDB build() { return Client.create(AmazonDynamoDB.class, Client.http(endpoint)); }
}
