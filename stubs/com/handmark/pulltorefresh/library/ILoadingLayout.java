/*
 * Replacement of the pull-to-refresh library (com.handmark.pulltorefresh.library): only the
 * members that this app calls. The text of the loading header and footer.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** Shows a "last updated" line under the header's and footer's label. */
    void setLastUpdatedLabel(CharSequence label);
}
