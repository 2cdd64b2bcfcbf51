/*
 * Pairs a result's name with its path, both plain strings stored as given and null until set.
 */
package com.belbevo.beanclasses;

public class ResultBean {

    private String resultName;
    /**
     * Nothing here opens the path.
     */
    private String resultPath;

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }
}
