/*
 * Holds three display strings and turns clicks on three rows into codes on clickEvent; it makes no
 * repository calls itself.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.solvelin.base.BaseViewModel;

import unnamed.PersonalCenterRepository;
import unnamed.ViewIds;
import unnamed.ObservableValue;
import unnamed.EventLiveData;

public class HealthRecordsViewModel extends BaseViewModel<PersonalCenterRepository> {
    public ObservableValue<String> useType = new ObservableValue<>("");
    public ObservableValue<String> courseOfDisease = new ObservableValue<>("");
    public ObservableValue<String> treatmentMethods = new ObservableValue<>("");
    public EventLiveData<Integer> clickEvent = new EventLiveData<>();

    public HealthRecordsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The use type row emits 1, course of disease emits 2 and treatment methods emits 3; any other
     * id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == ViewIds.rl_use_type) {
            clickEvent.emit(1);
        } else if (id == ViewIds.rl_course_of_disease) {
            clickEvent.emit(2);
        } else if (id == ViewIds.rl_treatment_methods) {
            clickEvent.emit(3);
        }
    }
}
