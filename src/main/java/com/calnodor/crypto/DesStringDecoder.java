package com.calnodor.crypto;

import com.cache.store.BitKey;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesStringDecoder {
    private static final long seed = BitKey.acquire(-1591996377626262054L, 8911366567985970710L, null).advance(224637426054291L);
    private static final String[] encodedStrings;

    private static final String[] cache;
    private static final Map threadCiphers = new HashMap(13);
    static {
        try {
            long secretKey = seed ^ 0x14d2d78dde40L;

            final Cipher decodeCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");

            byte[] keyArray = new byte[8];
            keyArray[0] = (byte) (secretKey >>> 56);
            for (int i = 1; i < 8; i++) {
                keyArray[i] = (byte) ((secretKey) << (i * 8) >>> 56);
            }
            DESKeySpec keySpec = new DESKeySpec(keyArray);

            SecretKey key = secretKeyFactory.generateSecret(keySpec);
            decodeCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[8]));

            String[] encoded = new String[10];
            int idx0 = 0;
            {
                String toDecode = "";
                int len = toDecode.length();
                int chunkSize = 16;
                int pos = -1;
                // after the first chunk, each chunk's length is stored in the char preceding it
                while (true) {
                    pos++;
                    encoded[idx0++] = fromModifiedUtf8(decodeCipher.doFinal(toDecode.substring(pos, pos + chunkSize).getBytes("ISO-8859-1"))).intern();
                    if ((pos += chunkSize) >= len) {
                        break;
                    }
                    chunkSize = toDecode.charAt(pos);
                }
            }
            {
                String toDecode = "";
                int len = toDecode.length();
                int chunkSize = 16;
                int pos = -1;
                while (true) {
                    pos++;
                    encoded[idx0++] = fromModifiedUtf8(decodeCipher.doFinal(toDecode.substring(pos, pos + chunkSize).getBytes("ISO-8859-1"))).intern();
                    if ((pos += chunkSize) >= len) {
                        break;
                    }
                    chunkSize = toDecode.charAt(pos);
                }
            }
            encodedStrings = encoded;
            cache = new String[10];
        } catch (Throwable re) {
            throw sneakyThrow(re);
        }
    }

    public static String decodeString(long tokenKeyMix, int decodeType) {
        final long secretKey = seed ^ tokenKeyMix;
        try {
            switch (decodeType) {
                case 1:
                    return lookupString(12593, secretKey ^ 0x528142d37a74b278L);
                case 4:
                    return lookupString(32426, secretKey ^ 0x65fdb8739108fde9L);
                case 5:
                    return lookupString(17905, secretKey ^ 0x1a4543b41c2c6b7L);
                case 6:
                    return lookupString(16736, secretKey ^ 0x9793a88e533c224L);
                case 7:
                    return lookupString(714, secretKey ^ 0x4603877a19ed0188L);
                case 8:
                    return lookupString(13702, secretKey ^ 0x3b5bac09e17eb6c3L);
                case 9:
                    return lookupString(5318, secretKey ^ 0x4686f1eb35121787L);
                case 10:
                    return lookupString(23891, secretKey ^ 0x7aef4109e671de13L);
                case 11:
                    return lookupString(7476, secretKey ^ 0xcea1bdb679e1e7cL);
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
        throw new IllegalArgumentException(lookupString(14734, secretKey ^ 0x35ac92eed34abac9L) + decodeType);
    }

    // Returns the given exception unchanged so the caller can rethrow it.
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    private static String fromModifiedUtf8(byte[] by) {
        int idx = 0;
        char[] charArr = new char[by.length];
        int length = by.length;
        for (int i = 0; i < length; i++) {
            int ch = 0xFF & by[i];
            if (ch < 192) {
                charArr[idx++] = (char) ch;
            } else if (ch < 224) {
                charArr[idx++] = (char) ((char) (ch & 0x1F) << 6
                        | (char) (by[++i] & 0x3F));
            } else if (i < length - 2) {
                charArr[idx++] = (char) ((char) (ch & 0xF) << 12
                        | (char) (by[++i] & 0x3F) << 6
                        | (char) (by[++i] & 0x3F));
            }
        }
        return new String(charArr, 0, idx);
    }

    private static String lookupString(int chunk, long longIndex) {
        try {
            final int index = chunk ^ (int) (longIndex & 0x7FFFL) ^ 0x1274;
            if (cache[index] == null) {
                Object[] ciphers;
                try {
                    Long threadId = Thread.currentThread().getId();
                    if ((ciphers = (Object[]) threadCiphers.get(threadId)) == null) {
                        ciphers = new Object[3];
                        ciphers[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        ciphers[1] = SecretKeyFactory.getInstance("DES");
                        ciphers[2] = new IvParameterSpec(new byte[8]);
                        threadCiphers.put(threadId, ciphers);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("", e);
                }
                byte[] keyArray = new byte[8];
                keyArray[0] = (byte) (longIndex >>> 56);
                for (int i = 1; i < 8; i++) {
                    keyArray[i] = (byte) ((longIndex) << (i * 8) >>> 56);
                }
                DESKeySpec keySpec = new DESKeySpec(keyArray);
                SecretKey key = ((SecretKeyFactory) ciphers[1]).generateSecret(keySpec);
                ((Cipher) ciphers[0]).init(Cipher.DECRYPT_MODE, key, (IvParameterSpec) ciphers[2]);
                byte[] cipherRaw = encodedStrings[index].getBytes("ISO-8859-1");
                cache[index] = fromModifiedUtf8(((Cipher) ciphers[0]).doFinal(cipherRaw));
            }
            return cache[index];
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
