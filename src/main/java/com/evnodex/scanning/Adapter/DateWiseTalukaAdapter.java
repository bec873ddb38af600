/*
 * Lists DateWiseVTaluka_item rows for one date and opens DateWiseVillageActivity for the tapped
 * one. The date name comes in through the constructor and is not shown in a row. It is only
 * carried forward in the tap's extras, together with the row's taluka id. Rows reuse the date_row1
 * layout, so the holder finds its views by the same ids as the date list.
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

import com.evnodex.scanning.DateWiseVillageActivity;
import com.evnodex.scanning.Model.DateWiseVTaluka_item;
import com.evnodex.scanning.R;

import java.util.ArrayList;

public class DateWiseTalukaAdapter extends RecyclerView.Adapter<DateWiseTalukaAdapter.JillaViewHolder> {
    Context context;
    ArrayList<DateWiseVTaluka_item> date_itemArrayList;
    /**
     * Set once in the constructor and sent unchanged with every row's tap, so all rows forward the
     * same date.
     */
    String datename;

    public DateWiseTalukaAdapter(String datename,Context context, ArrayList<DateWiseVTaluka_item> date_itemArrayList) {
        this.context = context;
        this.datename=datename;
        this.date_itemArrayList = date_itemArrayList;
    }

    @Override
    public DateWiseTalukaAdapter.JillaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Same layout as DateAdapter's rows, so a change to date_row1 affects both lists.
        View view=LayoutInflater.from(context).inflate(R.layout.date_row1,viewGroup,false);



        return new DateWiseTalukaAdapter.JillaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateWiseTalukaAdapter.JillaViewHolder jillaViewHolder, final int position) {
        final DateWiseVTaluka_item date_item=date_itemArrayList.get(position);
        jillaViewHolder.txttalukaname.setText(date_item.getTalukaname());
        jillaViewHolder.thock.setText(date_item.getThockentery());
        jillaViewHolder.servey.setText(date_item.getServeyentery());
        jillaViewHolder.scan.setText(date_item.getScanentery());
        jillaViewHolder.qc.setText(date_item.getQcentery());
        jillaViewHolder.checking.setText(date_item.getCheckentery());
        jillaViewHolder.upload.setText(date_item.getUplaodentery());


        jillaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  i=new Intent(context, DateWiseVillageActivity.class);
                Bundle b=new Bundle();
                b.putInt("pos",position);
                // The extras combine this screen's date, taken from the field, with the tapped
                // item's taluka id.
                b.putString("datename", datename);
                b.putString("talukaid", date_item.getTalukaid());
                i.putExtras(b);
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return date_itemArrayList.size();
    }
    class JillaViewHolder extends RecyclerView.ViewHolder{
        TextView txttalukaname,thock,servey,scan,qc,checking,upload;

        public JillaViewHolder(View itemView) {
            super(itemView);

            // The taluka name goes into the view with id txtdate, which is the slot that holds the
            // date in the date rows.
            txttalukaname=(TextView)itemView.findViewById(R.id.txtdate);

            thock=(TextView)itemView.findViewById(R.id.thockentry);

            servey=(TextView)itemView.findViewById(R.id.serveyentry);
            scan=(TextView)itemView.findViewById(R.id.scanentry);
            qc=(TextView)itemView.findViewById(R.id.qcentry);
            checking=(TextView)itemView.findViewById(R.id.checkingentery);
            upload=(TextView)itemView.findViewById(R.id.uploadentry);


        }
    }
}
