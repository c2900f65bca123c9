package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

/**
 * Both outcomes go to the stored callback; a failure passes the error on unchanged.
 */
class b extends HttpClient.ProtoResultCallback {
    b(a outer, a.a_2 callback) {
        this.b = outer;
        this.a_33 = callback;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        this.a_33.a(error);
    }

    @Override
    public void onSuccess(String result) {
        // The callback never gets the raw response string, only what the outer instance returns
        // for it.
        this.a_33.a(a.access$4500(this.b, result));
    }

    final a.a_2 a_33;
    final a b;
}
