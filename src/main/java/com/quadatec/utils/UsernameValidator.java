package com.quadatec.utils;

import java.util.regex.Pattern;

/**
 * Checks a username as it is typed: lowercase letters, digits, underscore and hyphen (callers
 * reject hyphens themselves). Any length passes, the empty text too, because callers write the
 * cleaned text back into the field and check it again.
 */
public class UsernameValidator {

    private static final Pattern USERNAME = Pattern.compile("^[a-z0-9_-]*$");

    public boolean validate(String username) {
        return USERNAME.matcher(username).matches();
    }
}
