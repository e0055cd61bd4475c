/*
 * Fills each row of a RecyclerView with one installation record: its number, date, customer, start
 * and end dates and union, with empty values shown as N/A. Each date is passed to
 * CommonUses.convertDateFormat with a day-month-year-and-time source pattern and a day, short
 * month name and year target pattern. The two date fields get a rounded background recoloured
 * white.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.AllInstallationListResponse;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.PreferenceHelper;

import java.util.List;

public class InstallationListAdapter extends RecyclerView.Adapter<InstallationListAdapter.MyViewHolder> {

    private List<AllInstallationListResponse.ResultBean> installationList;

    private PreferenceHelper sharedpreference;
    private Context mContext;

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView installationNo, installationDt, customerName, startdt, endDt,unionTv;


        public MyViewHolder(View view) {
            super(view);
            installationNo = (TextView) view.findViewById(R.id.installationNo);
            installationDt = (TextView) view.findViewById(R.id.installationDt);
            customerName = (TextView) view.findViewById(R.id.customerName);
            startdt = (TextView) view.findViewById(R.id.startdtinstallation);
            endDt = (TextView) view.findViewById(R.id.endDtinstallation);
            unionTv = (TextView) view.findViewById(R.id.unionTv);
        }
    }

    public InstallationListAdapter(Context mContext, List<AllInstallationListResponse.ResultBean> installationList) {
        this.mContext = mContext;
        this.installationList = installationList;
    }

    @Override
    public InstallationListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.installationlist_item, parent, false);

        return new InstallationListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InstallationListAdapter.MyViewHolder holder, final int position) {
        sharedpreference = new PreferenceHelper(mContext, "OrionRo");
        sharedpreference.initPref();
        // Any exception while binding, including a null value reaching getNAString, is caught and
        // printed. The fields already set keep their new text, and the rest are left as they were.
        try {
            // The source pattern includes the time of day, while the target drops it and writes
            // the month as a three-letter name.
            String originalFormat="dd-MM-yyyy HH:mm:ss", targetFormat ="dd-MMM-yyyy";

            String installationDt = CommonUses.convertDateFormat(installationList.get(position).getDt(), originalFormat,targetFormat);

            holder.installationDt.setText(getNAString(installationDt));
            holder.installationNo.setText(getNAString(installationList.get(position).getNo()));
            // replaceAll treats its first argument as a regular expression, but this one has no
            // special characters, so each literal occurrence of that text becomes an apostrophe.
            holder.customerName.setText( "VDCS : "+getNAString(installationList.get(position).getCustomerName()).replaceAll("u0026", "'"));

            // Start Date
            String startdt = "Start Dt : " + getNAString(CommonUses.convertDateFormat(installationList.get(position).getStartDt(), originalFormat, targetFormat));
            holder.startdt.setText(startdt);

            // End Date
            String endDt = "End Dt : " + getNAString(CommonUses.convertDateFormat(installationList.get(position).getEndDt(), originalFormat, targetFormat));
            holder.endDt.setText(endDt);

            // Union
            holder.unionTv.setText("Union : " + getNAString(installationList.get(position).getParentParty()));

            holder.startdt.setBackgroundResource(R.drawable.wholebox_corner);
            holder.endDt.setBackgroundResource(R.drawable.wholebox_corner);

            // mutate() gives this view its own copy of the background state, so setting its colour
            // does not recolour other views loaded from the same drawable resource. The cast
            // assumes the resource inflates to a GradientDrawable.
            GradientDrawable gdDoA = (GradientDrawable) holder.startdt.getBackground().mutate();
            gdDoA.setColor(Color.parseColor("#ffffff")); // Changes this drawable to use a single color instead of a gradient

            GradientDrawable gdDoV = (GradientDrawable) holder.endDt.getBackground().mutate();
            gdDoV.setColor(Color.parseColor("#ffffff"));   // Changes this drawable to use a single color instead of a gradient

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return installationList.size();
    }

    /**
     * Only the empty string maps to "N/A". A null argument throws NullPointerException on isEmpty,
     * which onBindViewHolder catches.
     */
    private String getNAString(String value){
        if(value.isEmpty()){
            return  "N/A";
        }else{
            return value;
        }
    }


}
