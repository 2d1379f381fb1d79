/*
 * Shows an institution's about text and contact details in a single-row RecyclerView. getItemCount
 * returns 1, so the one inflated inst_about_us row receives both strings on bind. The strings sit
 * in public fields and are read at bind time, so a change to them shows only after the row is
 * bound again.
 */
package com.nortazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.R;
import com.nortazo.classes.Utils;

public class InstProfileAdapter extends RecyclerView.Adapter<InstProfileAdapter.ViewHolder> {

    public String instAbout, instContact;
    public Context mContext;

    public InstProfileAdapter(String instAbout, String instContact, Context mContext) {
        this.instAbout = instAbout;
        this.instContact = instContact;
        this.mContext = mContext;
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView aboutText, contactText;

        public ViewHolder(View itemView) {
            super(itemView);
            aboutText = itemView.findViewById(R.id.tvInstAboutUS);
            contactText = itemView.findViewById(R.id.tvInstContact);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The about text is treated as HTML, going through Utils.fromHtml and then
        // removeTrailingWhiteLines, while the contact text is set as plain text.
        holder.aboutText.setText(Utils.removeTrailingWhiteLines(Utils.fromHtml(instAbout)));
        holder.contactText.setText(instContact);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inst_about_us, parent, false);
        return new InstProfileAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at one, even when both strings are empty.
        return 1;
    }
}
