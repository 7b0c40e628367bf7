package com.solvelin.bsmonitoring;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvelin.base.BaseViewModel;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** A view model made the way its screen makes it, and waiting for background work. */
final class Screens {
    static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static <VM extends BaseViewModel<?>> VM viewModel(FragmentActivity activity, Class<VM> type) {
        VM vm = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(type);
        activity.getLifecycle().addObserver(vm);
        return vm;
    }

    /** Runs the main looper until the condition holds (queries and requests run on IO threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
