package com.solvelin.common.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.solvelin.cgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.PopupBuilder;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void wheelHandsThePickedPositionToItsListener() {
        List<Integer> picked = new ArrayList<>();
        BasePopupView popup = new PopupBuilder.Builder(activity)
                .setPopup(new CustomWheelSelectPopup(activity, Arrays.asList("mmol/L", "mg/dL"), picked::add)).show();
        assertNotNull(popup.getParent());
        ((NumberPicker) popup.findViewById(R.id.np_wheel)).setValue(1);
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList(1), picked);
        assertNull(popup.getParent());
    }

    @Test
    public void confirmDialogCallsItsCallbackOnConfirmOnly() {
        int[] confirmed = {0};
        BasePopupView dialog = new DialogUtils.Builder(activity)
                .configure("Customer service", "400-1234567", "", "Dial", () -> confirmed[0]++, null, true).show();
        assertEquals("400-1234567", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.performClick(); // a touch outside closes it without confirming
        assertEquals(0, confirmed[0]);
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, confirmed[0]);
        assertNull(dialog.getParent());
    }
}
