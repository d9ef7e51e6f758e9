/*
 * Shows the user's saved favorite paritta as a reorderable list, backed by a single preference
 * string of pipe-separated "bab.subbab" keys such as "2.5|0.1". Each onResume rebuilds two
 * parallel lists from that string, the resolved Naskah.SubBab objects and their raw keys, then
 * installs a fresh adapter and drag helper. The adapter opens the detail screen on tap. It also
 * deletes a key from the preference after confirmation and reloads through onResume, and on a drag
 * it swaps both lists in lockstep and writes the new order back. Night mode and full-screen
 * preferences are applied on each resume, and night mode is read again per row at bind time.
 */
package com.bravitix.eparitta;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.DragdropFavorite.ItemMoveCallback;
import com.custom.DragdropFavorite.StartDragListener;
import com.custom.Global;
import com.custom.Naskah;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the StartDragListener handed to its own adapter, so a press on a row's sort handle
 * reaches requestDrag and the current ItemTouchHelper.
 */
public class FavoriteActivity extends AppCompatActivity implements StartDragListener {
    private CoordinatorLayout coodinator;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Resolved subchapters in display order; position i corresponds to the key at arrID position
     * i, which binding, deleting and moving all rely on.
     */
    private ArrayList<Naskah.SubBab> myDataset = new ArrayList<Naskah.SubBab>();
    /**
     * Raw keys from the last non-empty read of the favorites preference.
     */
    String[] pecah;
    //sort dragdrop
    ItemTouchHelper touchHelper;
    /**
     * Favorite keys in the same order as myDataset, serialized back into the preference after each
     * move.
     */
    ArrayList<String> arrID = new ArrayList<>();
    private RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); // for app icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // for back button
        getSupportActionBar().setTitle("Favorit");

        coodinator = findViewById(R.id.coodinator);
        mainLayout = findViewById(R.id.main_content);

        //bikin list
        mRecyclerView = findViewById(R.id.lv);
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myDataset.clear();
        arrID.clear();

        //bca preference array
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference yields the empty string, which the check below treats as having no
        // favorites.
        String id = sp.getString(Global.PREF_ARRAY_FAVORITE, "");
        Log.e("xxx", id+"---");

        if (!id.equals("")){
            // The pipe is escaped because split takes a regular expression; an unescaped pipe
            // matches the empty string and would split between every character.
            pecah = id.split("\\|");
            for (int i = 0; i < pecah.length; i++) {
                // The dot is escaped for the same reason; splitbab[0] is the chapter id and
                // splitbab[1] a position within that chapter.
                String splitbab[] = pecah[i].split("\\.");
                arrID.add(pecah[i]);

                //bca id subbab
                ArrayList<Naskah.SubBab> tempsub = new ArrayList<Naskah.SubBab>();
                // Collects the subchapters whose idbab equals splitbab[0], in Naskah.listSubbab
                // order, so the second key part indexes this filtered list rather than the whole
                // list.
                for (int x = 0; x < Naskah.listSubbab.size(); x++){
                    if (Naskah.listSubbab.get(x).getIdbab() == Integer.parseInt(splitbab[0])){
                        tempsub.add(Naskah.listSubbab.get(x));
                    }
                }

                // Example: key "3.2" takes the third subchapter with idbab 3; an index beyond that
                // chapter's count throws IndexOutOfBoundsException and a non-numeric part throws
                // NumberFormatException.
                int parseid = Integer.parseInt(splitbab[1]);
                myDataset.add(tempsub.get(parseid));
            }
        } else {
            // Shown for 10000 ms; the OK action does nothing itself, and Snackbar dismisses when
            // its action is clicked.
            Snackbar.make(coodinator, "Belum ada paritta tersimpan. Klik tombol bintang disebelah nama paritta kesukaan anda.", 10000)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            return;
                        }
                    })
                    .show();
        }

        // The adapter and drag helper are rebuilt here so that they reflect the freshly read list;
        // the earlier helper is detached first.
        mAdapter = new RecyclerViewAdapter(myDataset, this);
        ItemTouchHelper . Callback callback = new
                ItemMoveCallback(((RecyclerViewAdapter) mAdapter));
        if (touchHelper != null) touchHelper.attachToRecyclerView(null);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        //night mode
        SharedPreferences npm = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean night = npm.getBoolean(Global.PREF_NIGHT_MODE, false);
        // Only the page background changes here; row colors are set separately in
        // onBindViewHolder.
        if (night){
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        //bca full mode
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean full = sp2.getBoolean(Global.PREF_FULL_MODE, false);
        // The flag is set or cleared on every resume so a change made on another screen takes
        // effect on return.
        if (!full){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // Uses the helper created by the latest onResume; the adapter's sort handle calls this on
        // ACTION_DOWN.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up/home simply closes this screen.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, non-static class so it can read the activity's arrID and resources; it implements the
     * move contract that ItemMoveCallback drives during drags.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>implements ItemMoveCallback.ItemTouchHelperContract {

        private ArrayList<Naskah.SubBab> data;
        private final StartDragListener mStartDragListener;

        public RecyclerViewAdapter(ArrayList<Naskah.SubBab> data, StartDragListener startDragListener) {
            mStartDragListener = startDragListener;
            // Holds the same list object as myDataset, so the swaps in onRowMoved reorder the
            // activity's list too.
            this.data = data;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class MyViewHolder extends RecyclerView.ViewHolder{
            public View rowView;
            public TextView txtHeader;
            public TextView txtSnipet;
            public ImageView imgFavo;
            public ImageView imgSort;
            public RelativeLayout layout;

            public MyViewHolder(View v) {
                super(v);
                rowView = v;
                txtHeader = (TextView) v.findViewById(R.id.txtTitle);
                txtSnipet = (TextView) v.findViewById(R.id.txtSnippet);
                imgFavo = v.findViewById(R.id.imgFavorite);
                imgSort = v.findViewById(R.id.imgSort);
                layout = v.findViewById(R.id.layout);
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lv_favorite, parent, false);

            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            final String itemId = arrID.get(position);
            // The key comes from arrID, not data, so arrID must stay aligned with data; its parts
            // feed the subtitle lookup and the detail screen extras.
            final String[] pecahlagi = itemId.split("\\.");

            // The font is loaded from assets on every bind.
            final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/dejavuserif.ttf");
            holder.txtHeader.setTypeface(tf);
            holder.txtHeader.setText(Html.fromHtml(data.get(position).getJudulsubbab()));
            // The chapter title is found by using the first key part directly as a position in
            // Naskah.listBab.
            holder.txtSnipet.setText(Html.fromHtml(Naskah.listBab.get(Integer.parseInt(pecahlagi[0])).getJudulbab()));

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), DetailParittaActivity.class);
                    // Both extras are ints parsed from the key, e.g. "3.2" gives indexBab 3 and
                    // indexSubBab 2.
                    intent.putExtra("indexBab", Integer.parseInt(pecahlagi[0]));
                    intent.putExtra("indexSubBab", Integer.parseInt(pecahlagi[1]));

                    startActivity(intent);
                }
            });
            holder.imgFavo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    new AlertDialog.Builder(v.getContext())
                            .setTitle("Hapus dari daftar Favorit Anda?")
                            .setIconAttribute(android.R.attr.alertDialogIcon)
                            .setPositiveButton("YA",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            //get pref index fav
                                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(v.getContext());
                                            String id = sp.getString(Global.PREF_ARRAY_FAVORITE, "");

                                            // Re-reads the stored string instead of using arrID,
                                            // so the removal applies to what is currently saved.
                                            String[] bagi = id.split("\\|");
                                            id="";
                                            // Rebuilds the string without every entry equal to
                                            // this row's key, joining the rest with pipes; e.g.
                                            // "1.2|3.0|1.4" minus "3.0" gives "1.2|1.4", and
                                            // removing the only entry leaves the empty string.
                                            for (int i = 0; i < bagi.length; i++) {
                                                if (bagi[i].equals(itemId)){
                                                    Log.e("hapus favo", itemId);
                                                } else {
                                                    if (id.equals("")){
                                                        id = id + bagi[i];
                                                    } else {
                                                        id = id + "|" + bagi[i];
                                                    }
                                                }
                                            }

                                            //balikin ke preference array
                                            SharedPreferences.Editor spe = PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit();
                                            // commit writes synchronously, so the onResume call
                                            // below reads the updated value.
                                            spe.putString(Global.PREF_ARRAY_FAVORITE, id).commit();


                                            // Calls the lifecycle method directly to reload both
                                            // lists and rebuild the adapter and drag helper; night
                                            // and full-screen settings are reapplied as a side
                                            // effect.
                                            onResume();
                                        }
                                    }
                            )
                            .setNegativeButton("BATAL", null)
                            .show();

                }
            });

            //akses night mode
            SharedPreferences npm = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            boolean night = npm.getBoolean(Global.PREF_NIGHT_MODE, false);

            // Both branches set background and title color because recycled holders may still
            // carry the other mode's colors.
            if (night){
                holder.layout.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                holder.txtHeader.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.layout.setBackgroundColor(getResources().getColor(R.color.white));
                holder.txtHeader.setTextColor(getResources().getColor(R.color.black));
            }


            // Starts a drag as soon as the handle is pressed; returning false leaves the touch
            // event unconsumed.
            holder.imgSort.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        mStartDragListener.requestDrag(holder);
                    }
                    return false;
                }
            });

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            // Adjacent swaps shift the moved item one step at a time and keep the others in order;
            // e.g. moving 0 to 2 swaps (0,1) then (1,2), so A,B,C becomes B,C,A. arrID is swapped
            // identically to stay aligned with data.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(data, i, i + 1);
                    Collections.swap(arrID, i, i+1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(data, i, i - 1);
                    Collections.swap(arrID, i, i-1);
                }
            }

            // Serializes arrID in its new order with pipe separators, the same format onResume
            // parses.
            String newindex = "";
            for (int i=0; i<arrID.size(); i++){
                if (newindex.equals("")){
                    newindex += arrID.get(i);
                } else {
                    newindex += "|" +arrID.get(i);
                }
            }

            //save pref
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            // Saved immediately so the new order is what the next onResume or deletion reads.
            editor.putString(Global.PREF_ARRAY_FAVORITE, newindex).commit();



            // Animates the move without rebinding; each row's click and delete handlers keep the
            // key captured at bind, which moved along with its row.
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Selection and clear hooks are part of the contract but change nothing here.
         */
        @Override
        public void onRowSelected(MyViewHolder myViewHolder) {

        }

        @Override
        public void onRowClear(MyViewHolder myViewHolder) {

        }
    }


}
