// Replacement for okhttputils (com.zhy.http.okhttp), which no registry serves: the entry point of
// the project's HTTP calls, built on okhttp3. Only the members the project calls.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
