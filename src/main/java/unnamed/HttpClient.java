/*
 * Sends each API call as one blocking POST wrapped in an RxJava Observable, so the network work
 * runs on whichever thread subscribes. The builder collects a path, a parameter map and, for
 * uploads, a file path, and build() copies them into final fields. request() and upload() differ
 * only in how they encode the body. Both hand it to post(), which prefixes AppConfig2.baseUrl,
 * checks the HTTP status and the ApiResult code, and returns the parsed result. Nothing is sent
 * until subscription, and each subscription repeats the whole request.
 */
package unnamed;

import com.dj.basemodule.base.ApiResult;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Posts one call's parameters to AppConfig2.baseUrl + path and parses the JSON answer into an
 * ApiResult. request() sends a form, upload() a multipart body with the file as part "file".
 */
public class HttpClient {

    /**
     * Separates the multipart parts. It must not appear inside a parameter value or the file
     * bytes, because these are written without escaping.
     */
    private static final String BOUNDARY = "----HttpClientBoundary7MA4YWxk";

    private final String url;
    private final Map<String, Object> params;
    private final String file;

    private HttpClient(Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
        this.file = builder.file;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Observable<ApiResult> request() {
        return call(() -> {
            StringBuilder form = new StringBuilder();
            // Null values are left out entirely, and each key and value is URL-encoded as UTF-8.
            // For example, name "a b", age null and id 7 become name=a+b&id=7, in the map's own
            // iteration order.
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            return post("application/x-www-form-urlencoded; charset=UTF-8",
                    form.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    public Observable<ApiResult> upload() {
        return call(() -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                // Each non-null parameter becomes its own part, and its value is written through
                // String concatenation.
                write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n");
            }
            // The file part always comes after the parameter parts, under the field name file,
            // with the file's own name as filename. If the file cannot be read, the IOException
            // ends the stream with onError.
            File f = new File(file);
            write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            // The whole file is held in memory together with the rest of the body before anything
            // is sent.
            body.write(Files.readAllBytes(f.toPath()));
            // The closing delimiter is the boundary followed by two dashes. It is preceded by the
            // CRLF that ends the file bytes.
            write(body, "\r\n--" + BOUNDARY + "--\r\n");
            return post("multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
        });
    }

    /** Runs the call on subscription; an error after the caller has disposed is dropped. */
    private static Observable<ApiResult> call(Callable<ApiResult> callable) {
        // Any exception from the callable, including an IOException or an ApiException from
        // post(), ends the stream with an error. On success exactly one ApiResult is emitted,
        // followed by completion.
        return Observable.create(emitter -> {
            try {
                emitter.onNext(callable.call());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private ApiResult post(String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig2.baseUrl + url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            // Closing the output stream finishes the body before the response code is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            // Any status but 200, even 201, fails with an IOException whose message is like "HTTP
            // 500", before the body is read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                // Copies the answer in 8192-byte chunks until read returns -1, so the whole answer
                // is collected before parsing.
                for (int n; (n = in.read(buf)) != -1; ) {
                    answer.write(buf, 0, n);
                }
            }
            ApiResult result = new Gson().fromJson(new String(answer.toByteArray(), StandardCharsets.UTF_8), ApiResult.class);
            // A well-formed answer whose code is not ApiResult.SUCCESS still fails. The server's
            // code and message travel in an ApiException that callers can test by code, as
            // DownloadPresenterContract.fail does with 101 and 102.
            if (result.getCode() != ApiResult.SUCCESS) {
                throw new ApiException(result.getCode(), result.getMessage());
            }
            return result;
        } finally {
            // Runs in finally, so the connection is released whether the call returns or throws.
            conn.disconnect();
        }
    }

    /**
     * Each setter stores its value and returns the same builder for chaining. build() passes the
     * stored references on, so the params map is shared with the HttpClient, not copied.
     */
    public static class Builder {
        private String url;
        private Map<String, Object> params;
        private String file;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
