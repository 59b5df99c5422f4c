package com.net.codec;

public class PayloadException extends Exception {
    private static String[] names;

    static {
        if (PayloadException.getNames() != null) {
            PayloadException.setNames(new String[1]);
        }
    }

    public PayloadException() {
    }

    public PayloadException(Throwable t) {
        super(t);
    }

    public static void setNames(String[] n) {
        names = n;
    }

    public static String[] getNames() {
        return names;
    }
}
