/*
 * Lists the barcodes stored in the local database and returns the user's choice to the caller. All
 * rows load on creation, and each edit of the search box re-queries with a substring match and
 * rebuilds the list. Tapping a row returns that one barcode; Save returns every barcode currently
 * listed. Both paths go through goOut with result code 999. The database helper is taken from
 * OpenHelperManager when the screen is created and released when it is destroyed.
 */
package obteza.orionro.stopcall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import obteza.orionro.R;
import obteza.orionro.adapters.BarcodeSearchAdapter;
import obteza.orionro.database.BarcodeDbHelper;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.PreferenceHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectBarcodeListActivity extends AppCompatActivity implements BarcodeSearchAdapter.OnItemSelectedListener {
    public static final int REQUEST_CONSUME_REQUESTCODE = 111;
    public static final int REQUEST_RECIEVE_REQUESTCODE = 222;
    /**
     * The result code set by goOut; callers must check for 999 to read the "barcodeList" extra.
     */
    public static final int REQUEST_RESULTCODE_ITEMS = 999;
    private Context context;
    private TextView moduleName, count;
    private EditText edittextsearch;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    BarcodeSearchAdapter barcodeAdapter;
    BarcodeSearchAdapter.OnItemSelectedListener listener;
    private DatabaseHelper databaseHelper = null;
    private PreferenceHelper sharedpreference;
    private Button saveBarcodes;
    /**
     * Read from the "selectedList" extra and passed unchanged to each adapter that is built.
     */
    private String selectedListString = "";
    private Menu menuNew;
    /**
     * Replaced on each call to setAdapterList, so it always matches the rows on screen.
     */
    private List<String> barcodeListGlobal = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_barcodes_mainlist);
        context = this;
        // context must be assigned first, because createdbhelper uses it to fetch the helper.
        createdbhelper();
        CommonICRMUses.setCrashlyticsUser(SelectBarcodeListActivity.this);
        getSupportActionBar().setTitle("Barcodes");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        edittextsearch = (EditText) findViewById(R.id.edittextsearch);
        moduleName = (TextView) findViewById(R.id.typeofdetails);
        count = (TextView) findViewById(R.id.countertext);

        saveBarcodes = (Button) findViewById(R.id.saveBarcodes);

        listener = this;
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        sharedpreference = new PreferenceHelper(SelectBarcodeListActivity.this, "OrionRo");


        sharedpreference.initPref();
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);


        try {

            selectedListString = getIntent().getStringExtra("selectedList");
            // The first display shows every stored barcode, with no filter.
            setAdapterList(databaseHelper.getBarcodeDao().queryForAll());

        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleName.setText("Barcodes");

        saveBarcodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is sent as one string in List.toString form, for example "[A1, B2]",
                // not as separate values.
                goOut(barcodeListGlobal.toString());
            }
        });
    }

    @Override
    public void onSelected() {

        // The adapter records which row was clicked before calling this method.
        String idd = String.valueOf(barcodeAdapter.getClickedItemId());

        String goselect = String.valueOf(barcodeAdapter.getItemname());


        // A single tap returns that barcode's name under the same "barcodeList" key that Save
        // uses.
        goOut(goselect);
        Log.d("DAsd", "ADS");
    }

    public void goOut(String goselect) {
        // Reuses the launching intent, so its original extras also go back to the caller with the
        // result.
        Intent intent = getIntent();
        intent.putExtra("barcodeList", goselect);
        setResult(REQUEST_RESULTCODE_ITEMS, intent);
        finish();
    }

    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reacquires the helper in case it was released.
        createdbhelper();

        if (!edittextsearch.getText().toString().trim().isEmpty()) {
            // retain the search result when returning to this screen
            getandsetSearchResult();


        }

        edittextsearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke runs a fresh database query and replaces the adapter.
                getandsetSearchResult();
            }
        });


    }

    private void getandsetSearchResult() {
        try {
            setAdapterList(CommonUses.getHelper(context).getBarcodeDao().query(getSearchItemQuery(edittextsearch.getText().toString().trim(), context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a LIKE query that matches the search text anywhere in the Barcode column; for
     * example, "12" matches "A123". Empty text gives "%%", which matches every row. SelectArg
     * binds the text as a parameter rather than placing it into the SQL.
     */
    public static PreparedQuery<BarcodeDbHelper> getSearchItemQuery(String
                                                                            searchText, Context context) throws SQLException {
        QueryBuilder<BarcodeDbHelper, Integer> queryBuilder = CommonUses.getHelper(context).getBarcodeDao().queryBuilder();
        Where<BarcodeDbHelper, Integer> where = queryBuilder.where();

        where.like("Barcode", new SelectArg("%" + searchText + "%"));


        return queryBuilder.prepare();

    }

    private void setAdapterList(List<BarcodeDbHelper> list) {
        ArrayList<String> barcodeList = new ArrayList<>();
        for (BarcodeDbHelper calldbHepler : list) {

            barcodeList.add(calldbHepler.getBarcode());
        }
        // Save returns the barcodes listed, as filtered by the search text.
        barcodeListGlobal = barcodeList;
        // A new adapter is made per update instead of changing the old one's data.
        barcodeAdapter = new BarcodeSearchAdapter(context, barcodeList, databaseHelper, listener, selectedListString);
        mRecyclerView.setAdapter(barcodeAdapter);
        barcodeAdapter.notifyDataSetChanged();

        // The counter shows the number of rows returned.
        count.setText(String.valueOf(list.size()));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // Releases only a helper that was acquired, and clears the field so that
            // createdbhelper would fetch it again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The up arrow enabled in onCreate acts as back and returns no result.
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);

    }


}
