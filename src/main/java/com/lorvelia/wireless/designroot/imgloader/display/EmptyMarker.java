/*
 * Declares a package-private class with no fields or methods.
 */
package com.lorvelia.wireless.designroot.imgloader.display;

class EmptyMarker {
}
