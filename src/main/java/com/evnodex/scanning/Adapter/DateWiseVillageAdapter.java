/*
 * Displays DateWiseVillage_item rows in a RecyclerView using village_row1. Each holder looks up
 * its nine TextViews once, and each bind copies the village name, six entry counts and two
 * bracketed totals from the item at that position. No tap handler is set, so selecting a row opens
 * nothing.
 */
package com.evnodex.scanning.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnodex.scanning.Model.DateWiseVillage_item;
import com.evnodex.scanning.R;

import java.util.ArrayList;

public class DateWiseVillageAdapter extends RecyclerView.Adapter<DateWiseVillageAdapter.JillaViewHolder> {
    Context context;
    ArrayList<DateWiseVillage_item> date_itemArrayList;

    public DateWiseVillageAdapter(Context context, ArrayList<DateWiseVillage_item> date_itemArrayList) {
        this.context = context;
        this.date_itemArrayList = date_itemArrayList;
    }

    @Override
    public DateWiseVillageAdapter.JillaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Shares village_row1 with VillageAdapter, so both holders depend on the same view ids,
        // including totalthock and totalpage.
        View view=LayoutInflater.from(context).inflate(R.layout.village_row1,viewGroup,false);



        return new DateWiseVillageAdapter.JillaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateWiseVillageAdapter.JillaViewHolder jillaViewHolder, final int position) {
        final DateWiseVillage_item date_item=date_itemArrayList.get(position);
        jillaViewHolder.txtvillagename.setText(date_item.getVillagename());
        jillaViewHolder.thock.setText(date_item.getThockentery());
        jillaViewHolder.servey.setText(date_item.getServeyentery());
        jillaViewHolder.scan.setText(date_item.getScanentery());
        jillaViewHolder.qc.setText(date_item.getQcentery());
        jillaViewHolder.checking.setText(date_item.getCheckentery());
        jillaViewHolder.upload.setText(date_item.getUplaodentery());

        // The totals are wrapped in brackets by string concatenation: a total of 15 shows as
        // "(15)", and a null value would show as "(null)".
        jillaViewHolder.totalthock.setText("("+date_item.getTotalthock()+")");
        jillaViewHolder.totalpage.setText("("+date_item.getTotalpage()+")");

    }

    @Override
    public int getItemCount() {
        return date_itemArrayList.size();
    }
    class JillaViewHolder extends RecyclerView.ViewHolder{
        TextView txtvillagename,thock,servey,scan,qc,checking,upload;
        /**
         * These two views add to the seven that the date rows also use; they hold the bracketed
         * totals.
         */
        TextView totalthock,totalpage;

        public JillaViewHolder(View itemView) {
            super(itemView);

            txtvillagename=(TextView)itemView.findViewById(R.id.villagename);

            thock=(TextView)itemView.findViewById(R.id.thockentry);

            servey=(TextView)itemView.findViewById(R.id.serveyentry);
            scan=(TextView)itemView.findViewById(R.id.scanentry);
            qc=(TextView)itemView.findViewById(R.id.qcentry);
            checking=(TextView)itemView.findViewById(R.id.checkingentery);
            upload=(TextView)itemView.findViewById(R.id.uploadentry);
            totalthock=(TextView)itemView.findViewById(R.id.totalthock);
            totalpage=(TextView)itemView.findViewById(R.id.totalpage);


        }
    }
}
