/*
 * Fills HallFragment's mUserSp field with a Dagger MembersInjector. injectMembers asks the
 * provider for a UserSharedpref on each call and assigns it through the static injectMUserSp. That
 * static method can also be called directly with an instance already in hand.
 */
package com.syteza.ugame.ui.hall;

import com.syteza.ugame.data.sp.UserSharedpref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HallFragment_MembersInjector implements MembersInjector<HallFragment> {
    private final Provider<UserSharedpref> mUserSpProvider;

    public HallFragment_MembersInjector(Provider<UserSharedpref> mUserSpProvider) {
        this.mUserSpProvider = mUserSpProvider;
    }

    public static MembersInjector<HallFragment> create(Provider<UserSharedpref> mUserSpProvider) {
        return new HallFragment_MembersInjector(mUserSpProvider);
    }

    @Override
    public void injectMembers(HallFragment instance) {
        // Whether this returns a shared or a new UserSharedpref depends on how the provider is
        // bound.
        injectMUserSp(instance, mUserSpProvider.get());
    }

    public static void injectMUserSp(HallFragment instance, UserSharedpref mUserSp) {
        instance.mUserSp = mUserSp;
    }
}
