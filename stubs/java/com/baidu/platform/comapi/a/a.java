package com.baidu.platform.comapi.a;

/** Stand-in for a Baidu SDK internal class: only what b.java, beside it in src/main/java, names. */
class a {
    interface a_2 {
        void a(Object result);
    }

    static Object access$4500(a outer, String result) {
        return result;
    }
}
