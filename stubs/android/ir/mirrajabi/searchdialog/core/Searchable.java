/*
 * Stand-in for the searchable-dialog library's Searchable (ir.mirrajabi.searchdialog), which is
 * not served from Maven Central. An item the search dialog can list and filter by its title.
 */
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
