// Stand-in for the account SDK (com.lenovo.lsf.lenovoid): answer of getUserId, the user
// id the token belongs to, or an error message when the token is not valid.
package com.lenovo.lsf.lenovoid;

public class AccountInfo {
    private final String userId;
    private final String errorMessage;

    public AccountInfo(String userId, String errorMessage) {
        this.userId = userId;
        this.errorMessage = errorMessage;
    }

    public String getUserId() {
        return userId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
