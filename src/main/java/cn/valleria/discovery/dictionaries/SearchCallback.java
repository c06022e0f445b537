/*
 * Callback contract for a search UI: query changes, searching state, close.
 */
package cn.valleria.discovery.dictionaries;

public interface SearchCallback {
    public void onQueryChanged(String strQuery);
    public boolean isSearching();
    public void onClose();
}
