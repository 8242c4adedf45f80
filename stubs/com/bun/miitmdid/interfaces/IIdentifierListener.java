/* Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.miitmdid, vendor AAR, not served). */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
