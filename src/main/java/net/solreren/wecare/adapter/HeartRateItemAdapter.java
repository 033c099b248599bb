/*
 * Lists heart recordings, binding each row's text to the time of the EcgFile at that position; the
 * list is raw, so every element must be an EcgFile or binding throws ClassCastException.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.EcgFile;

import java.util.List;

public class HeartRateItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List ecgFiles;

    public HeartRateItemAdapter(Context context, List ecgList){
        this.context = context;
        this.ecgFiles = ecgList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the RecyclerView apply the layout's
        // own params and add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.screenshots_view, viewGroup, false);

        return new HeartRateViewHolder(this, view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((HeartRateViewHolder)viewHolder).valueView.setText(((EcgFile)ecgFiles.get(i)).getTime());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(ecgFiles==null) {
            return 0;
        }else{
            return ecgFiles.size();
        }
    }

    HeartRateRowClickListener onItemClickListener;

    public void setOnItemClickListener(HeartRateRowClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
