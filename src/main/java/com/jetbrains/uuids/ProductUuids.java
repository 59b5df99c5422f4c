/*
 * Rebuilds fourteen public UUID constants when the class loads, by decrypting them from embedded
 * strings. The static initializer derives a DES key from a BitKey result, walks two
 * length-prefixed blobs, and decodes each decrypted chunk with decodeUtf8. It then parses the
 * chunks into the UUID fields by their index. A holder for a shared secret is set before
 * decryption starts.
 */
package com.jetbrains.uuids;

import com.cache.store.BitKey;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ProductUuids {

  public static UUID uuid2;

  public static UUID uuid3;

  public static UUID uuid5;

  public static UUID uuid4;

  public static UUID uuid11;

  public static UUID uuid9;

  public static UUID uuid13;

  public static UUID uuid0;

  public static UUID uuid7;

  public static UUID uuid12;

  public static UUID uuid1;

  public static UUID uuid8;

  public static UUID uuid10;

  public static UUID uuid6;

  private static String sharedSecret;

  static {
    try {
      // The long taken from the BitKey derivation, XORed with a fixed mask, supplies the 64 DES
      // key bits.
      long key = BitKey.obtain(5377798338550955573L, 8358944894572946367L, null).derive(62408828016225L) ^ 0x5598348aee57L;
      if (getSharedSecret() == null) {
        setSharedSecret("");
      }
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      // DES key bytes are the long's bytes, most significant first
      byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte) (int) (key >>> 56);
      for (int i = 1; i < 8; i++) {
        // Shifting left by i*8 and then unsigned right by 56 isolates byte i; for i = 1 that is
        // bits 55 to 48.
        keyBytes[i] = (byte) (int) (key << i * 8 >>> 56);
      }
      cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
      String[] decoded = new String[14];
      int count = 0;
      // Each blob holds length-prefixed encrypted chunks; the first chunk length is implicit
      String data = "";
      int length = data.length();
      char chunk = '(';
      int pos = -1;
      // pos starts at -1, so the first increment lands on 0 for the implicit 40-char chunk. Each
      // later increment steps past the length char read at the end of the previous pass.
      while (true) {
        pos++;
        // ISO-8859-1 maps each char to exactly one byte, so a 40-char chunk yields 40 ciphertext
        // bytes.
        String value = decodeUtf8(cipher.doFinal(data.substring(pos, pos + chunk).getBytes("ISO-8859-1"))).intern();
        decoded[count++] = value;
        if ((pos += chunk) >= length) {
          break;
        }
        chunk = data.charAt(pos);
      }
      String data2 = "";
      int length2 = data2.length();
      char chunk2 = '(';
      int pos2 = -1;
      while (true) {
        pos2++;
        String value = decodeUtf8(cipher.doFinal(data2.substring(pos2, pos2 + chunk2).getBytes("ISO-8859-1"))).intern();
        // count carries on from the first blob, so these chunks fill the later slots of decoded.
        decoded[count++] = value;
        if ((pos2 += chunk2) >= length2) {
          break;
        }
        chunk2 = data2.charAt(pos2);
      }
      uuid2 = UUID.fromString(decoded[2]);
      uuid3 = UUID.fromString(decoded[3]);
      uuid5 = UUID.fromString(decoded[5]);
      uuid4 = UUID.fromString(decoded[4]);
      uuid11 = UUID.fromString(decoded[11]);
      uuid9 = UUID.fromString(decoded[9]);
      uuid13 = UUID.fromString(decoded[13]);
      uuid0 = UUID.fromString(decoded[0]);
      uuid7 = UUID.fromString(decoded[7]);
      uuid12 = UUID.fromString(decoded[12]);
      uuid1 = UUID.fromString(decoded[1]);
      uuid8 = UUID.fromString(decoded[8]);
      uuid10 = UUID.fromString(decoded[10]);
      uuid6 = UUID.fromString(decoded[6]);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void setSharedSecret(String value) {
    sharedSecret = value;
  }

  public static String getSharedSecret() {
    return sharedSecret;
  }

  private static String decodeUtf8(byte[] bytes) {
    int idx = 0;
    int len = bytes.length;
    char[] newArray = new char[len];
    for (int i = 0; i < len; i++) {
      int b = 0xFF & bytes[i];
      // Values below 192, including stray continuation bytes, are copied as single chars. For a
      // two-byte sequence, 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
      if (b < 192) {
        newArray[idx++] = (char) b;
      } else if (b < 224) {
        newArray[idx++] = (char) ((char) (b & 0x1f) << 6 | (char) (bytes[++i] & 0x3f));
      } else if (i < len - 2) {
        newArray[idx++] = (char) ((char) (b & 0x0f) << 12 | (char) (bytes[++i] & 0x3f) << 6 | (char) (bytes[++i] & 0x3f));
      }
    }
    return new String(newArray, 0, idx);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast unchecked, so a checked exception escapes without a throws clause.
    // The return type lets callers write throw.
    throw (T) thrown;
  }
}
