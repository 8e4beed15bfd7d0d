package com.google.firebase.n;

import com.google.firebase.components.n;
import com.google.firebase.components.u;

import java.util.Iterator;
import java.util.Set;

public class d implements i_2 {
    private final String a;
    private final e_2 b;
    d(Set<g_2> set, e_2 versionSource) {
        // The injected set is formatted once here. Only the set from versionSource is re-read on
        // each call.
        this.a = d(set);
        this.b = versionSource;
    }

    public static n<i_2> b() {
        n.b componentBuilder = n.a(i_2.class);
        componentBuilder.b(u.j(g_2.class));
        componentBuilder.e(container -> new d(container.b(g_2.class), e_2.a()));
        return componentBuilder.c();
    }

    /**
     * Joins entries as "b()/c()" pairs separated by single spaces, with no trailing space. An
     * empty set gives an empty string. Two entries give "x/1 y/2".
     */
    private static String d(Set<g_2> set) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<g_2> iterator = set.iterator(); iterator.hasNext(); ) {
            g_2 entry = iterator.next();
            stringBuilder.append(entry.b());
            stringBuilder.append('/');
            stringBuilder.append(entry.c());
            if (iterator.hasNext())
                stringBuilder.append(' ');
        }
        return stringBuilder.toString();
    }

    @Override
    public String a() {
        Set<g_2> set = this.b.b();
        // An empty dynamic set leaves the cached string as is, so no dangling space is added.
        return set.isEmpty() ? this.a : (this.a + ' ' + d(this.b.b()));
    }
}
