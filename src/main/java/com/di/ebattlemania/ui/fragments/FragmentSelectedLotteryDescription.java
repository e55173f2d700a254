package com.di.ebattlemania.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

/**
 * Shows one lottery's details, taken from extras on the hosting activity's intent.
 */
public class FragmentSelectedLotteryDescription extends Fragment {
    public TextView aboutLotteryDescription;
    public TextView aboutLotteryTitle;
    public TextView lotteryFeeDescription;
    public TextView lotteryPlayForDescription;
    public Resources lotteryResources;
    public TextView lotteryTimeDescription;
    public TextView lotteryTitle;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_selectedlottery_description, viewGroup, false);
        // Labels are read through the context that LocaleHelper returns, so they follow that
        // locale rather than the fragment's own resources.
        Context locale = LocaleHelper.setLocale(getContext());
        this.lotteryResources = locale.getResources();
        this.lotteryTitle = (TextView) inflate.findViewById(R.id.lotterytitledesc);
        this.lotteryTimeDescription = (TextView) inflate.findViewById(R.id.lotterytimedesc);
        this.lotteryPlayForDescription = (TextView) inflate.findViewById(R.id.lotteryplayfordesc);
        this.lotteryFeeDescription = (TextView) inflate.findViewById(R.id.lotteryfeedesc);
        this.aboutLotteryDescription = (TextView) inflate.findViewById(R.id.aboutlottery);
        this.aboutLotteryTitle = (TextView) inflate.findViewById(R.id.aboutlotterytitleid);
        // This needs the fragment to be attached. A missing extra is appended as the text "null".
        Intent intent = getActivity().getIntent();
        String stringExtra = intent.getStringExtra("TITLE");
        String stringExtra2 = intent.getStringExtra("LID");
        String stringExtra3 = intent.getStringExtra("TIME");
        String stringExtra4 = intent.getStringExtra("PRIZE");
        String stringExtra5 = intent.getStringExtra("ENTRYFEE");
        String stringExtra6 = intent.getStringExtra("ABOUT");
        this.aboutLotteryTitle.setText(this.lotteryResources.getString(R.string.about_lottery));
        this.lotteryTitle.setText(_COROUTINE.a_2.v(stringExtra, " ").append(this.lotteryResources.getString(R.string.lottery)).append(" #").append(stringExtra2).toString());
        TextView textView = this.lotteryTimeDescription;
        // Each detail is a label, a newline, then the value; for example, the result_on text with
        // the TIME value on the second line.
        StringBuilder sb = new StringBuilder();
        sb.append(this.lotteryResources.getString(R.string.result_on));
        sb.append("\n");
        sb.append(stringExtra3);
        textView.setText(sb.toString());
        TextView textView2 = this.lotteryPlayForDescription;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.lotteryResources.getString(R.string.play_for));
        sb2.append("\n");
        sb2.append(stringExtra4);
        textView2.setText(sb2.toString());
        TextView textView3 = this.lotteryFeeDescription;
        StringBuilder sb3 = new StringBuilder();
        sb3.append(this.lotteryResources.getString(R.string.fees));
        sb3.append("\n");
        sb3.append(stringExtra5);
        textView3.setText(sb3.toString());
        // ABOUT is rendered as HTML, and the movement method is what makes its links respond to
        // taps.
        this.aboutLotteryDescription.setText(Html.fromHtml(stringExtra6));
        this.aboutLotteryDescription.setClickable(true);
        this.aboutLotteryDescription.setMovementMethod(LinkMovementMethod.getInstance());
        return inflate;
    }
}
