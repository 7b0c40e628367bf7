/*
 * Receives the permission result. When the permission is granted, it starts a call to a fixed
 * number through the requester's context. A denial does nothing.
 */
package com.solvelin.personalcenter.viewmodel;

import android.content.Intent;
import android.net.Uri;

import io.reactivex.rxjava3.functions.Consumer;

public class CallPermissionResultListener implements Consumer<Boolean> {
    public final CallPermissionRequester requester;

    public CallPermissionResultListener(CallPermissionRequester requester) {
        this.requester = requester;}


    @Override
    public void accept(Boolean granted) throws Throwable {
        // A null result would throw here on unboxing.
        if (granted) {
            //拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + "400-1234567");
            intent.setData(data);
            requester.context.startActivity(intent);
        }
    }
}
