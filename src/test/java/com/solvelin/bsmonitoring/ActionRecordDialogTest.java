/*
 * Shows an ActionRecordDialog set to the INSULIN type through PopupBuilder and checks the title
 * text it displays. It then clicks the quick-record view and the detailed-record view in turn.
 * Each click is expected to call the matching RecordListener method with the type set earlier and
 * to detach the dialog from its parent. The calls list records both calls in order.
 */
package com.solvelin.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solvelin.bsmonitoring.view.ActionRecordDialog;
import com.solvelin.cgm.R;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.Screens;

@RunWith(RobolectricTestRunner.class)
public class ActionRecordDialogTest {
    @Test
    public void bothButtonsHandTheSetTypeToTheListenerAndClose() {
        FragmentActivity activity = Screens.activity();
        List<String> calls = new ArrayList<>();
        ActionRecordDialog dialog = new ActionRecordDialog(activity);
        dialog.setType(ActionRecordEnum.INSULIN);
        dialog.setRecordListener(new ActionRecordDialog.RecordListener() {
            @Override
            public void onQuickRecord(ActionRecordEnum type) {
                calls.add("quick " + type);
            }

            @Override
            public void onDetailedRecord(ActionRecordEnum type) {
                calls.add("detailed " + type);
            }
        });
        // The type and listener are set before the dialog is shown, so the title is read from the
        // shown view.
        new PopupBuilder.Builder(activity).setPopup(dialog).show();
        assertEquals("胰岛素", ((TextView) dialog.findViewById(R.id.tv_actionTitle)).getText().toString());
        dialog.findViewById(R.id.tv_recordQuickly).performClick();
        // A null parent shows that the click closed the dialog; show() puts it back so the second
        // view can be clicked.
        assertNull(dialog.getParent());
        dialog.show();
        dialog.findViewById(R.id.tv_recordDetailed).performClick();
        assertNull(dialog.getParent());
        assertEquals(Arrays.asList("quick INSULIN", "detailed INSULIN"), calls);
    }
}
