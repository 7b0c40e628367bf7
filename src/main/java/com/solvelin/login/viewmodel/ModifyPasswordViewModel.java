package com.solvelin.login.viewmodel;

import android.app.Application;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.solvelin.base.BaseViewModel;
import com.solvelin.cgm.R;
import com.solvelin.common.net.LoginApiService;

import unnamed.ObservableValue;
import unnamed.RequestHelper;
import unnamed.ResponseCallback;
import unnamed.RetrofitClient;
import unnamed.StringUtils;

/**
 * The modify-password screen: phone, SMS code and the new password twice, bound both ways. Back
 * closes the screen; send code asks the server for a code and counts down on its button; submit
 * checks the input (the problem is shown in hint) and sends the change to the server.
 */
public class ModifyPasswordViewModel extends BaseViewModel<RequestHelper> {
    private static final int COUNT_DOWN_SECONDS = 60;

    public final ObservableValue<String> phone = new ObservableValue<>("");
    public final ObservableValue<String> code = new ObservableValue<>("");
    public final ObservableValue<String> password = new ObservableValue<>("");
    public final ObservableValue<String> againPassword = new ObservableValue<>("");
    public final ObservableValue<String> hint = new ObservableValue<>("");
    public final ObservableValue<String> sendCodeText = new ObservableValue<>();
    private CountDownTimer countDown;
    private final LoginApiService loginApi = RetrofitClient.getInstance().create(LoginApiService.class);

    public ModifyPasswordViewModel(@NonNull Application application) {
        super(application);
        sendCodeText.set(application.getString(R.string.login_send_code));
    }

    @Override
    public RequestHelper createModel() {
        return new RequestHelper();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /** Ignored while the countdown of the last code runs. */
    private void sendCode() {
        if (countDown != null) {
            return;
        }
        if (!RegexUtils.isMobileSimple(phone.get())) {
            hint.set(getApp().getString(R.string.login_phone_invalid));
            return;
        }
        hint.set("");
        requestCode(phone.get());
    }

    private void submit() {
        int problem = 0;
        if (!RegexUtils.isMobileSimple(phone.get())) {
            problem = R.string.login_phone_invalid;
        } else if (StringUtils.isEmpty(code.get())) {
            problem = R.string.login_code_empty;
        } else if (!password.get().equals(againPassword.get())) {
            problem = R.string.login_password_mismatch;
        }
        hint.set(problem == 0 ? "" : getApp().getString(problem));
        if (problem == 0) {
            requestChange(phone.get(), code.get(), password.get());
        }
    }

    /** Asks the server to text a code to the phone; the countdown starts once it is sent. */
    private void requestCode(String phone) {
        model.executeRequest(loginApi.sendVerifyCode(phone), false, new HintCallback(this::startCountDown));
    }

    /** Sends the new password with the phone and its code; the screen closes once it is changed. */
    private void requestChange(String phone, String code, String password) {
        model.executeRequest(loginApi.changePassword(phone, code, password), false, new HintCallback(this::finish));
    }

    /** Runs the success action; a refusal or an error is shown in hint. */
    private class HintCallback implements ResponseCallback<Object, Object> {
        private final Runnable onSuccess;

        HintCallback(Runnable onSuccess) {
            this.onSuccess = onSuccess;
        }

        @Override
        public void onSuccess(Object data, String message) {
            onSuccess.run();
        }

        @Override
        public void onFailure(int code, String message, Object data) {
            hint.set(message);
        }

        @Override
        public void onError(String message) {
            hint.set(message);
        }
    }

    private void startCountDown() {
        countDown = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.set(getApp().getString(R.string.login_send_code_again, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                countDown = null;
                sendCodeText.set(getApp().getString(R.string.login_send_code));
            }
        }.start();
    }
}
