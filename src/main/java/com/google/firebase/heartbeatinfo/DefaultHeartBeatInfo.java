/*
 * Decides which heartbeat, if any, is due for a key by asking one HeartBeatInfoStorage two
 * questions at the same instant. component() registers a factory that needs a Context and the set
 * of HeartBeatConsumer instances; the factory builds the storage lazily behind a Provider, and
 * getHeartBeatCode reads both answers through that provider.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reports which heartbeat kinds are due for a key, reading both checks from the HeartBeatInfoStorage
 * supplied by the provider.
 */
public class DefaultHeartBeatInfo implements HeartBeatInfo {
    private static final ThreadFactory THREAD_FACTORY = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private Provider<HeartBeatInfoStorage> storageProvider;

    private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> set) {
        // The storage is created through Lazy when first requested; the executor runs at most one
        // thread, which ends after 30 idle seconds, with waiting tasks queued.
        this(new Lazy<>(() -> new HeartBeatInfoStorage(context, "")), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), THREAD_FACTORY));
    }

    public static Component<HeartBeatInfo> component() {
        Component.Builder<HeartBeatInfo> componentBuilder = Component.builder(HeartBeatInfo.class);
        componentBuilder.add(Dependency.required(Context.class));
        componentBuilder.add(Dependency.setOf(HeartBeatConsumer.class));
        componentBuilder.factory(container -> new DefaultHeartBeatInfo(container.get(Context.class), container.setOf(HeartBeatConsumer.class)));
        return componentBuilder.build();
    }

    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String key) {
        // One timestamp serves both checks so they judge the same moment.
        long now = System.currentTimeMillis();
        boolean sdk = this.storageProvider.get().shouldSendSdkHeartBeat(key, now);
        boolean global = this.storageProvider.get().shouldSendGlobalHeartBeat(now);
        // Both due gives COMBINED, only global gives GLOBAL, only the key's SDK check gives SDK,
        // and neither gives NONE.
        return (sdk && global) ? HeartBeatInfo.HeartBeat.COMBINED : (global ? HeartBeatInfo.HeartBeat.GLOBAL : (sdk ? HeartBeatInfo.HeartBeat.SDK : HeartBeatInfo.HeartBeat.NONE));
    }

    DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> provider, Set<HeartBeatConsumer> set, Executor executor) {
        this.storageProvider = provider;
    }
}
