package com.solvelin.personalcenter.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The profile screen that the personal centre's "edit profile" opens. Only its place so far: the
 * profile form (PersonalInfoBinding with FillPersonalInfoViewModel's flow) is issue 5's.
 */
public class PersonalDataEditActivity extends AppCompatActivity {
}
