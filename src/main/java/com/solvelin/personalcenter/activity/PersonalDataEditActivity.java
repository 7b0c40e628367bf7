/*
 * Runs the four-step profile set-up by hand-wiring inflated pages to FillPersonalInfoViewModel
 * rather than through data binding. The pages are inflated once into an array, and the pager only
 * adds and removes those same views, so find can reach views on any page at any time. Field
 * helpers (edit, show, follow) copy each observable's current value into its view and keep it
 * updated, while choice groups are rebuilt from string arrays or loaded dictionary options. The
 * view model's event codes come back to onNavEvent and the popup handler here, and the save
 * receives the diabetes-type button position kept in drType.
 */
package com.solvelin.personalcenter.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solvelin.cgm.R;
import com.solvelin.common.entity.personalcenter.DictTypeEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.common.view.popup.CustomWheelSelectPopup;
import com.solvelin.personalcenter.viewmodel.FillPersonalInfoViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import unnamed.BR;
import unnamed.ImageHelper;
import unnamed.ObservableValue;
import unnamed.PersonalInfoBinding;
import unnamed.PopupLauncher;
import unnamed.UserSession;
import unnamed.ViewIds;

/**
 * The profile set-up screen: PersonalInfoBinding's layout, whose pager holds the four steps of
 * FillPersonalInfoViewModel's flow (details, disease, treatment, alarm). Swipes are off: the view
 * model's navEvent codes move the pages (4-6 next, back by the arrow), set the sex (1, 2), pick the
 * birthday (3), ask for the limits (7, 8) and save (11); its popupEvent codes open the voice,
 * snooze (minutes) and repeat (extra plays) pickers. A stored profile fills the steps and the header,
 * and each choice group shows the value that is saved for it.
 */
public class PersonalDataEditActivity extends AppCompatActivity {
    /**
     * Snooze picker position p sets SNOOZE_MINUTES[p]; the labels are built from this same array,
     * so picking the third label sets 15.
     */
    private static final int[] SNOOZE_MINUTES = {5, 10, 15, 30, 60};
    /**
     * Repeat picker position p sets REPEAT_COUNTS[p], matched to labels built from this array in
     * the same order.
     */
    private static final int[] REPEAT_COUNTS = {1, 2, 3, 5};
    /** The stored diabetes type of each position of personalcenter_dr_types, as the save maps them. */
    private static final int[] DR_TYPES = {1, 2, 4, 3, 0, 7};
    /**
     * Each of these views passes its clicks to the view model's onViewClicked, which answers
     * through navEvent or popupEvent; the back arrow is not listed because it is handled here.
     */
    private static final int[] CLICKABLE = {ViewIds.ll_male, ViewIds.ll_female, ViewIds.tv_birth, ViewIds.tv_next_step1,
            ViewIds.tv_jump, ViewIds.tv_next_step2, ViewIds.tv_next_step3, ViewIds.rl_bs_warning_upper,
            ViewIds.rl_bs_warning_lower, ViewIds.rl_bs_warning_style, ViewIds.ll_bs_warning_voice, ViewIds.tv_finish,
            ViewIds.rl_bs_snooze_interval, ViewIds.rl_bs_repeat_reminder};

    public PersonalInfoBinding binding;
    public FillPersonalInfoViewModel viewModel;
    /**
     * Filled in onCreate before any lookup; find searches these, so it must not run before they
     * are inflated.
     */
    private final View[] pages = new View[4];
    /**
     * A position in the rg_dr_types group, not a stored type; 0 checks the first option unless a
     * stored profile maps to another one.
     */
    private int drType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.personalcenter_activity_personal_data_edit);
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(FillPersonalInfoViewModel.class);
        binding.setVariable(BR.viewModel, viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        viewModel.finishEvent.observe(this, nothing -> finish());

        int[] layouts = {R.layout.personalcenter_page_setup_basic, R.layout.personalcenter_page_setup_disease,
                R.layout.personalcenter_page_setup_treatment, R.layout.personalcenter_page_setup_alarm};
        for (int i = 0; i < pages.length; i++) {
            // Inflated against the pager for layout parameters but not attached; the adapter adds
            // each page when the pager asks for it.
            pages[i] = getLayoutInflater().inflate(layouts[i], binding.viewPager, false);
        }
        // With a limit of three, all four pages are kept instantiated, so their views stay in the
        // hierarchy across steps.
        binding.viewPager.setOffscreenPageLimit(pages.length - 1);
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its view itself, so identity decides the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same view instance is added every time, so it has to be removed by
                // destroyItem before it can be added again; a view with a parent cannot be added
                // to another.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        for (int id : CLICKABLE) {
            find(id).setOnClickListener(viewModel::onViewClicked);
        }
        // One step back; on the first step this asks for -1, which showStep ignores, so back does
        // nothing there.
        find(ViewIds.iv_back).setOnClickListener(v -> showStep(binding.viewPager.getCurrentItem() - 1));
        // The stored profile is copied into the fields before the edit and show helpers run, so
        // the views start from stored values.
        PersonalInfoEntity info = UserSession.getPersonalInfo();
        if (info != null) {
            showProfile(info);
        }
        edit(R.id.et_real_name, viewModel.realName);
        edit(R.id.et_height, viewModel.height);
        edit(R.id.et_weight, viewModel.weight);
        edit(R.id.et_course, viewModel.courseOfDisease);
        CheckBox alarm = find(R.id.cb_alarm);
        // The box takes the field's value once; from then on only the box's changes are pushed
        // into the field.
        alarm.setChecked(viewModel.alarmEnabled.get());
        alarm.setOnCheckedChangeListener((v, checked) -> viewModel.alarmEnabled.set(checked));
        show(R.id.tv_progress, viewModel.progressText);
        show(R.id.tv_birth, viewModel.birthday);
        show(R.id.tv_alarm_summary, viewModel.alarmSummary);
        show(R.id.tv_upper, viewModel.alarmUpper);
        show(R.id.tv_lower, viewModel.alarmLower);
        show(R.id.tv_style, viewModel.warningStyleText);
        show(R.id.tv_voice, viewModel.voiceText);
        // A null interval leaves the text empty; 15 shows personalcenter_minutes formatted with
        // 15.
        follow(viewModel.snoozeInterval, m -> ((TextView) find(R.id.tv_snooze)).setText(m == null ? "" : getString(R.string.personalcenter_minutes, m)));
        follow(viewModel.repeatReminderCount, n -> ((TextView) find(R.id.tv_repeat)).setText(n == null ? "" : getString(R.string.personalcenter_times, n)));
        // The voice row is hidden only when vibrateEnabled is exactly false; true or null shows
        // it.
        follow(viewModel.vibrateEnabled, on -> find(ViewIds.ll_bs_warning_voice).setVisibility(Boolean.FALSE.equals(on) ? View.GONE : View.VISIBLE));

        choices(R.id.rg_dr_type, Arrays.asList(getResources().getStringArray(R.array.personalcenter_dr_types)), drType, p -> drType = p);
        // Each delivered option list rebuilds its group, checking the option whose value equals
        // the field's current value.
        viewModel.complicationOptions.observe(this, options -> dictChoices(R.id.rg_complications, options, viewModel.complications));
        viewModel.treatmentOptions.observe(this, options -> dictChoices(R.id.rg_treatment, options, viewModel.treatmentMethod));
        // The loads start after their observers are registered, so their results rebuild the
        // groups.
        viewModel.loadDictOptions("complications");
        viewModel.loadDictOptions("treatment");

        viewModel.navEvent.observe(this, this::onNavEvent);
        viewModel.popupEvent.observe(this, code -> {
            if (code == 1) {
                // The picked position indexes voiceNames: it is stored as voiceIndex and its name
                // as voiceText.
                pick(Arrays.asList(viewModel.voiceNames), p -> {
                    viewModel.voiceIndex = p;
                    viewModel.voiceText.set(viewModel.voiceNames[p]);
                });
            } else if (code == 2) {
                pick(labels(SNOOZE_MINUTES, R.string.personalcenter_minutes), p -> {
                    viewModel.snoozeInterval.set(SNOOZE_MINUTES[p]);
                    // Picking a value also switches its feature on; repeat does the same below.
                    viewModel.snoozeEnabled.set(true);
                });
            } else if (code == 3) {
                pick(labels(REPEAT_COUNTS, R.string.personalcenter_times), p -> {
                    viewModel.repeatReminderCount.set(REPEAT_COUNTS[p]);
                    viewModel.repeatEnabled.set(true);
                });
            }
        });
        // Only "1" styles male; any other value, null included, styles female.
        selectSex("1".equals(viewModel.sex.get()));
        // Starts on the first page, with the progress at "1/4".
        showStep(0);
    }

    /** The stored profile in the view model's fields and the header's avatar and phone. */
    private void showProfile(PersonalInfoEntity info) {
        viewModel.realName.set(info.getUserName());
        viewModel.sex.set(info.getSex());
        viewModel.birthday.set(info.getBirthday());
        viewModel.height.set(info.getHeight());
        viewModel.weight.set(info.getWeight());
        viewModel.courseOfDisease.set(info.getCourseOfDisease());
        // Treatment and alarm parts are optional in the stored profile; when one is missing, its
        // fields keep their values.
        if (info.getTreatmentInfo() != null) {
            viewModel.complications.set(info.getTreatmentInfo().getComplications());
            viewModel.treatmentMethod.set(info.getTreatmentInfo().getTreatmentMethod());
        }
        if (info.getAlarm() != null) {
            viewModel.alarmUpper.set(info.getAlarm().getUpper_l());
            viewModel.alarmLower.set(info.getAlarm().getLower_l());
        }
        // DR_TYPES holds no duplicates, so at most one position matches; a stored type of 4 gives
        // position 2, and no match leaves drType unchanged.
        for (int p = 0; p < DR_TYPES.length; p++) {
            if (DR_TYPES[p] == info.getDrType()) {
                drType = p;
            }
        }
        // The phone and avatar are in the screen's own layout, reached through the binding rather
        // than through find.
        binding.phoneView.setText(info.getPhone());
        Glide.with(this).load(info.getAvatar()).apply(ImageHelper.getOptions()).into(binding.avatarView);
    }

    private void onNavEvent(int code) {
        if (code == 1 || code == 2) {
            // Code 1 stores sex "1" and styles male; code 2 stores "2" and styles female.
            viewModel.sex.set(String.valueOf(code));
            selectSex(code == 1);
        } else if (code == 3) {
            // The picker opens on 1 January 1990, not on the stored birthday; its month is
            // zero-based, so 5 March 1990 arrives as (1990, 2, 5) and is saved as "1990-03-05".
            // Locale.US keeps the digits ASCII.
            new DatePickerDialog(this, (picker, year, month, day) -> viewModel.birthday.set(
                    String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)), 1990, Calendar.JANUARY, 1).show();
        } else if (code >= 4 && code <= 6) {
            // 4, 5 and 6 open steps 1, 2 and 3, the second to fourth pages.
            showStep(code - 3);
        } else if (code == 7 || code == 8) {
            // Code 7 passes 1 and code 8 passes 2 to the view model's value input.
            viewModel.showValueInput(this, code - 6);
        } else if (code == 11) {
            // Passes the checked button's position, not a stored type.
            viewModel.savePersonalInfo(drType);
        }
    }

    private void showStep(int step) {
        if (step < 0) {
            return;
        }
        binding.viewPager.setCurrentItem(step);
        // Step 2 gives "3/4".
        viewModel.progressText.set((step + 1) + "/" + pages.length);
        // One progress view per page, all passed with the step and the back and skip views so the
        // view model can style them.
        List<TextView> progresses = Arrays.asList(find(R.id.tv_progress1), find(R.id.tv_progress2), find(R.id.tv_progress3), find(R.id.tv_progress4));
        viewModel.updateProgress(this, progresses, step, find(ViewIds.iv_back), find(ViewIds.tv_jump));
    }

    private void selectSex(boolean male) {
        LinearLayout llMale = find(ViewIds.ll_male), llFemale = find(ViewIds.ll_female);
        ImageView ivMale = find(R.id.iv_male), ivFemale = find(R.id.iv_female);
        TextView tvMale = find(R.id.tv_male), tvFemale = find(R.id.tv_female);
        // Each call takes the chosen sex's three views first and the other's after.
        if (male) {
            viewModel.selectMale(this, llMale, ivMale, tvMale, llFemale, ivFemale, tvFemale);
        } else {
            viewModel.selectFemale(this, llFemale, ivFemale, tvFemale, llMale, ivMale, tvMale);
        }
    }

    /** The view with this id on a page or in the screen's own layout. */
    private <T extends View> T find(int id) {
        // Pages are searched in order and then the screen layout, so an id present on two pages
        // resolves to the earlier page; null comes back when no view has the id.
        for (View page : pages) {
            T view = page.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return findViewById(id);
    }

    /** The edit text starts with the field's text, and its text goes into the field as typed. */
    private void edit(int id, ObservableValue<String> field) {
        TextView view = find(id);
        view.setText(field.get());
        // The watcher is attached after the initial text is set, so that text is not echoed into
        // the field; after that, every change writes the full text into the field.
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, () -> field.set(view.getText().toString()));
    }

    private void show(int id, ObservableValue<String> field) {
        follow(field, text -> ((TextView) find(id)).setText(text));
    }

    /** Applies the field's value now and whenever it changes (the view model lives as long as this screen). */
    private <T> void follow(ObservableValue<T> field, Consumer<T> apply) {
        // Applied at once so the view shows the current value, then again on every change.
        apply.accept(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                apply.accept(field.get());
            }
        });
    }

    /** The group's buttons, the one at checked (none when -1) checked. */
    private void choices(int groupId, List<String> labels, int checked, IntConsumer onPick) {
        RadioGroup group = find(groupId);
        // Clearing first keeps a second delivery of options from adding the buttons twice.
        group.removeAllViews();
        for (String label : labels) {
            RadioButton button = new RadioButton(this);
            button.setText(label);
            group.addView(button);
        }
        // Buttons added without an id get a generated one from the group, so the checked id is
        // turned back into a position through the child index.
        group.setOnCheckedChangeListener((g, checkedId) -> onPick.accept(g.indexOfChild(g.findViewById(checkedId))));
        // The listener is already set, so this initial check also calls onPick with the same
        // position, rewriting drType or the field with the value it already holds.
        if (checked >= 0) {
            ((RadioButton) group.getChildAt(checked)).setChecked(true);
        }
    }

    private void dictChoices(int groupId, List<DictTypeEntity> options, ObservableValue<String> field) {
        List<String> labels = new ArrayList<>();
        int checked = -1;
        for (DictTypeEntity option : options) {
            // There is one label per option, so a label's position is its option's position; if
            // two options share the field's value, the later one is checked, and with no match -1
            // checks nothing.
            if (option.getDictValue().equals(field.get())) {
                checked = labels.size();
            }
            labels.add(option.getDictLabel());
        }
        choices(groupId, labels, checked, p -> field.set(options.get(p).getDictValue()));
    }

    private List<String> labels(int[] values, int format) {
        List<String> labels = new ArrayList<>();
        // Each value is formatted with the same string, e.g. 5 with personalcenter_minutes.
        for (int value : values) {
            labels.add(getString(format, value));
        }
        return labels;
    }

    private void pick(List<String> options, CustomWheelSelectPopup.OnSelectListener listener) {
        // The popup's listener receives the picked position, which the callers use to index the
        // arrays the labels were built from.
        new PopupLauncher.Builder(this).setPopup(new CustomWheelSelectPopup(this, options, listener)).show();
    }
}
