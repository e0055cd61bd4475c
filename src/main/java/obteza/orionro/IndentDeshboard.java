/*
 * Activity that loads indent dashboard rows from the server into a RecyclerView, with a layout
 * that opens Indent_Activity. onCreate calls init first because the API call and the click
 * listener both use the fields init assigns. The API call shows a modal progress dialog and
 * enqueues the request. Its callback fills the list only when both the HTTP code and the body's
 * status are 200 and the result is non-empty, and it alerts on codes 500 to 503. Both callbacks
 * dismiss the dialog.
 */
package obteza.orionro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import obteza.orionro.adapters.IndentDashboarListdAdapter;
import obteza.orionro.apiresponsemodels.IndentDashboardAPIResponse;
import obteza.orionro.apiresponsemodels.IndentDashboardAPIResposneObj;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndentDeshboard extends AppCompatActivity {

    /**
     * Holds the activity itself once init runs; used for the dialogs and the adapter.
     */
    public Context context;
    public RecyclerView indentDashboardLn;
    public LinearLayout createNewIndent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent_deshboard);
        // Must come before the API call, whose ProgressDialog is built from context, which is null
        // until init sets it.
        init();
        getIndentDashBoradLnsAPIcall();
        // Each click starts a new Indent_Activity on top of this dashboard without finishing it.
        createNewIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndentDeshboard.this,Indent_Activity.class);
                IndentDeshboard.this.startActivity(intent);
            }
        });
    }

    public void init(){
        this.context = this;
        indentDashboardLn = (RecyclerView)findViewById(R.id.indentDashboardLn);

        createNewIndent = (LinearLayout)findViewById(R.id.createNewIndent);
    }

    private void getIndentDashBoradLnsAPIcall(){
        final ProgressDialog progress;
        // Not cancelable, so the screen stays blocked until one of the two callbacks dismisses it.
        progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<IndentDashboardAPIResponse> call = apiService.getIndentItemlns("");
        call.enqueue(new Callback<IndentDashboardAPIResponse>() {
            @Override
            public void onResponse(Call<IndentDashboardAPIResponse> call, Response<IndentDashboardAPIResponse> response) {
                int statusCode = response.code();
                // Two checks must pass: the HTTP code here, then the status string inside the
                // body. For example, HTTP 200 with body status "404" leaves the list untouched and
                // only dismisses the dialog.
                if (statusCode == 200) {
                    IndentDashboardAPIResponse adapter = response.body();
                    String result = adapter.getStatus();
                    // The body status is a string, compared without case.
                    if (result.equalsIgnoreCase("200")){
                        List<IndentDashboardAPIResposneObj> dashBoardLists =  adapter.getResult();
                        // An empty result leaves the RecyclerView's visibility and adapter as they
                        // were.
                        if (dashBoardLists.size()>0){
                            indentDashboardLn.setVisibility(View.VISIBLE);
                            // A new adapter is built on every successful load and replaces any
                            // earlier one.
                            IndentDashboarListdAdapter adapter1 = new IndentDashboarListdAdapter(context, dashBoardLists);
                            indentDashboardLn.setAdapter(adapter1);
                            adapter1.notifyDataSetChanged();
                        }
                    }
                } else if (statusCode == 500) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else if (statusCode == 501) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else if (statusCode == 502) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else if (statusCode == 503) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else if (statusCode == 503) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                // Runs after every status branch, so the dialog closes whatever code came back.
                progress.dismiss();

            }

            @Override
            public void onFailure(Call<IndentDashboardAPIResponse> call, Throwable t) {
                // On failure the dialog is dismissed with no message to the user.
                progress.dismiss();
            }
        });

    }

}
