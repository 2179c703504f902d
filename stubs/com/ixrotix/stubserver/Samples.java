// Replacement of the app's backend (no server can be had here): the captcha picture.
package com.ixrotix.stubserver;

import java.util.Base64;

final class Samples {

    private Samples() {
    }

    /** A valid 1x1 GIF (two-colour table, one white pixel), base64 as the app loads it. */
    static String captchaGif() {
        byte[] gif = {
                'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,
                2, 2, 0x4C, 0x01, 0,
                0x3B};
        return Base64.getEncoder().encodeToString(gif);
    }
}
