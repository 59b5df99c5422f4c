package com.calnodor.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jetbrains.uuids.ProductUuids;

import org.junit.Test;

public class HiddenStringsTest {
    @Test
    public void decodeStringStopsAtEmptyBlob() {
        try {
            DesStringDecoder.decodeString(0L, 1);
            fail();
        } catch (ExceptionInInitializerError e) {
            assertEquals(StringIndexOutOfBoundsException.class, e.getCause().getClass());
        }
    }

    @Test
    public void loadingProductUuidsStopsAtEmptyBlob() {
        try {
            ProductUuids.getSharedSecret();
            fail();
        } catch (ExceptionInInitializerError e) {
            assertEquals(StringIndexOutOfBoundsException.class, e.getCause().getClass());
        }
    }
}
