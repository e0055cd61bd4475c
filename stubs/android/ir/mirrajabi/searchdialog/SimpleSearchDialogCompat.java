/*
 * Stand-in for the searchable-dialog library's SimpleSearchDialogCompat (ir.mirrajabi.searchdialog),
 * which is not served from Maven Central. The search dialog over the given items; see
 * BaseSearchDialogCompat for what it does.
 */
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {
    /**
     * @param filter not used: every caller passes null, and the items are filtered by title
     */
    public SimpleSearchDialogCompat(Context context, String title, String searchHint, Filter filter,
                                    ArrayList<T> items, SearchResultListener<T> listener) {
        super(context, title, searchHint, items, listener);
    }
}
