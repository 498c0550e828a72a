/*
 * Matches mime types against wildcard patterns.
 */
package net.ui;

/**
 * Mime patterns such as "image/*"; "*" stands for any run of characters.
 */
final class ChoiceHelper {
    static final String DEFAULT = "*/*";

    static boolean matches(String pattern, String value) {
        return value != null && value.matches("\\Q" + pattern.replace("*", "\\E.*\\Q") + "\\E");
    }
}
