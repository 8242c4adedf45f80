package com.lorvelia.wireless.designroot.view;

/**
 * Package-private class with no fields or methods.
 */
class EmptyMarker {
}
