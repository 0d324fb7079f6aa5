// SDK stand-in.
package software.amazon.awssdk.services.dynamodb;

import java.net.URI;
import sdkstub.Client;
import sdkstub.Model;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.model.*;

public interface DynamoDbClient {
    static Builder builder() { return new Builder(); }
    ListTablesResponse listTables();
    CreateTableResponse createTable(CreateTableRequest request);
    DescribeTableResponse describeTable(DescribeTableRequest request);
    Model updateTable(UpdateTableRequest request);
    ScanResponse scan(ScanRequest request);
    ExecuteTransactionResponse executeTransaction(ExecuteTransactionRequest request);

    class Builder {
        private String endpoint;

        public Builder endpointOverride(URI endpoint) { this.endpoint = endpoint.toString(); return this; }
        /**
         * Ignores the region, unlike the SDK, which derives the endpoint and signing from it.
         */
        public Builder region(Region region) { return this; }
        public DynamoDbClient build() { return Client.create(DynamoDbClient.class, Client.http(endpoint)); }
    }
}
