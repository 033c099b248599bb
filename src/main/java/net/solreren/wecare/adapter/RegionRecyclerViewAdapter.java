/*
 * Shows countries grouped into sections, where each row is a Map with header, countryName and
 * countryNumber entries. A SectionIndex maps positions to sections and back, and onBindViewHolder
 * uses it to show the header text only on a section's first row. The indexer can be replaced
 * through setSectionIndexer. Taps on a row go to the RegionItemClickListener, if one is set.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.solreren.wecare.R;
import net.solreren.wecare.util.SectionIndex;
import net.solreren.wecare.view.CircleView;

import java.util.List;
import java.util.Map;

public class RegionRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context context;
    private List mapList;
    private SectionIndex sectionIndexer;

    public RegionRecyclerViewAdapter(Context context, List mapList, SectionIndex sectionIndexer) {
        this.context = context;
        this.mapList = mapList;
        this.sectionIndexer = sectionIndexer;
    }

    public void setSectionIndexer(SectionIndex sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public SectionIndex getSectionIndexer() {
        return sectionIndexer;
    }

    /**
     * Returns the backing list itself, so changes made through it show up here after
     * notifyDataSetChanged.
     */
    public List getMapList() {
        return mapList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_region_listitem, viewGroup, false);
        CountryHolder holder = new CountryHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Example: if the indexer puts positions 3 to 5 in one section and reports 3 as its first
        // position, row 3 shows the header and rows 4 and 5 show an empty header.
        int sectionIndex = sectionIndexer.getSectionForPosition(position);
        // the header text is only shown on the first item of each section
        if (sectionIndexer.getPositionForSection(sectionIndex) == position) {
            ((CountryHolder) viewHolder).tv_header.setText((CharSequence) ((Map) mapList.get(position)).get("header"));
        } else {
            ((CountryHolder) viewHolder).tv_header.setText("");
        }
        ((CountryHolder) viewHolder).tv_header.setVisibility(View.VISIBLE);
        ((CountryHolder) viewHolder).tv_countryName.setText((CharSequence) ((Map) mapList.get(position)).get("countryName"));
        ((CountryHolder) viewHolder).tv_countryNumber.setText((CharSequence) ((Map) mapList.get(position)).get("countryNumber"));
        ((CountryHolder) viewHolder).tv_character.setText((String) ((Map) mapList.get(position)).get("header"));
        ((CountryHolder) viewHolder).itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mapList == null ? 0 : mapList.size();
    }

    /**
     * Inner, non-static holder, so its click handler reads the adapter's current
     * onItemClickListener.
     */
    public class CountryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_countryName;
        public TextView tv_countryNumber;
        public TextView tv_header;
        public CircleView tv_character;


        public CountryHolder(View view) {
            super(view);
            tv_header = (TextView) view.findViewById(R.id.header_textView);
            tv_countryName = (TextView) view.findViewById(R.id.ContactListItem_lastName_textView);
            tv_countryNumber = (TextView) view.findViewById(R.id.ContactListItem_firstName_textView);
            tv_character = (CircleView) view.findViewById(R.id.left_textView);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's position at click time rather than the one it
                // was bound with.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    RegionItemClickListener onItemClickListener;

    public void setOnItemClickListener(RegionItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
