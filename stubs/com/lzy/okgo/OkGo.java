// Stand-in for OkGo 2 (com.lzy.okgo, not served by any registry): the part of its API this app calls,
// doing real HTTP through okhttp3. Setting okgo.baseUrl sends every request to that base URL instead.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.request.PostRequest;

import java.util.stream.Stream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {
    private static OkGo instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkGo() {
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // read per request, so a test or the launcher may change it at any time
            String base = System.getProperty("okgo.baseUrl");
            if (base != null && !base.isEmpty()) {
                HttpUrl b = HttpUrl.get(base);
                HttpUrl url = request.url().newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }).build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs r on the main thread, where the callbacks land. */
    public void post(Object tag, Runnable r) {
        handler.postAtTime(r, tag, SystemClock.uptimeMillis());
    }

    /** Cancels the calls with this tag and their callbacks. */
    public void cancelTag(Object tag) {
        Stream.concat(client.dispatcher().queuedCalls().stream(), client.dispatcher().runningCalls().stream())
                .filter(call -> tag.equals(call.request().tag())).forEach(Call::cancel);
        handler.removeCallbacksAndMessages(tag);
    }
}
