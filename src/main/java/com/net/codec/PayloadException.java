package com.net.codec;

public class PayloadException extends Exception {
    private static String[] names;

    static {
        if (PayloadException.getNames() != null) {
            PayloadException.setNames(new java.lang.String[1]);
        }
    }

    public PayloadException() {
    }

    public PayloadException(Throwable t) {
        super(t);
    }

    public static void setNames(java.lang.String[] n) {
        names = n;
    }

    public static java.lang.String[] getNames() {
        return names;
    }
}
