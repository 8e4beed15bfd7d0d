/*
 * Builds LibraryVersion components collected into a set: one from a fixed name and version, the
 * other computing the version from the Context when the component is resolved.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h_2 {
    /**
     * Registers a fixed name and version pair as a LibraryVersion component.
     */
    public static Component<?> a(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    /**
     * The Context is declared as a required dependency, and the extractor runs inside the factory,
     * only when the container builds the component, using the Context the container supplies.
     */
    public static Component<?> b(String name, a_2<Context> extractor) {
        Component.Builder<LibraryVersion> componentBuilder = Component.intoSetBuilder(LibraryVersion.class);
        componentBuilder.add(Dependency.required(Context.class));
        componentBuilder.factory(container -> LibraryVersion.create(name, extractor.a(container.get(Context.class))));
        return componentBuilder.build();
    }

    public interface a_2<T> {
        String a(T input);
    }
}
