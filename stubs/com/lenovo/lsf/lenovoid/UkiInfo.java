// Stand-in for the account SDK (com.lenovo.lsf.lenovoid): the signed-in user's profile.
package com.lenovo.lsf.lenovoid;

public class UkiInfo {
    private final String alias;

    public UkiInfo(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
