/*
 * Pages through every subsection of one chapter in a ViewPager, one DetailParittaFragment per
 * page. onCreate maps the chapter's subsections to their positions in Naskah.listSubbab and opens
 * on the page given by the caller. The options menu offers share and a favourite toggle, and
 * favourites persist as one pipe-separated string preference. cekFavorite keeps flagFavo and the
 * star icon in step with that string, and it needs the menu field that onCreateOptionsMenu
 * assigns. The screen stays on from onCreate until onDestroy.
 */
package com.bravitix.eparitta;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.custom.CustomBottomSheetDialog;
import com.custom.Global;
import com.custom.Naskah;
import com.quarevex.DetailParittaFragment;

import java.util.ArrayList;

public class DetailParittaActivity extends AppCompatActivity {

	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	
	/**
	 * indexSubbab is a page position within the current chapter, not an index into
	 * Naskah.listSubbab; flagFavo is 1 when the current page is a favourite and 0 otherwise.
	 */
	private int indexBab = 0, indexSubbab = 0, flagFavo=0;
	
	private Menu menu;
	
	/**
	 * Each entry is a global index into Naskah.listSubbab for one page of this chapter.
	 */
	private ArrayList<Integer> myDataset = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_paritta);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		if(getIntent().hasExtra("indexBab"))
		{
			 indexBab = getIntent().getIntExtra("indexBab", 0);
			 indexSubbab = getIntent().getIntExtra("indexSubBab", 0);
		}
		else
		{
			finish();
		}
		
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
		
		getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		 myDataset = new ArrayList<Integer>();
			myDataset.clear();
			// For example, if entries 4, 5 and 9 have chapter id 2 and indexBab is 2, the list
			// becomes [4, 5, 9], and indexSubbab 1 selects entry 5.
			for(int i=0;i<Naskah.listSubbab.size();++i)
            {
            	if(Naskah.listSubbab.get(i).getIdbab()==indexBab)
            	{
            	    myDataset.add(i);
            	}
            }
			
        // indexSubbab must be smaller than the number of subsections in the chapter, or this
        // lookup throws.
        getSupportActionBar().setTitle(Naskah.listSubbab.get(myDataset.get(indexSubbab)).getJudulsubbab());		

		// Create the adapter that returns a fragment for each subchapter
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager(), myDataset);

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.container);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// Keeps up to three pages on each side of the current one alive, so nearby pages do not
		// rebuild while the user swipes.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setCurrentItem(indexSubbab);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			
			@Override
			public void onPageSelected(int position) 
			{
			    // Invalidating the menu makes it be rebuilt, and the rebuilt menu runs cekFavorite
			    // again for the new page.
			    invalidateOptionsMenu();
			    indexSubbab=position;
			    
			    getSupportActionBar().setTitle(Naskah.listSubbab.get(myDataset.get(position)).getJudulsubbab());
			    cekFavorite();
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int state) 
			{
			}
		});

	}
	
	/**
	 * Builds each page's fragment from the global subsection index for that page.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		ArrayList<Integer> dataSubbab = new ArrayList<Integer>();
		
		public SectionsPagerAdapter(FragmentManager fm, ArrayList<Integer> data) 
		{
			super(fm);
			
			dataSubbab= data;
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			DetailParittaFragment fragment = new DetailParittaFragment();
			Bundle args = new Bundle();
			// The fragment receives the global index from Naskah.listSubbab, not the page
			// position.
			args.putInt("idSubBab", dataSubbab.get(position));
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			return dataSubbab.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			
			// Page titles are just the zero-based position as text, so the first page is titled
			// "0".
			return position+"";
		}
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Global.PREF_FULL_MODE, false))
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.menu = menu;
		// The menu must be inflated before cekFavorite runs, because cekFavorite changes the icon
		// of item 0.
		getMenuInflater().inflate(R.menu.menu_detail_paritta, menu);
		cekFavorite();
		return true;
	}
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId()==android.R.id.home)
		{
			finish();
			return true;
		}
		
		// The favourite branch stores keys of the form chapter.position, so chapter 2, page 1 is
		// stored as "2.1".
		switch (item.getItemId())
		{
		case R.id.share :
			CustomBottomSheetDialog.getInstance().show(getSupportFragmentManager(), "Custom Bottom Sheet");
			break;
		case R.id.favorite:
			invalidateOptionsMenu();
			
			// When the page is not yet a favourite, its key is appended; the "|" separator goes in
			// only when the string already holds an entry, so "2.1" followed by adding "3.0" gives
			// "2.1|3.0".
			if(flagFavo==0)
			{
				String arrayFavo=PreferenceManager.getDefaultSharedPreferences(this).getString(Global.PREF_ARRAY_FAVORITE, "");
				if(arrayFavo.equals(""))
				{
					arrayFavo+=indexBab+"."+indexSubbab;
				}
				else
				{
					arrayFavo+="|"+indexBab+"."+indexSubbab;
				}
				
				PreferenceManager.getDefaultSharedPreferences(this).edit().putString(Global.PREF_ARRAY_FAVORITE, arrayFavo).commit();
				
				menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.star_active));
				flagFavo=1;
			}
			else
			{				
				String arrayFavo=PreferenceManager.getDefaultSharedPreferences(this).getString(Global.PREF_ARRAY_FAVORITE, "");				 
				// Removal splits the string on "|" and rebuilds it without every entry that
				// matches the current key, so duplicate entries are dropped as well.
				String[] splitFavo = arrayFavo.split("\\|");
				arrayFavo="";
				for(int i=0;i<splitFavo.length;++i)
				{
					if(splitFavo[i].equals(indexBab+"."+indexSubbab))
					{
						Log.e("hapus favo", indexBab+"."+indexSubbab);
					}
					else
					{
						if(arrayFavo.equals(""))
						{
							arrayFavo+=splitFavo[i];
						}
						else
						{
							arrayFavo+="|"+splitFavo[i];
						}						
					}					
				}
				
				// commit writes the preference synchronously, so cekFavorite sees the new string
				// straight away.
				PreferenceManager.getDefaultSharedPreferences(this).edit().putString(Global.PREF_ARRAY_FAVORITE, arrayFavo).commit();
				flagFavo=0;
				
				menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.star));
			}
			break;
		
		default:
			
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Resets flagFavo to 0 and sets it to 1 only if the current key appears among the stored
	 * entries; an empty string means nothing is a favourite.
	 */
	void cekFavorite()
	{
		flagFavo=0;
		
		String arrayFavo=PreferenceManager.getDefaultSharedPreferences(this).getString(Global.PREF_ARRAY_FAVORITE, "");				 
		if(!arrayFavo.equals(""))
		{
			String[] splitFavo = arrayFavo.split("\\|");
			for(int i=0;i<splitFavo.length;++i)
			{
				if(splitFavo[i].equals(indexBab+"."+indexSubbab))
				{
					flagFavo=1;
					break;
				}					
			}
		}			
		
		if(flagFavo==0)				
			menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.star));				
		else
			menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.star_active));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Clears the keep-screen-on flag that onCreate added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
