/*
 * Shows heart rate variability results, one row per entry of two parallel arrays: a title resource
 * id and an integer score. onBindViewHolder sets each row's title, a grade word from setGrade and
 * a status text. The grade is written as "(word" and the status ends with ")", so the two views
 * read together as one bracketed note. Row 4 shows a health level instead of a score, and row 5
 * shows the hrv float, rounded to two decimals.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.solreren.wecare.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class HRVRecyclerViewAdapter extends RecyclerView.Adapter {
    private float hrv;

    /**
     * Grade words from lowest to highest band, indexed 0 to 3 by setGrade.
     */
    private int[] grades_str = {R.string.greatly, R.string.mediocre, R.string.good, R.string.exceptionally};
    private Context context;
    private int[] HRV_des_str;
    private int[] HRV_des;

    public HRVRecyclerViewAdapter(Context context, int[] HRV_des_str, int[] HRV_des, float hrv) {
        this.context = context;
        this.HRV_des_str = HRV_des_str;
        this.HRV_des = HRV_des;
        this.hrv = hrv;
        // Both arrays are indexed by the same row position, so unequal lengths are rejected here
        // instead of failing later while binding.
        if (HRV_des_str.length != HRV_des.length) {
            throw new IllegalArgumentException("HRV_des_str length is not equal with HRV_des length");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root layout params from the XML are not applied.
        View view = View.inflate(context, R.layout.item_hrv, null);
        HRVViewHolder viewHolder = new HRVViewHolder(this, view);
        return viewHolder;
    }

    /**
     * Writes "(" plus a band word into textView, choosing the word by row index i and value. Rows
     * 0 to 2 use the four grades_str words, row 3 uses five fatigue words cut at 20, 40, 60 and
     * 80, and row 5 uses five heart age words cut at 0.4, 0.8, 1.5 and 3.9. Indices other than 0,
     * 1, 2, 3 and 5 set no text.
     */
    private void setGrade(TextView textView, int i, float value) {
        if (i == 0) {
            // Row 0's second band ends at 51: a value of 51 gives grades_str[1], 52 gives
            // grades_str[2], and 80 gives grades_str[3].
            if (value <= 25) {
                textView.setText("(" + context.getString(grades_str[0]));
            } else if (value > 25 && value <= 51) {
                textView.setText("(" + context.getString(grades_str[1]));
            } else if (value > 51 && value <= 75) {
                textView.setText("(" + context.getString(grades_str[2]));
            } else {
                textView.setText("(" + context.getString(grades_str[3]));
            }
        } else if (i == 1) {
            if (value <= 25) {
                textView.setText("(" + context.getString(grades_str[0]));
            } else if (value > 25 && value <= 50) {
                textView.setText("(" + context.getString(grades_str[1]));
            } else if (value > 50 & value <= 75) {
                textView.setText("(" + context.getString(grades_str[2]));
            } else {
                textView.setText("(" + context.getString(grades_str[3]));
            }
        } else if (i == 2) {
            if (value <= 25) {
                textView.setText("(" + context.getString(grades_str[0]));
            } else if (value > 25 && value <= 50) {
                textView.setText("(" + context.getString(grades_str[1]));
            } else if (value > 50 & value <= 75) {
                textView.setText("(" + context.getString(grades_str[2]));
            } else {
                textView.setText("(" + context.getString(grades_str[3]));
            }
        } else if (i == 3) {
            // Example: 45 falls in (40, 60] and shows the normal word; 81 falls through to highly
            // energetic.
            if (value <= 20) {
                textView.setText("(" + context.getString(R.string.extremely_tired));
            } else if (value > 20 && value <= 40) {
                textView.setText("(" + context.getString(R.string.tired));
            } else if (value > 40 & value <= 60) {
                textView.setText("(" + context.getString(R.string.normal));
            } else if (value > 60 & value <= 80) {
                textView.setText("(" + context.getString(R.string.energetic));
            } else {
                textView.setText("(" + context.getString(R.string.highly_energetic));
            }
        } else if (i == 5) {
            System.out.println("score" + "=" + value);
            // Bands include their upper bound: 0.8 gives the second heart age word and 0.81 the
            // third.
            if (value <= 0.4) {
                textView.setText("(" + context.getString(R.string.heart_age_one));
            } else if (value > 0.4 && value <= 0.8) {
                textView.setText("(" + context.getString(R.string.heart_age_two));
            } else if (value > 0.8 && value <= 1.5) {
                textView.setText("(" + context.getString(R.string.heart_age_three));
            } else if (value > 1.5 && value <= 3.9) {
                textView.setText("(" + context.getString(R.string.heart_age_four));
            } else {
                textView.setText("(" + context.getString(R.string.heart_age_five));
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((HRVViewHolder) viewHolder).statusView.setTextColor(0xffff0000);
        ((HRVViewHolder) viewHolder).valueView.setTextColor(0xffff0000);
        ((HRVViewHolder) viewHolder).statusView.setVisibility(View.VISIBLE);
        ((HRVViewHolder) viewHolder).titleView.setText(HRV_des_str[i]);
        if (i == 4) {
            setGrade(((HRVViewHolder) viewHolder).valueView, i, HRV_des[i]);
            // HRV_des[4] holds a level: 1 maps to the suggestion text, 2 to sub-health, 3 to
            // health, 4 to good health and 5 to best health, and any other value falls back to the
            // level 1 text.
            switch (HRV_des[i]) {
                case 1:
                    ((HRVViewHolder) viewHolder).statusView.setText(R.string.sugguest);
                    break;
                case 2:
                    ((HRVViewHolder) viewHolder).statusView.setText(R.string.sub_health);
                    break;
                case 3:
                    ((HRVViewHolder) viewHolder).statusView.setText(R.string.health);
                    break;
                case 4:
                    ((HRVViewHolder) viewHolder).statusView.setText(R.string.good_health);
                    break;
                case 5:
                    ((HRVViewHolder) viewHolder).statusView.setText(R.string.best_health);
                    break;
                default:
                    ((HRVViewHolder) viewHolder).statusView.setText(R.string.sugguest);
                    break;

            }
        } else if (i == 5) {
            // fixed '.' separator so that Float.valueOf can read the formatted value in every locale
            DecimalFormat format = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
            // The pattern has no required integer digit, so 1.234 formats as "1.23" and 0.5 as
            // ".50"; both parse back with Float.valueOf.
            String formatted = format.format(hrv);
            // The rounded value is graded so the band matches the number shown: 0.801 displays as
            // .80 and is graded as 0.8, giving the second word rather than the third.
            setGrade(((HRVViewHolder) viewHolder).valueView, i, Float.valueOf(formatted));
            String scoreLabel = context.getString(R.string.score);
            ((HRVViewHolder) viewHolder).statusView.setText(formatted + scoreLabel + ")");

        } else {
            // The integer score is used as is: a score of 60 gives a status of " 60" followed by
            // the score label and ")".
            setGrade(((HRVViewHolder) viewHolder).valueView, i, HRV_des[i]);
            String scoreLabel = context.getString(R.string.score);
            ((HRVViewHolder) viewHolder).statusView.setText(" " + HRV_des[i] + scoreLabel + ")");
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the title array.
        if (HRV_des_str == null) {
            return 0;
        } else {
            return HRV_des_str.length;
        }
    }


    HRVItemClickListener onItemClickListener;

    public void setOnItemClickListener(HRVItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
