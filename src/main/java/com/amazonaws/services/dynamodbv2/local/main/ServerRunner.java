/*
 * Runs an HTTP server that passes each request body to one shared embedded database, takes the
 * operation from the X-Amz-Target header, and writes back its JSON with status 200, or 400 for a
 * DatabaseError.
 */
package com.amazonaws.services.dynamodbv2.local.main;

import com.amazonaws.services.dynamodbv2.local.embedded.DynamoDBEmbedded;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves one local database over the service's JSON protocol on -port N (8000), until stopped.
 */
public class ServerRunner {

    public static void main(String[] args) throws IOException {
        // Only the exact form -port N is read; any other arguments give port 8000.
        int port = args.length > 1 && args[0].equals("-port") ? Integer.parseInt(args[1]) : 8000;
        DynamoDBEmbedded database = DynamoDBEmbedded.create();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 200;
            String response;
            try {
                // The operation is the text after the first dot, e.g. DynamoDB_20120810.Scan gives
                // Scan; with no dot, indexOf gives -1 and the whole header is used.
                response = database.handle(target.substring(target.indexOf('.') + 1), request);
            } catch (DynamoDBEmbedded.DatabaseError e) {
                status = 400;
                response = e.body.toString();
            }
            byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
            // A body is at least {}, so its length is never 0, which here would mean chunked
            // output.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println(AppConfig.PROJECT_NAME + " " + AppConfig.APP_VERSION + " listening on port " + port);
    }
}
