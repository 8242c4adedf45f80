/*
 * Declares an empty package-private class with no members.
 */
package com.lorvelia.wireless.designroot.comm.paging;

class PagingPlaceholder {
}
