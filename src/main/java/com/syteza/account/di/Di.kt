/*
 * Registers one Kodein binding that lazily builds a single shared UserAccountManagerImpl from the
 * container's Context binding.
 */
package com.syteza.account.di

import android.content.Context
import com.syteza.account.UserAccountManager
import com.syteza.account.UserAccountManagerImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val accountModule = Kodein.Module("accountModule") {

    bind<UserAccountManager>() with singleton {
        UserAccountManagerImpl(context = instance<Context>())
    }

}
