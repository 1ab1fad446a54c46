// Stand-in for OkGo 2's com.lzy.okgo.request.BaseRequest: the chained request settings and execute().
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders h) {
        headers.putAll(h.headersMap);
        return (R) this;
    }

    /**
     * isReplace is ignored here: each key holds one value and a later call replaces it, whereas
     * OkGo keeps a list per key and appends when isReplace is false.
     */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract Request generateRequest();

    /** Sends the request; the callback runs on the main thread, onError for a non-2xx reply or a failure. */
    public <T> void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    okGo.post(tag, () -> callback.onError(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    T t = callback.convertSuccess(response);
                    okGo.post(tag, () -> callback.onSuccess(t, call, response));
                } catch (Exception e) {
                    okGo.post(tag, () -> callback.onError(call, response, e));
                }
            }
        });
    }
}
