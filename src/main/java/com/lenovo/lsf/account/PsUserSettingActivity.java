package com.lenovo.lsf.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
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

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Intent localIntent = getIntent();
    try
    {
      this.accountName = localIntent.getStringExtra("account");
    }
    catch (Exception localException1)
    {
      AccountLogger.debug("PsUserSettingActivity", localException1.toString());
    }
    if (this.accountName == null)
    {
      try
      {
        this.account = ((Account)localIntent.getParcelableExtra("account"));
        if (this.account != null)
          this.accountName = AccountStore.getInstance().getUserData(this, "LenovoUser", "UserName", this.account);
      }
      catch (Exception localException2)
      {
        AccountLogger.debug("PsUserSettingActivity", localException2.toString());
      }
      if (this.accountName == null)
      {
        if ("com.lenovo.lsf.user".equals(getPackageName()))
          this.accountName = UserNameProvider.getUserName(this);
        else
          this.accountName = UserAuthHelper.getUserName(this);
      }
    }
    this.callerAppName = localIntent.getStringExtra("appName");
    this.callerPackage = localIntent.getStringExtra("appPackageName");
    this.callerSign = localIntent.getStringExtra("appSign");
    this.source = localIntent.getStringExtra("source");
    if (!TextUtils.isEmpty(this.source))
    {
      SourceReporter.setSource(this.source);
      if ((this.callerPackage == null) && (this.callerSign == null))
      {
        String[] source_array = this.source.split("-");
        if ((source_array != null) && (source_array.length >= 2) && (source_array[0].length() >= 8))
        {
          // The caller package follows an 8-character prefix in the first part of the source
          this.callerPackage = source_array[0].substring(8);
          try
          {
            // 64 = PackageManager.GET_SIGNATURES
            Signature localSignature = getPackageManager().getPackageInfo(this.callerPackage, 64).signatures[0];
            this.callerSign = LenovoAccountUtility.getModulusMd5(localSignature.toByteArray());
          }
          catch (Exception localException3)
          {
            this.callerSign = null;
          }
        }
      }
    }
    this.requestId = localIntent.getStringExtra("rid");
    AccountLogger.debug("PsUserSettingActivity", "mCallAppname = " + this.callerAppName);
    AccountLogger.debug("PsUserSettingActivity", "mPackageName = " + this.callerPackage);
    AccountLogger.debug("PsUserSettingActivity", "mAppSign = " + this.callerSign);
    AccountLogger.debug("PsUserSettingActivity", "source = " + this.source);
  }

  protected void onResume()
  {
    super.onResume();
    Intent localIntent;
    if (this.accountName != null)
    {
      localIntent = new Intent(this, AccountInfoActivity.class);
      localIntent.putExtra("rid", this.requestId);
      localIntent.putExtra("current_account", this.accountName);
      localIntent.addFlags(131072);
      startActivity(localIntent);
      finish();
    }
    else
    {
      localIntent = new Intent(this, PsLoginActivity.class);
      localIntent.putExtra("rid", this.requestId);
      localIntent.putExtra("appPackageName", this.callerPackage);
      localIntent.putExtra("appSign", this.callerSign);
      localIntent.addFlags(131072);
      localIntent.putExtra("CallPackageName", this.callerAppName);
      startActivity(localIntent);
      finish();
    }
  }
}
