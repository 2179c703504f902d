/*
 * Builds a context whose resources use the language saved in UserManager and the app's font scale.
 * wrap maps the saved code to a Locale, resolving the "def" setting from the system locale, and
 * stores the resolved code back. It then makes that locale the process-wide default and returns a
 * wrapper around a context created from the changed configuration. getCountry reads the country of
 * the first locale in the application's configuration.
 */
package com.ixrotix.user.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.ixrotix.user.manager.UserManager;

import java.util.Locale;
import java.util.Objects;

public class LanContextWrapper extends ContextWrapper {

    /**
     * 中文简体
     */
    public static final String LANG_CN = "zh_CN";
    /**
     * 英文
     */
    public static final String LANG_EN = "en_US";
    /**
     * 中文繁体
     */
    public static final String LANG_HK = "zh_HK";

    /**
     * 设置语言
     */
    public static ContextWrapper wrap(Context context) {

        Locale locale;
        String language = (UserManager.getInstance()).getLanguage();
        // A null saved language fails here with a NullPointerException, before the switch runs.
        Objects.requireNonNull(language);
        String languageCode;
        switch (language) {
            case LanContextWrapper.LANG_CN:
                locale = Locale.SIMPLIFIED_CHINESE;
                languageCode = LANG_CN;
                break;
            case LanContextWrapper.LANG_HK:
                locale = Locale.TRADITIONAL_CHINESE;
                languageCode = LANG_HK;
                break;
            case LanContextWrapper.LANG_EN:
                locale = Locale.ENGLISH;
                languageCode = LANG_EN;
                break;
            // With "def" the system language decides. An empty language gives simplified Chinese,
            // and any non-Chinese language gives English (for example "fr" gives en_US). Chinese
            // gives traditional only when the display country name contains either of the two
            // listed region names.
            case "def":
                // 跟随系统语言
                String appLang = Locale.getDefault().getLanguage();
                if (TextUtils.isEmpty(appLang)) {
                    locale = Locale.CHINESE;
                    languageCode = LANG_CN;
                } else if (appLang.contains("en")) {
                    locale = Locale.ENGLISH;
                    languageCode = LANG_EN;
                } else if (!appLang.startsWith("zh")) {
                    locale = Locale.ENGLISH;
                    languageCode = LANG_EN;
                } else {
                    String country = Locale.getDefault().getDisplayCountry();
                    if (country.contains("台灣")
                            || country.contains("香港")) {
                        locale = Locale.TRADITIONAL_CHINESE;
                        languageCode = LANG_HK;
                    } else {
                        locale = Locale.SIMPLIFIED_CHINESE;
                        languageCode = LANG_CN;
                    }
                }
                break;
            // Any unrecognized saved code falls back to simplified Chinese.
            default:
                locale = Locale.SIMPLIFIED_CHINESE;
                languageCode = LANG_CN;
                break;
        }

        (UserManager.getInstance()).setLanguage(languageCode);
        Resources res = context.getApplicationContext().getResources();
        // The configuration is copied from the application's resources, so those resources are not
        // changed. Only the returned context sees the new locale and font scale.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // This changes the default locale list for the whole process, not only for this context.
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        // The text size chosen on the My tab (font_big 0.9, font_middle 0.8, font_small 0.65).
        config.fontScale = (UserManager.getInstance()).getAppFontSizeFloat();
        context = context.createConfigurationContext(config);
        // The result is a plain ContextWrapper, not a LanContextWrapper.
        return new ContextWrapper(context);
    }

    /**
     * 获取当前配置的国家/地区
     */
    public static String getCountry(Context context) {
        // Returns the country code of the first configured locale, which is empty when that locale
        // has no country.
        return context.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public LanContextWrapper(Context base) {
        super(base);
    }
}
