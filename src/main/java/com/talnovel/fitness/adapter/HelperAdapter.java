/*
 * Backs a list of twelve fixed help questions whose string-resource answers expand and collapse
 * when the question is tapped. The Context constructor builds one HelperModel per question and
 * marks every position closed in the static isDescOpen map. getView inflates or recycles a row,
 * then binds the question, rebuilds the answer TextViews and a green divider, and applies the open
 * state from that map. The click listener flips that state and updates the row's views directly.
 * Because the map is static, every instance of the adapter shares it.
 */
package com.talnovel.fitness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovel.fitness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelperAdapter extends BaseAdapter {

    /**
     * Only the Context constructor sets this. getView inflates rows through it, so rows can only
     * be built by an adapter made with that constructor.
     */
    private LayoutInflater mInflater;

    private List<HelperModel> models = new ArrayList<>();

    /**
     * Overwritten with the item being bound on each getView call.
     */
    private HelperModel model = null;

    /**
     * Maps a list position to whether its answers are shown. getView and the click listener unbox
     * its values, so each position they touch needs an entry.
     */
    public static HashMap<Integer, Boolean> isDescOpen = new HashMap<>();

    public List<HelperModel> getModels() {
        return models;
    }

    /**
     * Replaces the list but leaves isDescOpen unchanged. getView reads an entry for each position,
     * so any new positions need entries added to the map.
     */
    public void setModels(List<HelperModel> models) {
        this.models = models;
    }

    /**
     * The holder of the row bound by the latest getView call.
     */
    ViewHolder holder = null;

    /**
     * Leaves mInflater null and models empty, so getCount returns 0.
     */
    public HelperAdapter() {
    }

    public HelperAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        HelperModel model = null;

        // The first question carries three answers and the ninth carries eight. Every other
        // question has one answer.
        model = new HelperModel();
        model.question = R.string.question1;
        model.answer.add(R.string.answer1_1);
        model.answer.add(R.string.answer1_2);
        model.answer.add(R.string.answer1_3);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question2;
        model.answer.add(R.string.answer2_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question3;
        model.answer.add(R.string.answer3_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question4;
        model.answer.add(R.string.answer4_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question5;
        model.answer.add(R.string.answer5_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question6;
        model.answer.add(R.string.answer6_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question7;
        model.answer.add(R.string.answer7_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question8;
        model.answer.add(R.string.answer8_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question9;
        model.answer.add(R.string.answer9_1);
        model.answer.add(R.string.answer9_2);
        model.answer.add(R.string.answer9_3);
        model.answer.add(R.string.answer9_4);
        model.answer.add(R.string.answer9_5);
        model.answer.add(R.string.answer9_6);
        model.answer.add(R.string.answer9_7);
        model.answer.add(R.string.answer9_8);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question10;
        model.answer.add(R.string.answer10_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question11;
        model.answer.add(R.string.answer11_1);
        models.add(model);

        model = new HelperModel();
        model.question = R.string.question12;
        model.answer.add(R.string.answer12_1);
        models.add(model);

        // Twelve models give closed entries for positions 0 to 11.
        for (int i = 0; i < models.size(); ++i) {
            isDescOpen.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // HelperModel does not override hashCode, so the id is the model object's identity hash.
        HelperModel model = models.get(position);
        return model.hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int i = position;

        if (convertView == null) {
            holder = new ViewHolder();

            // A null parent inflates the row without attaching it to the list.
            convertView = mInflater.inflate(R.layout.helper_item, null);
            holder.question = (TextView) convertView.findViewById(R.id.question);
            holder.answer = (LinearLayout) convertView.findViewById(R.id.answer);
            holder.line = convertView.findViewById(R.id.line);
            holder.detail = (ImageView) convertView.findViewById(R.id.detail);
            holder.questionView = (LinearLayout) convertView.findViewById(R.id.questionView);

            // The listener is attached only once, when the row view is first inflated, so it reads
            // the position that the row's holder was last bound to.
            final ViewHolder viewHolder = holder;
            holder.questionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the holder, which getView updates on every bind, and
                    // not from the position this listener was created for.
                    int i = viewHolder.position;

                    // The tapped view is questionView. The answer panel is found through its
                    // parent row, since it sits outside questionView.
                    if (isDescOpen.get(i)) {
                        ((ImageView) v.findViewById(R.id.detail)).setImageResource(R.drawable.analysis_open);
                        ((View) v.getParent()).findViewById(R.id.answer).setVisibility(View.GONE);
                        // Storing the new state lets a later bind of this position restore it.
                        isDescOpen.remove(i);
                        isDescOpen.put(i, false);
                        ((TextView) v.findViewById(R.id.question)).setSingleLine(true);
                    } else {
                        ((ImageView) v.findViewById(R.id.detail)).setImageResource(R.drawable.analysis_close);
                        ((View) v.getParent()).findViewById(R.id.answer).setVisibility(View.VISIBLE);
                        ((TextView) v.findViewById(R.id.question)).setSingleLine(false);
                        isDescOpen.remove(i);
                        isDescOpen.put(i, true);
                    }
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        model = models.get(position);
        // Must run on every bind, because the listener attached at inflation reads it.
        holder.position = position;

        holder.question.setText(model.question);
        // A recycled row shows this question's own open or closed state.
        holder.detail.setImageResource(isDescOpen.get(i) ? R.drawable.analysis_close : R.drawable.analysis_open);
        holder.answer.setVisibility(isDescOpen.get(i) ? View.VISIBLE : View.GONE);
        holder.question.setSingleLine(!isDescOpen.get(i));

        // A recycled row may still hold another question's answers, so the panel is emptied before
        // refilling.
        holder.answer.removeAllViews();

        int answerIndex = 0;
        for (Integer answerId : model.answer) {
            TextView tv = new TextView(convertView.getContext());
            tv.setText(answerId);
            tv.setTextSize(16);
            // answerIndex places the answers at indexes 0, 1, 2… in list order.
            holder.answer.addView(tv, answerIndex++);
        }

        // The divider copies the height from the line view's layout params; a height of 2 px gives
        // a 2 px green bar. It is added without an index, so it always lands after the answers.
        int height = holder.line.getLayoutParams().height;
        View v = new View(convertView.getContext());
        v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        v.setBackgroundResource(R.color.mainGreen);
        holder.answer.addView(v);

        return convertView;
    }

    /**
     * Caches one row's views in the row's tag, along with the position the row was last bound to.
     */
    public final class ViewHolder {
        public TextView question;
        public LinearLayout answer;
        public View line;
        public ImageView detail;
        public LinearLayout questionView;
        public int position;
    }
}
