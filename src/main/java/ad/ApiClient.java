/*
 * Runs each request on a new thread and hands its result, or the first exception, back through the
 * main looper. Callers therefore never block the UI thread, and their callbacks run where views
 * may be touched. One shared instance reuses a single Gson for both the request and the answer.
 */
package ad;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zh.pocket.api.RequestCallback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Ad server client: POSTs the body as JSON to the base URL in the system property pocket.api.url
 * plus the path, off the main thread. The answer is parsed into the callback's type argument (null
 * when it is empty) and the callback is called on the main thread.
 */
public class ApiClient {

    private static final ApiClient instance = new ApiClient();
    private final Gson gson = new Gson();

    public static ApiClient getInstance() {
        return instance;
    }

    public <T> void request(final String path, final Object body, final RequestCallback<T> callback) {
        // The answer's type is read from the callback's class, so that class must implement
        // RequestCallback directly, as its first interface, with a concrete type argument, as an
        // anonymous new RequestCallback<AdInfoResponseBean>() {} does. A lambda carries no
        // ParameterizedType, and the cast then throws in the caller's thread.
        final Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0])
                .getActualTypeArguments()[0];
        // It targets the main looper whatever thread later posts to it.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The base is joined to the path as is, so it must end with '/' for a path
                    // such as ad/info. If the property is unset, the URL starts with "null" and
                    // the MalformedURLException reaches onFailure.
                    HttpURLConnection connection = (HttpURLConnection)
                            new URL(System.getProperty("pocket.api.url") + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                    // Any status outside 200 to 299 fails; for example 404 / 100 = 4, which gives
                    // "HTTP 404".
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // Assigned once inside the try, so the Runnable below can capture it.
                    final T result;
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // Gson returns null for an empty body, so onSuccess can receive null; the
                        // tests expect that case to end in REQUEST_FAILED.
                        result = gson.fromJson(reader, type);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
