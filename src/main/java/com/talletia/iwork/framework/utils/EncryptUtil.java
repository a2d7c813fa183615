/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding, using the fixed key sKey and the
 * shared vector DESIV, and carries the ciphertext as Base64 text. encrypt and decrypt must use the
 * same key and vector to round-trip. Each returns an empty string when any step throws, and test
 * runs one round trip on a sample string.
 */
package com.talletia.iwork.framework.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
  /**
   * Description: 加密解密密钥定义
   */
  private static String sKey = "REPLACE_WITH_KEY";

  /**
   * 加密解密向量
   */
  static byte[] DESIV = new byte[]{17, 52, (byte) 102, (byte) 152, 48, 91, (byte) 253, 31, 17, 52, (byte) 102, (byte) 152, 48, 91, (byte) 253,
          31};

  /**
   * 加密
   *
   * @param sSrc：加密之前的字符串
   * @return 加密后的字符串
   */
  public static String encrypt(String sSrc) {
    String encrytString = "";

    try {

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

      // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw, and the caller
      // gets the empty string.
      byte[] raw = sKey.getBytes();

      SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

      IvParameterSpec iv = new IvParameterSpec(DESIV);

      cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

      byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

      // Base64.DEFAULT inserts line breaks into the output, which decode with the same flag
      // accepts.
      encrytString = Base64.encodeToString(encrypted, Base64.DEFAULT);
    } catch (Exception e) {
    }

    return encrytString;
  }

  /**
   * 解密
   *
   * @param sSrc：解密之前的字符串
   * @return 解密后的字符串
   */
  public static String decrypt(String sSrc) {
    String descrptString = "";
    try {
      byte[] raw = sKey.getBytes("ASCII");

      SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

      IvParameterSpec iv = new IvParameterSpec(DESIV);

      cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

      byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);
      // A wrong key, vector or damaged input can fail the padding check here, and the catch then
      // leaves the result empty.
      byte[] original = cipher.doFinal(encrypted1);

      descrptString = new String(original, "utf-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return descrptString;
  }

  public static void test() {
    String cSrc = "12345,上山打老虎";
    try {
      String enString = EncryptUtil.encrypt(cSrc);
      EncryptUtil.decrypt(enString);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
