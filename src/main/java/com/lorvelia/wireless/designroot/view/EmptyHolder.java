/*
 * Declares an empty package-private class with no fields or behaviour.
 */
package com.lorvelia.wireless.designroot.view;

class EmptyHolder {
}
