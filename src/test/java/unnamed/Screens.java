package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvelin.base.BaseViewModel;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** A view model made the way its screen makes it, and waiting for background work. */
public final class Screens {
    private static final long TIMEOUT_MILLIS = 5_000;

    private Screens() {
    }

    public static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The view model as its screen makes it, following the screen's lifecycle. */
    public static <VM extends BaseViewModel<?>> VM viewModel(FragmentActivity activity, Class<VM> type) {
        VM vm = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(type);
        activity.getLifecycle().addObserver(vm);
        return vm;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (queries and requests run on IO threads and
     * server answers on OkHttp's); fails when it does not hold within about five seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a fixed time: to see that something does not arrive. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        idle();
    }
}
