/*
 * Builds a user-agent string from library name/version pairs. The set injected at construction is
 * joined once and kept, and each getUserAgent call appends whatever the global registrar holds at
 * that moment. component() wires the LibraryVersion set and the registrar's shared instance into a
 * new instance.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class d implements UserAgentPublisher {
    private final String javaSafeUserAgent;
    private final GlobalLibraryVersionRegistrar gamesSDKRegistrar;
    d(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar versionSource) {
        // The injected entries are joined once here, and getUserAgent reuses this string on every
        // call.
        this.javaSafeUserAgent = toUserAgent(set);
        this.gamesSDKRegistrar = versionSource;
    }

    public static Component<UserAgentPublisher> component() {
        Component.Builder<UserAgentPublisher> componentBuilder = Component.builder(UserAgentPublisher.class);
        componentBuilder.add(Dependency.setOf(LibraryVersion.class));
        componentBuilder.factory(container -> new d(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()));
        return componentBuilder.build();
    }

    /**
     * Joins entries as "getLibraryName()/getVersion()" pairs separated by single spaces, with no
     * trailing space. An empty set gives an empty string. Two entries give "x/1 y/2".
     */
    private static String toUserAgent(Set<LibraryVersion> set) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<LibraryVersion> iterator = set.iterator(); iterator.hasNext(); ) {
            LibraryVersion entry = iterator.next();
            stringBuilder.append(entry.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(entry.getVersion());
            if (iterator.hasNext())
                stringBuilder.append(' ');
        }
        return stringBuilder.toString();
    }

    @Override
    public String getUserAgent() {
        // Registered versions are read on each call, so entries added after construction still
        // appear. With none, the stored string alone is returned; otherwise a space joins them, so
        // "x/1" plus registrar entry "g/3" gives "x/1 g/3".
        Set<LibraryVersion> set = this.gamesSDKRegistrar.getRegisteredVersions();
        return set.isEmpty() ? this.javaSafeUserAgent : (this.javaSafeUserAgent + ' ' + toUserAgent(this.gamesSDKRegistrar.getRegisteredVersions()));
    }
}
