/*
 * Declares no methods; share helpers only pass instances along to their callbacks.
 */
package com.lorvelia.social.share;

public interface ShareCallback {

}
