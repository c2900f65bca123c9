package com.baidu.mapapi.http;

/** Stand-in for the Baidu map SDK's HttpClient: only what com/baidu/platform/comapi/a/b.java names. */
public class HttpClient {
    public enum HttpStateError {
    }

    public abstract static class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }
}
