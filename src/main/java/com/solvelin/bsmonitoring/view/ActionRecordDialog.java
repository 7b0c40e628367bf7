/*
 * Shows a centered popup that names a record type and the current date and time, and offers a
 * quick and a detailed way to record it. The caller sets the type and a RecordListener before
 * showing it. onCreate binds the views and fills them, and a tap on either option forwards the
 * type to the listener and closes the popup.
 */
package com.solvelin.bsmonitoring.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;

import java.text.SimpleDateFormat;

import unnamed.DateUtils;
import unnamed.Layouts;
import unnamed.ViewIds;

public class ActionRecordDialog extends CenterPopupView implements View.OnClickListener {

    public TextView tvTitle;
    public TextView tvDate;
    public TextView tvTimer;

    public ActionRecordEnum type;

    public RecordListener recordListener;

    public ActionRecordDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Any click that reaches here closes the popup, including one from a view that matches neither
     * id. The listener is optional and is skipped when null.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.tv_recordQuickly) {
            if (recordListener != null) {
                recordListener.onQuickRecord(this.type);
            }
        }else if(view.getId() == ViewIds.tv_recordDetailed){
            if (recordListener != null) {
                recordListener.onDetailedRecord(this.type);
            }
        }
        dismiss();
    }

    @Override
    public void onCreate() {

        this.tvTitle = findViewById(ViewIds.tv_actionTitle);
        this.tvDate = findViewById(ViewIds.tv_actionDate);
        this.tvTimer = findViewById(ViewIds.tv_actionTime);
        findViewById(ViewIds.tv_recordQuickly).setOnClickListener(this);
        findViewById(ViewIds.tv_recordDetailed).setOnClickListener(this);

        // Date and time are read once, when the popup is created, so they do not advance while it
        // stays open.
        this.tvDate.setText(DateUtils.formatNow(new SimpleDateFormat("yyyy年MM月dd日")));
        this.tvTimer.setText(DateUtils.formatNow(new SimpleDateFormat("HH:mm")));

        // type must be set through setType before the popup is created, because getName is called
        // on it here.
        this.tvTitle.setText(type.getName());
    }

    @Override
    public int getImplLayoutId() {
        return Layouts.bsmonitoring_pop_action_record;
    }

    public void setRecordListener(RecordListener listener){
        this.recordListener = listener;
    }

    public interface RecordListener{
        void onQuickRecord(ActionRecordEnum type);

        void onDetailedRecord(ActionRecordEnum type);
    }

    public void setType(ActionRecordEnum type) {
        this.type = type;
    }
}
