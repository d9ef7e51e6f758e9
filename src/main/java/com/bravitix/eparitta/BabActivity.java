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
import com.custom.Naskah.Induk;

import java.util.ArrayList;

/**
 * Lists every Induk entry. Tapping one opens AnakActivity with that row's position as
 * "indexinduk".
 */
public class BabActivity extends AppCompatActivity
{
private RecyclerView mRecyclerView;
private RecyclerView.Adapter mAdapter;
private RecyclerView.LayoutManager mLayoutManager;
private RelativeLayout mainLayout;
private ArrayList<Induk> myDataset=new ArrayList<Naskah.Induk>();

@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.activity_bab1);

	setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

	 getSupportActionBar().setHomeButtonEnabled(true);
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
     getSupportActionBar().setTitle("I. Upacara dan Penggunaan Pāṭha");
	
    mainLayout=(RelativeLayout)findViewById(R.id.main_content);
    
    mRecyclerView = (RecyclerView) findViewById(R.id.lv);
    mRecyclerView.setHasFixedSize(true);

    // Use a linear layout manager
    mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    
    myDataset.clear();
	// Copies Naskah.listInduk whole and in order, so a row position equals the Induk's index
	// there. AnakActivity relies on this.
	for(int i=0;i<Naskah.listInduk.size();++i)
        {
        	   myDataset.add(Naskah.listInduk.get(i));
        }			        

    mAdapter = new MyAdapter(myDataset);
    mRecyclerView.setAdapter(mAdapter);	        
}

@Override
protected void onResume()
{
	super.onResume();
     
     // Only the background is set here; rows colour themselves in onBindViewHolder.
     if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(Global.PREF_NIGHT_MODE, false))
     {
     	mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_gray));
     }
     else
     {
     	mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
     }
     
     
	
	// The full-screen setting is applied on each resume, so a change made elsewhere takes effect
	// on return.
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



public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private ArrayList<Induk> mDataset;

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
    public MyAdapter(ArrayList<Induk> myDataset) {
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
    	// The name is shown whole, including the prefix before the dot that AnakActivity removes
    	// for its title.
    	holder.txtHeader.setText(Html.fromHtml(mDataset.get(position).getNamaInduk()));
        
        holder.layout.setOnClickListener(new View.OnClickListener()
		{					
			@Override
			public void onClick(View view) 
			{
				Intent go=new Intent(getApplicationContext(),AnakActivity.class);           		
           		// The adapter position doubles as the Naskah.listInduk index because the dataset
           		// is an in-order copy.
           		go.putExtra("indexinduk", position);
           		startActivity(go);
				
			}
		});
    	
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
