package com.bravitix.eparitta;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists video channels as images. Tapping one opens it in YoutubeActivity.
 */
public class ListYoutubeActivity extends AppCompatActivity {
    private CoordinatorLayout coodinator;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<String> myDataset = new ArrayList<String>();
    private RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_youtube);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); // for app icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // for back button

        getSupportActionBar().setTitle("Dhammadesana");

        coodinator = findViewById(R.id.coodinator);
        mainLayout = findViewById(R.id.main_content);

        mRecyclerView =  findViewById(R.id.lv);
        // The list's own size does not depend on its contents.
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The list is filled fresh per activity instance with exactly the entries below.
        myDataset.clear();
        //bikin list
        myDataset.add("https://www.youtube.com/c/MedkomSanghaTheravadaIndonesia/videos");
        myDataset.add("https://www.youtube.com/c/PannadikaChannel/videos");
        myDataset.add("https://www.youtube.com/channel/UCxZXlDVhbISGnNq98aMVgEQ/videos");
        myDataset.add("https://www.youtube.com/c/BODHIGIRIBALEREJO/videos");
        myDataset.add("https://www.youtube.com/c/PELITADHAMMACHANNEL/videos");
        myDataset.add("https://www.youtube.com/c/BuddhistChannel8/videos");
        myDataset.add("https://www.youtube.com/channel/UCpaRF2ufyoH2s-T5zveM7rw/videos");
        myDataset.add("https://www.youtube.com/channel/UCPQfMBv65_br-qSCu86rs1w/videos");
        myDataset.add("https://www.youtube.com/channel/UCXuX9Kjs9nJ80rTGRI9Jm8g/videos");

        // specify an adapter
        mAdapter = new MyAdapter(myDataset);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ArrayList<String> mDataset;

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            // each data item is just a string in this case
            public ImageView img;

            public ViewHolder(View v) {
                super(v);
                img = (ImageView) v.findViewById(R.id.img);
            }
        }

        // Provide a suitable constructor (depends on the kind of dataset)
        public MyAdapter(ArrayList<String> myDataset) {
            // Keeps the same list object as myDataset, so the click handler's
            // myDataset.get(position) and the item count refer to the same entries.
            mDataset = myDataset;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lv_youtube, parent, false);

            MyAdapter.ViewHolder vh = new MyAdapter.ViewHolder(v);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            if (position == 0){
                // Only positions 0 to 8 set an image. A tenth URL would need another branch and
                // drawable.
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp1));
            } else if (position ==1){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp2));
            } else if (position == 2){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp3));
            } else if (position ==3){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp4));
            } else if (position == 4){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp5));
            } else if (position ==5){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp6));
            } else if (position == 6){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp7));
            } else if (position ==7){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp8));
            } else if (position == 8){
                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.pp9));
            }

            // Sends the URL at this row's position as the "url" extra. position is captured at
            // bind time, which holds because this list never changes after onCreate.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), YoutubeActivity.class);
                    intent.putExtra("url", myDataset.get(position));
                    startActivity(intent);
                }
            });

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Nine entries, matching the nine image branches above.
            return mDataset.size();
        }
    }

}
