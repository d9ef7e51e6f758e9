/*
 * Supplies the search bar's suggestion rows from Paritta entries. getFilter narrows the inherited
 * suggestions_clone list into the shown suggestions list, by page number or by title text.
 * onBindSuggestionHolder draws each row and sets what a tap does. A row whose sub-chapter id is
 * -100 is a parent entry and opens AnakActivity; any other row opens SubbabParittaActivity with
 * its chapter and sub-chapter ids. Row colours follow the night-mode preference read at bind time,
 * and the inflater's context is kept for starting activities from taps.
 */
package com.custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravitix.eparitta.AnakActivity;
import com.bravitix.eparitta.R;
import com.bravitix.eparitta.SubbabParittaActivity;
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomSuggestionsAdapter extends SuggestionsAdapter<Paritta, CustomSuggestionsAdapter.SuggestionHolder>
{
    /**
     * Context of the inflater passed to the constructor; tap handlers start activities from it,
     * not from the suggestion's own context.
     */
    protected Context mycontext;
    public CustomSuggestionsAdapter(LayoutInflater inflater) {
        super(inflater);
        mycontext = inflater.getContext();
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_custom_suggestion, parent, false);
        return new SuggestionHolder(view);
    }

    @Override
    public void onBindSuggestionHolder(final Paritta suggestion, final SuggestionHolder holder, int position) {
        // A sub-chapter id of -100 marks a parent (Induk) entry instead of a sub-chapter
        if(suggestion.getIDJudulSubBab()==-100) {
            holder.subtitle.setText(suggestion.getJudulBab());
            // Parent names are split on dots and the second piece is trimmed and shown, so "3.
            // Name" gives "Name"; the name must contain a dot for sp[1] to exist.
            String[] sp = suggestion.getInduk().namaInduk.split("\\.");
            holder.title.setText(Html.fromHtml(sp[1].trim()));
        } else {
            holder.subtitle.setText(suggestion.getJudulBab());
            holder.title.setText(Html.fromHtml(suggestion.getSubBab().getJudulsubbab()));
        }
        // Ids and context are copied onto the holder because the tap listener below reads them
        // later, after binding has finished.
        holder.IDJudul = suggestion.getIDJudulBab();
        holder.IDSubab = suggestion.getIDJudulSubBab();
        holder.mycontext = suggestion.getMyContext();

        Context context = holder.mycontext;
        // Night mode is read from the suggestion's context on every bind, so a changed preference
        // shows once rows are rebound.
        SharedPreferences storedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isNightMode  = storedPrefs.getBoolean(Global.PREF_NIGHT_MODE, false);

        if(isNightMode) {
            holder.layout.setBackgroundColor(holder.mycontext.getResources().getColor(R.color.dark_gray));
            holder.title.setTextColor(holder.mycontext.getResources().getColor(R.color.white));
            holder.subtitle.setTextColor(holder.mycontext.getResources().getColor(R.color.white));
        } else {
            holder.layout.setBackgroundColor(holder.mycontext.getResources().getColor(R.color.white));
            holder.title.setTextColor(holder.mycontext.getResources().getColor(R.color.black));
            holder.subtitle.setTextColor(holder.mycontext.getResources().getColor(R.color.black));
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row whose chapter id is -1 ignores taps.
                if(holder.IDJudul==-1) return;

                if(suggestion.getIDJudulSubBab()==-100) {
                    // Parent entries send only the parent id; their chapter and sub-chapter ids
                    // are not passed on.
                    Intent intent = new Intent(mycontext, AnakActivity.class);
                    intent.putExtra("indexinduk", suggestion.getInduk().idInduk);
                    mycontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mycontext, SubbabParittaActivity.class);
                    // NEW_TASK lets the stored context start the activity even when that context
                    // is not itself an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("indexBab", holder.IDJudul);
                    intent.putExtra("indexSubBab", holder.IDSubab);
                    // Marks the launch as coming from a search suggestion.
                    intent.putExtra("fromSearch", true);
                    mycontext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence term) {
                Filter.FilterResults filterResults = new Filter.FilterResults();

                final String searchterm = term.toString();


                // Each run builds its own list off the UI thread; the shown list changes only in
                // publishResults.
                List<Paritta> hasil = new ArrayList<>();
                if (searchterm.trim().length() > 0) {


                    // indexsubbab advances with i, so item i is compared against the i-th
                    // plain-text title; both lists must share the same order and length.
                    int indexsubbab=0;

                    for(int i=0;i<suggestions_clone.size();i++) {
                        Paritta item = suggestions_clone.get(i);


                        boolean ditemukan = false;
                        if(item.getSubBab().getHalaman()!=null) {

                            // Page numbers are one ';'-separated string, and the lower-cased term
                            // must equal one entry exactly, so "13" matches "12;13" but "1" does
                            // not.
                            String[] halaman = item.getSubBab().getHalaman().split(";");
                            for (int z = 0; z < halaman.length; z++) {
                                if (searchterm.toLowerCase().equals(halaman[z])) {
                                    ditemukan = true;
                                    break;
                                }
                            }
                        }

                        // Only when no page matches is the term tried as a case-insensitive
                        // substring of the matching plain-text title.
                        if(!ditemukan) {
                            ditemukan = Naskah.listSubbabFontNormal.get(indexsubbab).toLowerCase().contains(searchterm.toLowerCase());
                        }

                        if (ditemukan) {
                            hasil.add(item);
                        }
                        indexsubbab++;
                    }

                } else {
                    // A blank or whitespace-only term shows everything, passing the same list
                    // object rather than a copy.
                    hasil = suggestions_clone;
                }

                filterResults.values = hasil;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, so the shown list is swapped and the rows are redrawn
                // there.
                suggestions = (ArrayList<Paritta>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getSingleViewHeight() {
        // Fixed per-row height reported to the base adapter.
        return 80;
    }

    /**
     * Caches a row's views. The id and context fields are refilled on each bind, so a recycled
     * holder carries its latest entry's values.
     */
    class SuggestionHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView subtitle;
        protected LinearLayout layout;

        protected int IDJudul;
        protected int IDSubab;
        protected Context mycontext;

        public SuggestionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
