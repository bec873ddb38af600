/*
 * Lists Taluka_item rows for one jilla and opens VillageActivity for the tapped one. The jilla
 * name and id come in through the constructor and are not displayed. They are only passed on in
 * each tap's extras, together with the row's own taluka name and id. Binding follows the jilla
 * list: the name, the totals, then six counts, each joined with a percentage.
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

import com.evnodex.scanning.Model.Taluka_item;
import com.evnodex.scanning.R;
import com.evnodex.scanning.VillageActivity;

import java.util.ArrayList;

public class TalukaAdapter extends RecyclerView.Adapter<TalukaAdapter.JillaViewHolder> {
    Context context;
    ArrayList<Taluka_item> taluka_itemArrayList;
    /**
     * Set once by the constructor and the same for every row, so each tap forwards the same jilla.
     */
    String jillaname, jillaid;

    /**
     * The argument order is name, id, context, list. Both strings are String, so swapping them
     * compiles without error but swaps the values sent in the extras on tap.
     */
    public TalukaAdapter(String jillaname, String jillaid, Context context, ArrayList<Taluka_item> taluka_itemArrayList) {
        this.context = context;
        this.taluka_itemArrayList = taluka_itemArrayList;
        this.jillaname = jillaname;
        this.jillaid = jillaid;
    }

    @Override
    public JillaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.taluka_row1, viewGroup, false);


        return new JillaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JillaViewHolder jillaViewHolder, final int position) {
        final Taluka_item taluka_item = taluka_itemArrayList.get(position);
        jillaViewHolder.talukaname.setText(taluka_item.getTalukaname());
        jillaViewHolder.totalvillage.setText(taluka_item.getTotalvillage());
        jillaViewHolder.totalthock.setText(taluka_item.getTotalthock());


        // Count and percentage sit on one line here: 120 and 40 give "120 (40%)". The jilla rows
        // instead break the line before the bracket. Concatenation turns a null value into "null".
        jillaViewHolder.thock.setText(taluka_item.getThockentery() + " (" + taluka_item.getThockper() + "%)");
        jillaViewHolder.servey.setText(taluka_item.getServeyentery() + " (" + taluka_item.getServeyper() + "%)");
        jillaViewHolder.scan.setText(taluka_item.getScanentery() + " (" + taluka_item.getScanper() + "%)");
        jillaViewHolder.qc.setText(taluka_item.getQcentery() + " (" + taluka_item.getQcper() + "%)");
        jillaViewHolder.checking.setText(taluka_item.getCheckentery() + " (" + taluka_item.getCheckingper() + "%)");
        jillaViewHolder.upload.setText(taluka_item.getUplaodentery() + " (" + taluka_item.getUploadper() + "%)");
        jillaViewHolder.totalpage.setText(taluka_item.getTotalpage());
        jillaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VillageActivity.class);
                Bundle b = new Bundle();
                // Five extras go out: pos, talukaname, jillaname, jillaid and talukaid.
                // VillageActivity must read these same keys.
                b.putInt("pos", position);
                b.putString("talukaname", taluka_item.getTalukaname());
                b.putString("jillaname", jillaname);
                b.putString("jillaid", jillaid);
                b.putString("talukaid", taluka_item.getTalukaid());
                i.putExtras(b);
                // Unlike JillaAdapter, this handler does not finish the current activity, so the
                // taluka list stays on the back stack beneath VillageActivity.
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return taluka_itemArrayList.size();
    }

    class JillaViewHolder extends RecyclerView.ViewHolder {
        TextView talukaname, totalvillage, totalthock, totalpage, thock, servey, scan, qc, checking, upload;

        public JillaViewHolder(View itemView) {
            super(itemView);

            talukaname = (TextView) itemView.findViewById(R.id.talukaname);

            totalvillage = (TextView) itemView.findViewById(R.id.totalvillage);
            totalthock = (TextView) itemView.findViewById(R.id.totalthock);
            totalpage = (TextView) itemView.findViewById(R.id.totalpage);


            thock = (TextView) itemView.findViewById(R.id.thockentry);
            servey = (TextView) itemView.findViewById(R.id.serveyentry);
            scan = (TextView) itemView.findViewById(R.id.scanentry);
            qc = (TextView) itemView.findViewById(R.id.qcentry);
            checking = (TextView) itemView.findViewById(R.id.checkingentery);
            upload = (TextView) itemView.findViewById(R.id.uploadentry);

        }
    }
}
