/*
 * Backs the screen that confirms a new avatar. tv_cancel only finishes, while tv_finish sends
 * avatarUrl through the repository behind a loading indicator. On success it broadcasts the
 * personal-info change and closes. On failure or error it stays open, and only failure shows a
 * toast.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.base.BaseViewModel;

import unnamed.LocalBroadcast;
import unnamed.ObservableValue;
import unnamed.PersonalCenterRepository;
import unnamed.ResId;
import unnamed.ResponseCallback;

public class ChangeAvatarFinishViewModel extends BaseViewModel<PersonalCenterRepository> {
    /**
     * Sent as is to uploadAvatar; it starts empty.
     */
    public ObservableValue<String> avatarUrl = new ObservableValue<>("");

    public ChangeAvatarFinishViewModel(Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    public void onViewClick(View view) {
        if (view.getId() == ResId.tv_cancel) {
            finish();
        } else if (view.getId() == ResId.tv_finish) {
            saveAvatar();
        }
    }

    /**
     * Each callback path calls hideLoading to match the showLoading here.
     */
    public final void saveAvatar() {
        showLoading("");
        model.uploadAvatar(avatarUrl.get(), new ResponseCallback<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                LocalBroadcast.getInstance(ActivityUtils.getTopActivity()).send("broadcast_personal_info_change");
                hideLoading();
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                hideLoading();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
            }
        });
    }
}
