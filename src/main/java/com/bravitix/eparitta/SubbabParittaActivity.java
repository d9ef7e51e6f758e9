/*
 * Lists the sub-chapters of one chapter, chosen by the "indexBab" extra, and opens the detail
 * screen for a tapped row. onCreate filters the shared Naskah.listSubbab into myDataset and builds
 * the adapter. onResume attaches that adapter and applies the night-mode and full-screen
 * preferences, so both take effect each time the screen comes back to the front. When launched
 * with "fromSearch", it forwards at once to the detail screen with request code 1 and closes
 * itself when that screen returns.
 */
package com.bravitix.eparitta;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.Global;
import com.custom.Naskah;
import com.custom.Naskah.SubBab;

import java.util.ArrayList;

public class SubbabParittaActivity extends AppCompatActivity {
	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;

	private RelativeLayout mainLayout;

	private ArrayList<SubBab> myDataset = new ArrayList<SubBab>();

	/**
	 * Chapter index from the launching intent. It stays 0 when the extra is absent, and every
	 * row's click listener passes it on unchanged.
	 */
	int indexBab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subbabparitta);

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mainLayout = (RelativeLayout) findViewById(R.id.main_content);

		// RecyclerView
		mRecyclerView = (RecyclerView) findViewById(R.id.lv);
		mRecyclerView.setHasFixedSize(true);

		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);

        // Without this extra, mAdapter stays null, so onResume attaches no adapter and the list
        // shows nothing.
        if (getIntent().hasExtra("indexBab")) {
            indexBab = getIntent().getIntExtra("indexBab", 0);

            // A search hit jumps straight to one sub-chapter. Request code 1 makes
            // onActivityResult finish this screen when the detail returns, so Back does not land
            // on the list.
            if (getIntent().hasExtra("fromSearch")) {
                Intent intent = new Intent(getApplicationContext(), DetailParittaActivity.class);
                intent.putExtra("indexBab", indexBab);
                intent.putExtra("indexSubBab", getIntent().getIntExtra("indexSubBab", 0));

                startActivityForResult(intent, 1);
            }


            // The title is the chapter's own name; rows are matched on getIdbab() == indexBab.
            getSupportActionBar().setTitle(Naskah.listBab.get(indexBab).getJudulbab());

            myDataset.clear();

            // Rows keep the order of Naskah.listSubbab. A row's position in myDataset, not its
            // index in the full list, is what a tap later sends as "indexSubBab".
            for (int i = 0; i < Naskah.listSubbab.size(); i++) {
                if (Naskah.listSubbab.get(i).getIdbab() == indexBab) {
                    myDataset.add(Naskah.listSubbab.get(i));
                }
            }

            mAdapter = new MyAdapter(myDataset);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Attaching the adapter again on every resume rebinds the rows, so onBindViewHolder
		// re-reads the night-mode preference after the user comes back from another screen.
		mRecyclerView.setAdapter(mAdapter);

		if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(Global.PREF_NIGHT_MODE,
				false)) {
			mainLayout.setBackgroundColor(this.getResources().getColor(R.color.dark_gray));
		} else {
			mainLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
		}

		// Full-screen stays off unless the preference has been set to true.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Global.PREF_FULL_MODE, false)) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result for request code 1 closes this activity, whatever the result code. Row taps
		// use startActivity without a request code, so returning from them keeps the list open.
		switch (requestCode) {
		case (1):
			finish();
			break;
		}
	}

	public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
		private ArrayList<SubBab> mDataset;

		// Provide a reference to the views for each data item
		// Complex data items may need more than one view per item, and
		// you provide access to all the views for a data item in a view
		// holder
		public class ViewHolder extends RecyclerView.ViewHolder {
			public TextView txtHeader;
			public LinearLayout layout;

			public ViewHolder(View v) {
				super(v);
				txtHeader = (TextView) v.findViewById(R.id.txtTtile);
				layout = (LinearLayout) v.findViewById(R.id.layout);
			}
		}

		// Provide a suitable constructor (depends on the kind of dataset)
		public MyAdapter(ArrayList<SubBab> myDataset) {
			// Holds the activity's own list rather than a copy, so the adapter and the activity
			// share the same rows.
			mDataset = myDataset;
		}

		// Create new views (invoked by the layout manager)
		@Override
		public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// create a new view
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_subbabparitta, parent, false);
			ViewHolder vh = new ViewHolder(v);
			return vh;
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			// - get element from your dataset at this position
			// - replace the contents of the view with that element

			Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/dejavuserif.ttf");

			holder.txtHeader.setTypeface(typeFace);
			// Rows are numbered from 1. Concatenating the Spanned from Html.fromHtml turns it into
			// a plain String, so markup is dropped rather than styled: position 0 with
			// "<b>Title</b>" shows "1.  Title".
			holder.txtHeader.setText((position + 1) + ".  " + Html.fromHtml(mDataset.get(position).getJudulsubbab()));
			// The position is captured when the row is bound. For the third row of chapter 2, the
			// intent carries indexBab 2 and indexSubBab 2.
			holder.layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), DetailParittaActivity.class);
					intent.putExtra("indexBab", indexBab);
					intent.putExtra("indexSubBab", position);
					startActivity(intent);
				}
			});

			// Both branches set colors because a recycled view keeps whatever colors its previous
			// row was given.
			if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(Global.PREF_NIGHT_MODE, false)) {
				holder.layout.setBackgroundColor(SubbabParittaActivity.this.getResources().getColor(R.color.dark_gray));
				holder.txtHeader.setTextColor(SubbabParittaActivity.this.getResources().getColor(R.color.white));
			} else {
				holder.layout.setBackgroundColor(SubbabParittaActivity.this.getResources().getColor(R.color.white));
				holder.txtHeader.setTextColor(SubbabParittaActivity.this.getResources().getColor(R.color.black));
			}
		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount() {
			return mDataset.size();
		}
	}
}
