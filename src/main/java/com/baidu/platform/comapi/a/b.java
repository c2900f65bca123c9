/*
 * Forwards HttpClient.ProtoResultCallback outcomes to the stored a.a_2 callback: an error passes
 * through unchanged, while a success string first goes with the outer instance through
 * a.access$4500.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
    b(a outer, a.a_2 callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        this.callback.a(error);
    }

    @Override
    public void onSuccess(String result) {
        this.callback.a(a.access$4500(this.outer, result));
    }

    final a.a_2 callback;
    final a outer;
}
