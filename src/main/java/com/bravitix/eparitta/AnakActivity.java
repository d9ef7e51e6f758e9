/*
 * Lists the subsections of one top-level chapter chosen by the caller, with that chapter's own
 * intro text and an optional picture above the list. onCreate resolves the chapter from the
 * "indexinduk" extra, sets the title and filters the shared Naskah.listAnak into a local dataset.
 * onResume reapplies the reading preferences (font colour, night mode, bold face, size, line
 * spacing, fullscreen) so changes made elsewhere show when the user returns. Tapping a row opens
 * DetailParittaActivity with that subsection's chapter and subsection indexes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.Global;
import com.custom.Naskah;
import com.custom.Naskah.Anak;

import java.util.ArrayList;

public class AnakActivity extends AppCompatActivity
{
private RecyclerView mRecyclerView;
private RecyclerView.Adapter mAdapter;
private RecyclerView.LayoutManager mLayoutManager;
private RelativeLayout mainLayout;
/**
 * Holds only the children of the current chapter; the adapter keeps a reference to this same list
 * rather than a copy.
 */
private ArrayList<Anak> myDataset=new ArrayList<Naskah.Anak>();

private ImageView imgGbr;
private TextView txtIsi;

/**
 * Stays -1 when the intent carries no "indexinduk" extra, in which case onCreate skips the whole
 * setup.
 */
int indexinduk=-1;

@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.activity_anak1);

	setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

	 getSupportActionBar().setHomeButtonEnabled(true);
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
     
     if(getIntent().hasExtra("indexinduk"))
     {
    	 indexinduk=getIntent().getIntExtra("indexinduk", 0);
         
         // The chapter name must contain a period with text after it, because index 1 of the split
         // is used as the title; a name such as "Q. Title" gives "Title".
         String[] split=Naskah.listInduk.get(getIntent().getIntExtra("indexinduk", 0)).getNamaInduk().split("\\.");
         
         getSupportActionBar().setTitle(Html.fromHtml(split[1].trim()));
               
         
        mainLayout=(RelativeLayout)findViewById(R.id.main_content);
        txtIsi=(TextView)findViewById(R.id.txtIsi);
        imgGbr=(ImageView)findViewById(R.id.gambar);
        
        mRecyclerView = (RecyclerView) findViewById(R.id.lv);
        // Fixed size tells the RecyclerView that item changes never resize the list view itself,
        // which saves layout passes.
        mRecyclerView.setHasFixedSize(true);

        // Use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        
        // Clearing first keeps rows from being duplicated if onCreate runs again on the same
        // instance.
        myDataset.clear();
		for(int i=0;i<Naskah.listAnak.size();++i)
            {
            	// A child belongs to this chapter when its parent id equals the chapter's position
            	// in Naskah.listInduk, which is the value BabActivity passes as the extra.
            	if(indexinduk==Naskah.listAnak.get(i).getIdInduk())
            	{
            	    myDataset.add(Naskah.listAnak.get(i));
            	}
            }			        

        mAdapter = new MyAdapter(myDataset);
        mRecyclerView.setAdapter(mAdapter);	        
     }
	
    
}

/**
 * Runs after onCreate and every time the screen returns to the foreground, so any preference
 * changed on another screen is applied here.
 */
@Override
protected void onResume()
{
	super.onResume();
	// Only chapter 22 shows the picture
	if(indexinduk==22)
	{
		imgGbr.setVisibility(View.VISIBLE);
	}
	else
	{
		imgGbr.setVisibility(View.GONE);
	}
	
	// Hides the intro text view entirely when the chapter has no body text, so no empty gap
	// appears above the list.
	if(Naskah.listInduk.get(indexinduk).getIsi().length()>0)
	{
		txtIsi.setVisibility(View.VISIBLE);
	}		
	else
	{
		txtIsi.setVisibility(View.GONE);
	}		
	
	 // Any literal "maroon" in the chapter HTML is swapped for the user's chosen font colour,
	 // falling back to the normal colour, before the markup is parsed.
	 txtIsi.setText(Html.fromHtml(Naskah.listInduk.get(indexinduk).getIsi()
             .replace("maroon", PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(Global.PREF_FONT_COLOR, Global.NORMAL_FONT_COLOR))));
     
     if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(Global.PREF_NIGHT_MODE, false))
     {
     	mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_gray));
         txtIsi.setTextColor(getResources().getColor(R.color.white));
     }
     else
     {
     	mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
         txtIsi.setTextColor(getResources().getColor(R.color.black));
     }
     
     // The bold preference chooses between the bold and regular serif font files; the typeface is
     // rebuilt from assets on each resume.
     if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(
 			Global.PREF_TEBAL_MODE, false))
 	{
 		Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(),
 				"fonts/dejavuserifbold.ttf");
 		txtIsi.setTypeface(face);
 	}
 	else
 	{
 		Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(),
 				"fonts/dejavuserif.ttf");
 		txtIsi.setTypeface(face);
 	}
     
     // The size is read as an int and passed to setTextSize, which treats it as scaled pixels.
     txtIsi.setTextSize(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(Global.PREF_FONT_SIZE, Global.NORMAL_FONT_SIZE));
     // The preference value becomes the extra spacing added between lines, while the multiplier of
     // 1 keeps the normal line height.
     txtIsi.setLineSpacing(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(Global.PREF_LINE_SPACE, Global.NORMAL_LINE_SPACE), 1);
	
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



/**
 * Binds each child of the chapter to a row, numbering the rows from 1 and routing taps to the
 * detail screen.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private ArrayList<Anak> mDataset;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public  class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtHeader;
        public LinearLayout layout;
        public ViewHolder(View v) 
        {
            super(v);
            txtHeader= (TextView) v.findViewById(R.id.txtTtile);
    		layout = (LinearLayout)v.findViewById(R.id.layout);
        	    
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyAdapter(ArrayList<Anak> myDataset) {
        mDataset = myDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lv_subbabparitta, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) 
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
    	Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/dejavuserif.ttf");
    	
    	holder.txtHeader.setTypeface(face);
    	// The visible number is position plus 1, so the first row reads "1.  " followed by the
    	// child's name parsed as HTML.
    	holder.txtHeader.setText(Html.fromHtml((position+1)+".  "+mDataset.get(position).getNamaAnak()));
     
        holder.layout.setOnClickListener(new View.OnClickListener()
		{					
			@Override
			public void onClick(View view) 
			{
				Intent go=new Intent(getApplicationContext(),DetailParittaActivity.class);
				// Starting an activity from the application context instead of an activity context
				// requires FLAG_ACTIVITY_NEW_TASK.
				go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           		// The detail screen reads these two extras as its chapter index and as a position
           		// within that chapter's subsection list.
           		go.putExtra("indexBab", mDataset.get(position).getIndexBab());
           		go.putExtra("indexSubBab",mDataset.get(position).getIndexSubab());
           		startActivity(go);
			}
		});
    	
        // Row colours are set on every bind, so rows recycled after a night-mode change pick up
        // the new colours.
        if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(Global.PREF_NIGHT_MODE, false))
        {
        	holder.layout.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        	holder.txtHeader.setTextColor(getResources().getColor(R.color.white));
        }
        else
        {
        	holder.layout.setBackgroundColor(getResources().getColor(R.color.white));
        	holder.txtHeader.setTextColor(getResources().getColor(R.color.black));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}

/**
 * Up navigation simply finishes this screen; every other item falls through to the default
 * handling.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item)
{
	if(item.getItemId()==android.R.id.home)
	{
		finish();
		return true;
	}
	
	return super.onOptionsItemSelected(item);
}




}
