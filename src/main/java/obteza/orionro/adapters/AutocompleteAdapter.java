/*
 * Feeds an AutoCompleteTextView with suggestions fetched from a server for the text typed so far.
 * Each filter pass sends the typed text and the mode (Problem, Defect or Solution) as multipart
 * fields through Retrofit, enqueues the call and returns at once with whatever list mProblem holds
 * at that moment. When the reply arrives, the callback parses the JSON into Problem items, swaps
 * mProblem for the new list and calls notifyDataSetChanged, so the dropdown catches up one step
 * later. getCount, getItem and getView all read mProblem, the state shared between the filter
 * thread, the network callback and the UI.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import obteza.orionro.R;
import obteza.orionro.dto.Problem;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutocompleteAdapter extends ArrayAdapter implements Filterable {
    /**
     * Replaced as a whole and not edited in place: each reply builds a fresh list and assigns it
     * here, and volatile makes the new reference visible to the filter thread and the UI without
     * locks.
     */
    private volatile ArrayList<Problem> mProblem= new ArrayList<>();

    /**
     * queryStr is overwritten with each constraint; modeStr is fixed by the constructor and picks
     * both the Type field sent and which id key is read from each result.
     */
    private String queryStr,modeStr;
    private AutoCompleteTextView autoCompleteTextViewGlobl;

    public AutocompleteAdapter(Context context, int resource,String query,String modeInput,AutoCompleteTextView autoCompleteTextView) {
        super(context, resource);
        queryStr = query;
        modeStr = modeInput;
        autoCompleteTextViewGlobl = autoCompleteTextView;


    }

    @Override
    public int getCount() {
        return mProblem.size();
    }

    @Override
    public Problem getItem(int position) {
        return mProblem.get(position);
    }

    @Override
    public Filter getFilter() {

        // Android runs performFiltering on a worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint skips the request and returns results with null values, which
                // publishResults treats as invalid.
                if (constraint != null) {

                    try {
                        String queryString = constraint.toString();

                        queryStr = queryString;
                        try {

                            FileUploadService service =
                                    ApiClient.getClient().create(FileUploadService.class);

                            HashMap<String, RequestBody> map = new HashMap<>();

                            map.put("Char", NetworkUtils.createPartFromString(queryStr));
                            map.put("Type", NetworkUtils.createPartFromString(modeStr));



                             // Created per filter pass and captured by the callback, so
                             // overlapping requests each fill their own list; whichever reply
                             // lands last decides mProblem.
                             final ArrayList<Problem> problmList = new ArrayList<>();
                            // finally, execute the request

                            Call<ResponseBody> call = service.getAutocomplete(map,null);
                            // enqueue returns immediately and the response is handled later in the
                            // callback, so nothing below waits for it.
                            call.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    int statusCode  = response.code();
                                    // Only HTTP 200 is parsed; other codes leave mProblem as it is
                                    // and do not notify.
                                    if (statusCode==200){

                                        try {
                                            String responseOp = response.body().string();
                                            JSONObject  returnJobj = new JSONObject(responseOp);

                                            // The body carries its own status, compared as text; a
                                            // missing status key makes getString throw, which the
                                            // catch below prints.
                                            if (returnJobj.getString("status").equalsIgnoreCase("200")) {
                                                // result is read as a string and parsed again, so it
                                                // may arrive either as a JSON array or as text
                                                // holding one.
                                                JSONArray cast = new JSONArray(returnJobj.optString("result"));

                                                // The three mode blocks differ only in the id key,
                                                // ProblemId, DefectId or SolutionId, each stored
                                                // through setProblemId, and a mode matching none
                                                // leaves mProblem unchanged. Example: mode "defect"
                                                // with result [{"DefectId":"7","Name":"Leak"}]
                                                // yields one Problem named Leak with id 7.
                                                if (modeStr.equalsIgnoreCase("Problem"))
                                                {
                                                    ArrayList<String> node=new ArrayList<String>();
                                                    ArrayList<String> toSet=new ArrayList<String>();

                                                    for (int i = 0; i < cast.length(); i++) {
                                                        // optJSONObject returns null for an element that is
                                                        // not an object, and the optString call on it then
                                                        // throws, abandoning the whole reply.
                                                        JSONObject jsonObject = cast.optJSONObject(i);


                                                        node.add(jsonObject.optString("ProblemId"));
                                                        toSet.add(jsonObject.optString("Name"));

                                                        Problem problemStr = new Problem();
                                                        problemStr.setName(jsonObject.optString("Name"));
                                                        problemStr.setProblemId(jsonObject.optString("ProblemId"));

                                                        problmList.add(problemStr);



                                                    }

                                                    mProblem  = problmList;
                                                }

                                                if (modeStr.equalsIgnoreCase("Defect"))
                                                {
                                                    ArrayList<String> node=new ArrayList<String>();
                                                    ArrayList<String> toSet=new ArrayList<String>();

                                                    for (int i = 0; i < cast.length(); i++) {
                                                        JSONObject jsonObject = cast.optJSONObject(i);


                                                        node.add(jsonObject.optString("DefectId"));
                                                        toSet.add(jsonObject.optString("Name"));

                                                        Problem problemStr = new Problem();
                                                        problemStr.setName(jsonObject.optString("Name"));
                                                        problemStr.setProblemId(jsonObject.optString("DefectId"));

                                                        problmList.add(problemStr);



                                                    }

                                                    mProblem  = problmList;
                                                }

                                                if (modeStr.equalsIgnoreCase("Solution"))
                                                {
                                                    ArrayList<String> node=new ArrayList<String>();
                                                    ArrayList<String> toSet=new ArrayList<String>();

                                                    for (int i = 0; i < cast.length(); i++) {
                                                        JSONObject jsonObject = cast.optJSONObject(i);


                                                        node.add(jsonObject.optString("SolutionId"));
                                                        toSet.add(jsonObject.optString("Name"));

                                                        Problem problemStr = new Problem();
                                                        problemStr.setName(jsonObject.optString("Name"));
                                                        problemStr.setProblemId(jsonObject.optString("SolutionId"));

                                                        problmList.add(problemStr);



                                                    }

                                                    mProblem  = problmList;
                                                }

                                                // Called after any reply whose status is 200, even
                                                // when no mode block ran; with the new list in place
                                                // this redraws the dropdown.
                                                notifyDataSetChanged();

                                            }

                                        }  catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    // Network failures are only logged; the dropdown keeps its
                                    // previous suggestions.
                                    Log.d("OnFailure", "OnFailure "+t);
                                }
                            });


                        } catch (Exception e) {
                            Log.d("HUS", "EXCEPTION " + e);
                            // Returning null makes publishResults call notifyDataSetInvalidated.
                            return null;
                        }
                        // At this point the request is normally still in flight, so this reports
                        // the previous list, not the reply to the current text.
                        filterResults.values = mProblem;
                        filterResults.count = mProblem.size();
                        Log.d("mProblem list 2", "mProblem list 2"+ filterResults.values.toString());
                    } catch (Exception e) {
                        Log.d("HUS", "EXCEPTION "+ e);
                    }

                }

                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null results come from a null constraint or the early return above and
                // invalidate the list; an empty list only logs, leaving the views untouched.
                if (results != null && results.values != null) {
                    if(((ArrayList)results.values).size()>0)
                    {
                        notifyDataSetChanged();
                    }
                    else  Log.d("notifyDataSetChanged", "notifyDataSetChanged");
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates a fresh row every call instead of using convertView, and uses its own layout,
        // not the resource passed to the constructor.
        View view = inflater.inflate(R.layout.auto_complete_layout, parent, false);
        Problem countryObj = mProblem.get(position);

        TextView Name =view.findViewById(R.id.countryName);
        Name.setText(countryObj.getName());


        return view;
    }
}
