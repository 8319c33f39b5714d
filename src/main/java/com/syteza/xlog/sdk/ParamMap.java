package com.syteza.xlog.sdk;

import java.util.HashMap;

/**
 * Extra parameters of one event (name to value), sent with it to the analytics service.
 */
public class ParamMap extends HashMap<String, String> {
}
