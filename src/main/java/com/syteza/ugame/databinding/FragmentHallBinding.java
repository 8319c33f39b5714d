/*
 * Holds a hall screen layout's views as public non-null fields, along with the observable
 * HallModel that a concrete subclass binds to them. The static factories either inflate the
 * fragment_hall layout or attach to a view that already exists, and cast what the binding library
 * returns. The overloads without a component pass DataBindingUtil's default component.
 */
package com.syteza.ugame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;
import com.syteza.ugame.data.model.HallModel;
import com.syteza.ugame.ui.EnergyView;
import com.syteza.ugame.ui.HallRecyclerView;
import com.syteza.ugame.widget.OverScrollLayout;
import com.syteza.ugame.widget.SlideActionView;

import zui.widget.ProgressBar;

abstract public class FragmentHallBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once in the constructor and is marked non-null, so the
     * layout must provide every one of these views.
     */
    @NonNull
    public final TextView cardEmpty;
    @NonNull
    public final HallRecyclerView cardList;
    @NonNull
    public final EnergyView cpuEnergy;
    @NonNull
    public final TextView cpuTxt;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final EnergyView gpuEnergy;
    @NonNull
    public final TextView gpuTxt;
    @NonNull
    public final ImageView hallAddBtn;
    @NonNull
    public final LinearLayout hallAddLayout;
    @NonNull
    public final ImageView hallConsoleBtn;
    @NonNull
    public final LinearLayout hallCpuLayout;
    @NonNull
    public final ImageView hallFpsImg;
    @NonNull
    public final LinearLayout hallFpsLayout;
    @NonNull
    public final TextView hallFpsText;
    @NonNull
    public final ConstraintLayout hallFragmentRoot;
    @NonNull
    public final ProgressBar hallProgressbar;
    @NonNull
    public final ImageView hallSettingBtn;
    @NonNull
    public final TextView hallTabText1;
    @NonNull
    public final TextView hallTabText2;
    @NonNull
    public final TextView hallTabText3;
    @NonNull
    public final TextView hallTabText4;
    @NonNull
    public final TextView hallTabText5;
    @NonNull
    public final ImageView hallTemperatureImg;
    @NonNull
    public final TextView hallTemperatureText;
    @NonNull
    public final SlideActionView hallTouchView;
    @NonNull
    public final ImageView hallUpArrowImg;
    @NonNull
    public final ImageView hallVipBtn;
    @NonNull
    public final ImageView hallVoiceImg;
    @NonNull
    public final TextView hallVoiceText;
    @NonNull
    public final OverScrollLayout listScrollLayout;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final RelativeLayout tabLayout;
    @NonNull
    public final ImageView tabLayoutBg;
    @NonNull
    public final LinearLayout tabTextLayout;
    @Bindable
    protected HallModel mHallModel;

    /**
     * _localFieldCount tells the base binding how many observable slots to set aside; the views
     * arrive already looked up, in the parameter order shown.
     */
    protected FragmentHallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cardEmpty, HallRecyclerView cardList, EnergyView cpuEnergy, TextView cpuTxt,
        LinearLayout emptyLayout, EnergyView gpuEnergy, TextView gpuTxt, ImageView hallAddBtn,
        LinearLayout hallAddLayout, ImageView hallConsoleBtn, LinearLayout hallCpuLayout,
        ImageView hallFpsImg, LinearLayout hallFpsLayout, TextView hallFpsText,
        ConstraintLayout hallFragmentRoot, ProgressBar hallProgressbar, ImageView hallSettingBtn,
        TextView hallTabText1, TextView hallTabText2, TextView hallTabText3, TextView hallTabText4,
        TextView hallTabText5, ImageView hallTemperatureImg, TextView hallTemperatureText,
        SlideActionView hallTouchView, ImageView hallUpArrowImg, ImageView hallVipBtn,
        ImageView hallVoiceImg, TextView hallVoiceText, OverScrollLayout listScrollLayout,
        ImageView logo, RelativeLayout tabLayout, ImageView tabLayoutBg,
        LinearLayout tabTextLayout) {
        // The base binding has to be built first, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardEmpty = cardEmpty;
        this.cardList = cardList;
        this.cpuEnergy = cpuEnergy;
        this.cpuTxt = cpuTxt;
        this.emptyLayout = emptyLayout;
        this.gpuEnergy = gpuEnergy;
        this.gpuTxt = gpuTxt;
        this.hallAddBtn = hallAddBtn;
        this.hallAddLayout = hallAddLayout;
        this.hallConsoleBtn = hallConsoleBtn;
        this.hallCpuLayout = hallCpuLayout;
        this.hallFpsImg = hallFpsImg;
        this.hallFpsLayout = hallFpsLayout;
        this.hallFpsText = hallFpsText;
        this.hallFragmentRoot = hallFragmentRoot;
        this.hallProgressbar = hallProgressbar;
        this.hallSettingBtn = hallSettingBtn;
        this.hallTabText1 = hallTabText1;
        this.hallTabText2 = hallTabText2;
        this.hallTabText3 = hallTabText3;
        this.hallTabText4 = hallTabText4;
        this.hallTabText5 = hallTabText5;
        this.hallTemperatureImg = hallTemperatureImg;
        this.hallTemperatureText = hallTemperatureText;
        this.hallTouchView = hallTouchView;
        this.hallUpArrowImg = hallUpArrowImg;
        this.hallVipBtn = hallVipBtn;
        this.hallVoiceImg = hallVoiceImg;
        this.hallVoiceText = hallVoiceText;
        this.listScrollLayout = listScrollLayout;
        this.logo = logo;
        this.tabLayout = tabLayout;
        this.tabLayoutBg = tabLayoutBg;
        this.tabTextLayout = tabTextLayout;
    }

    /**
     * Each subclass decides how a new model is stored, observed and pushed to the views.
     */
    public abstract void setHallModel(@Nullable HallModel hallModel);

    @Nullable
    public HallModel getHallModel() {
        return mHallModel;
    }

    @NonNull
    public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, using the supplied component in
        // place of the default one.
        return (FragmentHallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hall, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (FragmentHallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHallBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The library works out the binding for the fragment_hall layout id, and the result is
        // cast to this type.
        return (FragmentHallBinding)bind(bindingComponent, view, R.layout.fragment_hall);
    }
}
