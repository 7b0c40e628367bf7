/*
 * Asks for the phone-call permission once the user confirms, then passes the result to
 * CallPermissionResultListener, which dials using this object's context.
 */
package com.solvelin.personalcenter.viewmodel;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import unnamed.PermissionCallback;
import unnamed.PermissionRequester;

public class CallPermissionRequester implements PermissionCallback {

    public final Context context;
    public CallPermissionRequester(SettingViewModel settingViewModel, Context context) {
        this.context = context;
    }


    @Override
    public void onConfirm() {
        // The context must be a FragmentActivity, or this cast throws.
        new PermissionRequester((FragmentActivity)context).permission(Manifest.permission.CALL_PHONE)
                .subscribe(new CallPermissionResultListener(this));
    }
}
