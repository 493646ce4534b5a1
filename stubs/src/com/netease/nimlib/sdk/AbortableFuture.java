// Stand-in for the NetEase NIM SDK's AbortableFuture: a pending answer that can be dropped.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
