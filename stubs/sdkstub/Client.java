// SDK stand-in: the one transport of both SDKs' clients.
package sdkstub;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public final class Client {
    public interface Transport {
        String send(String operation, String request) throws Exception;
    }

    public static Transport http(String endpoint) {
        URI uri = URI.create(endpoint != null ? endpoint : System.getProperty("aws.endpointUrl", System.getenv("AWS_ENDPOINT_URL")));
        HttpClient http = HttpClient.newHttpClient();
        // Sends unsigned requests and never retries, unlike the SDK clients, which sign with SigV4
        // and retry throttled calls.
        return (operation, request) -> http.send(HttpRequest.newBuilder(uri)
                .header("X-Amz-Target", "DynamoDB_20120810." + operation)
                .POST(HttpRequest.BodyPublishers.ofString(request)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    public static <T> T create(Class<T> api, Transport transport) {
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> {
            String name = method.getName();
            String request = args == null ? "{}" : Model.JSON.writeValueAsString(args[0]);
            Model answer = Model.JSON.readValue(transport.send(Character.toUpperCase(name.charAt(0)) + name.substring(1), request), Model.class);
            Object type = answer.wire().get("__type");
            if (type == null) return Model.JSON.convertValue(answer, method.getReturnType());
            String error = api.getPackageName() + ".model." + type.toString().substring(type.toString().indexOf('#') + 1);
            try {
                throw (RuntimeException) Class.forName(error).getConstructor(Model.class).newInstance(answer);
            } catch (ClassNotFoundException e) {
                throw new ServiceException(answer);
            }
        }));
    }
}
