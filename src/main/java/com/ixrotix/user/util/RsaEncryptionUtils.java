/*
 * Encrypts bytes with an embedded RSA public key and decrypts them with a private key the caller
 * passes, using the transformation held in OAEPWithSHA256AndMGF1Padding. It also generates new
 * 2048-bit key pairs. Keys travel as Base64 text: the public key as X.509 SubjectPublicKeyInfo and
 * the private key as PKCS#8. Each call decodes its key, builds it through a KeyFactory and creates
 * a fresh Cipher. The Base64 variants wrap the encryption output and the decryption input, so
 * callers exchange strings.
 */
package com.ixrotix.user.util;

import com.ixrotix.basenetwork.utils.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptionUtils {

    /**
     * Algorithm name passed to both KeyFactory and KeyPairGenerator.
     */
    public static final String RSA = "RSA";

    // 实际使用的是PKCS1填充
    public static final String OAEPWithSHA256AndMGF1Padding = "RSA/ECB/PKCS1Padding";

    public static final String CITIZEN_RSA_PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";



    // 公钥
    public static final String CITIZEN_RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi6xjm7oC45Ot3m1YOpA4\n" +
            "1oJW8K4lnXHMwZHHYIjguv97UDimzuWkuiX9q56ixw8pJcs+3+VzkEXJWQ+b42eo\n" +
            "tSKWkQUQ0Mg5ei9OCUznVJsrapKngJsq12EOKamhYhKTmzEU81LMI87Cg/jdGeiq\n" +
            "dbDLp5uGilyifalXOkFdXuG/kw71IMnAlTQBHS4O4n0bSTjGNYLrmkCuOQLGpAut\n" +
            "xPALxrSlfXoNjigYSA3Mlxqq4UDgmGHiWLSktBkcbqf5VAtJlc0F6YRrfIPue8NO\n" +
            "iPWmtetBy9lVlTJmdgTHEmOsmX57cqctEJyWsqPBHKhmi+uiHyvmqMUlhESuAMaB\n" +
            "ewIDAQAB";

    /**
     * 公钥加密并Base64编码
     */
    public static String encryptAndEncodeWithBase64(byte[] src) throws Exception {
       // The ciphertext is always as long as the key's modulus, 256 bytes for a 2048-bit key,
       // whatever the input length.
       byte[] encry = encryptWithPublicKey(src);
       return  Base64.encode(encry);
    }

    /**
     * 公共密钥加密
     *
     * @param plainData 所对需要加密对数据
     * @return 加密之后的数据
     */
    public static byte[] encryptWithPublicKey(byte[] plainData) throws Exception {
        byte[] src = Base64.decode(CITIZEN_RSA_PUBLIC_KEY);
        X509EncodedKeySpec x509ks = new X509EncodedKeySpec(src);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey pbk =  keyFactory.generatePublic(x509ks);
        // PKCS#1 v1.5 padding limits plain input to the modulus size minus 11 bytes, 245 bytes for
        // a 2048-bit key, and longer input makes doFinal throw. The padding is random, so
        // encrypting the same bytes twice gives different results.
        Cipher cipher = Cipher.getInstance(OAEPWithSHA256AndMGF1Padding);
        cipher.init(Cipher.ENCRYPT_MODE, pbk);
        byte[] result = cipher.doFinal(plainData);
        return result;
    }

    /**
     * Base64解码并用私钥解密
     */
    public static String decryptAndDecodeFromBase64(String src, final String privateKey) throws Exception {
        byte[] encry = Base64.decode(src);
        byte[] decry = decryptWithPrivateKey(encry,privateKey);
        // The plaintext bytes are decoded with the platform default charset.
        return new String(decry);
    }

    /**
     * 私钥解密
     *
     * @param encryptedData 加密之后的数据
     * @return 解密之后的数据
     */
    public static byte[] decryptWithPrivateKey(byte[] encryptedData,final String privateKey) throws Exception {
        // The key text must be Base64 of a PKCS#8 encoding, such as the getEncoded bytes of a
        // generated pair's private key; other formats fail in generatePrivate.
        byte[] src = Base64.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec5 = new PKCS8EncodedKeySpec(src);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PrivateKey privateKey2 = keyFactory.generatePrivate(pkcs8EncodedKeySpec5);
        Cipher cipher = Cipher.getInstance(OAEPWithSHA256AndMGF1Padding);
        cipher.init(Cipher.DECRYPT_MODE, privateKey2);
        byte[] result = cipher.doFinal(encryptedData);
        return result;
    }
    /**
     * 此方法用来生成密钥对
     */
    public static KeyPair generateKeyPair() {
        try {
            //密钥是用RSA算法生成的
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(RSA);
            //密钥的长度为2048位
            keyPairGenerator.initialize(2048);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            return keyPair;
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new RuntimeException("Failed to generate RSA key pair", e);
        }
    }
}
