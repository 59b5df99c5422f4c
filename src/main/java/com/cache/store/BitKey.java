// Stand-in for the key source of the string-hiding classes: plain arithmetic, not a real key.
package com.cache.store;

public class BitKey {
    public static BitKey acquire(long first, long second, Object context) {
        return new BitKey();
    }

    public static BitKey obtain(long first, long second, Object context) {
        return new BitKey();
    }

    public long advance(long step) {
        return step ^ (step >>> 32);
    }

    public long derive(long step) {
        return step + (step << 32);
    }
}
