// Stand-in for OkGo 2's com.lzy.okgo.request.PostRequest: a POST with a form or multipart body.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds its body only from the text params: multipart form-data when isMultipart is set and
 * params is non-empty, otherwise a URL-encoded form. Unlike OkGo, this stub has no file parts and
 * no raw string or JSON bodies.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        if (isMultipart && !params.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) {
                mb.addFormDataPart(p.getKey(), p.getValue());
            }
            body = mb.build();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                fb.add(p.getKey(), p.getValue());
            }
            body = fb.build();
        }
        Request.Builder rb = new Request.Builder().url(url).tag(tag).post(body);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            rb.header(h.getKey(), h.getValue());
        }
        return rb.build();
    }
}
