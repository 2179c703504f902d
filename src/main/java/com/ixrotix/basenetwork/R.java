package com.ixrotix.basenetwork;

public final class R {
    public static final class string {
        public static final int NETWORD_ERROR_CN = 2131886080;
        public static final int NETWORD_ERROR_EN = 2131886081;
        public static final int NETWORD_ERROR_HK = 2131886082;
        public static final int PARSE_ERROR_CN = 2131886083;
        public static final int PARSE_ERROR_EN = 2131886084;
        public static final int PARSE_ERROR_HK = 2131886085;
        public static final int SSL_ERROR_CN = 2131886087;
        public static final int SSL_ERROR_EN = 2131886088;
        public static final int SSL_ERROR_HK = 2131886089;
        public static final int TIMEOUT_ERROR_CN = 2131886090;
        public static final int TIMEOUT_ERROR_EN = 2131886091;
        public static final int TIMEOUT_ERROR_HK = 2131886092;
        public static final int UNKNOWN_CN = 2131886093;
        public static final int UNKNOWN_EN = 2131886094;
        public static final int UNKNOWN_HK = 2131886095;
        public static final int UnknownHost_ERROR_CN = 2131886096;
        public static final int UnknownHost_ERROR_EN = 2131886097;
        public static final int UnknownHost_ERROR_HK = 2131886098;
    }
}
