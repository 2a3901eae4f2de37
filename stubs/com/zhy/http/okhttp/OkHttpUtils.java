// Small replacement for com.zhy:okhttputils (not served here): builds the request and sends it with okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only onError or onResponse is ever called, always with id 0; the onBefore and onAfter calls and
 * the per-request id of okhttputils are absent in this stub.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static class RequestBuilder {
        private final boolean post;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Request.Builder request = new Request.Builder();
        private String url;

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        public RequestCall build() {
            if (post) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) body.add(param.getKey(), param.getValue());
                request.url(url).post(body.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) query.addQueryParameter(param.getKey(), param.getValue());
                request.url(query.build());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    UI_HANDLER.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {
                    final String body = response.body().string();
                    if (response.isSuccessful()) {
                        UI_HANDLER.post(() -> callback.onResponse(body, 0));
                    } else {
                        final IOException e = new IOException("HTTP " + response.code() + ": " + body);
                        UI_HANDLER.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
