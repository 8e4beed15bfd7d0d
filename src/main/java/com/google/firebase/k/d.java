package com.google.firebase.k;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.u;
import com.google.firebase.components.w;
import com.google.firebase.publisher.b;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reports which heartbeat kinds are due for a key, reading both checks from the g_2 store supplied
 * by the provider.
 */
public class d implements f_2 {
    private static final ThreadFactory b = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private b<g_2> a;

    private d(Context context, Set<e_2> set) {
        // Core size 0 and max 1 with an unbounded queue means at most one thread runs tasks, one
        // at a time. The thread exits after 30 idle seconds.
        this(new w(() -> g_2.a(context)), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), b));
    }

    public static n<f_2> b() {
        n.b componentBuilder = n.a(f_2.class);
        componentBuilder.b(u.i(Context.class));
        componentBuilder.b(u.j(e_2.class));
        componentBuilder.e(container -> new d(container.a(Context.class), container.b(e_2.class)));
        return componentBuilder.c();
    }

    @Override
    public f_2.a_2 a(String key) {
        // One timestamp serves both checks, so they judge the same instant.
        long now = System.currentTimeMillis();
        boolean sdk = this.a.get().d(key, now);
        boolean global = this.a.get().c(now);
        // Both true gives COMBINED. Otherwise GLOBAL takes precedence over SDK, and neither gives
        // NONE.
        return (sdk && global) ? f_2.a_2.COMBINED : (global ? f_2.a_2.GLOBAL : (sdk ? f_2.a_2.SDK : f_2.a_2.NONE));
    }

    d(b<g_2> provider, Set<e_2> set, Executor executor) {
        this.a = provider;
    }
}
