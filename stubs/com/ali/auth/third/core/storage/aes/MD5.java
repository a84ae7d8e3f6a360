// Stand-in for Alibaba auth's MD5 helper (com.ali.auth.third.core.storage.aes): MD5 of a string as 32 lower-case hex digits.
package com.ali.auth.third.core.storage.aes;

import com.shy.andbase.utils.AndTextUtil;

public final class MD5 {

    private MD5() {
    }

    public static String getMD5(String text) {
        return AndTextUtil.getMD5ofStr(text);
    }
}
