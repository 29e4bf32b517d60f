/*
 * Checks that a password is letters and digits only, with at least one of each: "abc123" passes,
 * "abc_12" and "abcdef" fail.
 */
package com.example.administrator.hua_young.uitls;

public class PwdCheckUtil {

    //只含字母和数字，且至少一个字母、一个数字
    public static boolean isLetterDigit(String str) {
        return str.matches("[a-zA-Z0-9]+") && str.matches(".*[a-zA-Z].*") && str.matches(".*\\d.*");
    }
}
