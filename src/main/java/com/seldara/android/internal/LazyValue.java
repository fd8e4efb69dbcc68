package com.seldara.android.internal;

import java.util.function.Function;

/**
 * A value computed from a parameter on the first get, and returned as it is after that.
 */
public final class LazyValue<T, P> {
    private final Function<P, T> factory;
    private boolean computed;
    private T value;

    public LazyValue(Function<P, T> factory) {
        this.factory = factory;
    }

    public synchronized T get(P parameter) {
        if (!computed) {
            value = factory.apply(parameter);
            computed = true;
        }
        return value;
    }
}
