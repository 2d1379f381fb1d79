/*
 * Reads institute contact records stored as a JSON array in the "user" preferences and shows them
 * in a dialog. The dialog holds a list with one row per institute, and each row holds its own
 * nested list of that institute's leads. getInstInfo parses the records and passes them to
 * LeadInstituteAdapter. Each institute row, when bound, gets a fresh LeadAdapter. Tapping a lead
 * starts a dial, WhatsApp link or email intent, chosen by the lead's type string.
 */
package com.nortazo.classes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nortazo.R;
import com.nortazo.model.LeadData;
import com.nortazo.util.DividerItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class InstituteUtils {

    public static void getInstInfo(Context context){
        Timber.d("getInstInfo");

        SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing key yields the default empty string, and Gson returns null for empty input. In
        // that case leadDatas is null and the dialog opens with an empty list under the title.
        LeadData[] leadDatas = gson.fromJson(prefs.getString("inst_lead_data", ""), LeadData[].class);
        List<LeadData> leadDataList = new ArrayList<>();

        if (leadDatas != null) {
            // Arrays.asList gives a fixed-size list backed by the array. The adapter only reads
            // from it, so that limit does not matter here.
            leadDataList = Arrays.asList(leadDatas);
        }
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.recycler_list);
        // A tap outside the dialog does not close it. The back button still can, because
        // cancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);

        TextView titleText = dialog.findViewById(com.nortazo.iace.R.id.center_text2);
        titleText.setText(R.string.ask_your_doubts);
        RecyclerView recyclerView = dialog.findViewById(com.nortazo.iace.R.id.recycler_view);
        recyclerView.setLayoutManager((new LinearLayoutManager(context)));
        // The dialog does not keep the list itself; from here on, only the adapter holds it.
        recyclerView.setAdapter(new LeadInstituteAdapter(context, leadDataList));
        dialog.show();
    }

    /**
     * Binds one row_institute_info row per LeadData. The context given here is used for Glide, for
     * the nested layout managers and for each LeadAdapter the rows create.
     */
    public static class LeadInstituteAdapter extends RecyclerView.Adapter<LeadInstituteAdapter.ViewHolder> {
        public List<LeadData> leadData;
        public Context mContext;
        public LeadInstituteAdapter(Context context, List<LeadData> leadData){
            this.mContext = context;
            this.leadData = leadData;
        }

        @NonNull
        @Override
        public LeadInstituteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_institute_info, parent, false);
            return new LeadInstituteAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LeadInstituteAdapter.ViewHolder holder, int position) {
            Timber.d("onBindViewHolder: %s", leadData.get(position).toString());
            // Rows are recycled, so each bind gives the nested list a new layout manager, which
            // replaces the one set by an earlier bind.
            holder.leadRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            holder.instituteName.setText(leadData.get(position).getName());
            holder.instituteDetails.setText(leadData.get(position).getDesc());
            // getLogo must not return null, or isEmpty throws. An empty string falls back to the
            // bundled vector. Setting that vector also clears a logo left on a recycled row by an
            // earlier institute.
            if(!leadData.get(position).getLogo().isEmpty()){
                Glide.with(mContext)
                        .load(leadData.get(position).getLogo())
                        .into(holder.instituteLogo);
            }else{
                holder.instituteLogo.setImageResource(R.drawable.ic_university_vector);
            }

            // getLeads must not be null. An empty list takes the branch that hides the nested
            // list.
            if (!leadData.get(position).getLeads().isEmpty()){
                // A recycled row already has its divider, and may have been hidden for an
                // institute without leads.
                if (holder.leadRecyclerView.getItemDecorationCount() == 0) {
                    holder.leadRecyclerView.addItemDecoration(
                            new DividerItemDecoration(mContext,
                                    R.drawable.divider_grey));
                }
                holder.leadRecyclerView.setVisibility(View.VISIBLE);
                // A new LeadAdapter is built on every bind. Scrolling back to a row therefore
                // rebuilds its lead list from the current data.
                holder.leadRecyclerView.setAdapter(new LeadAdapter(mContext, leadData.get(position).getLeads(), leadData.get(position).getName()));
            }else{
                // The nested list is hidden for institutes without leads.
                holder.leadRecyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return leadData.size();
        }

        /**
         * LeadAdapter is an inner class, so each instance is tied to the institute adapter that
         * created it. Its own mContext field shadows the outer one, and both hold the same
         * context.
         */
        public class LeadAdapter extends RecyclerView.Adapter<LeadAdapter.ViewHolder> {
            public List<LeadData.Lead> leadList;
            public Context mContext;
            public String instituteName;
            public LeadAdapter(Context context, List<LeadData.Lead> leadList, String instituteName){
                this.leadList = leadList;
                this.mContext = context;
                this.instituteName = instituteName;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.row_lead_info, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                holder.leadTitle.setText(leadList.get(position).getTitle());
                holder.leadDesc.setText(leadList.get(position).getSubTitle());
                // A Java String switch throws NullPointerException when getType returns null. A
                // type other than the three handled keeps whatever icon the inflated or recycled
                // row already shows.
                switch(leadList.get(position).getType()){
                    case "phone" :
                        holder.leadType.setImageResource(R.drawable.ic_phone_receiver_vector);
                        break;

                    case "email" :
                        holder.leadType.setImageResource(R.drawable.ic_email_vector);
                        break;

                    case "whats_app" :
                        holder.leadType.setImageResource(R.drawable.ic_whatsapp_vector);
                        break;
                }

                // The listener captures the position given at bind time and uses it to look up the
                // lead on each tap. A type that none of the three cases matches makes the tap do
                // nothing.
                holder.leadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_email", "");
                        switch(leadList.get(position).getType()){
                            case "phone" :
                                callToUser(mContext, leadList.get(position).getValue());
                                break;

                            case "whats_app" :
                                openWhatsApp(mContext, leadList.get(position).getValue());
                                break;

                            case "email" :
                                // The enquiry subject string is used as the email subject. The
                                // same string is also the WhatsApp message text in openWhatsApp.
                                sendEmail(leadList.get(position).getValue(), mContext.getString(R.string.enquiry_email_subject));
                                break;
                        }
                    }
                });
            }

            /**
             * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
             * For example, number "12345" becomes the URI "tel:12345".
             */
            private void callToUser(Context mContext, String number) {
                Timber.d("callToUser");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                // As in sendEmail, a device without a dialer gets a toast instead of an
                // ActivityNotFoundException.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "No dialer app found ", Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * Any exception, for example when no app can open the link, is caught and only
             * printed, so the user sees no message. For example, number "12345" is sent as
             * phone=9112345.
             */
            private void openWhatsApp(Context mContext, String number) {
                Timber.d("openWhatsApp");
                try {
                    String text = mContext.getString(R.string.enquiry_email_subject);

                    // Number with the India country code prefixed
                    String toNumber = "91" + number;

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The text is URL-encoded, so spaces or '&' in it stay part of the message.
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + Uri.encode(text)));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. The
             * recipient, BCC and subject travel as extras, and EXTRA_EMAIL and EXTRA_BCC must be
             * String arrays.
             */
            private void sendEmail(String email, String subject) {
                Timber.d("sendEmail");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
                intent.putExtra(Intent.EXTRA_BCC, new String[] {"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "No email app found ", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public int getItemCount() {
                return leadList.size();
            }

            /**
             * Looks up the row_lead_info views once per created row, so binding only sets their
             * contents.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {
                public ImageView leadType;
                public TextView leadTitle;
                public TextView leadDesc;
                public LinearLayout leadLayout;

                public ViewHolder(@NonNull View view) {
                    super(view);
                    leadType = view.findViewById(R.id.iv_lead_type);
                    leadTitle = view.findViewById(R.id.tv_lead_title);
                    leadDesc = view.findViewById(R.id.tv_lead_desc);
                    leadLayout = view.findViewById(R.id.ll_lead);
                }
            }
        }
        /**
         * Holds the view lookups for one row_institute_info row. The institute adapter's
         * onBindViewHolder reads only the name, details, logo and nested list fields.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView phoneDetails;
            public TextView whatsappDetails;
            public TextView emailDetails;
            public TextView instituteName;
            public TextView instituteDetails;
            public ImageView instituteLogo;
            public LinearLayout whatsappLayout;
            public LinearLayout phoneLayout;
            public LinearLayout emailLayout;
            public RecyclerView leadRecyclerView;

            public ViewHolder(@NonNull View view) {
                super(view);
                phoneDetails = view.findViewById(R.id.tv_phone_details);
                whatsappDetails = view.findViewById(R.id.tv_whatsapp_details);
                emailDetails = view.findViewById(R.id.tv_email_details);
                instituteName = view.findViewById(R.id.tv_institute_name);
                instituteDetails = view.findViewById(R.id.tv_institute_details);
                instituteLogo = view.findViewById(R.id.iv_inst_logo);
                whatsappLayout = view.findViewById(R.id.ll_whatsapp);
                phoneLayout = view.findViewById(R.id.ll_phone);
                emailLayout = view.findViewById(R.id.ll_email);
                leadRecyclerView = view.findViewById(R.id.recycler_view_lead);
            }
        }
    }
}
