/*
 * Shows the modify_password layout in a test activity through a minimal BaseBindingFragment, with
 * Retrofit pointed at a StubServer. Each test drives the screen only through its bound views. open
 * reads the binding and view model the base class built once commitNow has run. The tests cover
 * binding in both directions, the hint on mismatched passwords, and the verification-code
 * countdown. They also cover the server rejecting a wrong code, the password the server stores
 * after the right one, and the back button.
 */
package com.solvelin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.idle;
import static unnamed.Screens.waitFor;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.solvelin.login.viewmodel.ModifyPasswordViewModel;
import com.solvelin.stub.server.StubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BR;
import unnamed.BaseBindingFragment;
import unnamed.ModifyPasswordBinding;
import unnamed.R;
import unnamed.RetrofitClient;
import unnamed.Screens;

/** ModifyPasswordBinding on its layout, hosted by a BaseBindingFragment, driving its view model. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordScreenTest {
    /**
     * Supplies only the layout and the binding variable id; the base class creates the binding and
     * the view model that open then reads.
     */
    public static class Screen extends BaseBindingFragment<ModifyPasswordBinding, ModifyPasswordViewModel> {
        @Override
        public int getLayoutId() {
            return R.layout.modify_password;
        }

        @Override
        public int getBindingVariable() {
            return BR.viewModel;
        }
    }

    private final StubServer server = new StubServer();
    private FragmentActivity activity;
    private ModifyPasswordBinding binding;
    private ModifyPasswordViewModel model;

    @Before
    public void open() throws Exception {
        // The server is started and set as the base URL before any screen exists, so every request
        // the screen makes reaches it.
        RetrofitClient.setBaseUrl(server.start());
        activity = Screens.activity();
        Screen screen = new Screen();
        // commitNow creates the fragment synchronously, so its binding and viewModel are already
        // set when read on the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        binding = screen.binding;
        model = screen.viewModel;
        // Runs work the fragment posted to the main looper while starting.
        idle();
    }

    @After
    public void close() {
        server.stop();
    }

    /**
     * Reads the password of the first user in the stub server's data; it starts as "glucose01".
     */
    private String storedPassword() {
        return server.get("users").getAsJsonArray().get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void fieldsAreBoundBothWays() {
        // Text typed into the views reaches the model's observable fields at once.
        binding.etPhone.setText("13800001111");
        binding.etPassword.setText("secret1");
        assertEquals("13800001111", model.phone.get());
        assertEquals("secret1", model.password.get());

        assertEquals("获取验证码", binding.tvSendCode.getText().toString());
        // The other direction needs idle so the binding update reaches the EditText before it is
        // read.
        model.code.set("4321");
        idle();
        assertEquals("4321", binding.etCode.getText().toString());
    }

    @Test
    public void mismatchedPasswordShowsHintAndStays() {
        binding.etPhone.setText("13800001111");
        binding.etCode.setText("4321");
        binding.etPassword.setText("secret1");
        binding.etAgainPassword.setText("secret2");
        binding.tvSubmit.performClick();
        idle();
        // The mismatch is caught locally: the hint shows, the screen stays open and the server
        // password is unchanged.
        assertEquals("两次输入的密码不一致", binding.tvHint.getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals("glucose01", storedPassword());
    }

    @Test
    public void codeFromTheServerChangesThePassword() throws Exception {
        binding.tvSendCode.performClick();
        idle();
        // With no phone number the hint is shown instead of a code request.
        assertEquals("请输入正确的手机号", binding.tvHint.getText().toString());

        binding.etPhone.setText("13800000001");
        binding.tvSendCode.performClick();
        // The label turns to "60s" only after the code request succeeds and the countdown starts.
        waitFor(() -> "60s".contentEquals(binding.tvSendCode.getText()));
        String code = server.codeSentTo("13800000001");
        // Advancing the main-looper clock past the 60 s countdown brings the original label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", binding.tvSendCode.getText().toString());

        // Picks a code that is sure to differ from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        binding.etCode.setText("000000".equals(code) ? "111111" : "000000");
        binding.etPassword.setText("secret1");
        binding.etAgainPassword.setText("secret1");
        binding.tvSubmit.performClick();
        // The server rejects the wrong code, and the screen shows its error hint while staying
        // open.
        waitFor(() -> "验证码错误".contentEquals(binding.tvHint.getText()));
        assertFalse(activity.isFinishing());

        binding.etCode.setText(code);
        binding.tvSubmit.performClick();
        // With the right code the screen finishes, and the stub server then holds the new
        // password.
        waitFor(activity::isFinishing);
        assertEquals("secret1", storedPassword());
    }

    @Test
    public void backFinishes() {
        // The back icon closes the host activity.
        binding.ivBack.performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
