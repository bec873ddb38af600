/*
 * Shows one row per Date_item in a RecyclerView and opens DateWiseTalukaActivity for the tapped
 * row. onCreateViewHolder inflates date_row1, and the holder looks up its seven TextViews once.
 * onBindViewHolder then fills those views from the item at the bound position and sets the tap
 * handler. The list is stored as passed, not copied, so the row count follows whatever the list
 * holds when getItemCount is asked.
 */
package com.evnodex.scanning.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnodex.scanning.DateWiseTalukaActivity;
import com.evnodex.scanning.Model.Date_item;
import com.evnodex.scanning.R;

import java.util.ArrayList;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.JillaViewHolder> {
    Context context;
    ArrayList<Date_item> date_itemArrayList;

    public DateAdapter(Context context, ArrayList<Date_item> date_itemArrayList) {
        this.context = context;
        this.date_itemArrayList = date_itemArrayList;
    }

    @Override
    public DateAdapter.JillaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row itself; passing viewGroup still
        // gives the row layout parameters that fit the parent.
        View view=LayoutInflater.from(context).inflate(R.layout.date_row1,viewGroup,false);



        return new DateAdapter.JillaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateAdapter.JillaViewHolder jillaViewHolder, final int position) {
        final Date_item date_item=date_itemArrayList.get(position);
        jillaViewHolder.txtDate.setText(date_item.getDatename());
        jillaViewHolder.thock.setText(date_item.getThockentery());
        jillaViewHolder.servey.setText(date_item.getServeyentery());
        jillaViewHolder.scan.setText(date_item.getScanentery());
        jillaViewHolder.qc.setText(date_item.getQcentery());
        jillaViewHolder.checking.setText(date_item.getCheckentery());
        jillaViewHolder.upload.setText(date_item.getUplaodentery());
        // Each bind sets a new listener that replaces the old one, so a recycled row opens the
        // item it now shows.
        jillaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  i=new Intent(context, DateWiseTalukaActivity.class);
                Bundle b=new Bundle();
                // The keys "pos" and "datename" must match what DateWiseTalukaActivity reads from
                // its extras.
                b.putInt("pos",position);
                b.putString("datename", date_item.getDatename());
                i.putExtras(b);
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return date_itemArrayList.size();
    }
    class JillaViewHolder extends RecyclerView.ViewHolder{
        TextView txtDate,thock,servey,scan,qc,checking,upload;


        public JillaViewHolder(View itemView) {
            super(itemView);

            txtDate=(TextView)itemView.findViewById(R.id.txtdate);

            thock=(TextView)itemView.findViewById(R.id.thockentry);

            servey=(TextView)itemView.findViewById(R.id.serveyentry);
            scan=(TextView)itemView.findViewById(R.id.scanentry);
            qc=(TextView)itemView.findViewById(R.id.qcentry);
            checking=(TextView)itemView.findViewById(R.id.checkingentery);
            upload=(TextView)itemView.findViewById(R.id.uploadentry);


        }
    }
}
