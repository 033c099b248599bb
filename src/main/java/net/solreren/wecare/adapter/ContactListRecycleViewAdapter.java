/*
 * Shows phone book contacts as rows of relation, phone number and a main-contact tip, and attaches
 * a new click handler carrying the row position on every bind. The adapter holds the caller's list
 * itself, so refreshData redraws every row after that list changes.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.PhoneBook;

public class ContactListRecycleViewAdapter extends RecyclerView.Adapter {
	private Context context;
	private List phoneBooks;
	ContactRowClickListener onItemClickListener;

	public ContactListRecycleViewAdapter(Context context, List phoneBooks) {
		this.context = context;
		this.phoneBooks = phoneBooks;
	}

	@Override
	public int getItemCount() {
		return this.phoneBooks == null ? 0 : this.phoneBooks.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The handler keeps the position the row was bound at until the row is bound again.
		holder.itemView.setOnClickListener(new ContactItemClickHandler(this, position));
		// Only a main value of 1 shows the tip, and any other value clears it, so a recycled row
		// never keeps an earlier tip.
		if (((PhoneBook) this.phoneBooks.get(position)).getMain() == 1) {
			((ContactViewHolder) holder).mainTipText.setText(R.string.contact_main_tip);
		} else {
			((ContactViewHolder) holder).mainTipText.setText("");
		}

		((ContactViewHolder) holder).nameText
				.setText(((PhoneBook) this.phoneBooks.get(position)).getRelation());
		((ContactViewHolder) holder).numberText
				.setText(((PhoneBook) this.phoneBooks.get(position)).getMemberPhone());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.context)
				.inflate(R.layout.item_contact, parent, false);
		return new ContactViewHolder(this, view);
	}

	public void refreshData() {
		this.notifyDataSetChanged();
	}

	public void setOnItemClickListener(ContactRowClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
