/*
 * Builds the home screen around one RecyclerView that shows either the chapter adapter or a
 * filtered search adapter. showList picks between them by whether the search field holds any text.
 * onCreate turns every sub-chapter into a Paritta suggestion tagged with its chapter index and its
 * place within that chapter, and each edit of the search field filters those suggestions and then
 * picks the adapter again. onResume reads the night-mode preference for the background and
 * reattaches the list. The toolbar menu opens the favourites, video channel and about screens.
 */
package com.bravitix.eparitta;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.CustomSuggestionsAdapter;
import com.custom.Global;
import com.custom.Naskah;
import com.custom.Naskah.Bab;
import com.custom.Naskah.SubBab;
import com.custom.Paritta;

import java.util.ArrayList;

/**
 * The launcher: lists the chapters of Naskah.listBab and searches every sub-chapter. While the
 * search field holds text, the search results take the chapter list's place.
 */
public class MainActivity extends AppCompatActivity {
	private RecyclerView mRecyclerView;
	/**
	 * Chapter adapter over Naskah.listBab, shown whenever the search field is empty.
	 */
	private RecyclerView.Adapter mAdapter;
	/**
	 * Holds every sub-chapter as a Paritta and is shown while the search field has text.
	 */
	private CustomSuggestionsAdapter suggestionsAdapter;
	private EditText search;
	private RelativeLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

		mainLayout = (RelativeLayout) findViewById(R.id.main_content);
		mRecyclerView = (RecyclerView) findViewById(R.id.lv);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new MyAdapter(Naskah.listBab);

		// One suggestion per listSubbab entry, in order, as Naskah.listSubbabFontNormal is; its
		// place in its chapter is counted per chapter.
		ArrayList<Paritta> suggestions = new ArrayList<Paritta>();
		// One counter per chapter, indexed by getIdbab, so every idbab must be a valid listBab
		// index or the loop throws ArrayIndexOutOfBoundsException.
		int[] place = new int[Naskah.listBab.size()];
		for (SubBab subBab : Naskah.listSubbab) {
			int bab = subBab.getIdbab();
			// place[bab]++ hands over the count so far and then raises it: three sub-chapters with
			// idbab 2 get places 0, 1 and 2, whatever other chapters lie between them.
			suggestions.add(new Paritta(subBab, Naskah.listBab.get(bab).getJudulbab(), bab, place[bab]++, this));
		}
		suggestionsAdapter = new CustomSuggestionsAdapter(getLayoutInflater());
		suggestionsAdapter.setSuggestions(suggestions);

		search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Filtering runs before showList, so the list switches to the suggestions as soon
				// as the first character is typed and back to the chapters once the text is
				// cleared.
				suggestionsAdapter.getFilter().filter(s);
				showList();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Attaching the list again rebinds its rows, so a night-mode change made elsewhere shows.
		showList();
		// The preference defaults to false, so a device that never set it gets the white
		// background.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Global.PREF_NIGHT_MODE, false)) {
			mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_gray));
		} else {
			mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * Any text at all, even one space, selects the suggestions; an empty field selects the
	 * chapters.
	 */
	void showList() {
		mRecyclerView.setAdapter(search.getText().length() > 0 ? suggestionsAdapter : mAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each known item starts its own screen and returns true to consume the tap; anything else
		// goes to the default handling.
		switch (item.getItemId()) {
		case R.id.favorit:
			startActivity(new Intent(this, FavoriteActivity.class));
			return true;
		case R.id.dhammadesana:
			startActivity(new Intent(this, ListYoutubeActivity.class));
			return true;
		case R.id.tentang:
			startActivity(new Intent(this, AboutActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
		/**
		 * The list handed to the constructor, kept as is; positions in it are the chapter indexes
		 * used by the click handler.
		 */
		private ArrayList<Bab> mDataset;

		public class ViewHolder extends RecyclerView.ViewHolder {
			public TextView txtHeader;
			public LinearLayout layout;

			public ViewHolder(View v) {
				super(v);
				txtHeader = (TextView) v.findViewById(R.id.txtTtile);
				layout = (LinearLayout) v.findViewById(R.id.layout);
			}
		}

		public MyAdapter(ArrayList<Bab> myDataset) {
			mDataset = myDataset;
		}

		@Override
		public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_subbabparitta, parent, false);
			return new ViewHolder(v);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			holder.txtHeader.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dejavuserif.ttf"));
			// Titles are parsed as HTML, so markup in getJudulbab shows as styling rather than as
			// tags.
			holder.txtHeader.setText(Html.fromHtml(mDataset.get(position).getJudulbab()));
			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Chapter I holds the ceremonies; every other chapter lists its sub-chapters.
					if (position == 0) {
						startActivity(new Intent(getApplicationContext(), BabActivity.class));
					} else {
						Intent intent = new Intent(getApplicationContext(), SubbabParittaActivity.class);
						// The row position doubles as the chapter index, because the adapter is
						// built over Naskah.listBab in its own order.
						intent.putExtra("indexBab", position);
						startActivity(intent);
					}
				}
			});

			// Read on every bind, so reattaching the adapter in onResume is enough to repaint the
			// rows after the night-mode setting changes.
			if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(Global.PREF_NIGHT_MODE, false)) {
				holder.layout.setBackgroundColor(getResources().getColor(R.color.dark_gray));
				holder.txtHeader.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.layout.setBackgroundColor(getResources().getColor(R.color.white));
				holder.txtHeader.setTextColor(getResources().getColor(R.color.black));
			}
		}

		@Override
		public int getItemCount() {
			return mDataset.size();
		}
	}
}
