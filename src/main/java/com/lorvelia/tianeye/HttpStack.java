/*
 * Network layer whose canRequest returns false, so ReportExecutor's forNetStack never sends
 * through it.
 */
package com.lorvelia.tianeye;

/**
 * Http请求层
 */
class HttpStack implements NetStack {

    @Override
    public boolean canRequest(String json) {
        return false;
    }

    @Override
    public boolean performRequest(String json) {
        return false;
    }

}
