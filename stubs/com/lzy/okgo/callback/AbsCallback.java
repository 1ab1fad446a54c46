// Stand-in for OkGo 2's com.lzy.okgo.callback.AbsCallback: turns a reply into T; called on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A non-2xx reply (response set) or a failed call (response null). */
    public void onError(Call call, Response response, Exception e) {
    }
}
