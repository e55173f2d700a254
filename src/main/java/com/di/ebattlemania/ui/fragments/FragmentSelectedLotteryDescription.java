/*
 * Shows the details of one lottery, taken from the hosting activity's launch Intent. onCreateView
 * inflates the layout and loads Resources through LocaleHelper. It then binds six TextViews and
 * fills each with a localized label paired with an Intent extra. The about text is parsed as HTML
 * and wired so its links respond to taps.
 */
package com.di.ebattlemania.ui.fragments;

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
        View view = layoutInflater.inflate(R.layout.fragment_selectedlottery_description, viewGroup, false);
        // All labels are taken from these Resources returned by LocaleHelper rather than from the
        // fragment's own, so they follow the locale it sets.
        this.lotteryResources = LocaleHelper.setLocale(getContext()).getResources();
        this.lotteryTitle = (TextView) view.findViewById(R.id.lotterytitledesc);
        this.lotteryTimeDescription = (TextView) view.findViewById(R.id.lotterytimedesc);
        this.lotteryPlayForDescription = (TextView) view.findViewById(R.id.lotteryplayfordesc);
        this.lotteryFeeDescription = (TextView) view.findViewById(R.id.lotteryfeedesc);
        this.aboutLotteryDescription = (TextView) view.findViewById(R.id.aboutlottery);
        this.aboutLotteryTitle = (TextView) view.findViewById(R.id.aboutlotterytitleid);
        // Data comes from the activity's Intent, not fragment arguments, so this fragment needs an
        // activity started with these extras. A missing extra is null and is appended as the text
        // "null" in the builders below.
        Intent intent = getActivity().getIntent();
        String title = intent.getStringExtra("TITLE");
        String lotteryId = intent.getStringExtra("LID");
        String time = intent.getStringExtra("TIME");
        String prize = intent.getStringExtra("PRIZE");
        String entryFee = intent.getStringExtra("ENTRYFEE");
        String about = intent.getStringExtra("ABOUT");
        this.aboutLotteryTitle.setText(this.lotteryResources.getString(R.string.about_lottery));
        // The title is built from the TITLE extra, then the localized lottery label, then " #" and
        // the lottery id; id 12, for example, ends the text with " #12".
        this.lotteryTitle.setText(_COROUTINE.a_2.v(title, " ").append(this.lotteryResources.getString(R.string.lottery)).append(" #").append(lotteryId).toString());
        // Each detail is shown as a localized label and its value on two lines, for example the
        // result-on label, a newline, then the TIME extra.
        StringBuilder timeText = new StringBuilder();
        timeText.append(this.lotteryResources.getString(R.string.result_on));
        timeText.append("\n");
        timeText.append(time);
        this.lotteryTimeDescription.setText(timeText.toString());
        StringBuilder prizeText = new StringBuilder();
        prizeText.append(this.lotteryResources.getString(R.string.play_for));
        prizeText.append("\n");
        prizeText.append(prize);
        this.lotteryPlayForDescription.setText(prizeText.toString());
        StringBuilder feeText = new StringBuilder();
        feeText.append(this.lotteryResources.getString(R.string.fees));
        feeText.append("\n");
        feeText.append(entryFee);
        this.lotteryFeeDescription.setText(feeText.toString());
        this.aboutLotteryDescription.setText(Html.fromHtml(about));
        this.aboutLotteryDescription.setClickable(true);
        // LinkMovementMethod is what makes links inside the parsed HTML react to taps.
        this.aboutLotteryDescription.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
