// Replacement for okhttputils' StringCallback (com.zhy.http.okhttp), which no registry serves:
// what a screen does with the answer, as text, or with the failure. Both run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
