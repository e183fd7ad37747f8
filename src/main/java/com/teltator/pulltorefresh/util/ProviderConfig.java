package com.teltator.pulltorefresh.util;

/**
 * The FileProvider that shares camera and picked files: its authority is the package name plus this suffix.
 */
public class ProviderConfig {

    public static final String AUTHORITY_SUFFIX = ".fileprovider";
}
