package com.eldero.android.product.appproject.minetab;

/**
 * A 1-based page counter. For example, after setPageStart and two addPage calls, getCurrentPage
 * returns "3".
 */
public class Page {
    private int page = 1;

    public void setPageStart() {
        page = 1;
    }


    /**
     * Accepts any value without a range check.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public String getCurrentPage() {
        return page + "";
    }

    public void addPage() {
        page++;
    }

    /**
     * Goes back to the page before, as after a failed load-more; the first page stays.
     */
    public void backPage() {
        if (page > 1) {
            page--;
        }
    }
}
