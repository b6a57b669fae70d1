/*
 * Sends POST requests with Apache HttpClient and maps a 200 reply onto a caller-given class with
 * Gson. Any other status is logged and yields null. The request object supplies URLs, headers and
 * @Expose fields. JSON posts send those fields as the body, while file posts send the file plus
 * one form part per field. Both begin at the first URL and move to the next one, by recursing with
 * a higher index, only when the host cannot be resolved. Each attempt builds its own client and
 * shuts it down in finally.
 */
package com.huawei.agconnect.https;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.newrelic.agent.android.instrumentation.ApacheInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

@Instrumented
public class Backend {
    /**
     * Milliseconds, set as the connection-timeout parameter; it bounds establishing the
     * connection, not reading the reply.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    private static final String CONTENT_FORM_DATA_BOUNDARY = "multipart/form-data;boundary=";

    private static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * Logged instead of the server body when the reply status is 413.
     */
    private static final String FILE_LARGE_ERROR =
        "Uploading failed because the mapping file is too large, please upload it manually on the AGC website or contact the webmaster";

    private static <T> T postFile(final FileRequest request, final Class<T> clazz, int urlIndex) {
        HttpClient client = new DefaultHttpClient();
        client.getParams().setParameter("http.connection.timeout", CONNECT_TIMEOUT);
        HttpPost post = new HttpPost();
        // get runs outside the try, so an index at or past the URL count, including an empty list,
        // throws to the caller instead of returning null.
        post.setURI(URI.create(request.getUrls().get(urlIndex)));
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            post.addHeader(entry.getKey(), entry.getValue());
        }
        // The same random string goes into both the header and the entity, so the server splits
        // parts on the boundary that is actually written.
        String boundary = UUID.randomUUID().toString();
        post.addHeader("Content-Type", CONTENT_FORM_DATA_BOUNDARY + boundary);
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.STRICT, boundary, Charset.forName("UTF-8"));
        multipartEntity.addPart("file", new FileBody(request.getFile()));
        // Only @Expose fields are serialized, so for example ClientTokenRequest's app_id travels
        // as a header, not in the body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = GsonInstrumentation.toJson(gson, request);
        JsonElement element = new JsonParser().parse(json);
        try {
            // Every top-level field of the serialized request becomes a form part.
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    // A nested object value makes getAsString throw, which the catch below logs
                    // and turns into a null result.
                    multipartEntity.addPart(entry.getKey(), new StringBody(entry.getValue().getAsString()));
                }
            }
            post.setEntity(multipartEntity);
            HttpResponse response = ApacheInstrumentation.execute(client, post);
            int statusCode = response.getStatusLine().getStatusCode();
            // The body is read before the status check so that failing replies can be logged with
            // it.
            String body = EntityUtils.toString(response.getEntity());
            if (statusCode == 200) {
                return GsonInstrumentation.fromJson(new Gson(), body, clazz);
            }
            if (statusCode == 413) {
                AGCLogger.error(String.format("ERROR:HTTP Exception, code:%s, response:%s", statusCode, FILE_LARGE_ERROR));
            } else {
                AGCLogger.error(String.format("ERROR:HTTP Exception, code:%s, response:%s", statusCode, body));
            }
        }
        catch (Exception exception) {
            // With three URLs and the first host unresolvable, the call retries at index 1. Other
            // exceptions, or a last URL that also fails, are logged and give null. This attempt's
            // finally still runs once the retry returns.
            if (exception instanceof UnknownHostException && request.getUrls().size() > urlIndex + 1) {
                return Backend.postFile(request, clazz, urlIndex + 1);
            }
            AGCLogger.error("ERROR:HTTP Exception, " + exception.getMessage());
        }
        finally {
            // Runs on every exit, including the return from inside the try and the recursive
            // retry.
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    private static <T> T postJson(final Request request, final Class<T> clazz, int urlIndex) {
        HttpClient client = new DefaultHttpClient();
        client.getParams().setParameter("http.connection.timeout", CONNECT_TIMEOUT);
        HttpPost post = new HttpPost();
        post.setURI(URI.create(request.getUrls().get(urlIndex)));
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            post.addHeader(entry.getKey(), entry.getValue());
        }
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = GsonInstrumentation.toJson(gson, request);
        try {
            StringEntity entity = new StringEntity(json, "utf-8");
            entity.setContentType(CONTENT_TYPE_JSON);
            post.setEntity(entity);
            HttpResponse response = ApacheInstrumentation.execute(client, post);
            int statusCode = response.getStatusLine().getStatusCode();
            String body = EntityUtils.toString(response.getEntity());
            if (statusCode == 200) {
                return GsonInstrumentation.fromJson(new Gson(), body, clazz);
            }
            AGCLogger.error(String.format("ERROR:HTTP Exception, code:%s, response:%s", statusCode, body));
        }
        catch (IOException iOException) {
            if (iOException instanceof UnknownHostException && request.getUrls().size() > urlIndex + 1) {
                return Backend.postJson(request, clazz, urlIndex + 1);
            }
            AGCLogger.error("ERROR:HTTP Exception, " + iOException.getMessage());
        }
        finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    public static <T> T postFile(FileRequest fileRequest, Class<T> clazz) {
        // Failover starts from the first URL.
        return Backend.postFile(fileRequest, clazz, 0);
    }

    public static <T> T postJson(Request request, Class<T> clazz) {
        // Failover starts from the first URL.
        return Backend.postJson(request, clazz, 0);
    }
}
