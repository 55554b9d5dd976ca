/*
 * Holds one Jackson ObjectMapper with default settings for callers to share.
 */
package com.ym.tlifang.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

    public static final ObjectMapper jackson = new ObjectMapper();
}
