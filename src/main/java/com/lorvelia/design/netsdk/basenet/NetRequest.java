/*
 * Declares one method that takes another NetRequest.
 */
package com.lorvelia.design.netsdk.basenet;

public interface NetRequest {
    void addNetRequest(NetRequest request);
}
