/*
 * Lists Village_item rows in a RecyclerView using village_row1. Each holder looks up its nine
 * TextViews once, and each bind copies the village name, six entry counts and two bracketed totals
 * from the item at that position. No tap handler is set, so rows do nothing when touched.
 */
package com.evnodex.scanning.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnodex.scanning.Model.Village_item;
import com.evnodex.scanning.R;

import java.util.ArrayList;

public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.JillaViewHolder> {
    Context context;
    ArrayList<Village_item> village_itemArrayList;


    public VillageAdapter(Context context, ArrayList<Village_item> village_itemArrayList) {
        this.context = context;
        this.village_itemArrayList = village_itemArrayList;
    }

    @Override
    public VillageAdapter.JillaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view=LayoutInflater.from(context).inflate(R.layout.village_row1,viewGroup,false);



        return new VillageAdapter.JillaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VillageAdapter.JillaViewHolder jillaViewHolder, final int position) {
        final Village_item village_item=village_itemArrayList.get(position);
        // This field is spelled Villagename, while DateWiseVillageAdapter uses txtvillagename;
        // both read the id villagename from the same layout.
        jillaViewHolder.Villagename.setText(village_item.getVillagename());
        jillaViewHolder.thock.setText(village_item.getThockentery());
        jillaViewHolder.servey.setText(village_item.getServeyentery());
        jillaViewHolder.scan.setText(village_item.getScanentery());
        jillaViewHolder.qc.setText(village_item.getQcentery());
        jillaViewHolder.checking.setText(village_item.getCheckentery());
        jillaViewHolder.upload.setText(village_item.getUplaodentery());
        // The total is wrapped in brackets, so a total of 15 shows as "(15)".
        jillaViewHolder.totalthock.setText("("+village_item.getTotalthock()+")");
        jillaViewHolder.totalpage.setText("("+village_item.getTotalpage()+")");

    }

    @Override
    public int getItemCount() {
        // The list is stored as passed, not copied, so items added to it appear only after the
        // adapter is notified of the change.
        return village_itemArrayList.size();
    }
    class JillaViewHolder extends RecyclerView.ViewHolder{
        TextView Villagename,thock,servey,scan,qc,checking,upload;
        TextView totalthock,totalpage;

        public JillaViewHolder(View itemView) {
            super(itemView);

            Villagename=(TextView)itemView.findViewById(R.id.villagename);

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
