package com.ixrotix.user.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtil {
    /**
     * @param source -- String
     * @function -- 含表情时将每个码点转为\\u十六进制文本
     */
    public static String emojiFilter(String source) {
        int unicodeCount = unicodeCount(source);
        if (source.length() == unicodeCount) {
            return source;
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < source.length(); i = source.offsetByCodePoints(i, 1)) {
            Integer ch = source.codePointAt(i);
            String tempStr = "\\u" + Integer.toHexString(ch);
            if (containsEmoji(tempStr)) {
                tempStr = removeEmoji(tempStr);
            }
            buf.append(tempStr);
        }
        return buf.toString();
    }

    /**
     * @param contentLength -- 输入框最多可输入的字符长度
     * @function --不允许输入表情
     */
    public static InputFilter[] filterNoEmoji(int contentLength) {
        InputFilter emojiFilter = new InputFilter() {

            public Pattern emoji = Pattern.compile("\\u00a9|\\u00ae|\\u203c|\\u2049|[\\u2300-\\u2bff]|\\u3030|\\u303d|\\u3297|\\u3299|[\\ud83c-\\ud83e]|[\\ud800-\\udfff]|[^\\u0000-\\uFFFF]|[\ud83d\udc00-\ud83d\udfff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        return new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(contentLength)};
    }

    /**
     * @param currentText -- 当前输入框的String str
     * @function --  判断是否包含表情，包含--true 不包含--false
     */
    public static boolean shouldRevertText(String currentText) {
        return currentText.length() != unicodeCount(currentText);
    }

    /**
     * @param currentText -- 当前输入框的String str
     * @function --  统计码点数量
     */
    public static int unicodeCount(String currentText) {
        return currentText.codePointCount(0, currentText.length());
    }

    /**
     * @param currentText -- 当前输入框的String str
     * @function --  判断是否包含代理对字符（表情）
     */
    public static boolean containsEmoji(String currentText) {
        return currentText.matches(".*[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff].*");
    }

    /**
     * @param editText             -- 输入框组件
     * @param shouldRevertCallback -- 判断输入框中输入的字符是否合法  合法--false  不合法--true
     * @function --  根据addTextChangedListener 输入后再运行shouldRevertCallback 判定如果不合法--还原到输入state前
     */
    public static void handleTextReversionOnCondition(EditText editText, Function<CharSequence, Boolean> shouldRevertCallback) {
        final String[] state = new String[1];
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                state[0] = editText.getText().toString();
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (shouldRevertCallback.apply(s)) {
                    editText.setText(state[0]);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @param currentText -- 当前输入框的String str
     * @function --  过滤掉所有的表情字符
     */
    public static String removeEmoji(String currentText) {
        currentText = currentText.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", "");
        return currentText;
    }
}
