// Stand-in for the account SDK (com.lenovo.lsf.lenovoid.utility): remembers where the
// current account request came from.
package com.lenovo.lsf.lenovoid.utility;

public class SourceReporter {
    private static String source;

    public static void setSource(String s) {
        source = s;
        AccountLogger.debug("SourceReporter", "source = " + s);
    }
}
