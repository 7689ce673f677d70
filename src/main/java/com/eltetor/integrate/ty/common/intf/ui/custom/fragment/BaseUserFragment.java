/*
 * Keeps each fragment's currentUser in step through an in-process local broadcast. Every instance
 * registers a receiver for the "refresh_user_flag" action in onCreate and removes it in onDestroy.
 * refreshUser sends that action, so every instance registered at that moment, the sender included,
 * reloads currentUser from userUtils.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;

/**
 * <p>
 * Base UserFragment
 */
public abstract class BaseUserFragment extends BaseFragment {

    /**
     * UserFragment更新User广播
     */
    private RefreshUserRecieve refreshUserRecieve;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LocalBroadcast Register
        refreshUserRecieve = new RefreshUserRecieve();
        // The action string here must match the one sent in refreshUser, or no receiver reacts to
        // it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshUserRecieve, new IntentFilter("refresh_user_flag"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // LocalBroadcast UnRegister
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshUserRecieve);
    }

    @Override
    protected void refreshUser() {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("refresh_user_flag"));
    }

    /**
     * 更新User的广播
     */
    private class RefreshUserRecieve extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers sendBroadcast on the main thread, so this assignment
            // runs on the UI thread.
            currentUser = userUtils.getCurrentUser();
        }
    }

}
