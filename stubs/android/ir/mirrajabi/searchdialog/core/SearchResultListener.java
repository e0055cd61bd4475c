/*
 * Stand-in for the searchable-dialog library's SearchResultListener (ir.mirrajabi.searchdialog),
 * which is not served from Maven Central. Told which item the user picked in the search dialog.
 */
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    /**
     * @param position the item's index in the list given to the dialog, not in the filtered view
     */
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
