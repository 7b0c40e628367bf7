/*
 * Abstract data-binding holder for the personal-info layout, keeping final references to the
 * avatar image, seven text views and a non-scrolling view pager.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvelin.common.view.NoScrollViewPager;
import com.solvelin.personalcenter.viewmodel.FillPersonalInfoViewModel;

/**
 * 个人信息
 */
public abstract class PersonalInfoBinding extends ViewDataBinding {
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public FillPersonalInfoViewModel viewModel;

    public final ImageView avatarView;

    public final TextView nameView;

    public final TextView phoneView;

    public final TextView birthdayView;

    public final TextView heightView;

    public final TextView weightView;

    public final TextView genderView;

    public final TextView emailView;

    public final NoScrollViewPager viewPager;

    /**
     * The seven TextViews are matched by position to name, phone, birthday, height, weight, gender
     * and email, so swapping arguments silently mislabels fields.
     */
    public PersonalInfoBinding(Object obj, View view, int i, ImageView imageView2, LinearLayout linearLayout,
                               TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5,
                               TextView textView6, TextView textView7, NoScrollViewPager viewPager) {
        // obj, view and i go to ViewDataBinding unchanged before any field is assigned.
        super(obj, view, i);
        this.avatarView = imageView2;

        this.nameView = textView1;
        this.phoneView = textView2;
        this.birthdayView = textView3;
        this.heightView = textView4;
        this.weightView = textView5;
        this.genderView = textView6;
        this.emailView = textView7;
        this.viewPager = viewPager;
    }
}
