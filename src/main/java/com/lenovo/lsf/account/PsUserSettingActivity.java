/*
 * Works out the current account and the caller, then forwards to an account-details screen or a
 * login screen and closes itself. onCreate fills the fields from the launching Intent. The account
 * name comes from a string extra, else from an Account extra looked up in AccountStore, else from
 * a helper chosen by the running package. The caller package and signature come from extras, or
 * else from the source extra. onResume uses those fields to pick the target.
 */
package com.lenovo.lsf.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.data.AccountStore;
import com.lenovo.lsf.lenovoid.ui.AccountInfoActivity;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserNameProvider;
import com.lenovo.lsf.lenovoid.utility.AccountLogger;
import com.lenovo.lsf.lenovoid.utility.LenovoAccountUtility;
import com.lenovo.lsf.lenovoid.utility.SourceReporter;

public class PsUserSettingActivity extends Activity
{
  private String accountName;
  private Account account;
  private String callerAppName;
  private String callerPackage;
  private String callerSign;
  private String requestId;
  private String source;

  public PsUserSettingActivity()
  {
    this.accountName = null;
    this.account = null;
    this.source = null;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    try
    {
      // Any exception here is only logged. A null name moves on to the Account extra below.
      this.accountName = intent.getStringExtra("account");
    }
    catch (Exception e)
    {
      AccountLogger.debug("PsUserSettingActivity", e.toString());
    }
    if (this.accountName == null)
    {
      try
      {
        this.account = intent.getParcelableExtra("account");
        if (this.account != null)
          this.accountName = AccountStore.getInstance().getUserData(this, "LenovoUser", "UserName", this.account);
      }
      catch (Exception e)
      {
        AccountLogger.debug("PsUserSettingActivity", e.toString());
      }
      if (this.accountName == null)
      {
        // As a last fallback, the helper that supplies the name depends on which package this
        // activity runs in.
        if ("com.lenovo.lsf.user".equals(getPackageName()))
          this.accountName = UserNameProvider.getUserName(this);
        else
          this.accountName = UserAuthHelper.getUserName(this);
      }
    }
    this.callerAppName = intent.getStringExtra("appName");
    this.callerPackage = intent.getStringExtra("appPackageName");
    this.callerSign = intent.getStringExtra("appSign");
    this.source = intent.getStringExtra("source");
    if (!TextUtils.isEmpty(this.source))
    {
      SourceReporter.setSource(this.source);
      if ((this.callerPackage == null) && (this.callerSign == null))
      {
        String[] sourceParts = this.source.split("-");
        // The caller is derived from source only when neither package nor signature was passed.
        // For example, "XXXXXXXXcom.demo.app-2" splits into two parts, and the first has 20
        // characters, so callerPackage becomes "com.demo.app". A source with no dash, or with a
        // first part under 8 characters, leaves both unset.
        if ((sourceParts != null) && (sourceParts.length >= 2) && (sourceParts[0].length() >= 8))
        {
          // The caller package follows an 8-character prefix in the first part of the source
          this.callerPackage = sourceParts[0].substring(8);
          try
          {
            // The first signature of the caller's installed package is passed to getModulusMd5. If
            // the package is missing or the lookup fails, callerSign stays null.
            Signature signature = getPackageManager().getPackageInfo(this.callerPackage, PackageManager.GET_SIGNATURES).signatures[0];
            this.callerSign = LenovoAccountUtility.getModulusMd5(signature.toByteArray());
          }
          catch (Exception e)
          {
            this.callerSign = null;
          }
        }
      }
    }
    this.requestId = intent.getStringExtra("rid");
    AccountLogger.debug("PsUserSettingActivity", "mCallAppname = " + this.callerAppName);
    AccountLogger.debug("PsUserSettingActivity", "mPackageName = " + this.callerPackage);
    AccountLogger.debug("PsUserSettingActivity", "mAppSign = " + this.callerSign);
    AccountLogger.debug("PsUserSettingActivity", "source = " + this.source);
  }

  protected void onResume()
  {
    super.onResume();
    Intent intent;
    // A known name goes to the details screen with only the request id and the name. The login
    // screen also gets the caller package, signature and app name. Either way, this activity
    // finishes.
    if (this.accountName != null)
    {
      intent = new Intent(this, AccountInfoActivity.class);
      intent.putExtra("rid", this.requestId);
      intent.putExtra("current_account", this.accountName);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivity(intent);
      finish();
    }
    else
    {
      intent = new Intent(this, PsLoginActivity.class);
      intent.putExtra("rid", this.requestId);
      intent.putExtra("appPackageName", this.callerPackage);
      intent.putExtra("appSign", this.callerSign);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("CallPackageName", this.callerAppName);
      startActivity(intent);
      finish();
    }
  }
}
