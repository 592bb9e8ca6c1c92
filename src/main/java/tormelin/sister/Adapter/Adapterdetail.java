/*
 * Shows a list of Pojo items as RecyclerView cards, each labelled with its product name and tinted
 * by row position; tapping a card starts VideoloadActivity with that item's stored data as the
 * "videourl" extra. setProductList supplies the list, onBindViewHolder fills each row and attaches
 * its click listener, and the click writes the videoUrl field before calling openVideo, which
 * reads it.
 */
package tormelin.sister.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tormelin.sister.Activity.VideoloadActivity;
import tormelin.sister.Model.Pojo;
import tormelin.sister.R;

import java.util.ArrayList;

public class Adapterdetail extends RecyclerView.Adapter<Adapterdetail.MyVholder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row's item.
     */
    Pojo itemdetail;
    private ArrayList<Pojo> allarrayitem;
    String videoUrl;

    public Adapterdetail(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setProductList(ArrayList<Pojo> allarrayitem) {
        this.allarrayitem = allarrayitem;
        // Signals the whole list, so rows past a shorter list are removed.
        notifyDataSetChanged();
    }

    @Override
    public MyVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyVholder(inflater.inflate(R.layout.custom_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyVholder holder, final int position) {

        // Colour is picked by row position and repeats past the end of the rainbow array.
        int[] color_arr = context.getResources().getIntArray(R.array.rainbow);
        itemdetail = allarrayitem.get(position);
        holder.txt_description.setText(itemdetail.getProductname());
        holder.cv.setBackgroundColor(color_arr[position % color_arr.length]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time from the current list, using the
                // position captured when the row was bound; a row bound at position 3 opens
                // allarrayitem.get(3).
                videoUrl = allarrayitem.get(position).getStoredata();
                openVideo();

            }
        });

    }

    /**
     * Sends whatever videoUrl last held, so the field must be set before this is called.
     */
    public void openVideo() {
        Intent i = new Intent(context, VideoloadActivity.class);
        i.putExtra("videourl", videoUrl);
        Log.e("videourl", videoUrl);
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet gives zero rows, so binding never reads from a null
        // list.
        return (allarrayitem != null) ? allarrayitem.size() : 0;
    }

    public class MyVholder extends RecyclerView.ViewHolder {
        TextView txt_description;
        CardView cv;

        public MyVholder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each bind only sets text and colour.
            cv = itemView.findViewById(R.id.cardview);
            txt_description = itemView.findViewById(R.id.txt_description);
        }
    }
}
