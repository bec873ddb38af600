/*
 * Lists Jilla_item rows and moves to TalukaActivity for the tapped one. Each row shows the name,
 * three totals, and six entry counts, each joined with its percentage. The adapter holds an
 * Activity rather than a plain Context because the tap handler both starts the next screen and
 * finishes the current one.
 */
package com.evnodex.scanning.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnodex.scanning.Model.Jilla_item;
import com.evnodex.scanning.R;
import com.evnodex.scanning.TalukaActivity;

import java.util.ArrayList;

public class JillaAdapter extends RecyclerView.Adapter<JillaAdapter.JillaViewHolder> {
    /**
     * Must be an Activity, because onClick calls finish() on it and a plain Context does not offer
     * that method.
     */
    Activity context;
    ArrayList<Jilla_item> jilla_itemArrayList;

    public JillaAdapter(Activity context, ArrayList<Jilla_item> jilla_itemArrayList) {
        this.context = context;
        this.jilla_itemArrayList = jilla_itemArrayList;
    }

    @Override
    public JillaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view=LayoutInflater.from(context).inflate(R.layout.jilla_row1,viewGroup,false);



        return new JillaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JillaViewHolder jillaViewHolder, final int position) {
        final Jilla_item jilla_item=jilla_itemArrayList.get(position);
        jillaViewHolder.jillname.setText(jilla_item.getJillaname());
        jillaViewHolder.totalvillage.setText(jilla_item.getTotalvillage());
        jillaViewHolder.totalthock.setText(jilla_item.getTotalthock());
        // Count and percentage are split across two lines. For example, entry 120 with a
        // percentage of 40 shows "120" with " (40%)" beneath it.
        jillaViewHolder.thock.setText(jilla_item.getThockentery()+"\n (" + jilla_item.getThockper() + "%)");
        jillaViewHolder.servey.setText(jilla_item.getServeyentery()+"\n (" + jilla_item.getServeyper() + "%)");
        jillaViewHolder.scan.setText(jilla_item.getScanentery()+"\n (" + jilla_item.getScanper() + "%)");
        jillaViewHolder.qc.setText(jilla_item.getQcentery()+"\n (" + jilla_item.getQcper() + "%)");
        jillaViewHolder.checking.setText(jilla_item.getCheckentery()+"\n (" + jilla_item.getCheckingper() + "%)");
        jillaViewHolder.upload.setText(jilla_item.getUplaodentery()+"\n (" + jilla_item.getUploadper() + "%)");
        // Unlike the village rows, the totals here are shown as they come, without brackets.
        jillaViewHolder.totalpage.setText(jilla_item.getTotalpage());

        jillaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  i=new Intent(context, TalukaActivity.class);
                Bundle b=new Bundle();
                b.putInt("pos",position);
                b.putString("jillaname", jilla_item.getJillaname());
                // TalukaAdapter takes a jilla name and id in its constructor and forwards them to
                // VillageActivity under these same keys.
                b.putString("jillaid", jilla_item.getJillaid());
                i.putExtras(b);
                context.startActivity(i);

                // Calling finish after startActivity takes this screen off the back stack, so it
                // no longer sits beneath TalukaActivity.
                context.finish();

            }
        });

    }

    @Override
    public int getItemCount() {
        return jilla_itemArrayList.size();
    }
    class JillaViewHolder extends RecyclerView.ViewHolder{
        TextView jillname,totalvillage,totalthock,totalpage,thock,servey,scan,qc,checking,upload;

        public JillaViewHolder(View itemView) {
            super(itemView);

            jillname=(TextView)itemView.findViewById(R.id.jillaname);

            totalvillage=(TextView)itemView.findViewById(R.id.totalvillage);
            totalthock=(TextView)itemView.findViewById(R.id.totalthock);
            totalpage=(TextView)itemView.findViewById(R.id.totalpage);

            thock=(TextView)itemView.findViewById(R.id.thockentry);
            servey=(TextView)itemView.findViewById(R.id.serveyentry);
            scan=(TextView)itemView.findViewById(R.id.scanentry);
            qc=(TextView)itemView.findViewById(R.id.qcentry);
            checking=(TextView)itemView.findViewById(R.id.checkingentery);
            upload=(TextView)itemView.findViewById(R.id.uploadentry);

        }
    }
}
