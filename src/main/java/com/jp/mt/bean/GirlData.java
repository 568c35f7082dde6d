/*
 * Pairs an error flag with a list of PhotoGirl results.
 */
package com.jp.mt.bean;

import java.util.List;

public class GirlData {

    private boolean isError;

    private List<PhotoGirl> results;

    /**
     * Named setError to match isError, so the boolean property reads as error.
     */
    public void setError(boolean isError) {
        this.isError = isError;
    }

    public void setResults(List<PhotoGirl> results) {
        this.results = results;
    }

    public boolean isError() {
        return isError;
    }

    public List<PhotoGirl> getResults() {
        return results;
    }

}
