package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.u;

public class h_2 {
    /**
     * Registers a fixed name and version pair as a g_2 component.
     */
    public static n<?> a(String name, String version) {
        return n.g(g_2.a(name, version), g_2.class);
    }

    /**
     * The version is derived from the Context by the extractor when the component is created.
     */
    public static n<?> b(String name, a_2<Context> extractor) {
        n.b componentBuilder = n.h(g_2.class);
        componentBuilder.b(u.i(Context.class));
        componentBuilder.e(container -> g_2.a(name, extractor.a(container.a(Context.class))));
        return componentBuilder.c();
    }

    public interface a_2<T> {
        String a(T input);
    }
}
