package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.solvelin.common.entity.RedDotBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastHelperTest {
    @Test
    public void parcelableSentUnderOneNameReachesAReceiverOfAnother() {
        Context app = ApplicationProvider.getApplicationContext();
        List<RedDotBean> received = new ArrayList<>();
        LocalBroadcasts.getInstance(app).register("broadcast_main_tab_red_dot", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getParcelableExtra("result"));
            }
        });
        RedDotBean bean = new RedDotBean();
        bean.setType(2);
        bean.setHide(true);
        BroadcastSender.with(app).post("broadcast_main_tab_red_dot", bean);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).getType());
        assertTrue(received.get(0).isHide());

        BroadcastHelper.getInstance(app).unregister("broadcast_main_tab_red_dot");
        LocalBroadcast.getInstance(app).send("broadcast_main_tab_red_dot");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
