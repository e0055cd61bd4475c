/*
 * Shows survey records as list rows with their number, the customer name after "VDCS : ", the
 * parent party after "Union : " and a reformatted date, using "N/A" for null or empty fields.
 * Binding only sets text, and the rows have no click handling.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.AllSurveyListResponse;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.PreferenceHelper;

import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<SurveyListAdapter.MyViewHolder> {

    /**
     * Kept as passed in and read by position; it must not be null, since getItemCount calls size()
     * on it.
     */
    private List<AllSurveyListResponse.ResultBean> surveyList;
    private Context mContext;
    private PreferenceHelper sharedpreference;

    public SurveyListAdapter(Context mContext, List<AllSurveyListResponse.ResultBean> surveyList) {
        this.mContext = mContext;
        this.surveyList = surveyList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView installationNo, installationDt, customerName, unionTv;

        public MyViewHolder(View view) {
            super(view);

            installationNo = (TextView) view.findViewById(R.id.installationNo);
            installationDt = (TextView) view.findViewById(R.id.installationDt);
            customerName = (TextView) view.findViewById(R.id.customerName);
            unionTv = (TextView) view.findViewById(R.id.unionTv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.surveylist_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        sharedpreference = new PreferenceHelper(mContext, "OrionRo");
        sharedpreference.initPref();

        // One catch covers all four fields, so a failure skips every field bound after it; the
        // order of the lines below decides which fields stay unbound.
        try {

            holder.installationNo.setText(getNAString(surveyList.get(position).getNo()));
            // Each literal "u0026" in the name becomes an apostrophe, and a null or empty name
            // shows as "N/A" after the prefix.
            holder.customerName.setText("VDCS : "+ getNAString(surveyList.get(position).getCustomerName()).replaceAll("u0026", "'"));
            holder.unionTv.setText("Union : "+ getNAString(surveyList.get(position).getParentParty()));
            // Reformats the date so the day and year are kept, the time is dropped and the month
            // becomes its short name. Input in any other pattern goes to the catch, which leaves
            // only the date field of the row unbound.
            String date = CommonUses.convertDateFormat(surveyList.get(position).getDt(), "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy");
            holder.installationDt.setText(getNAString(date));

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return surveyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means a holder is bound only at its own position
        // while the list stays the same.
        return position;
    }

    /**
     * Null and empty strings become "N/A".
     */
    private String getNAString(String s) {

        return (s == null || s.isEmpty()) ? "N/A" : s;
    }
}
